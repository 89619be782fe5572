/*
 * Caches a row's title and time views so NoteListAdapter can rebind a recycled row without
 * searching its views again.
 */
package com.bradetro.sky.code.note;

import android.widget.TextView;

class NoteViewHolder {
    final NoteListAdapter adapter;
    TextView titleView;
    TextView timeView;

    NoteViewHolder(NoteListAdapter adapter) {
        this.adapter = adapter;
    }
}
