/*
 * Three-tab article screen: a ViewPager filled by CommonTabPagerAdapter, with a styled
 * PagerSlidingTabStrip above it. The adapter builds each tab's fragment once and keeps it in this
 * activity's package-private fields, passing along the category read from the intent. When the
 * intent carries a "category" extra, the title bar shows its title and a back button.
 */
package com.bradetro.sky.code.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.astuetz.PagerSlidingTabStrip;

public class CommonTabActivity extends FragmentActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CommonTabPagerAdapter pagerAdapter;
    private DisplayMetrics displayMetrics;

    /**
     * Package-private so CommonTabPagerAdapter can read the category and cache the three fragments
     * here; a null field means that tab has not been built yet.
     */
    ListQuery category;
    Fragment hotFragment;    // 热门文章fragment
    Fragment latestFragment;
    Fragment recommendFragment;

    private TextView backButton; //返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.code_activity_common_three_tab);

        // Must be set before setupTabStrip, which uses it to convert dp and sp into pixels.
        displayMetrics = getResources().getDisplayMetrics();

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new CommonTabPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager first; the strip builds its tabs from the pager's
        // adapter titles.
        tabStrip.setViewPager(viewPager);

        setupTabStrip();

        // The extra is optional; without it the title and back button are left unset and the
        // fragments get a null category.
        category = (ListQuery) getIntent().getSerializableExtra("category");
        if (category != null) {
            backButton = (TextView) findViewById(R.id.leftButton);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new TabBackClickListener(this));
            TextView title = (TextView) findViewById(R.id.commonTitle);
            title.setText(category.getTitle());
        }
    }

    private void setupTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(android.graphics.Color.TRANSPARENT);
        // dp values are converted to whole pixels and the cast truncates; for example 1 dp at
        // density 1.5 gives 1.5, which becomes 1 px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#3cb3e9"));
        tabStrip.setSelectedTextColor(Color.parseColor("#3cb3e9"));
        // 0 means no background resource for the individual tabs.
        tabStrip.setTabBackground(0);
    }
}
