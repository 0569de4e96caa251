/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * the object the web dialog's page sees as "zhidian".
 */
package com.evteria.view;

class JsBridge {
	JsBridge(WebViewDialogBuilder builder) {
	}
}
