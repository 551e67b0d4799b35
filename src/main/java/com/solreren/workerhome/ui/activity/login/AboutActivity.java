/*
 * Shows a web page in a WebView, taking the page address from the launching intent's "URL" extra
 * and the top-bar title from its "title" extra. The back key steps back through the page history
 * first, and closes the activity only when no earlier page remains.
 */
package com.solreren.workerhome.ui.activity.login;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

public class AboutActivity extends BaseActivity   {

	WebView webView;

	@Override
	protected void initViews() {
		String title = getIntent().getStringExtra("title");
		initTopBarForLeft(title, R.drawable.btn_back);
		this.webView = ((WebView) findViewById(R.id.webview));

	}

	@Override
	protected void initData() {
		String url = getIntent().getStringExtra("URL");
		WebSettings settings = this.webView.getSettings();
		// JavaScript and file access are turned on for whatever URL the caller passes, and the
		// zoom controls stay hidden.
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(false);
		this.webView.loadUrl(url);
		this.webView.setWebViewClient(new AboutWebViewClient(this));
	}

	@Override
	protected void initOnClick() {
		
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_about);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back press while the WebView has history, so each press goes back one page.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		// only the back key closes the page
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (this.webView != null)
			this.webView = null;
		finish();
		return false;
	}

	@Override
	public void onMyClick(View v) {
		
	}
}
