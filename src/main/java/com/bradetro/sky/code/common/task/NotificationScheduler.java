/*
 * Polls for the newest article on a java.util.Timer. start schedules NotificationTimerTask, which
 * posts message 1 to NotificationHandler; the handler then fetches the latest list with the query
 * held here.
 */
package com.bradetro.sky.code.common.task;

import android.os.Handler;

import com.bradetro.sky.code.common.account.ApiEndpoint;
import com.bradetro.sky.code.common.account.ListQuery;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationScheduler {
    private final Timer timer = new Timer();
    Handler handler = new NotificationHandler(this);
    ListQuery query = new ListQuery(ApiEndpoint.LATEST, 0);
    private TimerTask task;

    public NotificationScheduler() {
        // Limits the LATEST fetch to a single article.
        query.setCount(1);
        task = new NotificationTimerTask(this);
    }

    /**
     * A TimerTask can be scheduled only once, so a second call to start throws
     * IllegalStateException.
     */
    public void start() {
        // First check after 3 seconds, then every 5 minutes.
        timer.schedule(task, 3000, 300000);
    }

}
