package com.bradetro.sky.code.login;

import android.view.View;

/**
 * Handles the register button. Here the progress bar is hidden again only when validation fails;
 * RegisterResultListener hides it once the server answers.
 */
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        String userName = activity.userNameInput.getText().toString().trim();
        String userEmail = activity.userEmailInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        String confirmPassword = activity.confirmPasswordInput.getText().toString().trim();

        if (activity.validateRegister(userName, userEmail, password, confirmPassword)) {
            // Disabled until RegisterResultListener re-enables it, so one tap sends only one
            // registration.
            activity.registerButton.setEnabled(false);
            activity.submitRegister(userName, userEmail, password);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
