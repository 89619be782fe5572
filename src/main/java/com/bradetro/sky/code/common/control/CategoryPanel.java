/*
 * Six clickable labels, each for one category query. setCategories puts the getCategory text of
 * the first six queries on the labels. A tap maps the view id to position 0 to 5, and openCategory
 * starts the simple list screen with that query as the "category" extra. Unlike the four-slot nav
 * panel, every category opens the same screen whatever its group id.
 */
package com.bradetro.sky.code.common.control;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.sky.code.common.activity.SimpleListActivity;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryPanel extends LinearLayout implements View.OnClickListener {

	protected final Context context;
	protected LayoutInflater inflater;
	protected View rootView;
	protected TextView itemOne, itemTwo, itemThree, itemFour, itemFive,itemSix;
	protected List<ListQuery> categories = new ArrayList<ListQuery>();
	/**
	 * Holds the six labels in the same order as the positions used by onClick, so label i shows
	 * and opens categories.get(i).
	 */
	protected List<TextView> navViews = new ArrayList<TextView>();

	public CategoryPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rootView = inflater.inflate(
                R.layout.code_activity_category_panel_item, this);
		itemOne = (TextView) rootView.findViewById(R.id.nav_list_item_one);
		itemTwo = (TextView) rootView.findViewById(R.id.nav_list_item_two);
		itemThree = (TextView) rootView.findViewById(R.id.nav_list_item_three);
		itemFour = (TextView) rootView.findViewById(R.id.nav_list_item_four);
		itemFive = (TextView) rootView.findViewById(R.id.nav_list_item_five);
		itemSix = (TextView) rootView.findViewById(R.id.nav_list_item_six);
		navViews.add(itemOne);
		navViews.add(itemTwo);
		navViews.add(itemThree);
		navViews.add(itemFour);
        navViews.add(itemFive);
        navViews.add(itemSix);
		itemOne.setOnClickListener(this);
		itemTwo.setOnClickListener(this);
		itemThree.setOnClickListener(this);
		itemFour.setOnClickListener(this);
        itemFive.setOnClickListener(this);
        itemSix.setOnClickListener(this);
	}

	/**
	 * A position at or past the list size is ignored, e.g. tapping the sixth label when only four
	 * categories were set. Taps before setCategories also do nothing, because the list starts
	 * empty.
	 */
	public void openCategory(int position) {
		if (position < categories.size()) {
            Intent intent = new Intent(context, SimpleListActivity.class);
            intent.putExtra("category", categories.get(position));
            context.startActivity(intent);
		}
	}

	/**
	 * Stores the caller's list by reference and throws on null.
	 */
	public void setCategories(List<ListQuery> categories) {
		this.categories = categories;
		int count = this.categories.size();
		// Caps at six labels; unlabelled slots keep their previous text.
		for(int i=0 ;i< count && i<6;i++){
			ListQuery query = this.categories.get(i);
			navViews.get(i).setText(query.getCategory());
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nav_list_item_one:
				openCategory(0);
				break;
			case R.id.nav_list_item_two:
				openCategory(1);
				break;
			case R.id.nav_list_item_three:
				openCategory(2);
				break;
			case R.id.nav_list_item_four:
				openCategory(3);
				break;
            case R.id.nav_list_item_five:
                openCategory(4);
                break;
            case R.id.nav_list_item_six:
                openCategory(5);
                break;
			default:
				break;
		}
	}
}
