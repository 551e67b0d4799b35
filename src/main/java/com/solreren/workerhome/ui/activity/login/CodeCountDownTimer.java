/*
 * Runs the resend countdown on LoginActivity's verify button. Each tick locks the button, greys it
 * out and shows the remaining seconds. When the countdown finishes, the button gets back its retry
 * label, white text and submit background, and becomes clickable again. The duration and tick
 * interval come from the caller.
 */
package com.solreren.workerhome.ui.activity.login;

import android.os.CountDownTimer;
import android.text.SpannableString;

import com.solreren.workerhome.R;

class CodeCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    public CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.verifyButton.setClickable(false);
        // Integer division truncates, so 4,500 ms left shows "(4)重发".
        this.activity.verifyButton.setText("(" + (millisUntilFinished / 1000) + ")重发");
        // The label is rewrapped as a SpannableString and set again after the colour and
        // background change. The text itself is unchanged.
        SpannableString sas = new SpannableString(this.activity.verifyButton.getText().toString());
        this.activity.verifyButton.setTextColor(this.activity.getResources().getColor(R.color.black_light));
        this.activity.verifyButton.setBackgroundResource(R.mipmap.btn_verify_nor);
        this.activity.verifyButton.setText(sas);
    }

    @Override
    public void onFinish() {
        this.activity.verifyButton.setText("重新获取\n验证码");
        // Both flags are restored here. onTick clears clickable, and the send-code callback
        // disables the button before starting the timer.
        this.activity.verifyButton.setEnabled(true);
        this.activity.verifyButton.setClickable(true);
        this.activity.verifyButton.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.verifyButton.setBackgroundResource(R.drawable.bg_submit_color);
    }
}
