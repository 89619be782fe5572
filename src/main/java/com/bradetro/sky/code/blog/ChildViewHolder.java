/*
 * Caches a grid cell's title view and, in the RSS layout only, its image view.
 */
package com.bradetro.sky.code.blog;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    TextView title;
    ImageView image;
    final CategoryChildAdapter adapter;

    ChildViewHolder(CategoryChildAdapter categoryChildAdapter) {
        adapter = categoryChildAdapter;
    }
}
