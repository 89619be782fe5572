/*
 * Turns the first JSONArray passed to execute into ContentValues rows, one per element, and hands
 * them to ArticleStore.insertIfAbsent with the table, columns and index columns given to the
 * constructor.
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

public class JsonArrayInsertTask extends AsyncTask<JSONArray, Void, Boolean> {
    private Context context;
    private String tableName;
    private String[] columns;
    private String[] indexColumns;

    public JsonArrayInsertTask(Context context, String tableName, String[] columns, String[] indexColumns) {
        this.context = context;
        this.tableName = tableName;
        this.columns = columns;
        this.indexColumns = indexColumns;
    }

    protected Boolean saveJsonArrays(JSONArray... jsonArrays) {
        List<ContentValues> valuesList = new ArrayList<>();
        JSONArray array = jsonArrays[0];
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = (JSONObject) array.opt(i);
            ContentValues values = new ContentValues();
            // Each listed column is read with getString, which turns non-string values into text.
            // A missing column is logged and left out of that row, but the row is still added. For
            // example, columns {"id","title"} and element {"id":5} give a row holding only id =
            // "5".
            for (String column : this.columns) {
                try {
                    values.put(column, jsonObject.getString(column));
                } catch (JSONException e) {
                    Log.e(">>>>>>>>>>>>>codestudy json error:", e.toString());
                }
            }
            valuesList.add(values);
        }
        // An empty array inserts nothing; the method returns true either way.
        if (valuesList.size() > 0) {
            ArticleStore.insertIfAbsent(context, tableName, columns, indexColumns, valuesList);
        }
        return true;
    }
    
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(JSONArray... params) {
        return saveJsonArrays(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

}
