/*
 * Shows one row per Category, with a title and an embedded grid of that category's entries.
 * getView rebinds the grid on every call, giving it a new CategoryChildAdapter and a new
 * CategoryItemClickListener. viewType is passed down to both of them, and it decides the cell
 * layout and which list screen a tap opens.
 */
package com.bradetro.sky.code.blog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.gridview.MyGridView;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter{
	
	private List<Category> categories=null;
	
	/**
	 * context and viewType are package-private because CategoryItemClickListener reads them to
	 * start the next screen.
	 */
	Context context = null;
	int viewType;
	public CategoryListAdapter(Context context, List<Category> categories,int viewType) {
		this.context = context;
		this.categories = categories;
		this.viewType=viewType;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        CategoryListViewHolder holder;
        if (convertView == null) {           
            holder = new CategoryListViewHolder(this);
            convertView = View.inflate(context, R.layout.code_category_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);   
            holder.gridView = (MyGridView )convertView.findViewById(R.id.gridView);
            
            convertView.setTag(holder);
        }
        else {
            holder = (CategoryListViewHolder) convertView.getTag();
        }
        final Category category = (Category)getItem(position);
        holder.title.setText(" " + category.name);
        // A new child adapter and listener are built on each bind because a recycled row may now
        // show a different category.
        CategoryChildAdapter childAdapter = new CategoryChildAdapter(context,category.items,viewType);
        // The transparent selector removes the grid's default press highlight.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        holder.gridView.setAdapter(childAdapter);
        holder.gridView.setOnItemClickListener(new CategoryItemClickListener(this,category));
        return convertView;
	}

}
