/*
 * Handles the order-detail response for OrderInfoActivity. It stores the order on the activity,
 * then writes contact, time, service, price, order number and time fields into the activity's
 * views. It also toggles the optional rows and loads up to four photos. A null response shows the
 * network-error toast and a failed one shows the server's message; the loading dialog is hidden in
 * every case.
 */
package com.solreren.workerhome.ui.activity.order;

import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.util.StringUtil;

/**
 * Fills the order detail screen from the response. The modify reason, worker and paid rows and
 * the photos appear only when their data is present.
 */
class OrderInfoCallback implements ObjectResultCallback {
    final OrderInfoActivity activity;

    OrderInfoCallback(OrderInfoActivity a) {
        activity = a;
    }
    @Override
    public void onResult(Object obj) {

        // A null result gets the network-error toast and leaves all views unchanged.
        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            UserOrderEntity entity = (UserOrderEntity) obj;
            if (entity.success) {
                // Assigned even when null, so activity.orderEntity is replaced on each successful
                // response; a null order leaves every view as it was.
                activity.orderEntity = entity.outDTO.orderInfo;
                if (activity.orderEntity != null) {
                    activity.userText.setText(activity.orderEntity.contactName);
                    activity.mobileText.setText(activity.orderEntity.contactTel);
                    activity.addressText.setText(activity.orderEntity.addressInfo);
                    // A missing time shows a fixed notice. A value over 19 characters is cut to
                    // its first 19, so a 23-character string keeps characters 0 to 18; shorter
                    // values are shown whole.
                    if (activity.orderEntity.preorderTime == null) {
                        activity.timesText.setText("预约上门时间缺失");
                    } else if (activity.orderEntity.preorderTime.length() > 19) {
                        activity.timesText.setText(activity.orderEntity.preorderTime.substring(0, 19));
                    } else {
                        activity.timesText.setText(activity.orderEntity.preorderTime);
                    }
                    // The category name is wrapped in square brackets, so a name X shows as [X];
                    // string concatenation turns a null name into [null].
                    activity.serviceNameText.setText("[" + activity.orderEntity.categoryName + "]");
                    activity.serviceMemoText.setText(activity.orderEntity.memo);
                    // actualSum goes through String.valueOf, so the number appears in Java's
                    // default form with no extra formatting.
                    activity.priceText.setText(String.valueOf(activity.orderEntity.actualSum));
                    // The modify reason row is shown only for a non-blank reason.
                    if (StringUtil.isNotBlank(activity.orderEntity.modifyReason)) {
                        activity.modifyReasonText.setText(activity.orderEntity.modifyReason);
                        activity.modifyReasonRow.setVisibility(View.VISIBLE);
                    } else {
                        activity.modifyReasonRow.setVisibility(View.GONE);
                    }
                    // Only the first worker in workerInfo is shown, and only if the list exists,
                    // is non-empty and that worker's id is non-blank; otherwise the row is hidden.
                    if (activity.orderEntity.workerInfo != null && activity.orderEntity.workerInfo.size() > 0 && StringUtil.isNotBlank(activity.orderEntity.workerInfo.get(0).workerId)) {
                        activity.workerIdText.setText(activity.orderEntity.workerInfo.get(0).workerId);
                        activity.workerIdRow.setVisibility(View.VISIBLE);
                    } else {
                        activity.workerIdRow.setVisibility(View.GONE);
                    }
                    // A paid amount of zero or less hides the paid row.
                    if (activity.orderEntity.actualPay > 0) {
                        activity.paidText.setText(String.valueOf(activity.orderEntity.actualPay));
                        activity.paidRow.setVisibility(View.VISIBLE);
                    } else {
                        activity.paidRow.setVisibility(View.GONE);
                    }
                    activity.orderText.setText(activity.orderEntity.orderNo);

                    activity.createTimeText.setText(activity.orderEntity.orderTime);
                    // A null receiving time becomes an empty string, so the field shows nothing.
                    activity.applyTimeText.setText((activity.orderEntity.orderReceivingTime != null) ? activity.orderEntity.orderReceivingTime : "");

                    // Photo slot i (1 to 4) uses comInfo entry i-1 and needs a list size above i-1
                    // plus a non-blank URL. Slots that fail this are not reset, so they keep their
                    // earlier content. Each filled slot gets the stub image as its default and the
                    // error image on failure, and loads through the shared ImageLoaderManager
                    // loader.
                    if (activity.orderEntity.comInfo != null && activity.orderEntity.comInfo.size() > 0 && StringUtil.isNotBlank(activity.orderEntity.comInfo.get(0).fileUrl)) {
                        activity.photoImage1.setDefaultImageResId(R.mipmap.icon_stub);
                        activity.photoImage1.setErrorImageResId(R.mipmap.icon_error);
                        activity.photoImage1.setImageUrl(activity.orderEntity.comInfo.get(0).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
                    }
                    if (activity.orderEntity.comInfo != null && activity.orderEntity.comInfo.size() > 1 && StringUtil.isNotBlank(activity.orderEntity.comInfo.get(1).fileUrl)) {
                        activity.photoImage2.setDefaultImageResId(R.mipmap.icon_stub);
                        activity.photoImage2.setErrorImageResId(R.mipmap.icon_error);
                        activity.photoImage2.setImageUrl(activity.orderEntity.comInfo.get(1).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
                    }
                    if (activity.orderEntity.comInfo != null && activity.orderEntity.comInfo.size() > 2 && StringUtil.isNotBlank(activity.orderEntity.comInfo.get(2).fileUrl)) {
                        activity.photoImage3.setDefaultImageResId(R.mipmap.icon_stub);
                        activity.photoImage3.setErrorImageResId(R.mipmap.icon_error);
                        activity.photoImage3.setImageUrl(activity.orderEntity.comInfo.get(2).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
                    }
                    if (activity.orderEntity.comInfo != null && activity.orderEntity.comInfo.size() > 3 && StringUtil.isNotBlank(activity.orderEntity.comInfo.get(3).fileUrl)) {
                        activity.photoImage4.setDefaultImageResId(R.mipmap.icon_stub);
                        activity.photoImage4.setErrorImageResId(R.mipmap.icon_error);
                        activity.photoImage4.setImageUrl(activity.orderEntity.comInfo.get(3).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
                    }
                }
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        // Runs after every branch, so the loading dialog is hidden on null, failure and success
        // alike.
        activity.hideLoadingDialog();
    }
}
