package com.solreren.workerhome.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button whenever the password field changes; both fields need at least 4
 * characters.
 */
class PwdWatcher implements TextWatcher {
    final SettingPwdActivity activity;

    PwdWatcher(SettingPwdActivity activity) {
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
        this.activity.updateSubmitState(this.activity.pwdEdit.getText().toString(),
                this.activity.rePwdEdit.getText().toString());
    }
}
