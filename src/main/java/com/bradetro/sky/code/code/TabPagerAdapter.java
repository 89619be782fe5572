/*
 * Pager adapter that shows a fixed list of fragments as pages and also listens to the pager. The
 * constructor makes itself the pager's adapter and page-change listener, so building it wires the
 * pager. instantiateItem adds a fragment to the FragmentManager once and attaches its view.
 * destroyItem only detaches the view, so the fragment stays added while its page is off screen.
 * Page events are forwarded to an optional PageScrollListener.
 */
package com.bradetro.sky.code.code;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
    final CodeMainFragment fragment;
    private FragmentManager fragmentManager;
    private PageScrollListener scrollListener;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Starts at 0, the pager's first page, so the first selection pauses page 0.
     */
    private int currentPosition = 0;
    /**
     * Titles cover positions 0 to 2, matching the three pages CodeMainFragment adds.
     */
    private final String[] titles = {"Java", ".NET", "C/C++"};

    public TabPagerAdapter(CodeMainFragment f, FragmentManager fragmentManager, ViewPager viewPager,
            List list)
    {
        super();
        fragment = f;
        fragments = list;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void setScrollListener(PageScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(fragments.get(position).getView());
    }

    public int getCount()
    {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = fragments.get(position);
        // Add the fragment without a container so its view is created right away
        if(!fragment.isAdded())
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "tab_" + position);
            transaction.commit();
            // Running the transaction now makes getView non-null on the next line.
            fragmentManager.executePendingTransactions();
        }
        // Skips a view that is still attached, because adding a view that already has a parent
        // throws IllegalStateException.
        if(fragment.getView().getParent() == null)
            container.addView(fragment.getView());

        return fragment.getView();
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // This matches because instantiateItem returns the fragment's view itself.
        return view == object;
    }

    public void onPageScrollStateChanged(int state)
    {
        if (scrollListener != null) {
            scrollListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (scrollListener != null) {
            scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position)
    {
        // Calls the lifecycle methods directly, outside the FragmentManager. For example, moving
        // from page 0 to 1 runs onPause on page 0, runs onResume on page 1 if it is added, and
        // sets currentPosition to 1.
        fragments.get(currentPosition).onPause();
        if(fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPosition = position;

        if (scrollListener != null) {
            scrollListener.onPageSelected(position);
        }

    }



}
