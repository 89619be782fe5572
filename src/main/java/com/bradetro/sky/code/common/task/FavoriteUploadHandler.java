package com.bradetro.sky.code.common.task;

import android.os.Handler;
import android.os.Message;

import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.note.Note;

/**
 * Runs on the task's Looper thread and uploads each queued Article with this device's unique id,
 * and each queued Note as a note.
 */
class FavoriteUploadHandler extends Handler {
    final FavoriteNoteSyncTask owner;

    FavoriteUploadHandler(FavoriteNoteSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1 is a favourite and 2 a note; other codes are dropped.
        switch (msg.what) {
        case 1:
            ApiClient.addCollection((Article) msg.obj, DeviceInfo.getUniqueId(), 1, "", "", new SyncResultCallback(this));
            break;
        case 2:
            ApiClient.addNote((Note) msg.obj, new SyncResultCallback(this));
            break;
        }
    }
}
