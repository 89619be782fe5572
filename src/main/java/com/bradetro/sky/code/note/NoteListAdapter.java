/*
 * Binds the shared notes list to rows of a fixed simple layout, showing each note's content and
 * its creation time as relative text. Row views are reused through NoteViewHolder stored in the
 * view tag.
 */
package com.bradetro.sky.code.note;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.sky.code.common.util.DateFormatter;
import com.bradetro.sky.code.study.R;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends BaseAdapter {

    private Context context;
    private int itemLayout;
    /**
     * The constructor replaces this empty list with the caller's instance, so the adapter and
     * NoteListActivity share one list.
     */
    private List<Note> notes = new ArrayList<Note>();

    public NoteListAdapter(Context context, List<Note> notes, int itemLayout) {
        super();
        this.context = context;
        this.notes = notes;
        this.itemLayout = itemLayout;
    }

    public int getCount() {
        return this.notes.size();
    }

    public Object getItem(int position) {
        return this.notes.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when a note is inserted at the top.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder;
        // A new row is inflated and its views are found only once; recycled rows take their holder
        // back from the tag.
        if (convertView == null) {
            holder = new NoteViewHolder(this);
            convertView = View
                    .inflate(this.context, R.layout.code_activity_article_simple_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.timeView = (TextView) convertView.findViewById(R.id.createTime);

            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }

        Note note = (Note) getItem(position);
        holder.titleView.setText(note.getContent());
        // The stored date string is turned into relative text when each row is bound.
        holder.timeView.setText(DateFormatter.formatRelativeTime(note.getCreateTime()));
        return convertView;
    }
}
