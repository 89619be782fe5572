/*
 * Drives the new-article scheduler and NewArticleNotifyCallback against the stub server and the
 * shadow NotificationManager, and the favourite and note sync through MainActivity start-up, a
 * connectivity broadcast and FavoriteNoteSyncTask called directly. Pending syncs are queued as
 * comma-separated ids under the preference keys sync_favorite_sky and sync_note_sky, while the
 * rows themselves are saved in ArticleStore; a drained queue reads back as an empty string. setUp
 * clears the statics, starts the server once and marks the device online before each test.
 */
package com.bradetro.sky.code.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.detail.DetailActivity;
import com.bradetro.sky.code.note.Note;
import com.bradetro.sky.code.study.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The new-article timer and its notification; the favourite and note sync on start and on reconnect. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.startServer();
        TestSupport.setOnline(true);
    }

    @Test
    public void timerNotifiesOfTheNewestArticleAndOpensIt() throws Exception {
        // The loop below runs the main looper by hand, since the server's answer is delivered
        // there, and stops at the first notification or after 20 s.
        new NotificationScheduler().start();
        // the first check runs after 3 s; the first request of a run also loads the HTTP client
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Java专题：从入门到精通", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailActivity.class.getName(), opens.getComponent().getClassName());
        // The content intent carries the Article serialised under "item", here the one with id 23
        // that the stub server answers with.
        assertEquals(23, ((Article) opens.getSerializableExtra("item")).getArticleId());
    }

    @Test
    public void notificationOnlyForAnArticleNewerThanTheStoredMaxId() {
        // 23 is passed as the largest article id already seen.
        NewArticleNotifyCallback callback = new NewArticleNotifyCallback(null, 23);
        // An article whose id equals the stored maximum gives no notification.
        callback.onArticlesLoaded(Collections.singletonList(article(23, "")));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        callback.onArticlesLoaded(Collections.singletonList(article(24, "第二十四篇")));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // each notification opens its own article
        callback.onArticlesLoaded(Collections.singletonList(article(25, "第二十五篇")));
        // Every posted notification is checked, so each must pair its title with the article its
        // own intent opens.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Article opened = (Article) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("item");
            assertEquals(opened.getTitle(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
    }

    @Test
    public void queuedFavouritesAndNotesReachTheServerOnStartAndOnReconnect() throws Exception {
        AppStorage.getUserPreferences().setUserId("sync-user");
        Article article = article(3, "Spring依赖注入入门");
        article.setUserId("sync-user");
        // The favourite row is stored under the user's id and its article id queued, so the sync
        // can find both.
        ArticleStore.addCollection(context, article);
        PrefsManager.getInstance(context).appendString("sync_favorite_sky", "3");
        queueNote(501, "离线时写下的第一条备忘录");

        // Building the activity starts the sync; server() then reads the data back through
        // ApiClient until both texts appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> server("collection").contains("Spring依赖注入入门") && server("note").contains("第一条备忘录"));
        assertEquals("", PrefsManager.getInstance(context).getString("sync_favorite_sky"));
        assertEquals("", PrefsManager.getInstance(context).getString("sync_note_sky"));

        TestSupport.setOnline(false);
        queueNote(502, "断网后写下的第二条备忘录");
        Thread.sleep(1100); // the receiver takes one change a second
        TestSupport.setOnline(true);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers the Wi-Fi entry as the active connected network, so a lookup by network type
        // finds it as well.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, manager.getActiveNetworkInfo());
        // a device with no mobile radio, such as a Wi-Fi tablet
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Robolectric delivers the broadcast to the app's registered receiver, which sends the
        // queued note once the connection is back.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor(() -> server("note").contains("第二条备忘录"));
        assertEquals("", PrefsManager.getInstance(context).getString("sync_note_sky"));
        // Back online, the main screen hides its network message.
        assertEquals(View.GONE, main.findViewById(R.id.network_msg).getVisibility());
    }

    @Test
    public void syncDrainsTheQueuesIntoFavouriteAndNoteMessages() {
        AppStorage.getUserPreferences().setUserId("drain-user");
        Article article = article(4, "JVM垃圾回收机制浅析");
        article.setUserId("drain-user");
        ArticleStore.addCollection(context, article);
        // 999 has no stored collection row, so only 4 yields a message, yet the whole queue is
        // emptied.
        PrefsManager.getInstance(context).appendString("sync_favorite_sky", "4,999");
        queueNote(601, "要同步到服务器的备忘录");
        final List<Message> sent = new ArrayList<Message>();
        FavoriteNoteSyncTask task = new FavoriteNoteSyncTask(context);
        // sendMessage and its variants all end in sendMessageAtTime, so overriding it captures
        // every posted message instead of handling it on the main looper.
        task.handler = new Handler() {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                return sent.add(msg);
            }
        };

        // Called on the test thread, so every message is already captured when it returns.
        task.syncFavoritesAndNotes();

        // what 1 carries a favourite Article and what 2 a Note, favourites first.
        assertEquals(2, sent.size());
        assertEquals(1, sent.get(0).what);
        assertEquals(4, ((Article) sent.get(0).obj).getArticleId());
        assertEquals(2, sent.get(1).what);
        assertEquals("要同步到服务器的备忘录", ((Note) sent.get(1).obj).getContent());
        assertEquals("", PrefsManager.getInstance(context).getString("sync_favorite_sky"));
        assertEquals("", PrefsManager.getInstance(context).getString("sync_note_sky"));
    }

    /**
     * Saves the note under the current user and appends its id to the sync_note_sky queue, so it
     * must run after the user id is set.
     */
    private void queueNote(long id, String content) {
        Note note = new Note();
        note.setId(id);
        note.setContent(content);
        note.setTag("");
        note.setCreateTime("2015-06-01 10:00:00");
        note.setUserId(AppStorage.getUserPreferences().getUserId());
        ArticleStore.saveNote(context, note);
        PrefsManager.getInstance(context).appendString("sync_note_sky", "" + id);
    }

    /** The server's collections or notes of this user, as text; waits for the answer. */
    private static String server(String kind) throws Exception {
        // Called from within a waitFor condition, it runs a waitFor of its own, which idles the
        // main looper again until its request answers.
        final String[] body = new String[1];
        String userId = AppStorage.getUserPreferences().getUserId();
        if ("note".equals(kind)) {
            ApiClient.getNotes(userId, 1, 20, result -> body[0] = result);
        } else {
            ApiClient.getCollections(userId, 1, 1, 20, result -> body[0] = result);
        }
        TestSupport.waitFor(() -> body[0] != null);
        return body[0];
    }

    /**
     * Articles made here carry no user id; tests that store them as favourites set it themselves.
     */
    private static Article article(long id, String title) {
        Article article = new Article();
        article.setArticleId(id);
        article.setTitle(title);
        article.setCreateDate("2015-06-01 10:00:00");
        return article;
    }
}
