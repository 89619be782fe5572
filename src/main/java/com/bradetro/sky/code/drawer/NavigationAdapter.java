/*
 * Builds the navigation drawer's rows from a list of NavigationItem, each with an icon, a title
 * and an optional counter. Rows are recycled through convertView, so every field of a reused row
 * must be set again on each call, including the counter's visibility. The list is kept by
 * reference, so changes to it appear after the adapter is told the data changed.
 */
package com.bradetro.sky.code.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sky.code.study.R;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {
    private Context context;
    private List<NavigationItem> items;

    public NavigationAdapter(Context context, List<NavigationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow the list order and are not stable
        // across changes to it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the list supplies the layout parameters when the row is
            // added.
            convertView = inflater.inflate(R.layout.navigation_drawer_list_item, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

        imgIcon.setImageResource(items.get(position).getIconRes());
        txtTitle.setText(items.get(position).getTitle());

        // displaying count
        // check whether it set visible or not
        if (items.get(position).isCounterVisible()) {
            txtCount.setVisibility(View.VISIBLE);
            // getCount returns a String, so this setText shows it as text and never treats it as a
            // resource id.
            txtCount.setText(items.get(position).getCount());
        } else {
            // hide the counter view
            txtCount.setVisibility(View.GONE);
        }

        return convertView;
    }
}
