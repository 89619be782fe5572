/*
 * Lists the notes stored under the device's unique id in a pull-to-refresh list. onCreate wires
 * the listeners and an adapter over the notes list, then calls loadNotes. When online, loadNotes
 * asks ApiClient for page pageNumber with 20 notes, and NoteLoadCallback appends the result. When
 * offline, it copies the stored notes from ArticleStore. Both the add button and an item tap open
 * NoteAddActivity with request code 1. onActivityResult puts the returned note at the top, then
 * either sends it to the server or records its id in the preferences.
 */
package com.bradetro.sky.code.note;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;
import com.bradetro.sky.control.pullrefresh.PullMode;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity {

    /**
     * Package-private because NoteRefreshListener and the callbacks change its mode and end its
     * refresh.
     */
    PullToRefreshListView listView;
    Note selectedNote;
    /**
     * Pages are numbered from 1, and NoteLoadCallback advances this only after a successful reply.
     */
    int pageNumber = 1;
    private NoteListAdapter adapter;
    /**
     * The adapter holds this same list instance, so any change here shows only after
     * notifyDataSetChanged.
     */
    List<Note> notes = new ArrayList<>();
    private void loadNotes() {
        String userId = DeviceInfo.getUniqueId();
        if (NetworkUtils.isNetworkAvailable(this)) {
            listView.setMode(PullMode.PULL_FROM_END);
            ApiClient.getNotes("" + userId, pageNumber, 20, new NoteLoadCallback(this, userId));
        } else {
            listView.setMode(PullMode.DISABLED);
            // Stored notes are appended to whatever the list already holds; the list is not
            // cleared first.
            notes.addAll(ArticleStore.getNotes(this, userId));
            refreshList();
        }
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();

        // When the list is empty, pulling is turned off and the empty view is shown; a non-empty
        // list leaves the mode as it was.
        if (notes.isEmpty()) {
            listView.setMode(PullMode.DISABLED);
            showEmpty();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(">>>onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        if (data != null && data.getExtras() != null) {
            Note note = (Note) data.getExtras().getSerializable("note");
            if (note != null) {
                Log.i(">>>onActivityResult", note.getContent());
                // For an edit, the object in selectedNote is removed before the new copy is added.
                // Note does not override equals, so removal works because selectedNote is the very
                // instance taken from this list.
                if (note.getType() == 0) {
                    MainActivity.getInstance().loadNoteCount();
                } else if (note.getType() == 1) {
                    notes.remove(selectedNote);
                }
                // Both new and edited notes go to index 0; for example, editing the third note
                // moves its new version to the top.
                notes.add(0, note);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                hideEmptyView();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // NoteSyncCallback does not read the reply, so the list does not change after
                    // the upload.
                    ApiClient.addNote(note, new NoteSyncCallback(this));
                } else {
                    // Offline: remember the note id for a later sync
                    PrefsManager.getInstance(this).appendString("sync_note_sky", "" + note.getId());
                }
            }
        } else {
            Log.i(">>>onActivityResult", "empty");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_favorite_list);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnRefreshListener(new NoteRefreshListener(this));
        listView.setOnLastItemVisibleListener(new NoteLoadMoreListener(this));
        ListView actualListView = listView.getRefreshableView();

        // The adapter must exist before loadNotes, because the offline path calls refreshList,
        // which notifies the adapter at once.
        adapter = new NoteListAdapter(this, notes, 2);
        actualListView.setAdapter(adapter);
        registerForContextMenu(actualListView);

        actualListView.setOnItemClickListener(new NoteItemClickListener(this));
        // The header button opens the form for a new note; it uses the same request code as
        // editing, and the note's type tells the two cases apart.
        setHeader("备忘录", true, "添加", new NoteAddClickListener(this));
        loadNotes();
    }
}
