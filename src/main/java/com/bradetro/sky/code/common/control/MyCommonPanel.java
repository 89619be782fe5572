/*
 * A titled panel of article rows with a "more" button. setQuery or setCategory sets the query that
 * the more button opens. setArticles inflates one row per article and fills it through a
 * ViewHolder. Each row stores its list index as text, so ItemClickListener can open the matching
 * article. The panel's context, category and row list are read by those two listener classes.
 */
package com.bradetro.sky.code.common.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

import java.util.List;

public class MyCommonPanel extends LinearLayout {

    protected final Context context;
    protected LayoutInflater inflater;
    protected View rootView;
    /**
     * Null until setQuery or setCategory runs. Until then a tap on "more" passes a null "category"
     * extra.
     */
    protected ListQuery category;
    protected TextView moreButton;
    protected LinearLayout container;

    public MyCommonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(
                R.layout.code_activity_common_panel_extend, this);
        moreButton = (TextView) rootView.findViewById(R.id.btn_more);
        container = (LinearLayout) rootView.findViewById(R.id.myContainer);
        moreButton.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Builds a fresh query that replaces any earlier one from setCategory; whichever of the two is
     * called last wins.
     */
    public void setQuery(String title, int moduleId, int categoryId, int order) {
        setTitle(title);
        category = new ListQuery(moduleId, categoryId, 0, order);
    }

    public void setArticles(List<Article> articles) {
        // A null or empty list returns before clearing, so rows from an earlier call stay on
        // screen.
        if (articles == null || articles.size() <= 0) return;
        container.removeAllViews();
        for (int i = 0; i < articles.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.code_activity_article_list_item_my, null);
            // A new holder for each row only groups the view lookups; it is not attached to the
            // row view.
            ViewHolder holder = new ViewHolder(this);
            holder.indexView = (TextView) itemView.findViewById(R.id.item_index);
            holder.titleView = (TextView) itemView.findViewById(R.id.title);
            holder.summaryView = (TextView) itemView.findViewById(R.id.summery);
            holder.viewCountView = (TextView) itemView.findViewById(R.id.view_count);
            holder.commentCountView = (TextView) itemView.findViewById(R.id.comment_count);
            holder.createTimeView = (TextView) itemView.findViewById(R.id.createTime);

            Article article = articles.get(i);
            holder.titleView.setText(" " + article.getTitle());
            if(article.isHot()){
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_self);
                // setCompoundDrawables needs bounds set beforehand, so the icon is sized to its
                // minimum width and height. Hot articles get one icon, the others a second one.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(drawable, null, null, null);
            }else{
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_un_self);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(drawable, null, null, null);
            }
            // An empty summary hides its view. Rows are freshly inflated each call, so no earlier
            // visibility needs resetting.
            if(StringUtils.isEmpty(article.getSummary())){
                holder.summaryView.setVisibility(GONE);
            }else{
                holder.summaryView.setText(article.getSummary());
            }
            // With a hit count of 12, for example, this shows "12人阅读".
            holder.viewCountView.setText(article.getHitNum() + "人阅读");
            holder.commentCountView.setText(article.getCommentCount() + "人评论");
            holder.createTimeView.setText(article.getCreateDate());

            // the index text is read back by the click listener to find the article
            holder.indexView.setText("" + i);
            // All rows share the same articles list object, so the index from the row text is
            // looked up in whatever that list holds at tap time.
            itemView.findViewById(R.id.list_item).setOnClickListener(new ItemClickListener(this, articles));
            container.addView(itemView);
        }


    }


    public void setCategory(ListQuery category) {
        this.category = category;
    }

    public void setMoreVisible(int visibility) {
        moreButton.setVisibility(visibility);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(title);
    }
}
