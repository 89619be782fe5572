/*
 * Runs JsonParser on answers shaped like the stub server's and on broken input. The first test
 * reads each field of an article, a comment and a collected-article summary and checks date
 * shortening through DateFormatter. The second shows that parsing stops at the first bad entry,
 * keeping the entries before it, and gives an empty list rather than null for text that is not a
 * usable JSON array.
 */
package com.bradetro.sky.code.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ArticleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The parsers behind the article lists, comments and favourites, on the server's answers and on broken ones. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * A complete article entry; the fault test appends a second, incomplete one to it.
     */
    private static final String ARTICLE = "{\"ArticleId\":21,\"logo\":\"\",\"Title\":\"Redis常用数据结构\",\"HitNum\":140,"
            + "\"CommentCount\":2,\"Summary\":\"五种结构\",\"CreateDate\":\"2015-03-22 13:15:00\",\"IsSelf\":1}";

    @Test
    public void readsArticlesCommentsAndCollections() {
        Article article = JsonParser.parseArticles("[" + ARTICLE + "]").get(0);
        assertEquals(21, article.getArticleId());
        assertEquals("Redis常用数据结构", article.getTitle());
        // HitNum and CommentCount come back as strings though the JSON holds numbers.
        assertEquals("140", article.getHitNum());
        assertEquals("2", article.getCommentCount());
        assertEquals("五种结构", article.getSummary());
        // a date over a year old shows its year; one within the year, month and day
        assertEquals("2015-03-22", article.getCreateDate());
        // 30 days back lies within the year, so the expected text is that date's MM-dd pattern
        // after formatDate and formatRelativeTime.
        java.util.Date month = new java.util.Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        assertEquals(DateFormatter.formatDatePattern(month, "MM-dd"), DateFormatter.formatRelativeTime(DateFormatter.formatDate(month)));
        assertTrue(article.isHot());

        ArticleInfo comment = JsonParser.parseComments("[{\"UserId\":\"d1\",\"UserIcon\":\"a.png\",\"UserName\":\"张三\","
                + "\"UserEmail\":\"z@example.com\",\"Message\":\"好文章\",\"CommentTime\":\"2015-04-01 10:00:00\"}]").get(0);
        assertEquals("张三", comment.getUserName());
        assertEquals("好文章", comment.getMessage());
        assertEquals("a.png", comment.getUserIcon());
        // Comment times keep their full text, while article dates are cut to the day.
        assertEquals("2015-04-01 10:00:00", comment.getDate());

        Article collected = JsonParser.parseArticleSummaries("[{\"ArticleId\":15,\"Title\":\"Node.js入门\","
                + "\"CreateDate\":\"2015-04-02 09:00:00\",\"UserId\":\"703\"}]").get(0);
        assertEquals(15, collected.getArticleId());
        assertEquals("Node.js入门", collected.getTitle());
        assertEquals("2015-04-02", collected.getCreateDate());
    }

    @Test
    public void keepsWhatPrecedesAFaultAndNeverReturnsNull() {
        // The second entry has no CreateDate, so parsing stops there and only 21 is kept.
        List<Article> partial = JsonParser.parseArticles("[" + ARTICLE + ",{\"ArticleId\":22,\"Title\":\"no date\"}]");
        assertEquals(1, partial.size());
        assertEquals(21, partial.get(0).getArticleId());
        assertTrue(JsonParser.parseArticles("sign error").isEmpty());
        assertTrue(JsonParser.parseArticles("").isEmpty());
        assertTrue(JsonParser.parseComments("{\"Message\":\"not a list\"}").isEmpty());
        // A summary with no ArticleId is dropped.
        assertTrue(JsonParser.parseArticleSummaries("[{\"Title\":\"no id\"}]").isEmpty());
    }
}
