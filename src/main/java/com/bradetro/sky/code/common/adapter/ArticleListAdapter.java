/*
 * Binds articles to rows that show a title with a leading icon, an optional summary, view and
 * comment counts, and a creation date. The row layout is inflated only when no recycled view is
 * offered, and its child views are cached in an ArticleViewHolder kept as the view's tag. Because
 * rows are reused, each bind sets every view state explicitly, including the title icon and the
 * summary's visibility, so nothing from the row's previous article carries over. The article list
 * is held by reference, so changes the caller makes show after notifyDataSetChanged.
 */
package com.bradetro.sky.code.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private Context context;
    private List<Article> articles = new ArrayList<Article>();
    private int mode;

    public ArticleListAdapter(Context context, List<Article> articles, int mode) {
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
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // With no recycled view, the layout is inflated and its five text views are found once and
        // stored in a new holder.
        if (convertView == null) {
            holder = new ArticleViewHolder(this);
            convertView = View.inflate(this.context, R.layout.code_activity_article_list_item_no_image, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.summary = (TextView) convertView.findViewById(R.id.summery);
            holder.viewCount = (TextView) convertView.findViewById(R.id.view_count);
            holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
            holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        Article article = (Article) getItem(position);
        // The leading space puts a gap between the title text and the icon set to its left below.
        holder.title.setText(" " + article.getTitle());
        // Hot articles get one icon and the rest another; both branches set an icon, so a recycled
        // row never keeps the previous article's icon.
        if (article.isHot()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_self);
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.title.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_un_self);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.title.setCompoundDrawables(drawable, null, null, null);
        }
        // An empty summary is hidden with GONE so the row collapses instead of leaving a blank
        // line.
        if (StringUtils.isEmpty(article.getSummary())) {
            holder.summary.setVisibility(View.GONE);
        } else {
            holder.summary.setText(article.getSummary());
            // a recycled row may have hidden the summary
            holder.summary.setVisibility(View.VISIBLE);
        }
        // The counts are shown as numbers followed by fixed text.
        holder.viewCount.setText(article.getHitNum() + "人阅读");
        holder.commentCount.setText(article.getCommentCount() + "人评论");
        holder.createTime.setText(article.getCreateDate());
        return convertView;
    }


}
