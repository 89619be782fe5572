/*
 * Groups the text views of one article row while MyCommonPanel fills them.
 */
package com.bradetro.sky.code.common.control;

import android.widget.TextView;

class ViewHolder {
    final MyCommonPanel panel;
    TextView indexView, titleView, summaryView, viewCountView, commentCountView, createTimeView;

    ViewHolder(MyCommonPanel panel) {
        this.panel = panel;
    }
}
