/*
 * Parses the first string passed to execute as a JSON array and stores one ContentValues row per
 * element through ArticleStore.insertIfAbsent, using the table, columns and index columns given to
 * the constructor.
 */
package com.bradetro.sky.code.common.task;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bradetro.sky.code.common.database.ArticleStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringInsertTask extends AsyncTask<String, Void, Boolean> {
    private Context context;
    private String tableName;
    private String[] columns;
    private String[] indexColumns;

    public JsonStringInsertTask(Context context, String tableName, String[] columns, String[] indexColumns) {
        this.context = context;
        this.tableName = tableName;
        this.columns = columns;
        this.indexColumns = indexColumns;
    }

    protected Boolean saveJsonStrings(String... jsonStrings) {
        List<ContentValues> valuesList = new ArrayList<>();

        try {
            // Only the first string is used. If it is not valid JSON array text, the outer catch
            // prints the trace and nothing is inserted, yet true is still returned.
            JSONArray array = new JSONArray(jsonStrings[0]);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = (JSONObject) array.opt(i);
                ContentValues values = new ContentValues();
                // A column missing from an element is logged and skipped, and the row is kept
                // without it. Non-string values are stored as their text, so 5 becomes "5".
                for (String column : columns) {
                    try {
                        values.put(column, jsonObject.getString(column));
                    } catch (JSONException e) {
                        Log.e(">>>>>>>>>>>>>codestudy json error:", e.toString());
                    }
                }
                valuesList.add(values);
            }
            // With an empty array, insertIfAbsent is not called.
            if (valuesList.size() > 0) {
                ArticleStore.insertIfAbsent(context, tableName, columns, indexColumns, valuesList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return saveJsonStrings(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

}
