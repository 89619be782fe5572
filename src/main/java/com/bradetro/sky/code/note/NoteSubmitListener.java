/*
 * Validates the form and builds a new Note from it: a new note has type 0 and a seconds-based id,
 * while an edit has type 1 and keeps the original id. It then saves the note through ArticleStore.
 * On success it clears the form and returns the note as the "note" extra with result code 1 before
 * finishing. The loading dialog shown before saving is dismissed on both success and failure.
 */
package com.bradetro.sky.code.note;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.DateFormatter;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.common.util.StringUtils;

import java.util.Date;

class NoteSubmitListener implements View.OnClickListener {
    final NoteAddActivity activity;
    final Note note;

    NoteSubmitListener(NoteAddActivity activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    public void onClick(View view) {
        if (StringUtils.isEmpty(activity.contentEdit.getText().toString())) {
            activity.showShortToast("请输入备忘录内容!");
            return;
        }
        // The length is checked on the untrimmed text; for example, "hello" with 5 characters is
        // rejected.
        if (activity.contentEdit.getText().toString().length() < 10) {
            activity.showShortToast("备忘录内容太短,至少10个字符");
            return;
        }
        Note newNote = new Note();
        if (note == null) {
            newNote.setType(0);
            // The id is the current time in whole seconds, taken from milliseconds divided by
            // 1000.
            newNote.setId(System.currentTimeMillis() / 1000L);
        } else {
            newNote.setId(note.getId());
            newNote.setType(1);
        }
        newNote.setContent(activity.contentEdit.getText().toString());
        // An edit also gets the current time as its create time, so an edited note shows as just
        // created.
        newNote.setCreateTime(DateFormatter.formatDate(new Date()));
        newNote.setTag(activity.tagEdit.getText().toString());
        newNote.setUserId(DeviceInfo.getUniqueId());

        DialogHelper.showLoading(activity);
        try {
            ArticleStore.saveNote(activity, newNote);
            activity.contentEdit.setText("");
            activity.tagEdit.setText("");
            activity.showShortToast("提交成功!");
            Intent data = new Intent();
            data.putExtra("note", newNote);
            // NoteListActivity.onActivityResult reads the "note" extra from this result and does
            // not check the result code.
            activity.setResult(1, data);
            activity.finish();
        } catch (Exception e) {
            Log.e(">>>addUserNote exception:", e.toString());
            // On failure the activity stays open and the form keeps the text, so the user can
            // submit again.
            activity.showShortToast("提交失败!");
        }
        DialogHelper.dismissProgress();
    }
}
