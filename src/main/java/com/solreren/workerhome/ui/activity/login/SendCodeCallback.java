/*
 * Handles the reply to a request for an SMS login code. A success disables the verify button and
 * starts the resend countdown. It also registers an observer on the SMS content provider and gives
 * it the code field. It then records the returned isNeedPwd value as the activity's mode. A
 * failure puts the button back in its retry state. The loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.login;

import android.net.Uri;
import android.os.Handler;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.ui.observer.SmsObserver;

class SendCodeCallback implements ObjectResultCallback {
    final LoginActivity activity;

    SendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            this.activity.showShortToast(this.activity.getResources().getString(R.string.neterror));
        } else {
            UserEntity entity = (UserEntity) result;
            if (entity.success) {
                this.activity.showShortToast("验证码已经发送,请注意查收");
                this.activity.verifyButton.setEnabled(false);
                // The activity's countDownTimer must already exist when a success arrives. Its
                // onFinish re-enables the button disabled just above.
                this.activity.countDownTimer.start();
                // watch incoming SMS to fill in the received code
                this.activity.smsObserver = new SmsObserver(this.activity, new Handler(), this.activity.codeEdit);
                this.activity.resolver = this.activity.getContentResolver();
                this.activity.resolver.registerContentObserver(Uri.parse("content://sms/"), true, this.activity.smsObserver);
                // mode changes only on success. A null or failed reply leaves its previous value.
                this.activity.mode = entity.outDTO.isNeedPwd;
            } else {
                // A failed reply shows a fixed message rather than the server's. It resets the
                // button to the same label the countdown shows when it finishes.
                this.activity.showShortToast("短信发送失败,请重新发送");
                this.activity.verifyButton.setEnabled(true);
                this.activity.verifyButton.setClickable(true);
                this.activity.verifyButton.setText("重新获取\n验证码");
            }
        }
        this.activity.hideLoadingDialog();
    }
}
