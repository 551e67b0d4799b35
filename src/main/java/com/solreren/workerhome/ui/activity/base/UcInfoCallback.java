package com.solreren.workerhome.ui.activity.base;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UcInfoEntity;

class UcInfoCallback implements ObjectResultCallback {
	final BaseActivity activity;

	UcInfoCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			UcInfoEntity entity = (UcInfoEntity) result;
			if (entity.success) {
				if (entity.outDTO.ucInfo != null) {
					activity.mConfigDao.setString("compTel", entity.outDTO.ucInfo.compTel);
					activity.mConfigDao.setString("userUcId", entity.outDTO.ucInfo.userUcId);
					activity.mConfigDao.setString("userUcpwd", entity.outDTO.ucInfo.userUcpwd);
					activity.mConfigDao.setString("userUcnickname", entity.outDTO.ucInfo.userUcnickname);
					activity.mConfigDao.setString("appKey", entity.outDTO.ucInfo.appKey);
					activity.mConfigDao.setString("clientId", entity.outDTO.ucInfo.clientId);
					activity.mConfigDao.setString("clientSecret", entity.outDTO.ucInfo.clientSecret);
					activity.mConfigDao.setString("serviceStaffId", entity.outDTO.ucInfo.serviceStaffId);

					activity.initUc();
				}
			}
		}
	}

}
