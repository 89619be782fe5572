package com.bradetro.sky.code.login;

import android.util.Log;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.account.StringCallback;

/**
 * Receives the account id from the open login call and stores it as the session user id.
 */
class OpenLoginListener implements StringCallback {
    final LoginActivity activity;

    OpenLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onResult(String accountId) {
        // The id is logged before it is stored; a null id (a failed call) is logged as "null".
        Log.d(">>>openLogin userId:", "" + accountId);
        AppStorage.getUserPreferences().setUserId(accountId);
    }
}
