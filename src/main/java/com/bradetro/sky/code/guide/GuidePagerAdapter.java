/*
 * Supplies the guide pages to the ViewPager, inflating one page for each entry of
 * GuideActivity.guideImages.
 */
package com.bradetro.sky.code.guide;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bradetro.sky.code.study.R;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.pageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each call inflates a fresh page and returns its root as the key object, so
		// isViewFromObject compares by identity and destroyItem removes that same view.
		View root = LayoutInflater.from(activity).inflate(R.layout.item_guide_page,
				container, false);
		ImageView image = (ImageView) root.findViewById(R.id.guide_item_image);
		Button enterBtn = (Button) root.findViewById(R.id.guide_item_start_btn);
		enterBtn.setOnClickListener(activity);
		image.setImageResource(activity.guideImages[position]);
		container.addView(root, 0);
		// Only the last position gets the start button: with pageCount 2, position 0 hides it and
		// position 1 shows it.
		if (position == activity.pageCount - 1) {
			enterBtn.setVisibility(View.VISIBLE);
		} else {
			enterBtn.setVisibility(View.GONE);
		}
		return root;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
