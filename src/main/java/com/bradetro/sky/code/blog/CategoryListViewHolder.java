/*
 * Caches a category row's title and grid views, and is stored as the row's tag so recycled rows
 * skip findViewById.
 */
package com.bradetro.sky.code.blog;

import android.widget.TextView;

import com.bradetro.sky.control.gridview.MyGridView;

class CategoryListViewHolder {
    TextView title;
    MyGridView gridView;
    final CategoryListAdapter adapter;

    CategoryListViewHolder(CategoryListAdapter categoryListAdapter) {
        adapter = categoryListAdapter;
    }
}
