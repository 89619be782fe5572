/*
 * Handles the pull gestures on the note list; neither gesture requests data. A pull down only ends
 * the refresh animation, and a pull up also decides whether further pulls from the end stay
 * enabled.
 */
package com.bradetro.sky.code.note;

import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.PullMode;
import com.bradetro.sky.control.pullrefresh.OnRefreshListener2;
import com.bradetro.sky.control.pullrefresh.PullToRefreshBase;

class NoteRefreshListener implements OnRefreshListener2<ListView> {
    final NoteListActivity activity;

    NoteRefreshListener(NoteListActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.listView.onRefreshComplete();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.listView.onRefreshComplete();
        // With 8 notes, pulling is switched off; with 10 or more, pulling from the end stays on.
        if (activity.notes.size() < 10) {
            activity.listView.setMode(PullMode.DISABLED);
        } else {
            activity.listView.setMode(PullMode.PULL_FROM_END);
        }
    }
}
