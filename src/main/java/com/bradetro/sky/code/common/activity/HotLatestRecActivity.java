package com.bradetro.sky.code.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.astuetz.PagerSlidingTabStrip;

/**
 * Three-tab article screen (latest, hot, recommended). HotLatestPagerAdapter builds the fragments
 * from query and keeps them in the fields below.
 */
public class HotLatestRecActivity extends FragmentActivity {

    ListQuery query;
    Fragment popularFragment;
    Fragment articleListFragment;
    Fragment recentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_common_three_tab);

        // Without the extra the fragments page through all articles.
        query = (ListQuery) getIntent().getSerializableExtra("category");
        if (query == null) {
            query = new ListQuery();
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new HotLatestPagerAdapter(this, getSupportFragmentManager()));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);
    }
}
