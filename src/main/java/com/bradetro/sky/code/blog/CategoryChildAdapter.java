/*
 * Shows one category group's entries as grid cells. viewType 2 selects the RSS cell layout with an
 * icon, and any other value selects the plain layout. getView reuses recycled cells through a
 * ChildViewHolder kept as the view's tag, then sets the cell text from the entry's category.
 */
package com.bradetro.sky.code.blog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
	private Context context=null;
	private List<ListQuery> items=null;
	private int viewType;
	private int layoutId=R.layout.code_category_child_item;
	public CategoryChildAdapter(Context context, List<ListQuery> items,int viewType) {
		this.context = context;
		this.items = items;
		this.viewType=viewType;
		// layoutId and the viewType checks in getView must agree, because the RSS layout is the
		// only one whose ItemImage view gets looked up and filled.
		if(viewType==2)
		{
			layoutId = R.layout.code_category_rss_child_item;
		}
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
		// Every cell reports id 0, so callers must use the position rather than the id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView==null)
        {
            holder = new ChildViewHolder(this);
            convertView = View.inflate(context, layoutId, null);
            holder.title = (TextView) convertView.findViewById(R.id.ItemText);
            if(viewType == 2)
            {
            	holder.image = (ImageView) convertView.findViewById(R.id.ItemImage);
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ListQuery query = (ListQuery)getItem(position);
        if(viewType == 2)
        {
        	// holder.image is set only when viewType is 2, so this line depends on the same check
        	// as the one that filled the holder.
        	holder.image.setBackgroundResource(R.drawable.icon_rss);
        }
        holder.title.setText(query.getCategory());
        return convertView;
	}
	

}
