/*
 * Starts the main screen with no network and waits for its latest and hot panels to list rows from
 * the database shipped with the app. It also exercises the note and collection maps ArticleStore
 * builds from comma-separated id lists. setUp clears the static store and preferences and starts
 * the stub server before each test. The second test saves rows for two users and checks that only
 * the current user's rows come back.
 */
package com.bradetro.sky.code.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.note.Note;
import com.bradetro.sky.code.study.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The bundled database on an offline first start; the note and collection maps the sync reads. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.startServer();
    }

    @Test
    public void offlineFirstStartListsTheBundledRows() throws Exception {
        // Offline before the activity is built, so the panels can only fill from the bundled copy
        // and not from the stub server.
        TestSupport.setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View latest = main.findViewById(R.id.latestPanel), hot = main.findViewById(R.id.hotPanel);
        // More than one title means at least one article row follows the panel heading; index 1
        // below is therefore the first row.
        TestSupport.waitFor(() -> titles(latest).size() > 1 && titles(hot).size() > 1);
        // newest first, then most read first, as codestudy.db holds them
        assertEquals("Java集合框架入门", titles(latest).get(1).trim());
        assertEquals("C语言指针详解", titles(hot).get(1).trim());
        // The network message stays shown while no connection is active.
        assertEquals(View.VISIBLE, main.findViewById(R.id.network_msg).getVisibility());
        // the copy lives in the app's private files, out of other apps' reach
        assertTrue(new File(context.getFilesDir(), "codestudy/codestudy.db").isFile());
    }

    @Test
    public void noteAndCollectionMapsHoldTheGivenIdsOfThisUser() {
        TestSupport.setOnline(true);
        // The maps and lists below keep only rows of this user: u2's note 12 and collection 22
        // never come back.
        AppStorage.getUserPreferences().setUserId("u1");
        saveNote(11, "u1", "");
        saveNote(12, "u2", "");
        // Note 13 has a null tag where 11 has an empty one; both are returned, so a null tag does
        // not drop a row.
        saveNote(13, "u1", null);
        collect(21, "u1");
        collect(22, "u2");

        // The id list mixes spaces and an unknown id: 11 and 13 match, 12 belongs to u2 and 14 was
        // never saved, giving two maps.
        List<Map<String, String>> notes = ArticleStore.getNoteMaps(context, "11, 12,13,14");
        assertEquals(2, notes.size());
        for (Map<String, String> note : notes) {
            assertEquals("u1", note.get("userId"));
            assertEquals("note " + note.get("id") + " content", note.get("content"));
            assertEquals("1", note.get("status"));
        }
        List<Map<String, String>> collections = ArticleStore.getCollectionMaps(context, "21,22");
        assertEquals(1, collections.size());
        // Collection maps are keyed by the column names ArticleId and Title, while note maps use
        // id, userId, content and status.
        assertEquals("21", collections.get(0).get("ArticleId"));
        assertEquals("title 21", collections.get(0).get("Title"));
        // Asked only for 22, which belongs to u2, the result is empty.
        assertTrue(ArticleStore.getCollectionMaps(context, "22").isEmpty());

        // the lists read offline hold only the given user's rows
        List<Note> own = ArticleStore.getNotes(context, "u1");
        // Notes 11 and 13, not u2's note 12.
        assertEquals(2, own.size());
        for (Note note : own) {
            assertEquals("u1", note.getUserId());
        }
        assertEquals(1, ArticleStore.getCollections(context, "u1").size());
        assertEquals("title 21", ArticleStore.getCollections(context, "u1").get(0).getTitle());
    }

    private void saveNote(long id, String userId, String tag) {
        Note note = new Note();
        note.setId(id);
        note.setContent("note " + id + " content");
        note.setTag(tag);
        note.setCreateTime("2015-06-01 10:00:00");
        note.setUserId(userId);
        ArticleStore.saveNote(context, note);
    }

    private void collect(long id, String userId) {
        Article article = new Article();
        article.setArticleId(id);
        article.setTitle("title " + id);
        article.setUserId(userId);
        article.setCreateDate("2015-06-01 10:00:00");
        ArticleStore.addCollection(context, article);
    }

    /** Texts of the views with id R.id.title below root: the panel heading, then its article titles. */
    private static List<String> titles(View root) {
        List<String> found = new ArrayList<String>();
        if (root.getId() == R.id.title && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        // Walks the tree depth first, so titles keep their layout order; the instanceof test in
        // the loop condition keeps leaf views from being cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(titles(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
