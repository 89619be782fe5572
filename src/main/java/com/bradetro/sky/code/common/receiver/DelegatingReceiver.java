/*
 * Forwards each received broadcast, with its context and intent unchanged, straight to the
 * ReceiverCallback given at construction.
 */
package com.bradetro.sky.code.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 将收到的广播转交给回调处理的接收器
 * 
 */
public class DelegatingReceiver extends BroadcastReceiver {

    private ReceiverCallback callback;

    public DelegatingReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.handle(context, intent);
    }
}
