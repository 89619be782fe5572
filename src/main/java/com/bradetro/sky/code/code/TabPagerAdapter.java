package com.bradetro.sky.code.code;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows fragments as plain pager views by adding them to the fragment manager without a container.
 */
public class TabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
    final CodeMainFragment fragment;
    private FragmentManager fragmentManager;
    private PageScrollListener scrollListener;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private int currentPosition = 0;
    /**
     * Indexed by page position, so there must be at least as many titles as fragments.
     */
    private final String[] titles = {"Java", ".NET", "C/C++"};

    public TabPagerAdapter(CodeMainFragment f, FragmentManager supportfragmentmanager, ViewPager viewpager,
            List list)
    {
        super();
        fragment = f;
        fragments = list;
        fragmentManager = supportfragmentmanager;
        viewPager = viewpager;
        // Passing a pager wires this adapter and its page listener into it.
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void setScrollListener(PageScrollListener pagescrolllistener)
    {
        scrollListener = pagescrolllistener;
    }

    /**
     * Only the view is detached; the fragment stays added, so a later instantiateItem skips the
     * transaction and reattaches the same view.
     */
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView(fragments.get(i).getView());
    }

    public int getCount()
    {
        return fragments.size();
    }

    public CharSequence getPageTitle(int i)
    {
        return titles[i];
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // The returned view is the page key, matched by identity in isViewFromObject.
        Fragment fragment = fragments.get(i);
        // Add the fragment without a container so its view is created right away
        if(!fragment.isAdded())
        {
            FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
            fragmenttransaction.add(fragment, "tab_" + i);
            fragmenttransaction.commit();
            // Runs the add now so getView is non-null on the next line.
            fragmentManager.executePendingTransactions();
        }
        // Skips views already in the pager, so adding twice cannot fail.
        if(fragment.getView().getParent() == null)
            viewgroup.addView(fragment.getView());

        return fragment.getView();
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public void onPageScrollStateChanged(int i)
    {
        if (scrollListener != null) {
            scrollListener.onPageScrollStateChanged(i);
        }
    }

    public void onPageScrolled(int i, float f, int j)
    {
        if (scrollListener != null) {
            scrollListener.onPageScrolled(i, f, j);
        }
    }

    /**
     * The outgoing tab gets onPause and the incoming one onResume if it is added; currentPosition
     * starts at 0, the first page.
     */
    public void onPageSelected(int i)
    {
        fragments.get(currentPosition).onPause();
        if(fragments.get(i).isAdded()) {
            fragments.get(i).onResume();
        }
        currentPosition = i;

        if (scrollListener != null) {
            scrollListener.onPageSelected(i);
        }

    }



}
