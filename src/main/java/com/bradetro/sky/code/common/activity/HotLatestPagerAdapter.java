/*
 * Adapter for HotLatestRecActivity's three pages. Each fragment is built from the activity's query
 * the first time it is asked for, and cached in the activity's fields. Later requests reuse that
 * instance.
 */
package com.bradetro.sky.code.common.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradetro.sky.code.common.fragment.ArticleListFragment;
import com.bradetro.sky.code.common.fragment.PopularArticleListFragment;
import com.bradetro.sky.code.common.fragment.RecentArticleListFragment;

/**
 * Three fixed pages whose labels come from the titles array, which must match the cases handled in
 * getItem.
 */
public class HotLatestPagerAdapter extends FragmentPagerAdapter {

    /**
     * Supplies query plus the recentFragment, articleListFragment and popularFragment cache fields
     * read and filled by getItem.
     */
    final HotLatestRecActivity activity;
    private final String[] titles = {"最新文章", "热门文章", "编辑推荐"};

    public HotLatestPagerAdapter(HotLatestRecActivity activity, FragmentManager fm) {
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
     * Cases are listed in reverse, but the mapping is 0 to RecentArticleListFragment, 1 to
     * ArticleListFragment and 2 to PopularArticleListFragment, matching the title order. Other
     * positions return null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 2:
                if (activity.popularFragment == null) {
                    activity.popularFragment = new PopularArticleListFragment(activity.query);
                }
                fragment = activity.popularFragment;
                break;
            case 1:
                if (activity.articleListFragment == null) {
                    activity.articleListFragment = new ArticleListFragment(activity.query);
                }
                fragment = activity.articleListFragment;
                break;
            case 0:
                if (activity.recentFragment == null) {
                    activity.recentFragment = new RecentArticleListFragment(activity.query);
                }
                fragment = activity.recentFragment;
                break;
        }
        return fragment;
    }
}
