/*
 * Tab row bound to a ViewPager. setViewPager builds one TextView per adapter page and registers
 * the strip as page listener. A tap goes through TabClickListener to selectTab, which moves the
 * pager. onPageScrolled stores position and fraction, scrolls the strip and redraws the sliding
 * indicator. onPageSelected recolours the selected tab. Style setters store a value and either
 * restyle every tab or only redraw. setViewPager needs the pager to already have its adapter.
 */
package com.bradetro.sky.control.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager: one tab per page title, a tap selects the page, and the
 * indicator under the tabs and the selected text colour follow the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int UNDERLINE_COLOR = 0x1A000000;
    private static final int TEXT_COLOR = 0xFF666666;
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private final int tabPadding;
    private ViewPager pager;
    /**
     * Page to the left of the current scroll; onDraw slides the indicator from here toward the
     * next tab by currentOffset.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * Tab drawn in selectedTextColor; it changes on onPageSelected or setViewPager, not during a
     * drag.
     */
    private int selectedPosition;
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int textSize;
    /**
     * Defaults to TEXT_COLOR, so the selected tab looks like the others until setSelectedTextColor
     * is called.
     */
    private int selectedTextColor = TEXT_COLOR;
    /**
     * Resource id given to setBackgroundResource, where 0 means no background.
     */
    private int tabBackground;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        tabPadding = (int) (12 * density);
        indicatorHeight = (int) (3 * density);
        // Adding 0.5F rounds: at density 1.5 this gives 2 px instead of 1.
        underlineHeight = (int) (density + 0.5F);
        // 14sp converted to pixels once, then applied with COMPLEX_UNIT_PX so it isn't scaled
        // again.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabsContainer = new LinearLayout(context);
        // With setFillViewport(true) the container is at least as wide as the strip, which lets
        // weighted tabs fill it.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter and follows the pager's page changes. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        // Clearing old tabs keeps a repeated call from duplicating them.
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab);
        }
        // The indicator and selected colour start at the pager's current page, for example 2 if it
        // was restored there.
        currentPosition = selectedPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    void selectTab(int position) {
        pager.setCurrentItem(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With shouldExpand, every tab gets width 0 and weight 1, so they split the width
            // equally; otherwise each tab wraps its text.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : TEXT_COLOR);
            tab.setBackgroundResource(tabBackground);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // There are no tabs before setViewPager, and getChildAt would return null.
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(UNDERLINE_COLOR);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates toward the next tab. With offset 0.25, tab 0 at 0..100 and tab 1 at
        // 100..300, left is 0 + 0.25*100 = 25 and right is 100 + 0.25*200 = 150.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        // Draws count-1 dividers, one at the right edge of each tab except the last, over the
        // middle half of the height.
        for (int i = 0; i < count - 1; i++) {
            float x = tabsContainer.getChildAt(i).getRight();
            canvas.drawLine(x, height / 4, x, height - height / 4, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        // getChildAt returns null when position has no tab, for example before setViewPager.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the scrolling tab about tabPadding*4 px from the left edge, moving in step
            // with the swipe. HorizontalScrollView clamps a negative x to 0.
            scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - tabPadding * 4, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabStyles();
    }

    /**
     * Position and offset come from onPageScrolled, so state changes need no handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Setters that change tab layout or text call updateTabStyles; colour and height setters only
     * invalidate the drawing.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTabBackground(int tabBackground) {
        this.tabBackground = tabBackground;
        updateTabStyles();
    }
}
