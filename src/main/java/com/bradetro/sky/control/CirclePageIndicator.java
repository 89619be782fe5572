package com.bradetro.sky.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled in the accent colour. A swipe on
 * past the last page calls the PageSlideListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int PAGE_COLOR = 0xFFBBBBBB;
    private static final int CURRENT_COLOR = 0xFF3CB3E9;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private int currentPage;
    private PageSlideListener lastPageSlidingListener;
    /** Set while a drag that began on the last page has not moved the page. */
    private boolean slidingPastEnd;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setLastPageSlidingListener(PageSlideListener listener) {
        lastPageSlidingListener = listener;
    }

    private int getPageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPageCount() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + 1 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? CURRENT_COLOR : PAGE_COLOR);
            canvas.drawCircle(left + i * radius * 4, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffsetPixels != 0) {
            slidingPastEnd = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    /** A drag that starts on the last page and ends without moving it was a swipe past the end. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            slidingPastEnd = currentPage == getPageCount() - 1;
        } else if (slidingPastEnd) {
            slidingPastEnd = false;
            if (lastPageSlidingListener != null) {
                lastPageSlidingListener.onLastPageSlide();
            }
        }
    }
}
