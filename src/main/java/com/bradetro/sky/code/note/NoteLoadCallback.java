/*
 * Handles one page of notes from ApiClient.getNotes. A successful reply advances the page, appends
 * the parsed notes for this user, redraws the list, and writes the raw JSON into the UserNote
 * table in the background.
 */
package com.bradetro.sky.code.note;

import com.bradetro.sky.code.common.account.StringCallback;
import com.bradetro.sky.code.common.database.TableSchema;
import com.bradetro.sky.code.common.task.JsonStringInsertTask;
import com.bradetro.sky.code.common.util.JsonParser;

class NoteLoadCallback implements StringCallback {
    final NoteListActivity activity;
    final String userId;

    NoteLoadCallback(NoteListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResult(String result) {
        if (result == null) {// the request failed: only end the refresh, the page stays
            activity.refreshList();
            return;
        }
        // Page 1 that loads successfully makes the next request ask for page 2, while a failure
        // leaves the number unchanged.
        activity.pageNumber++;
        activity.notes.addAll(JsonParser.parseNotes(result, userId));
        activity.refreshList();

        // The insert runs after the list is redrawn, so the display does not wait for the database
        // write.
        new JsonStringInsertTask(activity, "UserNote", TableSchema.noteColumns, TableSchema.noteIdColumns).execute(result);
    }
}
