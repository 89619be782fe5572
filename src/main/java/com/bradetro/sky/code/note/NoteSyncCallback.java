/*
 * Serves as the callback for ApiClient.addNote in NoteListActivity.onActivityResult; the reply is
 * not read.
 */
package com.bradetro.sky.code.note;

import com.bradetro.sky.code.common.account.StringCallback;

class NoteSyncCallback implements StringCallback {
    final NoteListActivity activity;

    NoteSyncCallback(NoteListActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {
//Ignored
    }
}
