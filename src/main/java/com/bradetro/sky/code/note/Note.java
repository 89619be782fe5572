/*
 * Holds one note; it is Serializable so it can travel as the "note" extra between NoteListActivity
 * and NoteAddActivity. NoteSubmitListener fills it from the edit form, and NoteListAdapter reads
 * the content and time of each note.
 */
package com.bradetro.sky.code.note;

import java.io.Serializable;

public class Note implements Serializable {
    /**
     * NoteSubmitListener sets 0 for a new note and 1 for an edit, and
     * NoteListActivity.onActivityResult branches on it.
     */
    private int type;
    /**
     * For a new note this is the creation time in whole seconds; an edit keeps the id of the
     * original.
     */
    private long id;
    private String tag;
    private String content;
    /**
     * ArticleStore.saveNote reads each UserNote column from the field of the same name, so this
     * field and status carry those names.
     */
    private String createDate;
    /**
     * Starts at 1; there is no getter or setter, so only a read by field name reaches it.
     */
    private int status = 1;
    private String userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setCreateTime(String createTime) {
        this.createDate = createTime;
    }

    public String getTag() {
        return tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createDate;
    }

    public String getUserId() {
        return userId;
    }
}
