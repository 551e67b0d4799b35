/*
 * Drives the password login screen. Text watchers and the agreement checkbox turn the login button
 * on or off, and tapping it runs submitLogin, which checks the phone number and password before
 * sending them through LoginController.register with a LoginPwdCallback. Views are bound in
 * initViews before initOnClick attaches listeners to them. The other links open the agreement
 * page, or open LoginActivity in a mode chosen by its "state" extra.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.LoginController;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.observer.SmsObserver;
import com.solreren.workerhome.util.DeviceInfo;

/**
 * 使用密码登录
 */
public class LoginWithPwdActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	SmsObserver smsObserver;
	LoginController accountApi;
	Button loginButton;
	EditText accountEdit;
	EditText pwdEdit;
	CheckBox agreementCheck;
	TextView agreementText;
	TextView reviCodeText;
	TextView registerText;
	TextView forgetPwdText;
	private String tag = "LoginActivity";

	/**
	 * 更新登录状态，根据输入内容控制按钮是否可用
	 */
	final void updateSubmitState(String account, String password) {

		// Enabled only when the account has at least 11 characters and the password at least 4;
		// anything shorter, or empty, disables the button and shows the inactive background.
		if (!TextUtils.isEmpty(account) && account.length() >= 11 
										&& !TextUtils.isEmpty(password) && password.length() >= 4 ) {
			loginButton.setEnabled(true);
			loginButton.setBackgroundResource(R.drawable.bg_submit_color);

		} else {
			loginButton.setEnabled(false);
			loginButton.setBackgroundResource(R.mipmap.btn_verify_nor);

		}
	}

	/**
	 * Each watcher is built with this activity, one for the account field and one for the password
	 * field.
	 */
	private void addTextWatchers() {
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		pwdEdit.addTextChangedListener(new PwdTextWatcher(this));

	}

	/**
	 * The checks run on the raw field text, before trimming, and only the first one that fails
	 * shows a toast. For example, "13800000000 " with a trailing space is 12 characters long, so
	 * it gets the invalid-number toast even though trimming would leave 11 digits. The loading
	 * dialog and request start only when all three checks pass.
	 */
	public void submitLogin() {

		if (TextUtils.isEmpty(accountEdit.getText().toString())) {
			showShortToast("请输入手机号!");

		} else if (!(accountEdit.getText().toString().length() == 11)) {
			showShortToast("不合法的手机号!");

		} else if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
			showShortToast("密码格式错误");

		} else {
			String account = accountEdit.getText().toString().trim();
			String password = pwdEdit.getText().toString().trim();
			showLoadingDialog(getString(R.string.loading));
			String deviceId = DeviceInfo.getDeviceIdentifier();
			// Password login goes through register with null in the code and referral slots.
			// LoginPwdCallback handles the response.
			accountApi.register(getString(R.string.commonUrl), account, null,
					password, null, "1", deviceId,
					getString(R.string.FsRegist), new LoginPwdCallback(this));
		}

	}

	@Override
	protected void initData() {
		accountApi = new LoginController();
		
	}

	@Override
	protected void initOnClick() {
		agreementCheck.setOnCheckedChangeListener(this);
		loginButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		reviCodeText.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);
		addTextWatchers();

	}

	@Override
	protected void initViews() {

		initTopBarForLeft(getString(R.string.login_), R.drawable.btn_back);
		// initData also creates a LoginController, and whichever of the two runs later leaves its
		// instance in accountApi.
		accountApi = new LoginController();
		// Opening this screen records in the config store that the app has been started before.
		mConfigDao.setFirstStartApp(false);
		loginButton = (Button) findViewById(R.id.login_btnLogin);
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		pwdEdit = (EditText) findViewById(R.id.et_password);
		agreementCheck = (CheckBox) findViewById(R.id.login_agreement);
		agreementText = (TextView) findViewById(R.id.tv_login_agreement);
		reviCodeText = (TextView) findViewById(R.id.tv_loginReviCode);
		registerText = (TextView) findViewById(R.id.tv_register);
		forgetPwdText = (TextView) findViewById(R.id.tv_forgetpwd);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the agreement box enables the button directly and unchecking it disables it,
		// whatever the field lengths are at that moment.
		loginButton.setEnabled(isChecked);

	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_login_bypwd);
	}

	@Override
	protected void onDestroy() {

		this.smsObserver = null;
		this.accountApi = null;
		super.onDestroy();
	}

	/**
	 * The three LoginActivity links differ only in their title and "state" extra: 0 with the login
	 * title, 1 with register and 2 with password recovery. The agreement link opens AboutActivity
	 * with the agreement URL resource and its own title.
	 */
	@Override
	public void onMyClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_main_left:
			finish();
			break;
		case R.id.tv_login_agreement:
			 intent = new Intent(this, AboutActivity.class);
			 intent.putExtra("URL", getString(R.string.AGREEMENT));
			 intent.putExtra("title", "服务协议");
			 startAnimActivity(intent);
			break;
		case R.id.login_btnLogin:
			submitLogin();
			break;
		case R.id.tv_loginReviCode:
			 intent = new Intent(this, LoginActivity.class);
			 intent.putExtra("title", "登录");
			 intent.putExtra("state", 0);
			 startAnimActivity(intent);
			break;
		case R.id.tv_register:
			 intent = new Intent(this, LoginActivity.class);
			 intent.putExtra("title", "注册");
			 intent.putExtra("state", 1);
			 startAnimActivity(intent);
			break;
		case R.id.tv_forgetpwd:
			 intent = new Intent(this, LoginActivity.class);
			 intent.putExtra("title", "找回密码");
			 intent.putExtra("state", 2);
			 startAnimActivity(intent);
			break;

		}
	}

}
