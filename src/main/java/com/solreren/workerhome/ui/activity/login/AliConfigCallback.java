package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;

/**
 * Stores upload credentials and bucket details on the activity. A null or failed reply leaves the
 * previous values in place.
 */
class AliConfigCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj != null)
        {
            obj = (AliEntity)obj;
            if (((AliEntity) (obj)).success)
            {
                activity.accessKey = ((AliEntity) (obj)).outDTO.accessKey;
                activity.secretKey = ((AliEntity) (obj)).outDTO.accessKeySecret;
                activity.bucket = ((AliEntity) (obj)).outDTO.bucket;
                activity.domain = ((AliEntity) (obj)).outDTO.bucketUrl;
            }
        }
    }

    final MyinfoActivity activity;

    AliConfigCallback(MyinfoActivity myinfoactivity)
    {
        activity = myinfoactivity;
    }
}
