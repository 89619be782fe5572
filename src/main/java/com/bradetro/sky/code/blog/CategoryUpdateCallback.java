/*
 * Forwards the server's category list to CategoryFragment.updateCategories, which rebuilds the
 * groups in place of the stored ones and refreshes the list.
 */
package com.bradetro.sky.code.blog;

import com.bradetro.sky.code.common.account.CategoryListener;
import com.bradetro.sky.code.common.model.ListQuery;

import java.util.List;

class CategoryUpdateCallback implements CategoryListener {
    final CategoryFragment fragment;

    CategoryUpdateCallback(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onCategoriesLoaded(List<ListQuery> categories) {
        fragment.updateCategories(categories);
    }
}
