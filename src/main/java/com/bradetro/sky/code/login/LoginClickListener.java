/*
 * Handles the email login button: it reads the account and password fields, trimmed, and passes
 * them to the activity's validateInput. The progress bar is shown before validation and hidden
 * here only when validation fails. On success the login button is disabled and loginWithEmail is
 * called, and the progress bar is left visible.
 */
package com.bradetro.sky.code.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        String account = activity.accountInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();

        if (activity.validateInput(account, password)) {
            activity.loginButton.setEnabled(false);
            activity.loginWithEmail(account, password);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
