/*
 * Handles the feedback submission reply, hiding the loading dialog before anything else. A null
 * result shows the network-error toast. A successful entity also needs outDTO.isSuccess to equal
 * "0" before the success toast is shown and the screen finishes; any other value shows the
 * network-error toast. An unsuccessful entity shows its own error message.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;

class FeedbackCallback implements ObjectResultCallback {

    final FeedbackActivity feedbackActivity;

    FeedbackCallback(FeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onResult(Object result) {
        feedbackActivity.hideLoadingDialog();
        if (result == null) {
            feedbackActivity.showShortToast(feedbackActivity.getString(R.string.neterror));
        } else {
            UserEntity entity = (UserEntity) result;
            if (entity.success) {
                // The constant is on the left, so a null isSuccess simply compares unequal and
                // takes the network-error branch.
                if ("0".equals(entity.outDTO.isSuccess)) {
                    feedbackActivity.showShortToast("提交成功!");
                    feedbackActivity.finish();
                } else {
                    feedbackActivity.showShortToast(feedbackActivity.getString(R.string.neterror));
                }
            } else {
                feedbackActivity.showShortToast(entity.getErrorMsg());
            }
        }
    }
}
