/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * routes each link of the web dialog's page to WebViewDialogBuilder.getURL.
 */
package com.evteria.view;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

	private final WebViewDialogBuilder builder;

	AdWebViewClient(WebViewDialogBuilder builder, int adType, Handler handler) {
		this.builder = builder;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		builder.getURL(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (WebViewDialogBuilder.loadingDialog != null) {
			WebViewDialogBuilder.loadingDialog.dismiss();
		}
	}
}
