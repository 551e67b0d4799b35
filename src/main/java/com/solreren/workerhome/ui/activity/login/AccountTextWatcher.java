package com.solreren.workerhome.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the login button whenever the phone field changes, by the same rule as PwdTextWatcher:
 * a password of at least 4 characters and a phone of at least 11.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginWithPwdActivity activity;

    AccountTextWatcher(LoginWithPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateSubmitState(s.toString().trim(), this.activity.pwdEdit.getText().toString());
    }
}
