/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * an ad with an image and a text.
 */
package com.evteria.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evteria.sundry.ResponseBean;

class ImageTextAdLayout implements AdLayout {
	@Override
	public View makeView(Context context, ResponseBean bean) {
		LinearLayout view = new LinearLayout(context);
		view.addView(new ImageAdLayout().makeView(context, bean));
		view.addView(new TextAdLayout().makeView(context, bean));
		return view;
	}
}
