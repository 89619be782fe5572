/*
 * Handles connectivity broadcasts at most once per second. Each accepted broadcast has its intent
 * tagged with the current connection type and is passed to the callback. Wi-Fi is checked before
 * mobile, so the extra "net_state" ends as 2 when both are connected, 1 for Wi-Fi only, and is
 * absent when neither is. The callback is called even when neither is connected.
 */
package com.bradetro.sky.code.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String tag = NetworkChangeReceiver.class.getSimpleName();
    private ReceiverCallback callback;
    /**
     * Starts at construction time, so broadcasts in the receiver's first second are dropped as
     * well.
     */
    private long lastEventTime = System.currentTimeMillis();

    public NetworkChangeReceiver() {

    }

    public NetworkChangeReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long current = System.currentTimeMillis();
        // The test is strictly greater than, so an event exactly 1000 ms after the last accepted
        // one is still dropped and does not reset the timer.
        if (current - lastEventTime > 1000) {
            lastEventTime = current;
            Log.i(tag, "网络状态改变");
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A device without Wi-Fi or without a mobile radio has no info for that type.
            NetworkInfo.State wifi = wifiNetworkInfo == null ? null : wifiNetworkInfo.getState();
            if (NetworkInfo.State.CONNECTED == wifi) {
                intent.putExtra("net_state", 1);
            }
            NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileNetworkInfo == null ? null : mobileNetworkInfo.getState();
            if (NetworkInfo.State.CONNECTED == mobile) {
                intent.putExtra("net_state", 2);
            }
            // The callback receives the same intent object the system delivered, now carrying the
            // extra when one applied.
            callback.handle(context, intent);
        }
    }
}
