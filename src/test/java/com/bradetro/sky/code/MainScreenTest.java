/*
 * Tests the guide and main screens under Robolectric: the guide's swipe and button exits, tab
 * switching and fragment reuse, the drawer's entries and stored counts, the title buttons, menu
 * and back key, the user header after a login broadcast, and the network banner. It also supplies
 * helpers that HomeTabsTest imports: startMain builds a fully set-up main screen, idleFor advances
 * the paused main looper's fake clock so posted and delayed messages run, and text reads a
 * TextView by id. switchNetwork rewrites the shadow connectivity state and then sends the system's
 * connectivity broadcast, so the app reacts as it would on a real change.
 */
package com.bradetro.sky.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.receiver.ActionKeys;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.drawer.NavigationItem;
import com.bradetro.sky.code.guide.GuideActivity;
import com.bradetro.sky.code.study.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The main screen: first start, tabs, drawer, user header and network banner. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshApp();
    }

    /** Builds the main screen as the guide starts it. */
    static MainActivity startMain() {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // views are laid out and measurable when the caller gets it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the fake clock run, so delayed messages (drawer counts, banner moves) come due. */
    static void idleFor(long millis) {
        // Only tasks that fall due within the given window run, which is why callers follow clicks
        // with a short idle before reading the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Fails with a ClassCastException or NullPointerException when the id is missing or is not
        // a TextView, and does not return a default.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsGuideThenEntersMainAndLaterStartsGoStraightIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Every full guide run below is preceded by storing false under this key. The guide built
        // at the end without doing so forwards to the main screen at once.
        PrefsManager.getInstance(app).putBoolean("isFirstStart", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(guide.findViewById(R.id.game_guide_indicator).getHeight() > 0);
        View[] startButtons = new View[2];
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Dividing a page's left edge by the pager width gives its page index: left 0 is page
            // 0, and left equal to the width is page 1.
            startButtons[pager.getChildAt(i).getLeft() / pager.getWidth()] =
                    pager.getChildAt(i).findViewById(R.id.guide_item_start_btn);
        }
        assertEquals(View.GONE, startButtons[0].getVisibility());
        assertEquals(View.VISIBLE, startButtons[1].getVisibility());

        // A swipe from the first page to the last is no swipe past the end.
        pager.beginFakeDrag();
        // An 80% drag from page 0 only settles on page 1 and starts nothing. The later 50% drag
        // from the last page is what starts the main screen.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        idleFor(1000);
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(guide).getNextStartedActivity());
        // A swipe on past the last page enters the app.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.5f);
        pager.endFakeDrag();
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The start button does the same.
        PrefsManager.getInstance(app).putBoolean("isFirstStart", false);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        pager = (ViewPager) guide.findViewById(R.id.guide_viewpage);
        // Without animation the scroll jumps straight to page 1, so scrollX already equals that
        // page's left edge and the loop clicks only the visible page's button.
        pager.setCurrentItem(1, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.guide_item_start_btn).performClick();
            }
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // create() alone is enough here. The guide starts the same component as before and
        // finishes during creation, without ever building its pager.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).create().get();
        assertEquals(next.getComponent(), shadowOf(again).getNextStartedActivity().getComponent());
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.guide_viewpage));
        // Opened from the about page, the guide shows its pages again.
        GuideActivity fromAbout = Robolectric.buildActivity(GuideActivity.class,
                new Intent().putExtra("extra_boolean_about", true)).setup().get();
        assertFalse(fromAbout.isFinishing());
        assertEquals(2, ((ViewPager) fromAbout.findViewById(R.id.guide_viewpage)).getAdapter().getCount());
    }

    @Test
    public void tabsShowTheirOwnFragmentAndTitleAndSwitchingBackReusesIt() throws Exception {
        MainActivity main = startMain();
        int[] tabs = {R.id.tab_home, R.id.tab_code, R.id.tab_mobile, R.id.tab_web, R.id.tab_blog};
        String[] titles = {"首页", "编程语言", "移动开发", "WEB开发", "分类导航"};
        View[] views = new View[tabs.length];
        assertEquals("首页", text(main, R.id.commonTitle));
        // Tabs are clicked last to first, twice. The first round records each fragment's view, and
        // the second round requires the very same view objects, so a tab switch must reuse
        // fragments rather than rebuild them. In each step only the chosen fragment's view may be
        // non-null and visible.
        for (int round = 0; round < 2; round++) {
            for (int i = tabs.length - 1; i >= 0; i--) {
                main.findViewById(tabs[i]).performClick();
                idleFor(10);
                assertEquals(titles[i], text(main, R.id.commonTitle));
                for (int j = 0; j < tabs.length; j++) {
                    View view = main.fragments.get(j).getView();
                    assertEquals(i == j, view != null && view.getVisibility() == View.VISIBLE);
                }
                Fragment shown = main.fragments.get(i);
                assertSame(main.findViewById(R.id.content_frame), shown.getView().getParent());
                if (round == 0) {
                    views[i] = shown.getView();
                } else {
                    assertSame(views[i], shown.getView());
                }
            }
        }
        // Five tabs plus the three language sub-tabs, each added once.
        assertEquals(8, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void drawerOpensItsEntriesWithStoredCountsAndTitleButtonsMenuAndBackWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Two collections and one note are stored before the screen starts, with nanoTime ids so
        // they differ. The counts are read straight from the store, and they must differ so that
        // swapped counters would fail.
        for (int i = 0; i < 2; i++) {
            Article article = new Article();
            article.setArticleId(System.nanoTime());
            article.setTitle("收藏" + i);
            article.setUserId("drawer-count");
            article.setCreateDate("2015-03-01 10:00:00");
            ArticleStore.addCollection(app, article);
        }
        ContentValues note = new ContentValues();
        note.put("id", System.nanoTime());
        note.put("content", "备忘");
        ArticleStore.insertIfAbsent(app, "UserNote", new String[] {"id"}, new String[] {"id"}, Arrays.asList(note));
        // The counts are turned into strings to compare directly with the counter text views.
        String collections = "" + ArticleStore.countRows(app, "UserCollection", "");
        String notes = "" + ArticleStore.countRows(app, "UserNote", "");
        assertNotEquals(collections, notes);

        MainActivity main = startMain();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // The counters are filled in after a delay, so each poll first advances the fake clock by
        // 500 ms.
        TestSupport.waitFor(() -> {
            idleFor(500);
            return ((NavigationItem) drawer.getAdapter().getItem(3)).isCounterVisible();
        });
        String[] titles = {"RSS订阅", "我的收藏", "精品应用", "备忘录", "搜索", "设置", "意见反馈", "关于"};
        // Null marks the third entry, which starts no activity, and the comparison below maps a
        // missing intent to null.
        String[] screens = {"rss.RssMainActivity", "favorite.FavoriteListActivity", null, "note.NoteListActivity",
                "search.SearchActivity", "setting.SettingActivity", "setting.FeedbackActivity", "setting.AboutActivity"};
        for (int i = 0; i < titles.length; i++) {
            NavigationItem item = (NavigationItem) drawer.getAdapter().getItem(i);
            assertEquals(titles[i], item.getTitle());
            // Only the favourites and notes entries, positions 1 and 3, show counters.
            assertEquals(i == 1 || i == 3, item.isCounterVisible());
        }
        View favouriteRow = drawer.getChildAt(1);
        assertEquals(collections, text(favouriteRow, R.id.counter));
        assertEquals(View.VISIBLE, favouriteRow.findViewById(R.id.counter).getVisibility());
        assertEquals(notes, text(drawer.getChildAt(3), R.id.counter));
        assertEquals(View.GONE, drawer.getChildAt(0).findViewById(R.id.counter).getVisibility());

        main.findViewById(R.id.leftButton).performClick();
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            // The drawer slides only while drawn.
            decor.draw(canvas);
            idleFor(500);
        }
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        for (int i = 0; i < screens.length; i++) {
            // performItemClick goes through the list's item-click listener with position and id
            // both set to i, just as a tap on that row would.
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], started == null ? null
                    : started.getComponent().getClassName().replace("com.bradetro.sky.code.", ""));
        }

        main.findViewById(R.id.rightButton).performClick();
        assertEquals("com.bradetro.sky.code.search.SearchActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The two menu items only show toasts with these texts and start no screen.
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals("搜索", ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertEquals("刷新", ShadowToast.getTextOfLatestToast());

        // Back starts the launcher's home intent while the activity keeps running, so the app goes
        // to the background instead of closing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /** Sets the connectivity the app reads, and tells it as the system does. */
    static void switchNetwork(boolean online) throws InterruptedException {
        // The app's own online flag is set through TestSupport, and the shadow ConnectivityManager
        // reports the same state for both Wi-Fi and mobile.
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.setOnline(online);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // The NetworkInfo is built with the given detailed state and type, subtype 0,
            // available, and with the matching coarse state.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(online
                    ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state));
        }
        // The receiver drops a change that comes within a second (of the real clock) of the one before.
        Thread.sleep(1100);
        // Real time is slept just before, since the fake clock does not move the receiver's
        // one-second gate.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(10);
    }

    @Test
    public void userHeaderFollowsLoginBroadcastAndNetworkBannerFollowsConnectivity() throws Exception {
        // Empty name and email before start make the header show its "点击登录" placeholder.
        UserPreferences user = AppStorage.getUserPreferences();
        user.setUserName("");
        user.setUserEmail("");
        MainActivity main = startMain();
        // Exactly one registered receiver may listen for CONNECTIVITY_ACTION, so the screen
        // registers it only once.
        int connectivityReceivers = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            connectivityReceivers += wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION) ? 1 : 0;
        }
        assertEquals(1, connectivityReceivers);
        View banner = main.findViewById(R.id.network_msg);
        assertEquals(View.GONE, banner.getVisibility());
        try {
            user.setUserName("小明");
            user.setUserEmail("xiaoming@example.com");
            user.setLoginType(LoginType.Sina);
            // Changing the stored user alone leaves the header unchanged; only the login broadcast
            // makes it re-read the name, email and login type.
            assertEquals("点击登录", text(main, R.id.user_name));
            main.sendBroadcast(new Intent(ActionKeys.loginMessageAction));
            idleFor(10);
            assertEquals("小明", text(main, R.id.user_name));
            assertEquals("xiaoming@example.com", text(main, R.id.user_account));
            ImageView logo = (ImageView) main.findViewById(R.id.user_logo);
            assertEquals(R.drawable.icon_weibo_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        } finally {
            user.setUserName("");
            user.setUserEmail("");
            user.setLoginType(LoginType.Email);
        }

        // The banner shows while offline and hides again once the network comes back.
        switchNetwork(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        switchNetwork(true);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
