/*
 * Background thread that counts rows in the UserNote table with an empty condition. It hands the
 * number to MainActivity's handler as message 4.
 */
package com.bradetro.sky.code;

import android.os.Message;

import com.bradetro.sky.code.common.database.ArticleStore;

class UserNoteLoader extends Thread {
        final MainActivity activity;
        
        UserNoteLoader(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void run() {
            // 加载用户记事条数
            int noteCount = ArticleStore.countRows(activity, "UserNote", "");
            Message msg = new Message();
            msg.obj = noteCount;
            msg.what = 4;
            // Delay of 1.5 seconds, half a second after the collection count, before drawer row 3
            // is updated.
            activity.handler.sendMessageDelayed(msg, 1500l);
        }
    }
