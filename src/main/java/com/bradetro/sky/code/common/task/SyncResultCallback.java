/*
 * Callback handed to each favourite and note upload started by FavoriteUploadHandler; a new
 * instance is made per upload.
 */
package com.bradetro.sky.code.common.task;

import com.bradetro.sky.code.common.account.StringCallback;

class SyncResultCallback implements StringCallback {
    final FavoriteUploadHandler owner;

    SyncResultCallback(FavoriteUploadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        // The upload result is ignored.
    }
}
