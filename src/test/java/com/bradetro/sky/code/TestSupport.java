package com.bradetro.sky.code;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
}
