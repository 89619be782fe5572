/*
 * Network-change callback for MainActivity. It hides or shows the offline banner and, when
 * connectivity returns, asks MainHandler to rerun sync and ad setup.
 */
package com.bradetro.sky.code;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bradetro.sky.code.common.receiver.ReceiverCallback;

    /** 网络变化，更新网络界面标志 */
    class NetworkStateReceiver implements ReceiverCallback {
        final MainActivity activity;
        
        NetworkStateReceiver(MainActivity activity){
            this.activity = activity;
        }
        
        @Override
        public void handle(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as -1 and counts as offline, like 0; only positive states
                // count as connected.
                int state = intent.getIntExtra("net_state", -1);
                Log.i(">>>HomeActivity NetworkChangeReceiver", "state:" + state);
                if (state > 0) {
                    // 网络可用
                    activity.networkMsgView.setVisibility(View.GONE);
                    // Message code 2 is handled on the main thread by MainHandler, which calls
                    // startInitialSync and possibly initAds.
                    Message msg = new Message();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                } else {
                    activity.networkMsgView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
