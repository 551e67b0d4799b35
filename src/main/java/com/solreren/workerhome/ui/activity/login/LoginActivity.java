/*
 * Signs a user in with a phone number and an SMS code, registering when the intent's "state" is 0
 * and checking the code through the server otherwise. verify asks the server to send a code, and
 * submit validates the form and chooses which request to send. Each request shows a loading dialog
 * and hands the reply to a callback object built with this activity. The agreement checkbox
 * enables the login button, and tapping the agreement text opens AboutActivity with the agreement
 * URL.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.ContentResolver;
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

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    CodeCountDownTimer countDownTimer;
    LoginController userApi;
    Button verifyButton;
    Button loginButton;
    /**
     * "0" means register and "1" means check the code. submit sets it to "1" whenever state is
     * non-zero, and no shown code sets it back.
     */
    String mode = "0";
    EditText codeEdit;
    EditText accountEdit;
    CheckBox agreementCheck;
    TextView agreementText;
    SmsObserver smsObserver;
    ContentResolver resolver;
    /**
     * Taken from the "state" extra, 0 by default. Any non-zero value switches both the code
     * request and submit to the non-registration path, and 2 is treated as a reset in
     * openSetPassword.
     */
    private int state = 0;


    /**
     * The phone and code are also handed to VerifyCallback along with the request.
     */
    private void checkValidCode(String userTel, String validCode) {
        this.showLoadingDialog(this.getString(R.string.loading));
        this.userApi.loginByValidCode(this.getString(R.string.commonUrl), userTel, validCode, this.getString(R.string.FsCheckValidCode), new VerifyCallback(this, userTel, validCode));
    }

    private void addTextWatchers() {
        accountEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
    }

    private void register(String userTel, String authCode) {
        showLoadingDialog(getString(R.string.loading));
        // Registration sends null for the two fields after the code, then "1", then the device id
        // from DeviceInfo.
        String deviceId = DeviceInfo.getDeviceIdentifier();
        userApi.register(getString(R.string.commonUrl), userTel, authCode
                , null, null, "1", deviceId, getString(R.string.FsRegist), new LoginCallback(this));
    }


    /**
     * Removes a LoginWithPwdActivity left in the task manager, opens MyinfoActivity with clear-top
     * and single-top flags only on the first app login, and finishes this screen in every case.
     */
    final void enterMainPage() {
        if (taskManager.hasActivity("LoginWithPwdActivity"))
            taskManager.removeActivity("LoginWithPwdActivity");
        mConfigDao.getReferCode();
        if (mConfigDao.isFirstLoginApp()) {
            startAnimActivity(new Intent(mContext, MyinfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }

    final void openSetPassword(String validCode, String userTel) {
        Intent nextIntent = new Intent(mContext, SettingPwdActivity.class);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The new page gets the verified code, the phone number and loginSetPwd, false for a reset.
        nextIntent.putExtra("validCode", validCode);
        nextIntent.putExtra("mobile", userTel);
        nextIntent.putExtra("loginSetPwd", state != 2);
        startAnimActivity(nextIntent);
    }

    /**
     * Example: phone "12345678901" with code "1234" and state 0 registers, while the same input
     * with state 1 or 2 checks the code instead.
     */
    public void submit() {
        // validate
        if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            showShortToast("请输入手机号!");
            return;
        }
        // The length is measured on the untrimmed text, so exactly 11 characters are required,
        // spaces included.
        if (accountEdit.getText().toString().length() != 11) {
            showShortToast("不合法的手机号!");
            return;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            showShortToast("请输入验证码!");
            return;
        }
        String userTel = accountEdit.getText().toString().trim();
        final String validCode = codeEdit.getText().toString().trim();
        if (state != 0) {
            mode = "1";
        }
        if (mode.equals("0")) {

            register(userTel, validCode);
        } else {
            //验证
            checkValidCode(userTel, validCode);
        }
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        initTopBarForLeft(title, R.drawable.btn_back);
        state = getIntent().getIntExtra("state", 0);
        this.userApi = new LoginController();
        // 60000 ms counted in 1000 ms steps gives 60 one-second ticks.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
    }

    @Override
    protected void initOnClick() {
        agreementCheck.setOnCheckedChangeListener(this);
        loginButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        addTextWatchers();

    }


    @Override
    protected void initViews() {
        verifyButton = (Button) findViewById(R.id.mBtnVerify);
        loginButton = (Button) findViewById(R.id.login_btnLogin);
        accountEdit = (EditText) findViewById(R.id.et_login_account);
        codeEdit = (EditText) findViewById(R.id.et_password);
        agreementCheck = (CheckBox) findViewById(R.id.login_agreement);
        agreementText = (TextView) findViewById(R.id.tv_login_agreement);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The login button is enabled only while the agreement box is checked.
        loginButton.setEnabled(isChecked);
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_login);
    }


    @Override
    protected void onDestroy() {
        // The observer is unregistered only if one was set, and then all held references are
        // dropped before the base class runs its own teardown.
        if(smsObserver != null) {
            this.resolver.unregisterContentObserver(this.smsObserver);
        }
        this.resolver = null;
        this.smsObserver = null;
        this.countDownTimer = null;
        this.userApi = null;
        super.onDestroy();
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_left:
                finish();
                break;
            case R.id.tv_login_agreement:
                Intent nextIntent = new Intent(this, AboutActivity.class);
                nextIntent.putExtra("URL", this.getString(R.string.AGREEMENT));
                nextIntent.putExtra("title", "服务协议");
                startAnimActivity(nextIntent);
                break;
            case R.id.login_btnLogin:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Rejects anything but exactly 11 characters before the dialog appears. resetPwd stays null
     * for state 0 and becomes "1" for any other state.
     */
    public void verify(View v) {
        String mobile = accountEdit.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showShortToast("手机号输入错误,请重新输入");
            return;
        }
        String msg = "正在请求验证码,请稍候...";
        showLoadingDialog(msg);
        String resetPwd = null;
        if (state != 0) {
            resetPwd = "1";
        }
        this.userApi.requestValidCode(this.getString(R.string.commonUrl), mobile, resetPwd, this.getString(R.string.FsGetValidCode), new SendCodeCallback(this));
    }
}
