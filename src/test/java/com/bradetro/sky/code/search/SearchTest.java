/*
 * Tests SearchActivity by typing into searchInput, clicking the search button and reading the
 * results back from the articleList adapter. Online, the keyword goes to the test server, and a
 * progress dialog stays open until the answer arrives. Offline, the local store is searched, and
 * results appear without waiting.
 */
package com.bradetro.sky.code.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.detail.DetailActivity;
import com.bradetro.sky.code.study.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Search: the server online, the store offline; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity activity;
    private ListView resultList;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.startServer();
    }

    @Test
    public void keywordSearchesTheServerAndATapOpensTheArticle() throws Exception {
        TestSupport.setOnline(true);
        start();
        // An empty keyword sends no request: no dialog is created and the list stays empty.
        search("");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, resultList.getCount());

        search("Android");
        // The dialog being dismissed marks the point where the server's answer has been applied to
        // the list.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, resultList.getCount());
        for (String title : titles()) {
            assertTrue(title, title.contains("Android"));
        }
        // This plain ListView has no header, so position 1 is the second result, matching
        // titles().get(1).
        resultList.performItemClick(null, 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(titles().get(1), ((Article) opened.getSerializableExtra("item")).getTitle());

        // a search with no hits empties the list the user sees
        search("Kotlin");
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, resultList.getCount());
    }

    @Test
    public void offlineSearchMatchesTitleOrKeywordsInTheStore() throws Exception {
        TestSupport.setOnline(false);
        start();
        // The offline search completes on the click itself, so the results are read without
        // waiting.
        search("Java");
        // two titles hold the word, and one article only its keywords (Node.js,JavaScript)
        List<String> found = titles();
        assertEquals(3, found.size());
        assertTrue(found.contains("Node.js异步编程入门"));
        search("Kotlin");
        assertEquals(0, resultList.getCount());
    }

    private void start() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        resultList = (ListView) activity.findViewById(R.id.articleList);
    }

    private void search(String keyword) {
        activity.searchInput.setText(keyword);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<String>();
        // Reads the adapter rather than the visible rows, so results that would sit off screen are
        // counted too.
        for (int i = 0; i < resultList.getAdapter().getCount(); i++) {
            titles.add(((Article) resultList.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }
}
