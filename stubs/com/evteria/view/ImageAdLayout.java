/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * an image ad.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.evteria.sundry.ResponseBean;

class ImageAdLayout implements AdLayout {
	@Override
	public View makeView(Context context, ResponseBean bean) {
		ImageView view = new ImageView(context);
		view.setImageBitmap(BitmapFactory.decodeByteArray(bean.image, 0, bean.image.length));
		return view;
	}
}
