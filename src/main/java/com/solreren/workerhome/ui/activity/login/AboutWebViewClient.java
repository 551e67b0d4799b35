/*
 * A WebViewClient that keeps each link the page follows inside the same WebView by loading it
 * there and reporting the load as handled.
 */
package com.solreren.workerhome.ui.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient
{

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }

    final AboutActivity activity;

    AboutWebViewClient(AboutActivity activity)
    {
        super();
        this.activity = activity;
    }
}
