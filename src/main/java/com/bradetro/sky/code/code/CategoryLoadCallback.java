/*
 * Receives the category list that CodeTabFragment requests through ApiClient.getCategories and
 * passes it to the fragment's category panel, which was first filled from ArticleStore.
 */
package com.bradetro.sky.code.code;

import com.bradetro.sky.code.common.account.CategoryListener;
import com.bradetro.sky.code.common.model.ListQuery;

import java.util.List;

class CategoryLoadCallback implements CategoryListener {

    final CodeTabFragment fragment;

    CategoryLoadCallback(CodeTabFragment f) {
        super();
        fragment = f;
    }

    public void onCategoriesLoaded(List<ListQuery> list) {
        fragment.categoryPanel.setCategories(list);
    }
}
