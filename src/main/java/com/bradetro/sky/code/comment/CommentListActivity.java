/*
 * Shows an article's comments in a pull-to-refresh list and lets a logged-in user post a new one.
 * onCreate wires the list, adapter and listeners, reads the article from the "item" extra, then
 * requests the first page. The package-private fields (list view, adapter, comment list, page
 * counter, input box) are shared state that the callback and listener classes in this package read
 * and change directly. Loading and posting both go through ApiClient, whose callbacks update that
 * state.
 */
package com.bradetro.sky.code.comment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.util.DateFormatter;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.login.LoginActivity;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentListActivity extends BaseActivity {
	PullToRefreshListView listView;
	CommentAdapter adapter;
	/**
	 * This same list object is handed to the adapter, and the callbacks change it in place so the
	 * adapter sees each change.
	 */
	List<ArticleInfo> comments = new ArrayList<ArticleInfo>();
	Article currentArticle;
	EditText commentInput;
	private ImageView publishButton;
	/**
	 * Page to request next; it starts at 1 and CommentListCallback adds one after each response.
	 */
	int page = 1;
	private int pageSize = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity_comment_list);
		setTitleAndBack("评论", true);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only pulling up from the end is enabled, which reaches onPullUpToRefresh and loads the
		// next page.
		listView.setMode(PullMode.PULL_FROM_END);
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		listView.setOnLastItemVisibleListener(new CommentLoadMoreListener(this));
		ListView mainView = listView.getRefreshableView();

		registerForContextMenu(mainView);
		adapter = new CommentAdapter(this, comments, 1);
		mainView.setAdapter(adapter);

		// loadComments below dereferences this article, so the launching intent must supply the
		// "item" extra.
		currentArticle = (Article) this.getIntent().getSerializableExtra("item");

		commentInput = (EditText) findViewById(R.id.comment);
		publishButton = (ImageView) findViewById(R.id.publish);
		publishButton.setOnClickListener(new CommentPublishClickListener(this));
		loadComments();
	}

	final void loadComments() {
		ApiClient.getComments(currentArticle.getArticleId(), page, pageSize, new CommentListCallback(this));
	}

	final void publishComment() {
		// Text is trimmed first, so input of only spaces counts as empty and the tap does nothing.
		String comment = StringUtils.trim(commentInput.getText().toString());
		if (StringUtils.isNotEmpty(comment)) {
			// Users who are not logged in are sent to the login screen, and their typed text stays
			// in the box.
			if (AppStorage.isLoggedIn()) {
				if (NetworkUtils.isNetworkAvailable(this)) {

					// CommentPublishCallback dismisses this dialog when the server answers.
					DialogHelper.showProgress(this, "正在提交，请稍后...");
					long articleId = currentArticle.getArticleId();
					// A local record with the current user's name, id, icon and today's formatted
					// date is built so that, on success, it can be shown at the top of the list
					// without reloading.
					final ArticleInfo publishComment = new ArticleInfo();
					publishComment.setArticleId(articleId);
					publishComment.setMessage(comment);
					publishComment.setPublisher(DeviceInfo.getUniqueId());
					publishComment.setUserName(AppStorage.getUserPreferences().getUserName());
					publishComment.setAuthor(AppStorage.getUserPreferences().getUserId());
					publishComment.setUserIcon(AppStorage.getUserPreferences().getUserIcon());
					publishComment.setDate(DateFormatter.formatDate(new Date()));
					ApiClient.addComment(publishComment, new CommentPublishCallback(this, publishComment));
				} else {
					showShortToast("亲，没有网络!");
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		}
	}

}
