/*
 * Handles the upgrade-check reply: it stores the returned token and, when an update is offered,
 * stores its download URL and shows updateDialog.
 */
package com.solreren.workerhome.ui.activity;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UpgradeEntity;

class UpgradeCallback implements ObjectResultCallback
{
	final MainActivity activity;

	UpgradeCallback(MainActivity context)
	{
		activity = context;
	}

	@Override
	public void onResult(Object data)
	{
		if (data == null)
		{
			activity.showShortToast(activity.getString(R.string.neterror));
		} else
		{
			UpgradeEntity entity = (UpgradeEntity) data;
			if (entity.success)
			{
				activity.mConfigDao.setToken(entity.token);
				// needupdate is checked first and shows the dialog with true; update alone shows
				// it with false.
				if (entity.needupdate)
				{
					activity.mConfigDao.setNewVersionUrl(entity.downloadUrl);
					activity.updateDialog.showUpgrade(entity.descrip, true, activity.taskManager);
				} else if (entity.update)
				{
					activity.mConfigDao.setNewVersionUrl(entity.downloadUrl);
					activity.updateDialog.showUpgrade(entity.descrip, false, activity.taskManager);
				}
			}
		}
		// Runs on every path and closes the dialog that checkUpgrade opened.
		activity.hideLoadingDialog();
	}
}
