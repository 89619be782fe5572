/*
 * Uploads pending favourites and notes in the background. doInBackground reads the preference
 * "sync_favorite_sky" and turns each row that ArticleStore returns for it into an Article, posted
 * to the handler as message 1. It then does the same for "sync_note_sky", posting each Note as
 * message 2. Each key is emptied once all of its rows have been posted.
 */
package com.bradetro.sky.code.common.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.bradetro.sky.code.common.database.ArticleStore;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.note.Note;

import java.util.List;
import java.util.Map;

public class FavoriteNoteSyncTask extends AsyncTask<String, Void, Boolean> {
    private Context context;
    /**
     * The handler is created with the task, so it is bound to the Looper of the thread that
     * constructs the task. Messages posted from the worker thread are handled there.
     */
    Handler handler = new FavoriteUploadHandler(this);

    public FavoriteNoteSyncTask(Context context) {
        this.context = context;
    }

    protected Boolean syncFavoritesAndNotes(String... params) {
        String favoriteStr = PrefsManager.getInstance(context).getString("sync_favorite_sky");
        if (StringUtils.isNotEmpty(favoriteStr)) {
            List<Map<String, String>> list = ArticleStore.getCollectionMaps(context, favoriteStr);
            for (Map<String, String> map : list) {
                Article article = new Article();
                article.setArticleId(Long.valueOf(map.get("ArticleId")));
                article.setTitle(map.get("Title"));
                Message msg = new Message();
                msg.what = 1;
                msg.obj = article;
                handler.sendMessage(msg);
            }
            // The key is cleared once every row has been posted; the uploads run later and their
            // results are not read. If Long.valueOf throws on a missing or non-numeric id, this
            // line is not reached and the key keeps its value.
            PrefsManager.getInstance(context).putString("sync_favorite_sky", "");
        }

        String noteStr = PrefsManager.getInstance(context).getString("sync_note_sky");
        if (StringUtils.isNotEmpty(noteStr)) {
            List<Map<String, String>> list = ArticleStore.getNoteMaps(context, noteStr);
            for (Map<String, String> map : list) {
                Note note = new Note();
                note.setId(Long.valueOf(map.get("id")));
                note.setContent(map.get("content"));
                note.setCreateTime(map.get("createDate"));
                note.setTag(map.get("tag"));
                note.setUserId(map.get("userId"));
                Message msg = new Message();
                msg.what = 2;
                msg.obj = note;
                handler.sendMessage(msg);
            }
            PrefsManager.getInstance(context).putString("sync_note_sky", "");
        }
        // Returns true in every case, including when both keys are empty.
        return true;
    }

    /**
     * Passes the result to AsyncTask's default onPostExecute, so it triggers nothing further.
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return syncFavoritesAndNotes(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

}
