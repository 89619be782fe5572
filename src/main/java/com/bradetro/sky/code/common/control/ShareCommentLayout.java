/*
 * A share, collect and comment button bar for the article given to setArticle. Share sends a
 * plain-text chooser intent, and comment opens the comment list. Collecting is refused when
 * already collected, and sends a guest to the login screen. A logged-in user who is online gets a
 * confirm dialog, which leads through ConfirmListener to syncCollection and then
 * CollectionCallback. An offline user has the article stored locally at once. The collected flag
 * and the buttons are shared with CollectionCallback, which updates them after a successful
 * request.
 */
package com.bradetro.sky.code.common.control;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.comment.CommentListActivity;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.DateFormatter;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.login.LoginActivity;
import com.bradetro.sky.code.study.R;

import java.util.Date;

public class ShareCommentLayout extends LinearLayout implements View.OnClickListener {

	protected final Context context;
	protected LayoutInflater inflater;
	protected View rootView;
    protected TextView shareButton, collectionButton, commentButton;
    protected Article article;
    /**
     * Package-private so CollectionCallback can set it. setArticle loads it from the local store,
     * and onClick uses it to refuse a second collect.
     */
    boolean collected = false;


    public ShareCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.code_control_share_comment_layout, this);

        shareButton = (TextView)rootView.findViewById(R.id.btn_share);
        collectionButton = (TextView)rootView.findViewById(R.id.btn_collection);
        commentButton = (TextView)rootView.findViewById(R.id.btn_comment);
        shareButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);


    }

    /**
     * Relies on onClick having already stamped the article's user id and create date. The outcome
     * is handled in CollectionCallback.
     */
    final void syncCollection(){
        ApiClient.addCollection(article, AppStorage.getUserPreferences().getUserId(), 1, "", "", new CollectionCallback(this));
    }



    /**
     * Null leaves the button labels and the collected flag as they were. The collected state is
     * looked up per article id and current user id.
     */
    public void setArticle(Article article){
        this.article = article;
        if(article != null){
            commentButton.setText("评论(" + article.getCommentCount() + ")");
            collected = ArticleStore.isCollected(context, article.getArticleId(), AppStorage.getUserPreferences().getUserId());
            if(collected)
                collectionButton.setText("已收藏");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // FLAG_ACTIVITY_NEW_TASK allows the start even when the context is not an
                // activity. The text carries the summary and a link built from the article id.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "[编程在线]:"+article.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT,"[编程在线]" + article.getSummary() + "  http://articles.example/it/detail.php?id=" + article.getArticleId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "编程在线分享"));
                break;
            case R.id.btn_collection:
                // This break leaves the whole switch, so nothing else runs for an already
                // collected article.
                if(collected){
                    DialogHelper.showToast(context, "该文章已经收藏过!");
                    break;
                }
                if (AppStorage.isLoggedIn()) {
                    // The user id and date are stamped before the network check, so both the
                    // server request and the offline local record carry them.
                    article.setUserId(AppStorage.getUserPreferences().getUserId());
                    article.setCreateDate(DateFormatter.formatDate(new Date()));
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        DialogHelper.showTitledDialog(context, "文章收藏", "确定收藏[" + article.getTitle() + "]吗?", new ConfirmListener(this));

                    } else {
                        // The offline path stores the article locally and marks it collected at
                        // once. It then appends the article id as a string under the
                        // "sync_favorite_sky" preference key.
                        ArticleStore.addCollection(context, article);
                        DialogHelper.showToast(context, "收藏成功");
                        collectionButton.setText("已收藏");
                        collected = true;
                        // save to sp
                        PrefsManager.getInstance(context).appendString("sync_favorite_sky", "" + article.getArticleId());
                    }
                    // This runs in both branches. On the online path it runs right after the
                    // dialog is shown, before the user confirms or the server replies.
                    MainActivity.getInstance().loadCollectionCount();
                } else {
                    Intent loginForm = new Intent(context, LoginActivity.class);
                    context.startActivity(loginForm);
                }
                break;
            case R.id.btn_comment:
                // Reuses the intent variable declared in the share case, since a switch shares one
                // scope; it is assigned anew here.
                intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("item", article);
                context.startActivity(intent);
                break;
		default:
			break;
		}
	}



}
