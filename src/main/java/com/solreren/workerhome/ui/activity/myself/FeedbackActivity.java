/*
 * Screen for sending feedback text. A click on the submit button trims the input and rejects empty
 * text with a toast. Otherwise it shows a loading dialog and sends the text with the stored user
 * id through UserController. FeedbackCallback hides the dialog and closes the screen once the
 * server confirms. initViews binds the views, and initData creates the controller that
 * sendFeedback needs.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.UserController;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    EditText feedbackInput;

    Button submitButton;

    UserController feedbackRequest; // 意见反馈请求api

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Trimming first means input made only of whitespace counts as empty and is never sent.
        String feedbackContent = feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            showShortToast("请输入反馈内容");
        } else {
            sendFeedback(feedbackContent);
        }
    }

    private void sendFeedback(String feedbackContent) {
        showLoadingDialog(getString(R.string.loading));
        String userId = mConfigDao.getUserId();
        // The endpoint base and method name come from string resources. The reply goes to
        // FeedbackCallback, which keeps this activity so it can hide the dialog and finish.
        feedbackRequest.submitFeedback(getString(R.string.commonUrl), userId, feedbackContent, getString(R.string.FsAddFeedback), new FeedbackCallback(FeedbackActivity.this));
    }

    @Override
    protected void initData() {
        feedbackRequest = new UserController();
    }

    @Override
    protected void initOnClick() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.feedback_name), R.drawable.btn_back);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (Button) findViewById(R.id.feedback_submit_nor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void onMyClick(View v) {
        // Only the submit button's id is handled; any other view id falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.feedback_submit_nor:
                submitFeedback();
                break;
            default:
                break;
        }
    }
}
