package com.bradetro.sky.code.blog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradetro.sky.code.common.activity.SimpleListActivity;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.rss.RssListActivity;

/**
 * Opens a list screen for a tapped grid entry. position indexes category.items, the same list
 * the child adapter shows.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryListAdapter adapter;
	final Category category;
	
    CategoryItemClickListener(CategoryListAdapter adapter,Category category) {
    	this.adapter=adapter;
    	this.category=category;
    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListQuery query = category.items.get(position);
		if(adapter.viewType==2)
		{    			
			Intent intent = new Intent(adapter.context,RssListActivity.class);
			intent.putExtra("category", query);
			adapter.context.startActivity(intent);
		}
		else {

			Intent intent = new Intent(adapter.context,SimpleListActivity.class);
			// Writes the group's type and id into the query taken from category.items, so the
			// list element itself keeps these values after the click.
			query.setModuleId(category.type);
			query.setCategoryId(category.id);	    			
			intent.putExtra("category", query);
			adapter.context.startActivity(intent);
		}
	}
}
