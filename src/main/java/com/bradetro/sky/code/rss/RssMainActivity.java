/*
 * Top-level RSS screen: builds two Category groups from RssCategories and shows them in a list
 * through CategoryListAdapter.
 */
package com.bradetro.sky.code.rss;

import android.os.Bundle;
import android.widget.ListView;

import com.bradetro.sky.code.blog.Category;
import com.bradetro.sky.code.blog.CategoryListAdapter;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class RssMainActivity extends BaseActivity {
	
	private CategoryListAdapter adapter;
	private ListView listView;

	private List<Category> buildCategoryList(){
		List<Category> categorys = new ArrayList<Category>();
		// Groups appear in the order they are added here. Each holds the fresh list RssCategories
		// returns, so the adapter receives its own copies.
		categorys.add(new Category(" 博客园", RssCategories.getCnblogsFeeds()));
		categorys.add(new Category(" CSND", RssCategories.getCsdnFeeds()));
		return categorys;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_rss_category_main);
		setTitleAndBack("RSS订阅", true);
		listView  = (ListView)findViewById(R.id.listView);
		adapter = new CategoryListAdapter(this, buildCategoryList(),2);
		listView.setAdapter(adapter);
	}
}
