/*
 * Updates LoginActivity's buttons after each edit of the phone field. A number shorter than eleven
 * characters disables and greys out both the verify and login buttons. A longer number enables the
 * verify button. It also enables login, but only when the code field already holds exactly four
 * characters.
 */
package com.solreren.workerhome.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solreren.workerhome.R;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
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
        String phone = s.toString();
        // Under 11 characters, untrimmed, disables the verify and login buttons.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            this.activity.verifyButton.setEnabled(false);
            this.activity.verifyButton.setTextColor(this.activity.getResources().getColor(R.color.black_light));
            this.activity.verifyButton.setBackgroundResource(R.mipmap.btn_verify_nor);
            this.activity.loginButton.setEnabled(false);
            this.activity.loginButton.setBackgroundResource(R.mipmap.btn_verify_nor);
            return;
        }
        // The code is trimmed before its length is checked, so " 1234 " counts as four characters.
        String vcode = this.activity.codeEdit.getText().toString().trim();
        this.activity.verifyButton.setEnabled(true);
        this.activity.verifyButton.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.verifyButton.setBackgroundResource(R.drawable.bg_submit_color);
        // This branch only turns login on. When the code is not exactly four characters, the login
        // button keeps whatever state it had. CodeTextWatcher, by contrast, accepts four or more.
        if (!TextUtils.isEmpty(vcode) && vcode.length() == 4) {
            this.activity.loginButton.setEnabled(true);
            this.activity.loginButton.setBackgroundResource(R.drawable.bg_submit_color);
        }
    }
}
