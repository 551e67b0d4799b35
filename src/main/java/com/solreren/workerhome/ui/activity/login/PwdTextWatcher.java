/*
 * Keeps LoginWithPwdActivity's login button enabled only while the password has at least four
 * characters and the trimmed phone has at least eleven. It re-checks after each password edit and
 * otherwise disables the button and greys it out.
 */
package com.solreren.workerhome.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solreren.workerhome.R;

class PwdTextWatcher implements TextWatcher {
    final LoginWithPwdActivity activity;

    PwdTextWatcher(LoginWithPwdActivity activity) {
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
        String pwd = s.toString();
        String phone = this.activity.accountEdit.getText().toString().trim();
        // The password's length is counted without trimming, and the phone's after trimming. For
        // example, a 3-character password with an 11-digit phone leaves login disabled.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || TextUtils.isEmpty(phone) || phone.length() < 11) {
            this.activity.loginButton.setEnabled(false);
            this.activity.loginButton.setBackgroundResource(R.mipmap.btn_verify_nor);
            return;
        }
        this.activity.loginButton.setEnabled(true);
        this.activity.loginButton.setBackgroundResource(R.drawable.bg_submit_color);
    }
}
