/*
 * Runs one second after an offline retry tap and brings back the retry button, wired to the
 * activity's shared retryListener.
 */
package com.bradetro.sky.code.common.activity;

class RetryRunnable implements Runnable {
    final RetryClickListener retryListener;

    RetryRunnable(RetryClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void run() {
        retryListener.activity.showRetryButton(retryListener.activity.retryListener);
    }
}
