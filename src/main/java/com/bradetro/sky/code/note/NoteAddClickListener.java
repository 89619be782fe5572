/*
 * Opens NoteAddActivity without a "note" extra, so the submitted note is new. Request code 1 makes
 * the result return to NoteListActivity.onActivityResult.
 */
package com.bradetro.sky.code.note;

import android.content.Intent;
import android.view.View;

class NoteAddClickListener implements View.OnClickListener {
    final NoteListActivity activity;

    NoteAddClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, NoteAddActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
