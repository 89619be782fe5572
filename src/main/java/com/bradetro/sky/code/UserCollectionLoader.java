/*
 * Background thread that counts rows in the UserCollection table with an empty condition. It posts
 * the number to MainActivity's handler as message 3.
 */
package com.bradetro.sky.code;

import android.os.Message;

import com.bradetro.sky.code.common.database.ArticleStore;

class UserCollectionLoader extends Thread {
        final MainActivity activity;
        
        UserCollectionLoader(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void run() {
            // 加载用户收藏条数
            int collectionCount = ArticleStore.countRows(activity, "UserCollection", "");
            Message msg = new Message();
            msg.obj = collectionCount;
            msg.what = 3;
            // Delivered about one second later, on the handler's thread, where drawer row 1 is
            // updated.
            activity.handler.sendMessageDelayed(msg, 1000l);
        }

    }
