/*
 * Copies storage settings from an AliEntity response into CreateWorkerOrderActivity: the access
 * key, the secret, the bucket name, and bucketUrl as the endpoint.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;

// 用工服务阿里返回
class WorkerAliConfigCallback implements ObjectResultCallback {
    final CreateWorkerOrderActivity activity;

    WorkerAliConfigCallback(CreateWorkerOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {
        if (obj != null) {
            AliEntity entity = (AliEntity) obj;
            // Null or failed responses are dropped without a toast, leaving the activity's
            // previous values in place.
            if (entity.success) {
                activity.accessKeyId = entity.outDTO.accessKey;
                activity.accessSecret = entity.outDTO.accessKeySecret;
                activity.bucketName = entity.outDTO.bucket;
                activity.endpoint = entity.outDTO.bucketUrl;
            }
        }
    }
}
