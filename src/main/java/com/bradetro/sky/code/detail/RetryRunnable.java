/*
 * Runs after the offline retry delay and shows the article screen's retry button again with the
 * activity's shared retry listener.
 */
package com.bradetro.sky.code.detail;

class RetryRunnable implements Runnable {
    final RetryClickListener retryClick;

    RetryRunnable(RetryClickListener rc) {
        retryClick = rc;
    }

    @Override
    public void run() {
        retryClick.activity.showRetryButton(retryClick.activity.retryListener);
    }
}
