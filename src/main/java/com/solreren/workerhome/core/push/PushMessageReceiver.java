package com.solreren.workerhome.core.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.solreren.workerhome.ui.activity.MainActivity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

/**
 * Declared in the manifest: hands the push service's custom messages on to the open screens as
 * MESSAGE_RECEIVED_ACTION while the home screen is in the foreground.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && MainActivity.isForeground) {
            Intent message = new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION);
            message.putExtra(BaseActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            message.putExtra(BaseActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            context.sendBroadcast(message);
        }
    }
}
