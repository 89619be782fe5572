/*
 * Opens NoteAddActivity to edit the tapped note.
 */
package com.bradetro.sky.code.note;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final NoteListActivity activity;

    NoteItemClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Intent intent = new Intent(activity, NoteAddActivity.class);
        // The adapter position is shifted by one, so a tap at position 1 selects notes.get(0). The
        // note is kept in selectedNote so onActivityResult can remove it after the edit.
        activity.selectedNote = activity.notes.get(index - 1);
        intent.putExtra("note", activity.selectedNote);
        activity.startActivityForResult(intent, 1);
    }
}
