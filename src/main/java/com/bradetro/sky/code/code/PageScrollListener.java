/*
 * Base page-event listener whose methods do nothing. TabPagerAdapter forwards ViewPager events to
 * it, and subclasses override only the events they need.
 */
package com.bradetro.sky.code.code;

public class PageScrollListener
{
    final CodeMainFragment fragment;

    public PageScrollListener(CodeMainFragment mainFragment)
    {
        fragment = mainFragment;
    }

    public void onPageSelected(int position) {
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    public void onPageScrollStateChanged(int state) {
    }
}
