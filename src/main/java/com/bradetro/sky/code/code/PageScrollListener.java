package com.bradetro.sky.code.code;

/**
 * Optional hook for pager events; every method does nothing unless overridden.
 */
public class PageScrollListener
{
    final CodeMainFragment fragment;

    public PageScrollListener(CodeMainFragment mainFragment)
    {
        fragment = mainFragment;
    }

    public void onPageSelected(int i) {
    }
    public void onPageScrolled(int i, float f, int j) {
    }
    public void onPageScrollStateChanged(int i) {
    }
}
