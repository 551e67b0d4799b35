/*
 * Sets up app-wide state when the process starts: onCreate stores the application context and the
 * LogController instance in static fields, which the static getters hand out. It then turns off
 * push debug mode and initializes JPush. Both getters return null until onCreate has run.
 */
package com.solreren.workerhome;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.solreren.workerhome.api.LogController;

public class MainApplication extends Application {

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	public static LogController getLogController() {
		return logController;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		logController = LogController.getInstance();

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	public static LogController logController;

}
