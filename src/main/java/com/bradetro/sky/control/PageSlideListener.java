package com.bradetro.sky.control;

/**
 * Called when the user swipes on past the last page of a ViewPager.
 */
public interface PageSlideListener {
    void onLastPageSlide();
}
