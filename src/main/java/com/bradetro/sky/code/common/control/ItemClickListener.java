/*
 * Opens the detail screen for a tapped article row. It reads the row's position back from the
 * index text that MyCommonPanel wrote, and passes that list element as the "item" extra.
 */
package com.bradetro.sky.code.common.control;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradetro.sky.code.detail.DetailActivity;
import com.bradetro.sky.code.study.R;

import java.io.Serializable;
import java.util.List;

class ItemClickListener implements View.OnClickListener {

    final MyCommonPanel panel;
    final List articles;

    ItemClickListener(MyCommonPanel panel, List articles) {
        this.panel = panel;
        this.articles = articles;
    }

    @Override
    public void onClick(View view) {
        // Integer.valueOf throws if the index text is not a number. The parsed value must be a
        // valid index into articles.
        int position = Integer.valueOf(((TextView) view.findViewById(R.id.item_index)).getText().toString());
        Intent intent = new Intent(panel.context, DetailActivity.class);
        intent.putExtra("item", (Serializable) articles.get(position));
        panel.context.startActivity(intent);
    }

}
