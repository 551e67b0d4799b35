/*
 * Copies the upload storage settings from a successful server reply into MyinfoActivity's
 * accessKey, secretKey, bucket and domain fields. A null or failed reply is ignored without any
 * toast, so those fields keep whatever values they already held.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;

class AliConfigCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj != null)
        {
            AliEntity result = (AliEntity) obj;
            if (result.success)
            {
                activity.accessKey = result.outDTO.accessKey;
                activity.secretKey = result.outDTO.accessKeySecret;
                activity.bucket = result.outDTO.bucket;
                activity.domain = result.outDTO.bucketUrl;
            }
        }
    }

    final MyinfoActivity activity;

    AliConfigCallback(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
