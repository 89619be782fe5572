/*
 * Opens the simple list screen with the panel's category query. The query is read at click time,
 * so the latest setQuery or setCategory call is what gets used.
 */
package com.bradetro.sky.code.common.control;

import android.content.Intent;
import android.view.View;

import com.bradetro.sky.code.common.activity.SimpleListActivity;

class MoreClickListener implements View.OnClickListener {

    final MyCommonPanel panel;

    MoreClickListener(MyCommonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(panel.context, SimpleListActivity.class);
        intent.putExtra("category", panel.category);
        panel.context.startActivity(intent);
    }
}
