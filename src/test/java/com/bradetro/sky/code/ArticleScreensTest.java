/*
 * Drives the article screens under Robolectric against a stub server: each test opens activities
 * with an intent extra, taps views, waits on conditions through TestSupport.waitFor and switches
 * the online flag to reach the stored-data paths. The helpers at the end find the ListView inside
 * each PullToRefreshListView, read article ids below its header row, and return the Article that a
 * tapped row hands to DetailActivity. The expected ids come from NEWEST, so list assertions are
 * written as sublists of it.
 */
package com.bradetro.sky.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.comment.CommentListActivity;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.activity.CommonTabActivity;
import com.bradetro.sky.code.common.activity.HotLatestRecActivity;
import com.bradetro.sky.code.common.activity.SimpleListActivity;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.code.CodeListActivity;
import com.bradetro.sky.code.detail.DetailActivity;
import com.bradetro.sky.code.favorite.FavoriteListActivity;
import com.bradetro.sky.code.login.LoginActivity;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Article lists, detail, share / collect / comment bar, comments and favourites, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /** The stub server's articles, newest first. */
    private static final List<Long> NEWEST = new ArrayList<Long>();

    static {
        // Fills NEWEST with 23 ids, 23 down to 1, so subList(0, 10) is 23..14 and subList(0, 20)
        // is 23..4.
        for (long id = 23; id >= 1; id--) {
            NEWEST.add(id);
        }
    }

    /**
     * Runs before each test, so every test starts with the server started and the app online.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.setOnline(true);
        TestSupport.freshApp();
    }

    @Test
    public void articleListPagesOfflineEmptyAndRetry() throws Exception {
        // Offline on the first load, the list shows the network-failure text, and the retry button
        // is then used once back online.
        TestSupport.setOnline(false);
        SimpleListActivity nothing = open(SimpleListActivity.class, "category", new ListQuery(4, 8));
        assertEquals("网络不给力，请检查网络后重试", text(nothing, R.id.emptyText));
        TestSupport.setOnline(true);
        nothing.findViewById(R.id.btn_retry).performClick();
        // After the retry this category lists exactly articles 21 and 20.
        TestSupport.waitFor(() -> ids(list(nothing)).equals(Arrays.asList(21L, 20L)));

        SimpleListActivity latest = open(SimpleListActivity.class, "category", new ListQuery(0, 0, 0, 1));
        assertEquals("最新文章", text(latest, R.id.commonTitle));
        TestSupport.waitFor(() -> ids(list(latest)).equals(NEWEST.subList(0, 10)));
        // A pull up appends the next page of ten, taking the list from 10 to 20 ids.
        pullUp(latest);
        TestSupport.waitFor(() -> ids(list(latest)).equals(NEWEST.subList(0, 20)));
        // Position 0 is the pull header, so position 2 is the second article, NEWEST index 1,
        // which is 22.
        assertEquals(22L, tap(latest, list(latest), 2).getArticleId());

        // Waits for at least 20 stored Article rows before going offline, so the reopened list can
        // come only from storage, where just the first five (23..19) are shown.
        TestSupport.waitFor(() -> ArticleStore.countRows(latest, "Article", "") >= 20);
        TestSupport.setOnline(false);
        SimpleListActivity offline = open(SimpleListActivity.class, "category", new ListQuery(0, 0, 0, 1));
        assertEquals(NEWEST.subList(0, 5), ids(list(offline)));

        TestSupport.setOnline(true);
        // A query with no articles shows the no-content text and, unlike the offline case, hides
        // the retry button.
        SimpleListActivity empty = open(SimpleListActivity.class, "category", new ListQuery(4, 8, 72, 0));
        TestSupport.waitFor(() -> "这里还没有内容".equals(text(empty, R.id.emptyText)));
        assertEquals(View.GONE, empty.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void threeTabListsAndCodeList() throws Exception {
        // One query feeds all three tabs; each tab orders articles 9, 10 and 11 its own way.
        ListQuery android = new ListQuery(2, "", 10, "Android开发");
        ActivityController<CommonTabActivity> screen = Robolectric.buildActivity(CommonTabActivity.class,
                new Intent().putExtra("category", android)).setup();
        CommonTabActivity common = screen.get();
        assertEquals("Android开发", text(common, R.id.commonTitle));
        assertEquals("推荐", tabTitle(common, 0));
        assertEquals(Arrays.asList(10L, 9L), ids(tab(common, 0)));
        assertEquals("最新", tabTitle(common, 1));
        assertEquals(Arrays.asList(11L, 10L, 9L), ids(tab(common, 1)));
        assertEquals("热门", tabTitle(common, 2));
        assertEquals(Arrays.asList(9L, 10L, 11L), ids(tab(common, 2)));
        // Re-created by the system (a rotation): each page comes back with its own list.
        common = screen.recreate().get();
        assertEquals(Arrays.asList(10L, 9L), ids(tab(common, 0)));
        assertEquals(Arrays.asList(11L, 10L, 9L), ids(tab(common, 1)));
        assertEquals(Arrays.asList(9L, 10L, 11L), ids(tab(common, 2)));

        // The same three lists in a different tab order: tab 0 here matches tab 1 of
        // CommonTabActivity and tab 2 here matches its tab 0.
        HotLatestRecActivity hotLatest = open(HotLatestRecActivity.class, "category", android);
        assertEquals("最新文章", tabTitle(hotLatest, 0));
        assertEquals(Arrays.asList(11L, 10L, 9L), ids(tab(hotLatest, 0)));
        assertEquals("热门文章", tabTitle(hotLatest, 1));
        assertEquals(Arrays.asList(9L, 10L, 11L), ids(tab(hotLatest, 1)));
        assertEquals("编辑推荐", tabTitle(hotLatest, 2));
        assertEquals(Arrays.asList(10L, 9L), ids(tab(hotLatest, 2)));

        CodeListActivity code = open(CodeListActivity.class, "category", new ListQuery(0, 0));
        TestSupport.waitFor(() -> ids(list(code)).equals(NEWEST.subList(0, 10)));
        pullUp(code);
        TestSupport.waitFor(() -> ids(list(code)).equals(NEWEST.subList(0, 20)));
        // Position 11 is NEWEST index 10, which is 23 - 10 = 13.
        assertEquals(13L, tap(code, list(code), 11).getArticleId());
    }

    @Test
    public void articleDetailStoredReadOfflineAndAd() throws Exception {
        SimpleListActivity screen = open(SimpleListActivity.class, "category", new ListQuery(4, 8));
        // Waits until article 21 is stored before tapping row 1, which is that article.
        TestSupport.waitFor(() -> ArticleStore.getArticle(screen, 21) != null);
        DetailActivity detail = open(DetailActivity.class, "item", tap(screen, list(screen), 1));
        TestSupport.waitFor(() -> web(detail).contains("Redis常用数据结构</div><p>Redis是内存中的键值数据库"));
        // Opening the detail marks the stored article as read.
        assertTrue(ArticleStore.getArticle(detail, 21).isRead());
        TestSupport.waitFor(() -> detail.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE);
        // Idles the main looper for 100 ms so delayed posts run before the banner container is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.banner_ad_container)).getChildCount());
        assertEquals(0, detail.findViewById(R.id.banner_ad_container).getHeight());
        detail.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.ad_container).getVisibility());

        // Waits until the detail content is stored, so the offline reopen of article 21 can render
        // it from storage.
        TestSupport.waitFor(() -> ArticleStore.getArticleContent(detail, 21).startsWith("<p>Redis"));
        TestSupport.setOnline(false);
        assertTrue(web(open(DetailActivity.class, "item", tap(screen, list(screen), 1))).contains("<p>Redis是内存中的键值数据库"));
        // Row 2 is article 20, whose content was never fetched, so offline it shows retry and
        // hides the share bar until the retry succeeds online.
        DetailActivity unstored = open(DetailActivity.class, "item", tap(screen, list(screen), 2));
        assertEquals(View.VISIBLE, unstored.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, unstored.findViewById(R.id.share_comment_layout).getVisibility());
        TestSupport.setOnline(true);
        unstored.findViewById(R.id.btn_retry).performClick();
        TestSupport.waitFor(() -> web(unstored).contains("MySQL索引优化</div><p>索引能加快查询"));
        assertEquals(View.VISIBLE, unstored.findViewById(R.id.share_comment_layout).getVisibility());

        // The server cannot serve this one: the failed request offers the retry, as offline does.
        DetailActivity missing = open(DetailActivity.class, "item", article(999, "已删除的文章"));
        TestSupport.waitFor(() -> missing.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.findViewById(R.id.share_comment_layout).getVisibility());
    }

    @Test
    public void shareCollectAndCommentBar() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        SimpleListActivity screen = open(SimpleListActivity.class, "category", new ListQuery(4, 8));
        TestSupport.waitFor(() -> ids(list(screen)).size() == 2);
        // Opens article 20 once online so its content is stored for the offline collect at the end
        // of this test.
        open(DetailActivity.class, "item", tap(screen, list(screen), 2));
        TestSupport.waitFor(() -> !ArticleStore.getArticleContent(screen, 20).isEmpty());
        DetailActivity detail = open(DetailActivity.class, "item", tap(screen, list(screen), 1));
        detail.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser; the real share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[编程在线]:Redis常用数据结构", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("detail.php?id=21"));
        detail.findViewById(R.id.btn_comment).performClick();
        assertEquals(CommentListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Logged out, collecting opens LoginActivity; login then sets the user id directly, with
        // no server call.
        detail.findViewById(R.id.btn_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login("701");
        detail.findViewById(R.id.btn_collection).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定收藏[Redis常用数据结构]吗?", text(confirm.findViewById(R.id.content)));
        confirm.findViewById(R.id.bt_confirm).performClick();
        TestSupport.waitFor(() -> "已收藏".equals(text(detail, R.id.btn_collection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ArticleStore.isCollected(detail, 21, "701"));
        // A one-slot array lets the callback write a result; starting as an empty string keeps the
        // contains check false until the answer arrives.
        final String[] held = {""};
        ApiClient.getCollections("701", 1, 1, 20, result -> held[0] = result);
        TestSupport.waitFor(() -> held[0].contains("\"ArticleId\":21,"));
        // A fresh detail screen for the same article reads the collected state and shows it at
        // once.
        assertEquals("已收藏", text(open(DetailActivity.class, "item", tap(screen, list(screen), 1)), R.id.btn_collection));

        // Offline, collecting article 20 marks it in the store and records its id under
        // sync_favorite_sky in the preferences.
        TestSupport.setOnline(false);
        DetailActivity offline = open(DetailActivity.class, "item", tap(screen, list(screen), 2));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.share_comment_layout).getVisibility());
        offline.findViewById(R.id.btn_collection).performClick();
        assertEquals("已收藏", text(offline, R.id.btn_collection));
        assertTrue(ArticleStore.isCollected(offline, 20, "701"));
        assertEquals("20", PrefsManager.getInstance(offline).getString("sync_favorite_sky"));
    }

    @Test
    public void commentsListPublishThrottleAndLogin() throws Exception {
        login("702");
        CommentListActivity comments = open(CommentListActivity.class, "item", article(19, "AngularJS双向数据绑定"));
        // The nanoTime suffix keeps this message distinct, so finding it again at item 1
        // identifies this very post.
        String message = "好文章 " + System.nanoTime();
        publish(comments, message);
        TestSupport.waitFor(() -> "评论发布成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Item 0 is the pull header, so item 1 is the newest comment; the comment box is cleared
        // after posting.
        assertEquals(message, ((ArticleInfo) list(comments).getAdapter().getItem(1)).getMessage());
        assertEquals("", text(comments, R.id.comment));
        // A second post straight after the first hits the throttle.
        publish(comments, "再来一条");
        assertEquals("亲,你发表评论太频繁了,请稍后再评论!", ShadowToast.getTextOfLatestToast());

        CommentListActivity again = open(CommentListActivity.class, "item", article(19, "AngularJS双向数据绑定"));
        TestSupport.waitFor(() -> list(again).getCount() > 1
                && message.equals(((ArticleInfo) list(again).getAdapter().getItem(1)).getMessage()));

        // Resets toasts and counts dialogs so the whitespace-only post can be shown to produce no
        // toast, no new dialog and no started activity.
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        CommentListActivity empty = open(CommentListActivity.class, "item", article(18, "CSS3动画实战"));
        publish(empty, "   ");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        login("");
        CommentListActivity loggedOut = open(CommentListActivity.class, "item", article(17, "HTML5 Canvas绘图基础"));
        publish(loggedOut, "好文章");
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsAfterTheFirstHundredComeOnPullUp() throws Exception {
        // Posts 101 comments on article 14 and counts the callbacks, so the list opens only once
        // all exist on the server.
        final int[] added = {0};
        for (int i = 0; i < 101; i++) {
            ArticleInfo comment = new ArticleInfo();
            comment.setArticleId(14);
            comment.setMessage("第" + i + "条评论");
            ApiClient.addComment(comment, result -> added[0]++);
        }
        TestSupport.waitFor(() -> added[0] == 101);
        CommentListActivity comments = open(CommentListActivity.class, "item", article(14, "Vue.js组件开发"));
        // 1 + 100 is the header row plus the first 100 comments; the pull up brings the 101st.
        TestSupport.waitFor(() -> list(comments).getCount() == 1 + 100);
        pullUp(comments);
        TestSupport.waitFor(() -> list(comments).getCount() == 1 + 101);
    }

    @Test
    public void commentThrottleHoldsFifteenSecondsPerArticle() throws Exception {
        CommentListActivity comments = open(CommentListActivity.class, "item", article(16, "Express框架快速上手"));
        // The throttle time is kept in seconds under the article id as key: 14 s ago is still
        // throttled, 16 s ago passes the throttle and, with no user logged in, goes on to
        // LoginActivity.
        long now = System.currentTimeMillis() / 1000;
        PrefsManager.getInstance(comments).putLong("16", now - 14);
        publish(comments, "好文章");
        assertEquals("亲,你发表评论太频繁了,请稍后再评论!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(comments).getNextStartedActivity());
        PrefsManager.getInstance(comments).putLong("16", now - 16);
        publish(comments, "好文章");
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesFromServerElseStore() throws Exception {
        login("703");
        final String[] added = {null};
        // Adds article 15 to user 703's collection on the server before any screen opens, so the
        // list can only have it from there.
        ApiClient.addCollection(article(15, "Node.js入门：搭建HTTP服务器"), "703", 1, "", "", result -> added[0] = result);
        TestSupport.waitFor(() -> "success".equals(added[0]));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        Intent drawerEntry = shadowOf(main).getNextStartedActivity();
        FavoriteListActivity favourites = Robolectric.buildActivity(FavoriteListActivity.class, drawerEntry).setup().get();
        assertEquals("我的收藏", text(favourites, R.id.commonTitle));
        TestSupport.waitFor(() -> ids(list(favourites)).equals(Arrays.asList(15L)));
        Article tapped = tap(favourites, list(favourites), 1);
        assertEquals("Node.js入门：搭建HTTP服务器", tapped.getTitle());

        // Waits for one stored UserCollection row, which the offline favourites screen then shows.
        TestSupport.waitFor(() -> ArticleStore.countRows(main, "UserCollection", "") == 1);
        TestSupport.setOnline(false);
        FavoriteListActivity offline = Robolectric.buildActivity(FavoriteListActivity.class, drawerEntry).setup().get();
        assertEquals(Arrays.asList(15L), ids(list(offline)));
    }

    @Test
    public void listScreensCountPagesToTheEnd() throws Exception {
        SimpleListActivity all = open(SimpleListActivity.class, "category", new ListQuery(0, 0, 0, 1));
        TestSupport.waitFor(() -> ids(list(all)).size() == 10);
        // 23 articles page as 10, 20, then 23.
        pullUp(all);
        TestSupport.waitFor(() -> ids(list(all)).size() == 20);
        pullUp(all);
        TestSupport.waitFor(() -> ids(list(all)).equals(NEWEST));
        // A fourth pull up past the last page must change nothing; waiting 500 ms of wall time
        // gives any late answer a chance to land before checking.
        pullUp(all);
        long answered = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(NEWEST, ids(list(all)));
        assertEquals(View.GONE, all.findViewById(R.id.empty).getVisibility());

        CommonTabActivity tabs = open(CommonTabActivity.class, "category", new ListQuery(0, 0));
        ListView latest = tab(tabs, 1);
        // The ListView's parent is the PullToRefreshListView, since the base class adds the
        // refreshable view to itself, so pulling it loads page two of that tab.
        TestSupport.pullUp((View) latest.getParent());
        TestSupport.waitFor(() -> ids(latest).equals(NEWEST.subList(0, 20)));
    }

    private static <T extends Activity> T open(Class<T> screen, String key, Serializable extra) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, extra)).setup().get();
    }

    private static Article article(long id, String title) {
        Article article = new Article();
        article.setArticleId(id);
        article.setTitle(title);
        return article;
    }

    private static void login(String userId) {
        // Writes the user straight into preferences; no server call is made.
        AppStorage.getUserPreferences().setUserId(userId);
        AppStorage.getUserPreferences().setUserName("tester" + userId);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static ListView list(Activity activity) {
        // Returns the ListView inside the screen's pull view, not the pull view itself.
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The ids of the articles a list shows, below its pull header. */
    private static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        // Starts at 1 because position 0 is the pull header that PullToRefreshListView adds as a
        // list header row.
        for (int i = 1; i < list.getCount(); i++) {
            ids.add(((Article) list.getItemAtPosition(i)).getArticleId());
        }
        return ids;
    }

    /** Taps a row and returns the article handed to the detail screen. */
    private static Article tap(Activity activity, ListView list, int position) {
        // Passes the position as the row id and no row view.
        list.performItemClick(null, position, position);
        // Reading the next started activity also removes it from Robolectric's queue, so each tap
        // checks only its own intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        return (Article) next.getSerializableExtra("item");
    }

    private static String tabTitle(FragmentActivity activity, int index) {
        // The tab strip's first child holds one view per tab, in order.
        return text(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index));
    }

    /** Taps a tab and returns its list once loaded. */
    private static ListView tab(FragmentActivity activity, int index) throws Exception {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<index>, which finds
        // the fragment of the tapped tab.
        String tag = "android:switcher:" + R.id.pager + ":" + index;
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null
                && list(activity.getSupportFragmentManager().findFragmentByTag(tag).getView()).getCount() > 1);
        // A count above 1 means at least one article below the header row has loaded.
        return list(activity.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    private static ListView list(View page) {
        // Same lookup as the activity version, scoped to one pager page, since each page has its
        // own pull view with this id.
        return ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static void pullUp(Activity activity) {
        // The pull gesture goes to the pull view, which owns the touch handling, not to the inner
        // ListView.
        TestSupport.pullUp(activity.findViewById(R.id.pull_refresh_list));
    }

    private static String web(DetailActivity detail) {
        WebView web = (WebView) detail.findViewById(R.id.web_app_view);
        // Returns an empty string while nothing has been loaded, so callers can use contains
        // without a null check.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Types into the comment box and taps publish. */
    private static void publish(CommentListActivity comments, String message) {
        ((TextView) comments.findViewById(R.id.comment)).setText(message);
        // Publishing reads the comment box at click time, so the text must be set first.
        comments.findViewById(R.id.publish).performClick();
    }
}
