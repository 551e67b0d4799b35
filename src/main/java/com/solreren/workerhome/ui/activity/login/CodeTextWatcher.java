/*
 * Re-checks the login button after every edit to the verification code field. It enables the
 * button only when the code has at least four characters and the trimmed phone field has at least
 * eleven. Otherwise it disables the button and greys it out.
 */
package com.solreren.workerhome.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solreren.workerhome.R;

class CodeTextWatcher implements TextWatcher {
    final LoginActivity activity;

    CodeTextWatcher(LoginActivity activity) {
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
        String code = s.toString();
        String phone = this.activity.accountEdit.getText().toString().trim();
        // These are minimum lengths, and the code is not trimmed. For example, a 3-character code
        // with an 11-digit phone leaves login disabled, and a 5-character code enables it.
        if (TextUtils.isEmpty(code) || code.length() < 4 || TextUtils.isEmpty(phone) || phone.length() < 11) {
            this.activity.loginButton.setEnabled(false);
            this.activity.loginButton.setBackgroundResource(R.mipmap.btn_verify_nor);
            return;
        }
        this.activity.loginButton.setEnabled(true);
        this.activity.loginButton.setBackgroundResource(R.drawable.bg_submit_color);
    }
}
