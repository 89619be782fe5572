/*
 * Waits about one second on a background thread, then on the main thread refreshes
 * SimpleListActivity's adapter and ends the pull-to-refresh animation. The result is always an
 * empty array.
 */
package com.bradetro.sky.code.common.activity;

import android.os.AsyncTask;

class LoadListTask extends AsyncTask<Void, Void, String[]> {
    final SimpleListActivity activity;

    LoadListTask(SimpleListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // onPostExecute runs on the main thread, so it can touch the adapter and list view
        // directly.
        activity.listAdapter.notifyDataSetChanged();
        activity.refreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected String[] doInBackground(Void... params) {
        // Simulates a background job.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return new String[]{};
    }
}
