package com.bradetro.sky.code.blog;

import com.bradetro.sky.code.common.model.ListQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * type is the group type the entry was built for, and id is its childCategoryId. Child entries
 * match id through their parentId field. items defaults to an empty list.
 */
public class Category {
	public Category()
	{   
	}
	
	public Category(String name,List<ListQuery> items)
	{
		this.name = name;
		this.items = items;
	}	
	public List<ListQuery> items = new ArrayList<ListQuery>();
	public String name ;
	public int type;
	public int id;
}
