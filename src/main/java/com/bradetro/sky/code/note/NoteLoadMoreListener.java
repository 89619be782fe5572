/*
 * Registered in NoteListActivity as the listener for the last visible item; its body is empty, so
 * scrolling to the end has no effect.
 */
package com.bradetro.sky.code.note;

import com.bradetro.sky.control.pullrefresh.OnLastItemVisibleListener;

class NoteLoadMoreListener implements OnLastItemVisibleListener {
    final NoteListActivity activity;

    NoteLoadMoreListener(NoteListActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        //ignored
    }
}
