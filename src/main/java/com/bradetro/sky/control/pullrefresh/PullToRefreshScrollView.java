/*
 * Wraps a ScrollView as the refreshable view and tells the base class when a pull may start: at
 * scroll offset zero for a pull down, at the end of the first child for a pull up.
 */
package com.bradetro.sky.control.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A PullToRefreshBase around a ScrollView; the children given in a layout file go into the
 * ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View content = refreshableView.getChildAt(0);
        // With no child a pull up is always allowed; else e.g. 1500 px of content in an 800 px
        // view is ready from offset 700, and shorter content gives a negative limit, ready at
        // once.
        return content == null || refreshableView.getScrollY() >= content.getHeight() - refreshableView.getHeight();
    }
}
