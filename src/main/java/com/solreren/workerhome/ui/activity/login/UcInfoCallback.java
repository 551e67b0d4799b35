/*
 * Stores the chat account settings from the server in mConfigDao under fixed keys, then starts the
 * chat session for SettingPwdActivity. After initUc, if the chat SDK already reports a login, it
 * shows the loading dialog and runs UcLoginRunnable on a new thread. Otherwise it logs in with the
 * stored userUcId and userUcpwd. A null reply, a failed one, or one without ucInfo is ignored
 * without any message.
 */
package com.solreren.workerhome.ui.activity.login;

import com.easemob.chat.EMChat;
import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UcInfoEntity;

class UcInfoCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj != null)
        {
            UcInfoEntity result = (UcInfoEntity) obj;
            if (result.success && result.outDTO.ucInfo != null)
            {
                activity.mConfigDao.setString("compTel", result.outDTO.ucInfo.compTel);
                activity.mConfigDao.setString("userUcId", result.outDTO.ucInfo.userUcId);
                activity.mConfigDao.setString("userUcpwd", result.outDTO.ucInfo.userUcpwd);
                activity.mConfigDao.setString("userUcnickname", result.outDTO.ucInfo.userUcnickname);
                activity.mConfigDao.setString("appKey", result.outDTO.ucInfo.appKey);
                activity.mConfigDao.setString("clientId", result.outDTO.ucInfo.clientId);
                activity.mConfigDao.setString("clientSecret", result.outDTO.ucInfo.clientSecret);
                activity.mConfigDao.setString("serviceStaffId", result.outDTO.ucInfo.serviceStaffId);
                // All values are saved first because the login in the else branch reads userUcId
                // and userUcpwd back from mConfigDao.
                activity.initUc();
                if (EMChat.getInstance().isLoggedIn())
                {
                    activity.showLoadingDialog(activity.getString(R.string.loading));
                    (new Thread(new UcLoginRunnable(this))).start();
                } else
                {
                    activity.loginHuanxinServer(activity.mConfigDao.getString("userUcId"), activity.mConfigDao.getString("userUcpwd"));
                }
            }
        }
    }

    final SettingPwdActivity activity;

    UcInfoCallback(SettingPwdActivity activity)
    {
        this.activity = activity;
    }
}
