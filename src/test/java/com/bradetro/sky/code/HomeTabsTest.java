/*
 * Tests the home, language, mobile and category tabs of the main screen under Robolectric, with a
 * stub server and a reset app prepared before each test. Each test starts the main screen, waits
 * with TestSupport.waitFor until asynchronous loads have filled the views, and then checks panel
 * rows, banner pages and the activities that taps start. The helpers read row titles from a
 * panel's R.id.myContainer and pop started intents from the activity's shadow, while
 * MainScreenTest supplies startMain, idleFor and text. Two ListQuery classes are in play: the
 * imported account one builds store queries, and the fully named model one is the "category" extra
 * that list screens receive.
 */
package com.bradetro.sky.code;

import static com.bradetro.sky.code.MainScreenTest.idleFor;
import static com.bradetro.sky.code.MainScreenTest.startMain;
import static com.bradetro.sky.code.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.blog.Category;
import com.bradetro.sky.code.blog.CategoryFragment;
import com.bradetro.sky.code.code.CodeMainFragment;
import com.bradetro.sky.code.code.CodeTabFragment;
import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.control.imagescroll.MyImageScroll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The home tab, the language, mobile and web tabs, and the category tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Runs before every test, so each one starts with the server up and the app reset, and no
     * state from an earlier test leaks in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshApp();
    }

    /** The article titles a panel lists, in order. */
    static List<String> titles(View panel) {
        // Each direct child of the container is one row. An empty container gives an empty list,
        // which the waitFor conditions below treat as "not loaded yet".
        ViewGroup rows = (ViewGroup) panel.findViewById(R.id.myContainer);
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            found.add(text(rows.getChildAt(i), R.id.title).trim());
        }
        return found;
    }

    /** Draws a few frames, so that scrolls started by the app come to rest. */
    static void settle(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the window must already have a
        // nonzero width and height or Bitmap.createBitmap throws.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Each draw lets views advance their running scrollers through computeScroll, and each 300
        // ms of fake clock runs what those scrollers posted, so the three frames cover 900 ms in
        // all.
        for (int frame = 0; frame < 3; frame++) {
            decor.draw(canvas);
            idleFor(300);
        }
    }

    /**
     * Takes the next started intent off the shadow's queue, so consecutive calls see consecutive
     * starts. When nothing was started, the null intent makes the test fail rather than pass.
     */
    static Intent started(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a panel's row and returns the article the detail screen is opened with. */
    static Article openRow(MainActivity main, View panel, int row) {
        ((ViewGroup) panel.findViewById(R.id.myContainer)).getChildAt(row).findViewById(R.id.list_item).performClick();
        // The detail screen receives the article as the Serializable "item" extra, so this reads
        // back exactly what the row passed.
        return (Article) started(main, com.bradetro.sky.code.detail.DetailActivity.class).getSerializableExtra("item");
    }

    @Test
    public void homeTabShowsServerPanelsBannerTopicsAndRefreshesOnPullDown() throws Exception {
        MainActivity main = startMain();
        View home = main.fragments.get(0).getView();
        View recommended = home.findViewById(R.id.recommendPanel);
        MyImageScroll banner = (MyImageScroll) home.findViewById(R.id.myvp);
        // Loading is only finished once the recommended panel has rows, the banner has an adapter,
        // and the banner's second child has a drawable, which means at least one logo image has
        // arrived.
        TestSupport.waitFor(() -> titles(recommended).size() > 0 && banner.getAdapter() != null
                && ((ImageView) banner.getChildAt(1)).getDrawable() != null);
        // The recommended panel must list exactly these five titles in this order, so both the
        // count and the ordering from the server are checked.
        assertEquals(Arrays.asList("编程在线客户端上线了", "MySQL索引优化", "HTML5 Canvas绘图基础", "Node.js入门：搭建HTTP服务器", "Swift语言初探"),
                titles(recommended));
        assertEquals("Java专题：从入门到精通", titles(home.findViewById(R.id.latestPanel)).get(0));
        assertEquals("Android布局优化技巧", titles(home.findViewById(R.id.hotPanel)).get(2));

        // The banner: the server's two banner articles, newest first, each page showing its logo.
        assertEquals(2, banner.getAdapter().getCount());
        // The indicator container R.id.vb holds one child per banner page, so its count must equal
        // the adapter's two pages.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.vb)).getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getCurIndex());
        // Starting from page 0, 4.1 s of fake clock moves the banner by itself to page 1; the
        // further 4 s at the end of this block brings it back to 0, so with two pages it wraps
        // around.
        idleFor(4100);
        assertEquals(1, banner.getCurIndex());
        // The pages must come to rest first; after that, the child whose left edge equals scrollX
        // is the page on screen, and only that page is clicked.
        settle(main);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Article shown = (Article) started(main, com.bradetro.sky.code.detail.DetailActivity.class).getSerializableExtra("item");
        assertEquals("编程在线客户端上线了", shown.getTitle());
        // The image URL checked is the page's logo, so the article carries the banner image it was
        // shown with.
        assertTrue(shown.getImageUrl().endsWith("/logo/banner-22.png"));
        idleFor(4000);
        assertEquals(0, banner.getCurIndex());

        // The four topic links, in layout order, each open SimpleListActivity with a ListQuery
        // whose title equals the link's text.
        String[] topics = {"Android专题", "Node.js专题", "Java专题", "HTML5专题"};
        int[] links = {R.id.tab_nav_one, R.id.tab_nav_two, R.id.tab_nav_three, R.id.tab_nav_four};
        for (int i = 0; i < links.length; i++) {
            assertEquals(topics[i], text(home, links[i]));
            home.findViewById(links[i]).performClick();
            com.bradetro.sky.code.common.model.ListQuery topic = (com.bradetro.sky.code.common.model.ListQuery)
                    started(main, com.bradetro.sky.code.common.activity.SimpleListActivity.class).getSerializableExtra("category");
            assertEquals(topics[i], topic.getTitle());
        }

        // Pull down: the panels are fetched again.
        ((ViewGroup) recommended.findViewById(R.id.myContainer)).removeAllViews();
        View pull = home.findViewById(R.id.pull_refresh_scrollview);
        long now = SystemClock.uptimeMillis();
        // The gesture starts with a down at y 10 and moves to 40 and then 400 before lifting at
        // 400, always at x 100 and 50 ms apart: a 390 px pull downward.
        float[] ys = {10, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, actions[i], 100, ys[i], 0));
        }
        TestSupport.waitFor(() -> titles(recommended).size() == 5);
    }

    @Test
    public void homeTabOfflineShowsTheStoredLatestAndHotArticles() throws Exception {
        // Going offline before the screen starts makes the home tab rely on the local article
        // store alone.
        TestSupport.setOnline(false);
        MainActivity main = startMain();
        View home = main.fragments.get(0).getView();
        TestSupport.waitFor(() -> titles(home.findViewById(R.id.latestPanel)).size() > 0);
        List<String> latest = new ArrayList<String>();
        // The same store queries, differing only in their fourth argument, give the expected lists
        // for the latest and hot panels. Each is capped at five by the last argument.
        for (Article article : ArticleStore.getArticles(main, new ListQuery(0, 0, 0, 1, 5))) {
            latest.add(article.getTitle());
        }
        List<String> hot = new ArrayList<String>();
        for (Article article : ArticleStore.getArticles(main, new ListQuery(0, 0, 0, 2, 5))) {
            hot.add(article.getTitle());
        }
        assertEquals(latest, titles(home.findViewById(R.id.latestPanel)));
        assertEquals(hot, titles(home.findViewById(R.id.hotPanel)));
        // The hot panel shows each stored article's read count, the most read first.
        ViewGroup rows = (ViewGroup) home.findViewById(R.id.hotPanel).findViewById(R.id.myContainer);
        // Starting from Integer.MAX_VALUE lets the first row pass. After that, each count must be
        // no greater than the one before and above 1. The "人阅读" suffix is stripped before parsing,
        // so any other text in the row would throw NumberFormatException.
        int before = Integer.MAX_VALUE;
        for (int i = 0; i < rows.getChildCount(); i++) {
            int reads = Integer.parseInt(text(rows.getChildAt(i), R.id.view_count).replace("人阅读", ""));
            assertTrue(reads <= before && reads > 1);
            before = reads;
        }
        // Offline, the recommended panel stays empty and the banner is hidden entirely.
        assertEquals(0, titles(home.findViewById(R.id.recommendPanel)).size());
        assertEquals(View.GONE, home.findViewById(R.id.myvp).getVisibility());
    }

    @Test
    public void languageTabHasThreeSubTabsWithCategoriesAndPanelsAndMobileTabHasLinksAndPanels() throws Exception {
        MainActivity main = startMain();
        // The 10 ms of fake clock lets the tab switch's posted fragment work run before the
        // fragment is read.
        main.findViewById(R.id.tab_code).performClick();
        idleFor(10);
        CodeMainFragment code = (CodeMainFragment) main.fragments.get(1);
        // The clickable tab labels are the children of the tab container's first child, in the
        // same order as the pager's pages.
        ViewGroup strip = (ViewGroup) ((ViewGroup) code.getView().findViewById(R.id.code_pager_tabs)).getChildAt(0);
        ViewPager pager = (ViewPager) code.getView().findViewById(R.id.code_pager);
        String[][] categories = {{"Java基础", "Java Web", "Spring", "并发编程", "JVM", "设计模式"},
                {"C#", "ASP.NET", "WPF", "WCF", "LINQ", "Entity Framework"}, {"C语言", "C++基础", "STL", "Qt", "内存管理", "算法"}};
        int[] items = {R.id.nav_list_item_one, R.id.nav_list_item_two, R.id.nav_list_item_three,
                R.id.nav_list_item_four, R.id.nav_list_item_five, R.id.nav_list_item_six};
        String[] tabNames = {"Java", ".NET", "C/C++"};
        // Going from the last tab to the first means every click moves the pager off its current
        // page (0→2, 2→1, 1→0), so the getCurrentItem check cannot pass by staying put.
        for (int tab = 2; tab >= 0; tab--) {
            assertEquals(tabNames[tab], ((TextView) strip.getChildAt(tab)).getText().toString());
            strip.getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
            View page = code.fragments.get(tab).getView();
            // The lambda needs an effectively final copy of the loop variable.
            final int index = tab;
            TestSupport.waitFor(() -> categories[index][5].equals(text(page, R.id.nav_list_item_six))
                    && titles(page.findViewById(R.id.hotPanel)).size() > 0
                    && titles(page.findViewById(R.id.recommendPanel)).size() > 0);
            for (int i = 0; i < 6; i++) {
                assertEquals(categories[tab][i], text(page, items[i]));
            }
            // Each sub-tab taps a different item, number tab+1. Tab 2 taps the fourth, "内存管理", and
            // tab 0 taps the second, "Java Web"; the started query's category must equal that
            // label.
            page.findViewById(items[tab + 1]).performClick();
            com.bradetro.sky.code.common.model.ListQuery category = (com.bradetro.sky.code.common.model.ListQuery)
                    started(main, com.bradetro.sky.code.common.activity.SimpleListActivity.class).getSerializableExtra("category");
            assertEquals(categories[tab][tab + 1], category.getCategory());
        }
        View java = code.fragments.get(0).getView();
        // The stored list may show before the server's answer replaces it.
        TestSupport.waitFor(() -> titles(java.findViewById(R.id.hotPanel)).size() == 4);
        List<String> hot = titles(java.findViewById(R.id.hotPanel));
        // The rows are compared as a set, because only membership is fixed once the server's four
        // hot articles have replaced the stored list.
        assertEquals(new HashSet<String>(Arrays.asList("Java并发编程：线程池的使用", "Java集合框架详解", "Spring依赖注入入门",
                "JVM垃圾回收机制浅析")), new HashSet<String>(hot));
        assertEquals(hot.get(2), openRow(main, java.findViewById(R.id.hotPanel), 2).getTitle());
        // Re-created by the system from what it saved, a sub-tab shows its own categories again.
        Fragment restored = Fragment.instantiate(main, CodeTabFragment.class.getName(), code.fragments.get(1).getArguments());
        main.getSupportFragmentManager().beginTransaction().add(restored, "restored").commitNow();
        TestSupport.waitFor(() -> categories[1][5].equals(text(restored.getView(), R.id.nav_list_item_six)));

        main.findViewById(R.id.tab_mobile).performClick();
        idleFor(10);
        View mobile = main.fragments.get(2).getView();
        TestSupport.waitFor(() -> titles(mobile.findViewById(R.id.hotPanel)).size() > 0
                && titles(mobile.findViewById(R.id.latestPanel)).size() > 0
                && titles(mobile.findViewById(R.id.recommendPanel)).size() > 0);
        // On the mobile tab the second link reads "IPhone开发". It opens CommonTabActivity, not
        // SimpleListActivity, with category id 11 in its query.
        assertEquals("IPhone开发", text(mobile, R.id.tab_nav_two));
        mobile.findViewById(R.id.tab_nav_two).performClick();
        com.bradetro.sky.code.common.model.ListQuery link = (com.bradetro.sky.code.common.model.ListQuery)
                started(main, com.bradetro.sky.code.common.activity.CommonTabActivity.class).getSerializableExtra("category");
        assertEquals(11, link.getCategoryId());
        List<String> latest = titles(mobile.findViewById(R.id.latestPanel));
        assertEquals(latest.get(1), openRow(main, mobile.findViewById(R.id.latestPanel), 1).getTitle());
    }

    @Test
    public void categoryTabShowsTheServersGroupsAsGridsAndATapOpensTheEntrysList() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_blog).performClick();
        idleFor(10);
        // Fragment 4 belongs to the fifth tab, R.id.tab_blog, whose view holds the group list.
        ListView groups = (ListView) main.fragments.get(4).getView().findViewById(R.id.listView);
        TestSupport.waitFor(() -> groups.getAdapter().getCount() == 8);
        String[] names = {"Android", "IPhone", "JavaScript", "HTML5", "Java", ".NET", "C/C++", "数据库"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Category) groups.getAdapter().getItem(i)).name);
        }
        // Row 1 is the second group, "IPhone", and its grid shows three entries. Tapping the
        // second one, "Swift", starts a list whose query carries module 2, category 11 and child
        // category 55.
        View row = groups.getChildAt(1);
        assertEquals("IPhone", text(row, R.id.title).trim());
        GridView grid = (GridView) row.findViewById(R.id.gridView);
        assertEquals(3, grid.getChildCount());
        assertEquals("Swift", text(grid.getChildAt(1), R.id.ItemText));
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        com.bradetro.sky.code.common.model.ListQuery entry = (com.bradetro.sky.code.common.model.ListQuery)
                started(main, com.bradetro.sky.code.common.activity.SimpleListActivity.class).getSerializableExtra("category");
        assertEquals("Swift", entry.getCategory());
        assertEquals(2, entry.getModuleId());
        assertEquals(11, entry.getCategoryId());
        assertEquals(55, entry.getChildCategoryId());
    }

    /**
     * Builds a flat category entry with its own id as the child category id, its name, and the id
     * of its parent.
     */
    static com.bradetro.sky.code.common.model.ListQuery category(int id, String name, int parent) {
        com.bradetro.sky.code.common.model.ListQuery query = new com.bradetro.sky.code.common.model.ListQuery();
        query.setChildCategoryId(id);
        query.setCategory(name);
        query.setParentId(parent);
        return query;
    }

    @Test
    public void categoryGroupsCollectTheirChildrenAndDropGroupsOfFewerThanThree() {
        // Under parent 2 are Android (10) and IPhone (11), and under parent 3 is JavaScript (15).
        // Android has three children (51, 52, 53) and IPhone has two (54, 55), so module 2 keeps
        // only Android. JavaScript has three (61–63), so module 3 yields it.
        List<com.bradetro.sky.code.common.model.ListQuery> all = Arrays.asList(category(10, "Android", 2),
                category(11, "IPhone", 2), category(15, "JavaScript", 3), category(51, "UI", 10),
                category(54, "Swift", 11), category(52, "网络", 10), category(55, "UIKit", 11),
                category(53, "存储", 10), category(61, "jQuery", 15), category(62, "JS", 15), category(63, "工具", 15));
        List<Category> groups = new CategoryFragment().buildCategories(2, all);
        assertEquals(1, groups.size());
        assertEquals("Android", groups.get(0).name);
        assertEquals(2, groups.get(0).type);
        assertEquals(10, groups.get(0).id);
        List<String> children = new ArrayList<String>();
        for (com.bradetro.sky.code.common.model.ListQuery child : groups.get(0).items) {
            children.add(child.getCategory());
        }
        // The children keep the order of the input list, where 51, 52 and 53 appear in that
        // sequence, and not any sorted order.
        assertEquals(Arrays.asList("UI", "网络", "存储"), children);
        assertEquals("JavaScript", new CategoryFragment().buildCategories(3, all).get(0).name);
    }
}
