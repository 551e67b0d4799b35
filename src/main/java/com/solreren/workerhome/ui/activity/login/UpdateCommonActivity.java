/*
 * A single-field edit screen that returns the trimmed text to its caller. The opr extra picks the
 * mode: 113 shows priceEdit with a price title, and any other value shows commonEdit with a save
 * action in the top bar. Submitting rejects empty input with a toast. Otherwise it finishes with
 * the text in the etCommon extra and the opr value as the result code. Back finishes with
 * RESULT_OK and no data.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.UserController;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

public class UpdateCommonActivity extends BaseActivity {
	EditText commonEdit;
	EditText priceEdit;
	Button submitButton;
	UserController helper;
	/**
	 * This is read from the opr extra and defaults to 0. It also becomes the result code passed to
	 * setResult.
	 */
	private int operation;


	private void submitInput() {
		String etCommon;
		// Each mode checks only the field it shows, so with opr 113 any text in commonEdit is
		// ignored.
		if (operation == 113) {
			etCommon = priceEdit.getText().toString().trim();
			if (TextUtils.isEmpty(etCommon)) {
				showShortToast("输入不能为空");
				return;
			}
		} else {
			etCommon = commonEdit.getText().toString().trim();
			if (TextUtils.isEmpty(etCommon)) {
				showShortToast("输入不能为空");
				return;
			}
		}
		finishWithResult(etCommon);
	}

	private void finishWithResult(String etCommon) {
		hideLoadingDialog();
		Intent intent = new Intent();
		intent.putExtra("etCommon", etCommon);
		setResult(operation, intent);
		finish();
	}

	@Override
	protected void initData() {
		helper = new UserController();
		operation = getIntent().getIntExtra("opr", 0);

		// 113 switches the screen to price editing
		if (operation == 113) {
			commonEdit.setVisibility(View.GONE);
			priceEdit.setVisibility(View.VISIBLE);
		} else {
			// Outside mode 113 the submit button is hidden, so tv_main_right in onMyClick is the
			// remaining way to submit.
			priceEdit.setVisibility(View.INVISIBLE);
			submitButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initOnClick() {
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		operation = getIntent().getIntExtra("opr", 0);
		if (operation == 113) {
			initTopBarForLeft("修改价格", R.drawable.btn_back);
		} else {
			initTopBarForBoth(getString(R.string.myself_setting),
					R.drawable.btn_back, getString(R.string.save), -1);
		}
		submitButton = (Button) findViewById(R.id.submit);
		commonEdit = (EditText) findViewById(R.id.et_common);
		priceEdit = (EditText) findViewById(R.id.et_common1);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_update_common);
	}

	@Override
	protected void onDestroy() {
		helper = null;
		super.onDestroy();
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				submitInput();
				break;
			case R.id.tv_main_right:
				submitInput();
				break;
		}
	}

}
