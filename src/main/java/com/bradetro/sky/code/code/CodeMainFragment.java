/*
 * Hosts three CodeTabFragment pages under a sliding tab strip. onCreate builds the pages once per
 * fragment instance. onCreateView inflates the layout and hands the shared fragments list to a
 * TabPagerAdapter, which installs itself as the pager's adapter; it then binds and styles the
 * strip. Page titles come from TabPagerAdapter by position, so the first page built here is titled
 * Java, the second .NET and the third C/C++.
 */
package com.bradetro.sky.code.code;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sky.code.common.fragment.BaseFragment;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CodeMainFragment extends BaseFragment
{
    private DisplayMetrics metrics;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private TabPagerAdapter tabAdapter;
    public List<Fragment> fragments = new ArrayList<Fragment>();


    private void styleTabStrip()
    {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // At density 2.0 these give a 2 px underline and a 4 px indicator; the int cast drops any
        // fraction.
        tabStrip.setUnderlineHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics));
        tabStrip.setIndicatorHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics));
        tabStrip.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, metrics));
        tabStrip.setIndicatorColor(Color.parseColor("#3cb3e9"));
        tabStrip.setSelectedTextColor(Color.parseColor("#3cb3e9"));
        tabStrip.setTabBackground(0);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each page gets module 1 and its own category, and the order of these adds sets the tab
        // order.
        fragments.add(new CodeTabFragment(1, 6));
        fragments.add(new CodeTabFragment(1, 7));
        fragments.add(new CodeTabFragment(1, 5));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.code_activity_code_main_fragment, container, false);

        // styleTabStrip converts its sizes with these metrics, so they must be read before it
        // runs.
        metrics = getResources().getDisplayMetrics();
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.code_pager_tabs);
        pager = (ViewPager)view.findViewById(R.id.code_pager);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        pager.setOffscreenPageLimit(2);
        tabAdapter = new TabPagerAdapter(this, getActivity().getSupportFragmentManager(), pager, fragments);
        tabAdapter.setScrollListener(new LoggingPageListener(this));
        // This must follow the adapter's construction, since the strip builds its tabs from the
        // pager's adapter.
        tabStrip.setViewPager(pager);
        styleTabStrip();
        return view;
    }
}
