/*
 * Holds a fixed tab index and, on a tap, asks the strip to move its pager to that page.
 */
package com.bradetro.sky.control.astuetz;

import android.view.View;

/**
 * Selects the page of the tapped tab.
 */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.selectTab(position);
    }
}
