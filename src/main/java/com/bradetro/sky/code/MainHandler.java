/*
 * Applies background results to MainActivity's views on the thread that created the activity, the
 * main thread. msg.what selects the action. Code 2 comes from NetworkStateReceiver when the
 * network returns. Codes 3 and 4 carry Integer row counts from the collection and note loaders.
 */
package com.bradetro.sky.code;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
        final MainActivity activity;
        
        MainHandler(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 显示头像
                Bitmap bm = (Bitmap) msg.obj;
                activity.userLogo.setImageBitmap(bm);
            } else if (msg.what == 2) {
                // Each network-up restarts the sync task, and retries initAds only while
                // adsInitialized is still false.
                activity.startInitialSync();
                if (!activity.adsInitialized) {
                    activity.initAds();
                }
            } else if (msg.what == 3) {
                // The count is unboxed from msg.obj. Row 1 of drawerItemList is the collections
                // entry, and its counter is made visible before the text is set.
                int collectionCount = (Integer) msg.obj;
                // 设置用户收藏数量
                activity.drawerItemList.get(1).setCounterVisible(true);
                activity.drawerItemList.get(1).setCount(collectionCount + "");
                activity.drawerAdapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                int noteCount = (Integer) msg.obj;
                // Same as code 3, for the notes entry at row 3.
                activity.drawerItemList.get(3).setCounterVisible(true);
                activity.drawerItemList.get(3).setCount(noteCount + "");
                activity.drawerAdapter.notifyDataSetChanged();
            }
        }
       
    };
