/*
 * Splash screen that stores the placeholder user id "9999999999" when none is set and registers a
 * push alias for a real id. It then fades the splash view in and, when the fade ends, moves on to
 * the guide or the main screen. Setting the alias goes through handler message 1001 and
 * SplashHandler, whose result callback can post the message again a minute later.
 */
package com.solreren.workerhome.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.StringUtil;

public class StartActivity extends BaseActivity
{
	private View splashView;
	/**
	 * SplashHandler and the push callbacks post delayed retries to this handler.
	 */
	final Handler handler = new SplashHandler(this);

	final cn.jpush.android.api.TagAliasCallback aliasCallback = new PushRetryCallback(this);
	final cn.jpush.android.api.TagAliasCallback tagsCallback = new PushTagCallback(this);

	@Override
	public void onCreateMyView()
	{
		splashView = View.inflate(this, R.layout.activity_ac_splash, null);
		setContentView(splashView);
		if (StringUtil.isBlank(mConfigDao.getUserId()))
		{
			mConfigDao.setUserId("9999999999");
		}
		// initData is called here directly, after the placeholder is stored, so the id it reads is
		// never blank.
		initData();
		startAnimation();
	}


	@Override
	public void onMyClick(View v)
	{

	}

	@Override
	protected void initViews()
	{
	}

	@Override
	protected void initData()
	{
		String accountId = mConfigDao.getUserId();
		// Only a real user id gets a push alias; the placeholder skips push setup entirely.
		if (!"9999999999".equals(accountId))
		{
			// set alias for push
			cn.jpush.android.api.JPushInterface.init(getApplicationContext());
			cn.jpush.android.api.JPushInterface.setAlias(this, accountId, new PushAliasCallback(this));
			// Sets the alias a second time through SplashHandler so that aliasCallback can retry
			// on code 6002; the first call's callback ignores every result.
			this.handler.sendMessage(this.handler.obtainMessage(1001, accountId));
		}
	}

	@Override
	protected void initOnClick()
	{
	}

	/**
	 * 渐变展示启动屏
	 */
	private void startAnimation()
	{
		AlphaAnimation fade = new AlphaAnimation(0.3f, 1.0f);
		// Opacity goes from 0.3 to 1.0 over 2000 ms, and the listener set below calls goNext when
		// the fade ends.
		fade.setDuration(2000);
		splashView.setAnimation(fade);
		fade.setAnimationListener(new SplashAnimationListener(this));
	}

	final void goNext()
	{
		if (mConfigDao.isFirstStartApp())
		{
			Intent intent = new Intent(StartActivity.this, GuideActivity.class);
			startActivity(intent);
		} else
		{
			startActivity(new Intent(StartActivity.this, MainActivity.class));
		}
		// Runs on both paths, so going back does not return to the splash screen.
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		taskManager.removeActivity("StartActivity");
	}

}
