package com.solreren.workerhome.ui.activity;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ADInfoEntity;
import com.solreren.workerhome.entity.AdvertisementEntity;

import java.util.ArrayList;

class AdvertisementCallback implements ObjectResultCallback
{
	final MainActivity activity;

	AdvertisementCallback(MainActivity context)
	{
		activity = context;
	}

	@Override
	public void onResult(Object data)
	{
		// A null result shows a network-error toast; when success is false or no ads are listed,
		// nothing happens.
		if (data == null)
		{
			activity.showShortToast(activity.getString(R.string.neterror));
		} else
		{
			AdvertisementEntity entity = (AdvertisementEntity) data;
			if (entity.success && entity.outDTO != null && entity.outDTO.picPath != null && !entity.outDTO.picPath.isEmpty())
			{
				// showAds needs a non-null, non-empty list.
				ArrayList<ADInfoEntity> infoList = entity.outDTO.picPath;
				activity.showAds(infoList);
			}
		}
	}
}
