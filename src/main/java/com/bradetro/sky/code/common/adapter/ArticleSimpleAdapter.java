/*
 * Binds articles to compact rows with a title, a date and, only when mode is 1, a summary. The
 * mode fixed in the constructor decides whether the summary view is looked up at all, so for other
 * modes the holder's summary stays null and each use of it sits behind the same mode check. Rows
 * are reused through an ArticleSimpleViewHolder stored as the view's tag.
 */
package com.bradetro.sky.code.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleSimpleAdapter extends BaseAdapter {
	private Context context;
	private List<Article> articles = new ArrayList<Article>();
	private int mode;

	public ArticleSimpleAdapter(Context context, List<Article> articles, int mode) {
		this.context = context;
		this.articles = articles;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return this.articles.size();
	}

	@Override
	public Object getItem(int position) {
		return this.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleSimpleViewHolder holder;
		if (convertView == null) {
			holder = new ArticleSimpleViewHolder(this);
			convertView = View.inflate(this.context, R.layout.code_activity_article_simple_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			// For other modes the summary view is never looked up and stays null in the holder, so
			// any use of it below needs the mode == 1 check.
			if (this.mode == 1) {
				holder.summary = (TextView) convertView.findViewById(R.id.summery);
			}
			holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
			convertView.setTag(holder);
		} else {
			holder = (ArticleSimpleViewHolder) convertView.getTag();
		}
		Article article = (Article) getItem(position);
		holder.title.setText(article.getTitle());
		// the summary is only shown when it is longer than 15 characters
		if (mode == 1 && StringUtils.isNotEmpty(article.getSummary()) && article.getSummary().length() > 15) {
			// A summary of exactly 15 characters fails the check and is hidden, while one of 16 is
			// shown.
			holder.summary.setText(article.getSummary());
			holder.summary.setVisibility(View.VISIBLE);
		} else if (mode == 1) {
			// a recycled row may still show another article's summary
			holder.summary.setVisibility(View.GONE);
		}
		// The date is set on every bind, whatever the mode.
		holder.createTime.setText(article.getCreateDate());

		return convertView;
	}
}
