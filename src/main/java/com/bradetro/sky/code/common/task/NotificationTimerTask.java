/*
 * Runs on the Timer's background thread. When a network is available, it posts message 1 to the
 * scheduler's handler so the check continues on that handler's thread.
 */
package com.bradetro.sky.code.common.task;

import android.os.Message;

import com.bradetro.sky.code.MyApplication;
import com.bradetro.sky.code.common.util.NetworkUtils;

import java.util.TimerTask;

class NotificationTimerTask extends TimerTask {
    final NotificationScheduler owner;

    NotificationTimerTask(NotificationScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
            Message message = new Message();
            message.what = 1;
            owner.handler.sendMessage(message);
        }
    }
}
