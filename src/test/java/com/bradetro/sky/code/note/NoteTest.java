/*
 * Drives the notes feature end to end under Robolectric, from the main drawer to the note list and
 * into NoteAddActivity for both adding and editing. The add screen is taken through its empty and
 * too-short rejections before a valid note is saved, and that note is then checked in the list, in
 * ArticleStore and on the test server through serverNotes. The edit is submitted while online, but
 * the network is switched off before the list receives the result. The test then expects the list
 * and store to hold a single edited note, the note's id under the "sync_note_sky" preference, and
 * a newly built list to show the stored text.
 */
package com.bradetro.sky.code.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.study.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Notes: list, add with its checks, save, send or queue, edit in place. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    @Test
    public void notesAreAddedStoredSentAndEditedOrQueued() throws Exception {
        TestSupport.freshApp();
        TestSupport.startServer();
        TestSupport.setOnline(true);
        // The same "note-user" id is used for the ArticleStore lookups and the server query below,
        // so they all read this user's notes.
        AppStorage.getUserPreferences().setUserId("note-user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 3, 0);
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The test takes pageNumber moving past 1 as the sign that the first page load has run;
        // without this wait, the empty-list checks could pass before loading has finished.
        TestSupport.waitFor(() -> list.pageNumber > 1);
        assertTrue(list.notes.isEmpty());
        assertEquals(list.getString(R.string.page_empty_text), ((TextView) list.findViewById(R.id.emptyText)).getText().toString());

        list.findViewById(R.id.rightButton).performClick();
        // The add intent is kept because receiveResult must be handed the same intent that started
        // the activity for a result.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        NoteAddActivity adding = Robolectric.buildActivity(NoteAddActivity.class, add).setup().get();
        adding.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入备忘录内容!", ShadowToast.getTextOfLatestToast());
        // Nine characters, one short of the ten-character minimum named in the expected message.
        adding.contentEdit.setText("123456789");
        adding.findViewById(R.id.btnSubmit).performClick();
        assertEquals("备忘录内容太短,至少10个字符", ShadowToast.getTextOfLatestToast());
        // Twelve characters pass both checks, so the screen finishes with a result.
        adding.contentEdit.setText("周五前提交项目周报和代码");
        adding.findViewById(R.id.btnSubmit).performClick();
        assertTrue(adding.isFinishing());
        // Robolectric does not pass results between separately built activities, so the add
        // screen's result code and intent are delivered to the list by hand.
        shadowOf(list).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());

        Note saved = list.notes.get(0);
        assertEquals("周五前提交项目周报和代码", saved.getContent());
        assertEquals(saved.getContent(), ArticleStore.getNotes(list, "note-user").get(0).getContent());
        // Uploading the note runs asynchronously, so the test polls the server until the text
        // appears.
        TestSupport.waitFor(() -> serverNotes().contains(saved.getContent()));

        // Position 1 is the first note, because the refreshable view puts its pull header at
        // position 0.
        list.listView.getRefreshableView().performItemClick(null, 1, 0);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        NoteAddActivity editing = Robolectric.buildActivity(NoteAddActivity.class, edit).setup().get();
        assertEquals(saved.getContent(), editing.contentEdit.getText().toString());
        editing.contentEdit.setText("周五前提交项目周报和测试报告");
        editing.findViewById(R.id.btnSubmit).performClick();
        // Going offline after the submit but before the list handles the result makes the list's
        // sync of the edit fail, which the preference check below depends on.
        TestSupport.setOnline(false);
        shadowOf(list).receiveResult(edit, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());

        // The edit replaces the note in place, so the list still holds one entry and does not gain
        // a second one.
        assertEquals(1, list.notes.size());
        assertEquals("周五前提交项目周报和测试报告", list.notes.get(0).getContent());
        List<Note> stored = ArticleStore.getNotes(list, "note-user");
        assertEquals(1, stored.size());
        assertEquals(list.notes.get(0).getContent(), stored.get(0).getContent());
        // The concatenation with "" turns the numeric id into the string form the preference is
        // compared against.
        assertEquals("" + saved.getId(), PrefsManager.getInstance(list).getString("sync_note_sky"));
        // Built with no intent while offline, this list can only fill itself from the local store.
        NoteListActivity offline = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        assertEquals(stored.get(0).getContent(), offline.notes.get(0).getContent());
    }

    /** The server's notes of this user, as text; waits for the answer. */
    private static String serverNotes() throws Exception {
        // A one-element array lets the lambda hand its result out, because local variables
        // captured by a lambda must be effectively final.
        final String[] body = new String[1];
        ApiClient.getNotes("note-user", 1, 20, result -> body[0] = result);
        TestSupport.waitFor(() -> body[0] != null);
        return body[0];
    }
}
