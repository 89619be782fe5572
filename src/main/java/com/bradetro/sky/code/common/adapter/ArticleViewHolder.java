/*
 * Caches the five text views of an article row so ArticleListAdapter finds them once per inflated
 * row and reuses them when the row is recycled.
 */
package com.bradetro.sky.code.common.adapter;

import android.widget.TextView;

class ArticleViewHolder {
    final ArticleListAdapter owner;
    TextView title;
    TextView summary;
    TextView viewCount;
    TextView commentCount;
    TextView createTime;

    ArticleViewHolder(ArticleListAdapter owner) {
        this.owner = owner;
    }

}
