/*
 * Caches a comment row's avatar, name, message and time views so CommentAdapter looks them up once
 * per inflated row.
 */
package com.bradetro.sky.code.comment;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	final CommentAdapter owner;
	ImageView logo;
	TextView name;
	TextView content;
	TextView time;

	CommentViewHolder(CommentAdapter owner) {
		this.owner = owner;
	}
	
}
