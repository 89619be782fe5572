package com.bradetro.sky.code.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.fragment.BaseFragment;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment{
	
	private List<Category> categories = new ArrayList<Category>();
	private ListView listView = null;
	private CategoryListAdapter adapter = null;
	
	
	/**
	 * Clears first, so the server callback replaces the stored list instead of appending to it.
	 * Groups are added in the fixed type order 2, 3, 1, 4. adapter must exist, so this only runs
	 * after onCreateView sets it.
	 */
	final void updateCategories(List<ListQuery> querys)
	{
		categories.clear();
		categories.addAll(this.buildCategories(2,querys));
		categories.addAll(this.buildCategories(3,querys));
		categories.addAll(this.buildCategories(1,querys));
		categories.addAll(this.buildCategories(4,querys));
		adapter.notifyDataSetChanged();
	}
	
	private void loadCategories()
	{
		ApiClient.getCategories(-1, -1,new CategoryUpdateCallback(this));
	}
	
	/**
	 * Matches on the parentId field, which holds either a group type or a parent id.
	 */
	public List<ListQuery> filterByType(int type,List<ListQuery> querys)
	{
		List<ListQuery> list = new ArrayList<ListQuery>();
		for(ListQuery query:querys)
		{
			if(query.getParentId() == type )
			{
				list.add(query);
			}
		}
		return list;
	}
	
	/**
	 * Queries whose parentId equals type become groups, and each group's id is the query's
	 * childCategoryId. For example, a group with childCategoryId 12 collects every query with
	 * parentId 12 as its items. Groups with fewer than three items are dropped.
	 */
	public List<Category> buildCategories(int type,List<ListQuery> querys)
	{
		List<Category> categoryies = new ArrayList<Category>();
		List<ListQuery> list = filterByType(type,querys);
		for(ListQuery query:list)
		{
			Category c = new Category();
			c.type=type;c.id=query.getChildCategoryId();c.name=query.getCategory();
			c.items = filterByType(query.getChildCategoryId(),querys);
			if(c.items.size()>2)
			{
				categoryies.add(c);
			}
		}
		return categoryies;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.code_category_main_fragement, container, false);
        listView = (ListView)rootView.findViewById(R.id.listView);
        adapter = new CategoryListAdapter(getActivity(),categories,1);
        listView.setAdapter(adapter);
        // Shows the stored categories at once; loadCategories replaces them when the server answers.
        updateCategories(ArticleStore.getCategories(this.getActivity(), -1, -1,200));
        loadCategories();
        return rootView;
	}
}
