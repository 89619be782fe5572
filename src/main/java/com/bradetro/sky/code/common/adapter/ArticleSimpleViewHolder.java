/*
 * Caches the title, summary and date views of a compact article row; the summary stays null unless
 * the adapter's mode is 1.
 */
package com.bradetro.sky.code.common.adapter;

import android.widget.TextView;

class ArticleSimpleViewHolder {
    final ArticleSimpleAdapter owner;
    TextView title;
    TextView summary;
    TextView createTime;

    ArticleSimpleViewHolder(ArticleSimpleAdapter owner) {
        this.owner = owner;
    }

}
