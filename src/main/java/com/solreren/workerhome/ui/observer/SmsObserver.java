package com.solreren.workerhome.ui.observer;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store. On each change it reads the newest received message and puts the first
 * four-digit number in it, the verification code, into the code box.
 */
public class SmsObserver extends ContentObserver {
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

    private final Activity activity;
    private final EditText codeEdit;

    public SmsObserver(Activity activity, Handler handler, EditText codeEdit) {
        super(handler);
        this.activity = activity;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor;
        try {
            cursor = activity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
        } catch (SecurityException e) {
            // Without the SMS permission the code is typed by hand.
            e.printStackTrace();
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    codeEdit.setText(matcher.group());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
