/*
 * TextView showing the label of its pull-to-refresh state, with the last-update text on a second
 * line once set. The constructor picks header or footer wording by start. Every setter stores its
 * text, then calls setState with the current state to rebuild the label. In HIDDEN, onMeasure
 * reports zero height at full width.
 */
package com.bradetro.sky.control.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header or footer of a PullToRefreshBase: the label of the current state and the last update
 * time. While hidden it measures to zero height, so it can stay in place as a list header row.
 */
class LoadingLayout extends TextView {
    static final int HIDDEN = 0;
    static final int PULL = 1;
    static final int RELEASE = 2;
    static final int REFRESHING = 3;

    /**
     * Starts HIDDEN, so a new header or footer takes no height until setState moves it on.
     */
    private int state = HIDDEN;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private CharSequence lastUpdatedLabel;

    LoadingLayout(Context context, boolean start) {
        super(context);
        pullLabel = start ? "下拉刷新…" : "上拉加载更多…";
        releaseLabel = start ? "松开刷新…" : "松开加载更多…";
        // The refreshing text is the same for header and footer.
        refreshingLabel = "正在加载…";
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
    }

    void setState(int state) {
        this.state = state;
        // Any state other than PULL and RELEASE, HIDDEN included, gets the refreshing label; at
        // zero height it is not visible anyway.
        CharSequence label = state == PULL ? pullLabel : state == RELEASE ? releaseLabel : refreshingLabel;
        // Concatenation yields a plain String: the state label, a newline, then the update text.
        setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
        // The height switches between zero and the text height when entering or leaving HIDDEN, so
        // layout must run again.
        requestLayout();
    }

    void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        setState(state);
    }

    void setPullLabel(CharSequence label) {
        pullLabel = label;
        setState(state);
    }

    void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        setState(state);
    }

    void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        setState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (state == HIDDEN) {
            // Keeps the given width and reports zero height, so the view stays in the list but
            // takes no space.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
