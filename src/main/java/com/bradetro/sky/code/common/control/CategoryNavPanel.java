/*
 * A four-slot navigation strip for category queries. A caller passes a list to setCategories,
 * which puts the titles of the first four queries on the four text views. A tap is mapped by view
 * id to position 0 to 3, and openCategory picks the target screen from the query at that position.
 * The query goes along as the "category" extra. A slot past the end of the list keeps its layout
 * text and does nothing when tapped.
 */
package com.bradetro.sky.code.common.control;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.sky.code.common.activity.CommonTabActivity;
import com.bradetro.sky.code.common.activity.SimpleListActivity;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryNavPanel extends LinearLayout implements View.OnClickListener {

    protected final Context context;
    protected LayoutInflater inflater;
    protected View rootView;
    protected TextView navOne, navTwo, navThree, navFour;
    protected List<ListQuery> categories = new ArrayList<ListQuery>();
    /**
     * Order matters: slot i is labelled from categories.get(i), and onClick passes the same index
     * i back to openCategory.
     */
    protected List<TextView> navViews = new ArrayList<TextView>();

    public CategoryNavPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.code_merge_category_nav_panel, this);
        navOne = (TextView) rootView.findViewById(R.id.tab_nav_one);
        navTwo = (TextView) rootView.findViewById(R.id.tab_nav_two);
        navThree = (TextView) rootView.findViewById(R.id.tab_nav_three);
        navFour = (TextView) rootView.findViewById(R.id.tab_nav_four);
        navViews.add(navOne);
        navViews.add(navTwo);
        navViews.add(navThree);
        navViews.add(navFour);
        for (TextView navView : navViews) {
            navView.setOnClickListener(this);
        }
    }


    /**
     * Taps at or past the list size are ignored, so taps before setCategories (empty list) do
     * nothing. A group id above zero, e.g. 3, opens the simple list screen; zero or a negative
     * value opens the tabbed screen.
     */
    public void openCategory(int position) {
        if (position < categories.size()) {
            ListQuery categoryQuery = categories.get(position);
            if (categoryQuery.getGroupId() > 0) {
                Intent intent = new Intent(context, SimpleListActivity.class);
                intent.putExtra("category", categoryQuery);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CommonTabActivity.class);
                intent.putExtra("category", categoryQuery);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it affect which query a tap
     * opens. A null list throws at size().
     */
    public void setCategories(List<ListQuery> categories) {
        this.categories = categories;
        int count = this.categories.size();
        // Only the first four slots are labelled. With two categories, slots three and four keep
        // whatever text they had before.
        for(int i=0 ;i< count && i<4;i++){
            ListQuery query = this.categories.get(i);
            navViews.get(i).setText(query.getTitle());
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_nav_one:
                openCategory(0);
                break;
            case R.id.tab_nav_two:
                openCategory(1);
                break;
            case R.id.tab_nav_three:
                openCategory(2);
                break;
            case R.id.tab_nav_four:
                openCategory(3);
                break;
            default:
                break;
        }
    }


}
