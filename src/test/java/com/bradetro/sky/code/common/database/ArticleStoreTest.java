/*
 * Seeds four article rows of module 77 before each test, then reads the lists
 * ArticleStore.getArticles returns for a ListQuery as article ids. The rows differ in category,
 * child category, kind, hits, date and status, so each assertion isolates one filter, one sort
 * order or the paging. A second insertIfAbsent call checks that a row whose id is already stored
 * keeps its first values.
 */
package com.bradetro.sky.code.common.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store's article queries as the lists use them offline, and its insert-if-absent. */
@RunWith(RobolectricTestRunner.class)
public class ArticleStoreTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.setOnline(true);
        // Drops the static database helper left from an earlier test's application, so the rows
        // below go into this test's own store.
        TestSupport.freshApp();
        context = RuntimeEnvironment.getApplication();
        List<ContentValues> rows = new ArrayList<ContentValues>();
        rows.add(row(101, 1, 11, 5, 50, "2015-01-01 08:00:00", "Alpha O'Brien", "x", 1));
        rows.add(row(102, 1, 12, 0, 30, "2015-01-03 08:00:00", "Beta", "redis", 1));
        rows.add(row(103, 2, 21, 5, 20, "2015-01-02 08:00:00", "Gamma", "y", 1));
        // Row 104 is the newest and most read but has status 0, so every expected list leaving it
        // out shows that unpublished rows are hidden from each query.
        rows.add(row(104, 1, 11, 5, 90, "2015-01-04 08:00:00", "Delta", "redis", 0));
        ArticleStore.insertIfAbsent(context, "Article", TableSchema.articleColumns, TableSchema.articleIdColumns, rows);
    }

    @Test
    public void filtersNestUnderTheModuleAndHideUnpublished() {
        // With 1 as the fourth argument the rows come newest first: 102 (Jan 3), 103 (Jan 2), 101
        // (Jan 1).
        assertEquals(Arrays.asList(102L, 103L, 101L), ids(new ListQuery(77, 0, 0, 1, 10)));
        assertEquals(Arrays.asList(102L, 101L), ids(new ListQuery(77, 1, 0, 1, 10)));
        // Child 11 under category 1 leaves only 101, since 104 shares that child but is
        // unpublished.
        assertEquals(Arrays.asList(101L), ids(new ListQuery(77, 1, 11, 1, 10)));
        // A child category counts only under a category.
        assertEquals(Arrays.asList(102L, 103L, 101L), ids(new ListQuery(77, 0, 11, 1, 10)));
        ListQuery topic = new ListQuery(77, 0, 0, 1, 10);
        topic.setKind(5);
        // Only rows whose KeywordType is 5 remain, still newest first.
        assertEquals(Arrays.asList(103L, 101L), ids(topic));
    }

    @Test
    public void ordersByDateOrHitsAndPages() {
        // With 2 the rows sort by HitNum, most first: 101 (50), 102 (30), 103 (20).
        assertEquals(Arrays.asList(101L, 102L, 103L), ids(new ListQuery(77, 0, 0, 2, 10)));
        assertEquals(Arrays.asList(102L, 103L), ids(new ListQuery(77, 0, 0, 1, 2)));
        ListQuery second = new ListQuery(77, 0, 0, 1, 2);
        // Moves to the second page of two rows, where only 101 of the three published rows is
        // left.
        second.advance();
        assertEquals(Arrays.asList(101L), ids(second));
        // Without a count the page size (10) applies.
        assertEquals(Arrays.asList(102L, 103L, 101L), ids(new ListQuery(77, 0, 0, 1, 0)));
    }

    @Test
    public void searchesTitleAndKeywordsAndInsertsOnlyAbsentRows() {
        ListQuery search = new ListQuery(77, 0, 0, 1, 10);
        // The lower-case keyword matches the mixed-case title, and its apostrophe must go into the
        // query as plain text.
        search.setKeyword("o'brien");
        assertEquals(Arrays.asList(101L), ids(search));
        search.setKeyword("REDIS");
        assertEquals(Arrays.asList(102L), ids(search));

        ArticleStore.insertIfAbsent(context, "Article", TableSchema.articleColumns, TableSchema.articleIdColumns,
                Arrays.asList(row(101, 1, 11, 5, 50, "2015-01-01 08:00:00", "Changed", "x", 1),
                        row(105, 1, 11, 0, 1, "2014-12-31 08:00:00", "Epsilon", "z", 1)));
        // 101 was already stored, so its first title stays and the changed one is ignored.
        assertEquals("Alpha O'Brien", ArticleStore.getArticle(context, 101).getTitle());
        // 105 is new and has the oldest date, so it comes last in the newest-first list.
        assertEquals(Arrays.asList(102L, 103L, 101L, 105L), ids(new ListQuery(77, 0, 0, 1, 10)));
    }

    private List<Long> ids(ListQuery query) {
        List<Long> ids = new ArrayList<Long>();
        for (Article article : ArticleStore.getArticles(context, query)) {
            ids.add(article.getArticleId());
        }
        return ids;
    }

    private static ContentValues row(long id, int category, int child, int kind, int hits, String date,
                                     String title, String keywords, int status) {
        ContentValues row = new ContentValues();
        row.put("ArticleId", id);
        row.put("ModuleId", 77);
        row.put("CategoryId", category);
        row.put("ChildCategoryId", child);
        row.put("KeywordType", kind);
        row.put("HitNum", hits);
        row.put("CreateDate", date);
        row.put("Title", title);
        row.put("Keywords", keywords);
        row.put("Status", status);
        return row;
    }
}
