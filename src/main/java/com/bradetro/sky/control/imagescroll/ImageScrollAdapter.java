/*
 * Serves a fixed list of page views to a ViewPager. As its page listener, it gives the dot at the
 * selected index the focused background and all other dots the normal one. Views are added to the
 * container when instantiated and removed when destroyed.
 */
package com.bradetro.sky.control.imagescroll;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a MyImageScroll; marks the dot of the selected page.
 */
class ImageScrollAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final List<View> views;
    private final View[] dots;
    private final int focusedDot;
    private final int normalDot;

    ImageScrollAdapter(List<View> views, View[] dots, int focusedDot, int normalDot) {
        // A copy, as the caller clears and refills its list for the next banner.
        this.views = new ArrayList<View>(views);
        this.dots = dots;
        this.focusedDot = focusedDot;
        this.normalDot = normalDot;
    }

    @Override
    public int getCount() {
        // Page count comes from views, while onPageSelected loops over dots, so the two arrays are
        // meant to be the same length.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            // For example, with three dots and position 1, dot 1 gets focusedDot and dots 0 and 2
            // get normalDot.
            dots[i].setBackgroundResource(i == position ? focusedDot : normalDot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
