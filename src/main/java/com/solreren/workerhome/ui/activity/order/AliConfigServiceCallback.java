/*
 * Copies storage settings from an AliEntity response into CreateServiceOrderActivity: the access
 * key, the secret, the bucket, and bucketUrl as the endpoint. The activity changes only when the
 * response is non-null and marked successful.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;

// 阿里服务返回
class AliConfigServiceCallback implements ObjectResultCallback {
    final CreateServiceOrderActivity activity;

    AliConfigServiceCallback(CreateServiceOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {
        if (obj != null) {
            AliEntity entity = (AliEntity) obj;
            // A null or failed response is ignored without a toast, so the activity keeps whatever
            // values it held before.
            if (entity.success) {
                activity.accessKeyId = entity.outDTO.accessKey;
                activity.accessKeySecret = entity.outDTO.accessKeySecret;
                activity.bucket = entity.outDTO.bucket;
                activity.endpoint = entity.outDTO.bucketUrl;
            }
        }
    }
}
