/*
 * Adapter for CommonTabActivity's three tabs. It builds each page's fragment on first request and
 * stores it in the activity, so later calls for the same position return the same instance. Every
 * fragment is built with the activity's category.
 */
package com.bradetro.sky.code.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradetro.sky.code.common.fragment.ArticleListFragment;
import com.bradetro.sky.code.common.fragment.PopularArticleListFragment;
import com.bradetro.sky.code.common.fragment.RecentArticleListFragment;

/**
 * Three fixed pages. The titles array sets both the page count and the labels, so it must stay in
 * step with the switch in getItem.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the category and the cached fragment fields that getItem reads and fills.
     */
    final CommonTabActivity activity;
    private final String[] titles = {"推荐", "最新", "热门"};

    public CommonTabPagerAdapter(CommonTabActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    /**
     * Mapping: 0 gives PopularArticleListFragment, 1 gives RecentArticleListFragment and 2 gives
     * ArticleListFragment. Any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (activity.recommendFragment == null) {
                    activity.recommendFragment = new PopularArticleListFragment(activity.category);
                }
                fragment = activity.recommendFragment;
                break;
            case 1:
                if (activity.latestFragment == null) {
                    activity.latestFragment = new RecentArticleListFragment(activity.category);
                }
                fragment = activity.latestFragment;
                break;
            case 2:
                if (activity.hotFragment == null) {
                    activity.hotFragment = new ArticleListFragment(activity.category);
                }
                fragment = activity.hotFragment;
                break;
        }
        return fragment;
    }
}
