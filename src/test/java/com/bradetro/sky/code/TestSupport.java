package com.bradetro.sky.code;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bradetro.sky.control.pullrefresh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** Shared by the tests: the stub API server, a wait that runs the main looper, and the network switch. */
public final class TestSupport {

    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the stub server once and points ApiBase at it; call before the app first touches ApiClient. */
    public static synchronized String startServer() throws java.io.IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base", server.baseUrl());
        }
        return server.baseUrl();
    }

    /**
     * The store, the preferences and the user are held in statics made from an earlier test's
     * application: drop them, so this test starts from its own files.
     */
    public static void freshApp() throws Exception {
        for (String[] field : new String[][] {{"common.util.PrefsManager", "instance"}, {"common.database.ArticleStore", "helper"},
                {"AppStorage", "userPreferences"}, {"AppStorage", "appPreferences"}}) {
            java.lang.reflect.Field f = Class.forName("com.bradetro.sky.code." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (callbacks of AsyncHttpClient arrive there); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(10);
        }
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Scrolls the list to its end and drags it up past the pull threshold. */
    public static void pullUp(View pull) {
        ListView list = ((PullToRefreshListView) pull).getRefreshableView();
        for (int pass = 0; pass < 2; pass++) {
            // The first pass takes in new rows, which a selection made before it would lose.
            list.setSelection(list.getCount() - 1);
            pull.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            pull.layout(0, 0, 320, 480);
        }
        long time = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 390; y >= 100; y -= 30) {
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Whether a pull's refresh is still under way (its spinner shows until onRefreshComplete). */
    public static boolean refreshing(View pull) throws Exception {
        java.lang.reflect.Field refreshing = com.bradetro.sky.control.pullrefresh.PullToRefreshBase.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        return refreshing.getBoolean(pull);
    }
}
