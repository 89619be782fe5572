package com.bradetro.sky.code.home;

import android.view.View;

import com.bradetro.sky.code.detail.DetailActivity;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // Picks the item by the scroll's current index, not by the clicked view, so bannerItems
        // and adViews must stay in the same order.
        fragment.startActivityWithExtra(DetailActivity.class, "item",
                fragment.bannerItems.get(fragment.imageScroll.getCurIndex()));
    }
}
