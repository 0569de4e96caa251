/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * the web dialog's chrome client.
 */
package com.evteria.view;

import android.webkit.WebChromeClient;

class AdWebChromeClient extends WebChromeClient {
	AdWebChromeClient(WebViewDialogBuilder builder) {
	}
}
