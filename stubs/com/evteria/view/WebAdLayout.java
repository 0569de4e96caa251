/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * an ad that is a web page.
 */
package com.evteria.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.evteria.sundry.ResponseBean;

class WebAdLayout implements AdLayout {
	@Override
	public View makeView(Context context, ResponseBean bean) {
		WebView view = new WebView(context);
		view.loadUrl(bean.url);
		return view;
	}
}
