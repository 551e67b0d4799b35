package com.solreren.workerhome.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * The share edit page (ShareLauncher loads it by name): the share's text in an editable box.
 * "分享" returns the fields, with the edited text, for every target; "取消" returns nothing.
 */
public class EditPage extends SharePageBase implements DialogInterface.OnClickListener {

    private EditText textInput;

    @Override
    public void onCreate() {
        textInput = new EditText(getContext());
        textInput.setText((String) params.get("text"));
        new AlertDialog.Builder(getContext())
                .setView(textInput)
                .setPositiveButton("分享", this)
                .setNegativeButton("取消", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            HashMap<Platform, HashMap<String, Object>> editRes = new HashMap<>();
            for (Platform target : shareTargets) {
                HashMap<String, Object> fields = new HashMap<>(params);
                fields.put("text", textInput.getText().toString());
                editRes.put(target, fields);
            }
            HashMap<String, Object> result = new HashMap<>();
            result.put("editRes", editRes);
            setResult(result);
        }
        finish();
    }
}
