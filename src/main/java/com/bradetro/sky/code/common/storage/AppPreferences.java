/*
 * Reads and writes four boolean notification settings (new message, show content, voice, shake) in
 * one private SharedPreferences file. The file is opened on first access and cached, and every
 * setter goes through putBoolean.
 */
package com.bradetro.sky.code.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private Context context;
    /**
     * Null until the first getPreferences call opens the file.
     */
    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("code_study_app", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns only once the write is done, unlike apply.
        editor.commit();
    }

    public boolean isNewMessageEnabled() {
        // Unset keys default to true, so a fresh install has every setting on.
        return getPreferences().getBoolean("newMessage", true);
    }

    public void setNewMessageEnabled(boolean newMessageEnabled) {
        putBoolean("newMessage", newMessageEnabled);
    }

    public boolean isShowContentEnabled() {
        return getPreferences().getBoolean("showContent", true);
    }

    public void setShowContentEnabled(boolean showContentEnabled) {
        putBoolean("showContent", showContentEnabled);
    }

    public boolean isVoiceEnabled() {
        return getPreferences().getBoolean("voice", true);
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        putBoolean("voice", voiceEnabled);
    }

    public boolean isShakeEnabled() {
        return getPreferences().getBoolean("shake", true);
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        putBoolean("shake", shakeEnabled);
    }
}
