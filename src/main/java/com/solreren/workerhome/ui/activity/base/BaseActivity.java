package com.solreren.workerhome.ui.activity.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.api.MessageController;
import com.solreren.workerhome.core.task.TaskManager;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.MainActivity;
import com.solreren.workerhome.ui.activity.login.LoginWithPwdActivity;
import com.solreren.workerhome.ui.activity.myself.MessageActivity;
import com.solreren.workerhome.ui.gui.AiParkProgressDialog;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;
import com.test.voice.VoiceManager;

/**
 * @ClassName: BaseActivity
 * @Description: Activity基类
 *
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public Context mContext;
	private Toast mToast;
	public PrefsHelper mConfigDao;

	public static final String KEY_MESSAGE = "message";
	public static final String KEY_TITLE = "title";
	public static final String KEY_EXTRAS = "extras";
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static ConnectionListener connectionListener = null;

	private MessageReceiver mMessageReceiver;

	TextView message_category_unread_count;
	public TaskManager taskManager;
	private AiParkProgressDialog dialog;

	public abstract void onCreateMyView();

	protected abstract void initOnClick();

	protected abstract void initData();

	protected abstract void initViews();

	public abstract void onMyClick(View v);

	public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		taskManager = TaskManager.getInstance();
		mConfigDao = PrefsHelper.getInstance();
		try {
			onCreateMyView();
			initViews();
			initData();
			initOnClick();
			taskManager.addTask(getRunningActivityName(), this);
			RelativeLayout footMain = (RelativeLayout) this.findViewById(R.id.foot_main);
			if (footMain != null) {
				footMain.setOnClickListener(this);
			}
			RelativeLayout footMsg = (RelativeLayout) this.findViewById(R.id.foot_msg);
			if (footMsg != null) {
				footMsg.setOnClickListener(this);
			}
			RelativeLayout footCallcenter = (RelativeLayout) this.findViewById(R.id.foot_callcenter);
			if (footCallcenter != null) {
				footCallcenter.setOnClickListener(this);
			}
			message_category_unread_count = (TextView) findViewById(R.id.message_category_unread_count);
			registerMessageReceiver();
		} catch (Exception e) {
			e.printStackTrace();
			String userId = "9999999999".equals(mConfigDao.getString("userID")) ? DeviceInfo.getDeviceIdentifier() : mConfigDao.getString("userID");
			String message = this.getRunningActivityName() + " message:" + e.getMessage();
			MainApplication.getLogController().reportError(this.getString(R.string.commonUrl), userId, message,
					this.getString(R.string.FsDoUserLog));
		}
	};

	protected boolean checkLogin() {
		boolean isLogin = false;
		if ("9999999999".equals(mConfigDao.getUserId()) || "".equals(mConfigDao.getUserId())) {
			this.startAnimActivity(LoginWithPwdActivity.class);
			isLogin = false;
		} else {
			isLogin = true;
		}
		return isLogin;
	}

	protected void doUc() {
		if (StringUtil.isBlank(mConfigDao.getString("userUcId"))) {
			this.showShortToast("再点一下联系客服!");
			if (StringUtil.isBlank(mConfigDao.getString("userUcId"))) {
				getUcInfo();
			} else {
				initUc();
			}
		} else {
			boolean huanxinLoggedIn = EMChat.getInstance().isLoggedIn();
			if (huanxinLoggedIn) {
				this.showLoadingDialog(getString(R.string.loading));
				ChatLoginTask loginTask = new ChatLoginTask(this);
				new Thread(loginTask).start();
			} else {
				loginHuanxinServer(mConfigDao.getString("userUcId"), mConfigDao.getString("userUcpwd"));
			}
		}
	}

	protected void toMainActivity() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	private void showToast(String s) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext, s, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(s);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	private void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	public void showShortToast(String text) {
		showToast(text);
	}

	public void getInfoCount() {
		String userId = mConfigDao.getUserId();
		String param = RsaUtil.encryptString(userId, mConfigDao.getToken());
		MessageController controller = new MessageController();
		MessageCountCallback resultCallback = new MessageCountCallback(this);
		controller.getMessageCount(this.getString(R.string.commonUrl), userId, param,
				this.getString(R.string.FsGetInfoCount), resultCallback);
	}

	public void getUcInfo() {
		String userId = mConfigDao.getUserId();
		String param = RsaUtil.encryptString(userId, mConfigDao.getToken());
		MessageController controller = new MessageController();
		UcInfoCallback resultCallback = new UcInfoCallback(this);
		controller.getUcInfo(this.getString(R.string.commonUrl), userId, param, this.getString(R.string.FsGetUcInfo),
				resultCallback);
	}

	public void initUc() {
		EMChat.getInstance().setAppkey(mConfigDao.getString("appKey"));
		VoiceManager.getInstance().init(this);
		connectionListener = new ConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
	}

	public void startAnimActivity(Class<?> cls) {
		this.startActivity(new Intent(this, cls));
	}

	public void startAnimActivity(Intent intent) {
		this.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_main_left) {
			taskManager.removeTask(getRunningActivityName());
		}
		if (v.getId() == R.id.foot_main) {
			if (MainActivity.class.isInstance(this)) {
				return;
			}
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startAnimActivity(intent);
		}
		if (v.getId() == R.id.foot_msg) {
			if (MessageActivity.class.isInstance(this)) {
				return;
			}
			Intent intent = new Intent(this, MessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startAnimActivity(intent);
		}
		if (v.getId() == R.id.foot_callcenter) {
			if (this.checkLogin()) {
				doUc();
			}
		}
		try {
			onMyClick(v);
		} catch (Exception e) {
			e.printStackTrace();
			String userId = "9999999999".equals(mConfigDao.getString("userID")) ? DeviceInfo.getDeviceIdentifier() : mConfigDao.getString("userID");
			String message = this.getRunningActivityName() + " message:" + e.getMessage();
			MainApplication.getLogController().reportError(this.getString(R.string.commonUrl), userId, message,
					this.getString(R.string.FsDoUserLog));
		}
	}

	public void loginHuanxinServer(final String userUcId, final String userUcpwd) {
		showLoadingDialog(getString(R.string.loading));
		EMCallBack callback = new HuanxinLoginCallback(this, userUcId, userUcpwd);
		EMChatManager.getInstance().login(userUcId, userUcpwd, callback);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	public void initTopBarForBoth(String titleName, int leftButtonId, String rightButtonName, int rightButtonId) {
		((TextView) this.findViewById(R.id.tv_main_title)).setText(titleName);
		ImageView leftButton = (ImageView) this.findViewById(R.id.iv_main_left);
		leftButton.setVisibility(leftButtonId == -1 ? View.GONE : View.VISIBLE);
		if (leftButtonId != -1) {
			leftButton.setImageResource(leftButtonId);
		}

		TextView rightNameButton = (TextView) this.findViewById(R.id.tv_main_right);
		rightNameButton.setVisibility(rightButtonId == -1 ? View.VISIBLE : View.GONE);
		rightNameButton.setText(rightButtonName);
		rightNameButton.setOnClickListener(this);

		ImageView rightButton = (ImageView) this.findViewById(R.id.iv_main_right);
		rightButton.setVisibility(rightButtonId == -1 ? View.GONE : View.VISIBLE);
		if (rightButtonId != -1) {
			rightButton.setImageResource(rightButtonId);
		}

		this.findViewById(R.id.tv_main_title).setVisibility(View.VISIBLE);
		this.findViewById(R.id.rl_main_bar_right).setVisibility(View.VISIBLE);

		this.findViewById(R.id.iv_main_left).setOnClickListener(this);
		this.findViewById(R.id.rl_main_bar_right).setOnClickListener(this);
	}

	public void initTopBarForRight(String titleName, String rightButtonName, int rightButtonId) {
		((TextView) this.findViewById(R.id.tv_main_title)).setText(titleName);
		TextView rightNameButton = (TextView) this.findViewById(R.id.tv_main_right);
		rightNameButton.setVisibility(rightButtonId == -1 ? View.VISIBLE : View.GONE);
		rightNameButton.setText(rightButtonName);
		ImageView rightButton = (ImageView) this.findViewById(R.id.iv_main_right);
		rightButton.setVisibility(rightButtonId == -1 ? View.GONE : View.VISIBLE);
		if (rightButtonId != -1) {
			rightButton.setImageResource(rightButtonId);
		}
		this.findViewById(R.id.iv_main_left).setVisibility(View.GONE);
		this.findViewById(R.id.rl_main_bar_right).setVisibility(View.VISIBLE);
		this.findViewById(R.id.rl_main_bar_right).setOnClickListener(this);
	}

	public void initTopBarForLeft(String titleName, int leftButtonId) {
		((TextView) this.findViewById(R.id.tv_main_title)).setText(titleName);
		ImageView leftButton = (ImageView) this.findViewById(R.id.iv_main_left);
		leftButton.setVisibility(leftButtonId == -1 ? View.GONE : View.VISIBLE);
		if (leftButtonId != -1) {
			leftButton.setImageResource(leftButtonId);
		}

		this.findViewById(R.id.iv_main_left).setVisibility(leftButtonId == -1 ? View.GONE : View.VISIBLE);
		this.findViewById(R.id.rl_main_bar_right).setVisibility(View.GONE);
		this.findViewById(R.id.iv_main_left).setOnClickListener(this);
	}

	public void initTopBarForOnlyTitle(String titleName) {
		((TextView) this.findViewById(R.id.tv_main_title)).setText(titleName);
		this.findViewById(R.id.rl_main_bar_right).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cn.jpush.android.api.JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.api.JPushInterface.onPause(this);
	}

	public void showLoadingDialog(String message) {
		if (dialog == null) {
			if (message != null) {
				dialog = new AiParkProgressDialog(mContext, message, R.anim.frame_didi);
			} else {
				dialog = new AiParkProgressDialog(mContext, "请稍等...", R.anim.frame_didi);
			}
		}
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

	public void hideLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void registerMessageReceiver() {
		if (mMessageReceiver == null)
			mMessageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// From Android 13 on, the receiver is registered not exported: the app itself sends the action.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMessageReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		super.onDestroy();
	}

	public void setMessageCount(int count) {
		if (message_category_unread_count != null) {
			if (count <= 0) {
				message_category_unread_count.setVisibility(View.INVISIBLE);
			} else {
				message_category_unread_count.setVisibility(View.VISIBLE);
				message_category_unread_count.setText(String.valueOf(count));
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		int msgCount = mConfigDao.getInt("msg_count");
		this.setMessageCount(msgCount);
	}

	public String getRunningActivityName() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		return runningActivity.substring(runningActivity.lastIndexOf(".") + 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			onMyItemClick(parent, view, position, id);
		} catch (Exception e) {
			e.printStackTrace();
			String userId = "9999999999".equals(mConfigDao.getString("userID")) ? DeviceInfo.getDeviceIdentifier() : mConfigDao.getString("userID");
			String message = this.getRunningActivityName() + " message:" + e.getMessage();
			MainApplication.getLogController().reportError(this.getString(R.string.commonUrl), userId, message,
					this.getString(R.string.FsDoUserLog));
		}
	}

}
