package com.bradetro.sky.control.imagescroll;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * An auto-scrolling banner: shows the given views as pages with a row of dots under them, and
 * moves on to the next page at a fixed interval.
 */
public class MyImageScroll extends ViewPager {
    private final ImageScrollHandler handler = new ImageScrollHandler(this);
    private ImageScrollAdapter adapter;
    private int interval;

    public MyImageScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows views as the pages and fills dotLayout with one item of layout dotLayoutId per page;
     * the view dotViewId of the current page's item gets focusedDot as its background, the others
     * normalDot. Moves to the next page every interval milliseconds.
     */
    public void start(Activity activity, List<View> views, int interval, LinearLayout dotLayout,
                      int dotLayoutId, int dotViewId, int focusedDot, int normalDot) {
        this.interval = interval;
        dotLayout.removeAllViews();
        View[] dots = new View[views.size()];
        for (int i = 0; i < dots.length; i++) {
            View item = activity.getLayoutInflater().inflate(dotLayoutId, dotLayout, false);
            dots[i] = item.findViewById(dotViewId);
            dotLayout.addView(item);
        }
        if (adapter != null) {
            removeOnPageChangeListener(adapter);
        }
        adapter = new ImageScrollAdapter(views, dots, focusedDot, normalDot);
        setAdapter(adapter);
        addOnPageChangeListener(adapter);
        adapter.onPageSelected(0);
        handler.schedule(interval);
    }

    /** Shows the next page, after the last one the first; called by the handler. */
    void showNext() {
        setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
        handler.schedule(interval);
    }

    public int getCurIndex() {
        return getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            handler.schedule(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(ImageScrollHandler.NEXT);
        super.onDetachedFromWindow();
    }
}
