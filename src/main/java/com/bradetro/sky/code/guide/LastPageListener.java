/*
 * Forwards a slide past the last guide page to GuideActivity.enterApp, which ends the guide.
 */
package com.bradetro.sky.code.guide;

import com.bradetro.sky.control.PageSlideListener;

public class LastPageListener implements PageSlideListener {
	
	final GuideActivity activity;

	public LastPageListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastPageSlide() {
		activity.enterApp();
	}

}
