/*
 * Lets the user set a password after phone verification. It finishes a registration when the
 * "loginSetPwd" extra is true and resets a forgotten password otherwise. initData reads the phone
 * number, code and referral code from the intent, and text watchers enable the submit button once
 * both fields hold at least four characters. submitPassword checks that the two entries match
 * before it calls LoginController. Other methods log in to the Easemob chat service, send a text
 * to the service staff id, and open the profile or user screen while removing the login activities
 * from the task stack.
 */
package com.solreren.workerhome.ui.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solreren.workerhome.R;
import com.solreren.workerhome.api.LoginController;
import com.solreren.workerhome.api.MessageController;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.RsaUtil;

/**
 * 设置密码
 */
public class SettingPwdActivity extends BaseActivity {
	EditText pwdEdit;
	EditText rePwdEdit;
	Button submitButton;
	ImageView backButton;
	LoginController registerApi;
	String mobile;
	String validCode;
	String referCode; // 新注册用户也可以输入推荐码
	/**
	 * True for registration and false for password reset. It picks submitPassword's branch and
	 * decides whether the back button asks for confirmation.
	 */
	boolean loginSetPwd;
	 

	/**
	 * 根据输入内容控制按钮是否可用
	 */
	final void updateSubmitState(String pwd, String rePwd) {

		// Only checks lengths; whether the two entries match is left to submitPassword.
		if (!TextUtils.isEmpty(pwd) && pwd.length() >= 4 && !TextUtils.isEmpty(rePwd) && rePwd.length() >= 4) {

			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.bg_submit_color);
			

		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.mipmap.btn_verify_nor);
			
		}
	}

	/**
	 * 注册用户并设置密码
	 */
	final void registAccount(String mobile, String validCode, String password) {
		String deviceId = DeviceInfo.getDeviceIdentifier();
		showLoadingDialog(getString(R.string.loading));
		// The code goes in the third argument and null in the fourth, unlike registWithRefer, and
		// PwdSetCallback is given the mobile number.
		registerApi.register(getString(R.string.commonUrl), mobile, validCode, null, password, "1",
				deviceId, getString(R.string.FsRegist), new PwdSetCallback(this, mobile));
	}

	/**
	 * 带推荐码注册并设置密码
	 */
	private void registWithRefer(String mobile, String validCode, String mReferCode, String password) {

		// No loading dialog is shown on this path; SettingPwdSaveCallback is given the mobile
		// number.
		String deviceId = DeviceInfo.getDeviceIdentifier();
		registerApi.register(getString(R.string.commonUrl), mobile, validCode, password, mReferCode, "1", deviceId,
			getString(R.string.FsRegist), new SettingPwdSaveCallback(this, mobile));

	}

	 
	/**
	 * 提交密码
	 */
	private void submitPassword() {
		// Both entries are trimmed before the checks, so a field holding only spaces counts as
		// empty.
		String pwd = pwdEdit.getText().toString().trim();
		String rePwd = rePwdEdit.getText().toString().trim();

		if (TextUtils.isEmpty(pwd)) {
			showShortToast("输入密码不能为空");

		} else if (TextUtils.isEmpty(rePwd)) {
			showShortToast("确认密码不能为空");

		} else if (!pwd.equals(rePwd)) {

			// On a mismatch both fields are cleared and the first one is made focusable. The
			// trimmed texts are compared, so "abcd " and "abcd" match.
			showShortToast("两次密码输入不一致,请重新填写");
			pwdEdit.setText("");
			rePwdEdit.setText("");
			pwdEdit.setFocusable(true);

		} else {

			if (loginSetPwd) {
				// 此密码为登入密码
				registWithRefer(mobile, validCode, referCode, pwd);
			} else {
				// 忘记密码
				updatePassword(pwd);
			}

		}
	}

	/**
	 * 修改密码
	 * 
	 * @param pwd
	 */
	private void updatePassword(String pwd) {
		showLoadingDialog(getString(R.string.loading));
		// The reset sends the mobile number and code that came in with the intent.
		registerApi.resetPassword(getString(R.string.commonUrl), mobile, validCode, pwd, getString(R.string.FsUpdatePassword),
			new SettingPwdLoginCallback(this));
	

	}

	private void addTextWatchers() {
		pwdEdit.addTextChangedListener(new PwdWatcher(this));
		rePwdEdit.addTextChangedListener(new RePwdWatcher(this));
	}

	final void loadUserInfo() {
		String account = mConfigDao.getUserId();

		String sign = RsaUtil.encryptString(account, mConfigDao.getToken());

		MessageController api = new MessageController();
		api.getUcInfo(getString(R.string.commonUrl), account, sign, getString(R.string.FsGetUcInfo),
				new UcInfoCallback(this));
	}

	final void clearLoginTasks() {
		// 删除登陆相关的Activity
		if (taskManager.hasActivity("LoginWithPwdActivity")) {
			taskManager.removeActivity("LoginWithPwdActivity");

		}

		if (taskManager.hasActivity("LoginActivity")) {
			taskManager.removeActivity("LoginActivity");
		}

	}

	/**
	 * 弹出框提示
	 */
 
	public void showExitDialog() {
		// The dialog has three buttons, confirm, cancel and exit, and each listener is built with
		// this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("退出设置");
		builder.setMessage("确定不设置密码吗?");
		builder.setPositiveButton("确定", new ConfirmClickListener(this));

		builder.setNeutralButton("取消", new DismissClickListener(this));
		builder.setNegativeButton("退出", new ExitDialogListener(this));
		builder.show();
	}
 
	/**
	 * 发送微聊消息并返回页面
	 * 
	 * @param message
	 */
	protected void sendMessageAndGoHome(EMMessage message) {
		// The message is sent with a null callback, and navigation follows at once without waiting
		// for the send result.
		EMChatManager.getInstance().sendMessage(message, null);
		Intent intent = null; // 清除栈中之前的activity
		// The first-login flag sends the user to the profile screen once and is cleared after that
		// screen starts, so later runs go to UserActivity. CLEAR_TOP with SINGLE_TOP reuses an
		// existing instance of the target on the back stack and closes the activities above it.
		if (mConfigDao.isFirstLoginApp()) {
			intent = new Intent(mContext, MyinfoActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startAnimActivity(intent);
			mConfigDao.setFirstLoginApp(false);
		} else {
			  
			intent = new Intent(mContext, UserActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startAnimActivity(intent);
		}

		// The login screens are removed and this one finished only after the next screen has been
		// started.
		clearLoginTasks();
		finish();

	}

	/*
	 * 发送文本信息
	 */
	protected void sendTextMessage(String content) {
		// The recipient is whatever id is stored under "serviceStaffId" in the config store.
		EMMessage message = EMMessage.createTxtSendMessage(content,
				mConfigDao.getString("serviceStaffId"));
		sendMessageAndGoHome(message);
	}
 

	@Override
	protected void initData() {
		validCode= getIntent().getStringExtra("validCode");
		mobile = getIntent().getStringExtra("mobile");
		referCode = getIntent().getStringExtra("mReferCode"); // 新注册用户也可以输入推荐码
		// A missing "loginSetPwd" extra means a password reset.
		loginSetPwd =  getIntent().getBooleanExtra("loginSetPwd", false);
		registerApi = new LoginController();
		addTextWatchers();
	
	}

	@Override
	protected void initOnClick() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addTextWatchers();

	}

	@Override
	protected void initViews() {
		 
		initTopBarForLeft("设置密码", R.drawable.btn_back);
		submitButton = (Button) findViewById(R.id.btn_);
		backButton = (ImageView) findViewById(R.id.iv_main_left);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		rePwdEdit = (EditText) findViewById(R.id.et_repwd);

	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {

		case R.id.iv_main_left:
			 // During registration, leaving asks for confirmation first; during a reset it just
			 // closes.
			 if(loginSetPwd){
				 showExitDialog();
			 }else{
				 finish();
			 }
			
			break;
		case R.id.btn_:
			submitPassword();
			break;

		}
	}

	@Override
	public void loginHuanxinServer(final String username, final String password) {
		showLoadingDialog(getString(R.string.loading));
		// The callback is given this activity along with both credentials.
		EMChatManager.getInstance().login(username, password, new HuanxinLoginCallback(this, username, password));
	}
 

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_setting_pwd);

	}
}
