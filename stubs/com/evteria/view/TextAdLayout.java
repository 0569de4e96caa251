/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * a text ad.
 */
package com.evteria.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evteria.sundry.ResponseBean;

class TextAdLayout implements AdLayout {
	@Override
	public View makeView(Context context, ResponseBean bean) {
		TextView view = new TextView(context);
		view.setText(bean.text);
		return view;
	}
}
