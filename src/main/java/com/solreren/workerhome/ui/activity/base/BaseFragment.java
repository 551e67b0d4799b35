package com.solreren.workerhome.ui.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.gui.AiParkProgressDialog;
import com.solreren.workerhome.util.DeviceInfo;

/**
 * @ClassName: BaseFragment
 * @Description: Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	public Context context;
	private Toast toast;

	public PrefsHelper configDao;
	private AiParkProgressDialog progressDialog;

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initOnClick();

	protected abstract void initData();

	protected abstract void initViews(View view);

	public abstract void handleClick(View v);

	@SuppressWarnings("deprecation")
	protected void showLoadingDialog(String message) {
		if (progressDialog == null) {
			if (message != null) {
				progressDialog = new AiParkProgressDialog(context, message, R.anim.frame_didi);
			} else {
				progressDialog = new AiParkProgressDialog(context, "请稍等...", R.anim.frame_didi);
			}
		}
		if (!((Activity) context).isFinishing()) {
			progressDialog.show();
		}

	}

	public void hideLoadingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showToast(String s) {
		if (toast == null) {
			toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
		} else {
			toast.setText(s);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void showShortToast(String text) {
		showToast(text);
	}

	@Override
	public void onClick(View v) {
		try {
			handleClick(v);
		} catch (Exception e) {
			e.printStackTrace();
			String userId = "9999999999".equals(configDao.getString("userID")) ? DeviceInfo.getDeviceIdentifier() : configDao.getString("userID");
			String message = this.getRunningActivityName() + " message:" + e.getMessage();
			MainApplication.getLogController().reportError(this.getString(R.string.commonUrl), userId, message,
					this.getString(R.string.FsDoUserLog));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		context = getActivity();
		configDao = PrefsHelper.getInstance();
		try {
			view = createView(inflater, container, savedInstanceState);
			initViews(view);
			initData();
			initOnClick();
		} catch (Exception e) {
			e.printStackTrace();
			String userId = "9999999999".equals(configDao.getString("userID")) ? DeviceInfo.getDeviceIdentifier() : configDao.getString("userID");
			String message = this.getRunningActivityName() + " message:" + e.getMessage();
			MainApplication.getLogController().reportError(this.getString(R.string.commonUrl), userId, message,
					this.getString(R.string.FsDoUserLog));
		}
		return view;
	}

	private String getRunningActivityName() {
		ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		return runningActivity.substring(runningActivity.lastIndexOf(".") + 1);
	}

}
