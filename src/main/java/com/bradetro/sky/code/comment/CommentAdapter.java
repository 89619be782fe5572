/*
 * Binds a list of comment records to list rows, inflating the row layout only when no recycled
 * view is offered and caching its four child views in a CommentViewHolder kept as the view's tag.
 * Each bind fills the user name, the message, the date wrapped in fixed text, and an avatar loaded
 * from a path built from the user icon name. The list is held by reference, so entries the
 * activity adds to its own list appear after it calls notifyDataSetChanged.
 */
package com.bradetro.sky.code.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.util.AvatarType;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty initial list is replaced in the constructor by the caller's list, so the adapter
	 * always reads the list the activity changes.
	 */
	private List<ArticleInfo> comments = new ArrayList<ArticleInfo>();
	private int mode;

	public CommentAdapter(Context context, List<ArticleInfo> comments, int mode) {
		this.context = context;
		this.comments = comments;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so every row's id shifts by one when a comment is inserted
		// at index 0.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A recycled row already carries its holder in the tag, so findViewById runs once per
		// inflated row rather than on every bind.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = View.inflate(this.context, R.layout.code_activity_comment_list_item, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.user_logo);
			holder.name = (TextView) convertView.findViewById(R.id.user_name);
			holder.content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.time = (TextView) convertView.findViewById(R.id.comment_time);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		ArticleInfo comment = (ArticleInfo) getItem(position);
		holder.name.setText(comment.getUserName());
		holder.content.setText(comment.getMessage());
		holder.time.setText("于" + comment.getDate() + "评论");
		// getUserIcon is appended to a fixed base path, so it must hold a relative name, not a
		// full address.
		String logoUrl = "http://comments.example/style/Icon/" + comment.getUserIcon();
		ImageLoaderHelper.displayAvatar(holder.logo, logoUrl, AvatarType.USER_MEMBER);
		return convertView;
	}
}
