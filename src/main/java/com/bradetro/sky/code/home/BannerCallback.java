/*
 * Stores the banner articles in HomeFragment.bannerItems and rebuilds the banner images, whose
 * order BannerClickListener relies on when it looks up the clicked item.
 */
package com.bradetro.sky.code.home;

import com.bradetro.sky.code.common.account.ArticleListListener;
import com.bradetro.sky.code.common.model.Article;

import java.util.List;

class BannerCallback implements ArticleListListener {
    final HomeFragment fragment;

    BannerCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onArticlesLoaded(List<Article> articles) {
        fragment.bannerItems = articles;
        fragment.refreshBanner();
    }
}
