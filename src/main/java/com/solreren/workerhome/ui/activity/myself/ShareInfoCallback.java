/*
 * Handles the share-info reply for SharedActivity. When the reply succeeds and holds a shareInfo,
 * that entity becomes the activity's sharedEntity, its url is drawn as a QR code when not empty,
 * and the entity is cached as JSON under "shared_info". A null result, a failed reply or a missing
 * shareInfo all fall back to restoreSharedInfo, which uses that cache or closes the screen.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.text.TextUtils;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.SharedEntity;
import com.solreren.workerhome.util.JsonUtil;

class ShareInfoCallback implements ObjectResultCallback {

    final SharedActivity sharedActivity;

    ShareInfoCallback(SharedActivity activity) {
        this.sharedActivity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            sharedActivity.restoreSharedInfo();
        } else {
            SharedEntity entity = (SharedEntity) result;
            if (entity.success) {
                sharedActivity.sharedEntity = entity.outDTO.shareInfo;
                if (sharedActivity.sharedEntity != null) {
                    if (!TextUtils.isEmpty(sharedActivity.sharedEntity.url)) {
                        sharedActivity.showQrCode(sharedActivity.sharedEntity.url);
                    }
                    // The entity is cached even when its url is empty, so a later failed request
                    // still has the last reply to fall back on.
                    sharedActivity.mConfigDao.setString("shared_info", JsonUtil.toJson(sharedActivity.sharedEntity));
                } else {
                    sharedActivity.restoreSharedInfo();
                }
            } else {
                sharedActivity.restoreSharedInfo();
            }
        }
        sharedActivity.hideLoadingDialog();
    }
}
