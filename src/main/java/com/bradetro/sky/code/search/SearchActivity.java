/*
 * Runs the article search screen. onCreate binds the keyword input, the search button and the
 * result list. The button's listener fills results from the server or, when offline, from the
 * local store, then calls refreshResults. The item listener opens the tapped article. The
 * listeners clear results and add to it, but never reassign the field.
 */
package com.bradetro.sky.code.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.adapter.ArticleSimpleAdapter;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_search);
        setTitleAndBack("搜索", true);

        searchInput = (EditText) findViewById(R.id.txtSearch);
        searchButton = (ImageView) findViewById(R.id.btnSearch);
        // searchClickListener is set by a field initializer, which runs when the activity is
        // constructed, so it is already non-null here.
        searchButton.setOnClickListener(searchClickListener);

        resultList = (ListView) findViewById(R.id.articleList);
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
    }


    /**
     * 搜索按钮点击事件
     */
    private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);

    private ListView resultList;
    private ArticleSimpleAdapter resultAdapter;
    private ImageView searchButton;

    /**
     * The first call builds the adapter and attaches it to the list. That call comes from the
     * first search, after it clears results. Later calls only tell the existing adapter that the
     * data changed.
     */
    final void refreshResults() {
        if (resultAdapter == null) {
            resultAdapter = new ArticleSimpleAdapter(this, results, 2);
            resultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    EditText searchInput;
    int searchType = -1;
    List<Article> results = new ArrayList<Article>();
}
