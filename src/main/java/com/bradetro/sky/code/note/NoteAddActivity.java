/*
 * Serves one form for both adding and editing a note. When the launching intent carries a "note"
 * extra, its content and tag pre-fill the fields, and the same object goes to NoteSubmitListener,
 * which then saves an edit instead of a new note.
 */
package com.bradetro.sky.code.note;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.study.R;

public class NoteAddActivity extends BaseActivity {

    /**
     * Package-private so NoteSubmitListener can read and clear both fields.
     */
    EditText contentEdit;
    EditText tagEdit;
    private TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity_note_add);
        setTitleAndBack("备忘录添加", true);

        contentEdit = (EditText) findViewById(R.id.content);
        tagEdit = (EditText) findViewById(R.id.tag);

        // This is null when NoteAddClickListener launched the screen without an extra, and is the
        // tapped note when NoteItemClickListener launched it.
        Note note = (Note) getIntent().getSerializableExtra("note");
        if (note != null) {
            contentEdit.setText(note.getContent());
            tagEdit.setText(note.getTag());
        }

        submitButton = (TextView) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new NoteSubmitListener(this, note));
    }
}
