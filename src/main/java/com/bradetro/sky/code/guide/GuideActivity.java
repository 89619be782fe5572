/*
 * Shows a swipeable two-image introduction on first launch and otherwise moves straight on.
 * onCreate reads the "isFirstStart" preference and the "extra_boolean_about" extra. It then either
 * calls enterApp at once or builds the pager, its adapter and the circle indicator. Both the start
 * button on the last page and a slide past the last page lead to enterApp. In about mode enterApp
 * only closes this screen; otherwise it records the preference and opens MainActivity.
 */
package com.bradetro.sky.code.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.CirclePageIndicator;

public class GuideActivity extends Activity implements View.OnClickListener {

	private GuidePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;

	/**
	 * Package-private, like pageCount, so GuidePagerAdapter can read it; each entry becomes one
	 * page.
	 */
	int[] guideImages = { R.drawable.guide_1, R.drawable.guide_2};

	/**
	 * Initialised from guideImages, so it must stay declared after that array or it would read a
	 * null field; here it is 2.
	 */
	int pageCount = guideImages.length;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only enterApp sets this flag to true, so on the very first run the default false shows
		// the guide.
		boolean isFirstStart = PrefsManager.getInstance(this).getBoolean(
				"isFirstStart", false);
		// 从关于页面打开时总是显示引导页
		if (isFirstStart && !getIntent().getBooleanExtra("extra_boolean_about", false)) {
			enterApp();
		} else {
			setContentView(R.layout.activity_guide);
			viewPager = (ViewPager) findViewById(R.id.guide_viewpage);
			// With a limit equal to the page count, both pages stay attached instead of being
			// re-inflated while swiping.
			viewPager.setOffscreenPageLimit(pageCount);
			pageIndicator = (CirclePageIndicator) findViewById(R.id.game_guide_indicator);
			pagerAdapter = new GuidePagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			// indicator和viewpager关联
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setLastPageSlidingListener(new LastPageListener(this));
		}
	}

	/**
	 * In about mode the preference is left untouched and no new screen is started; the bottom
	 * slide-out animation replaces the default transition.
	 */
	public void enterApp() {
		boolean isAbout = getIntent().getBooleanExtra(
				"extra_boolean_about", false);
		if (isAbout) {// 用户协议页面跳转
			GuideActivity.this.finish();
			GuideActivity.this.overridePendingTransition(R.anim.activity_nothing,
					R.anim.activity_slide_bottom_out);
		}else {// 主界面页面跳转
			if (!NetworkUtils.isNetworkAvailable(this)) {
			}
			PrefsManager.getInstance(this).putBoolean("isFirstStart",
					true);
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			GuideActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.guide_item_start_btn:
			enterApp();
			break;

		default:
			break;
		}

	}

}
