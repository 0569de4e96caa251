/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * the common type of its ad layouts, each making one view for an ad.
 */
package com.evteria.view;

import android.content.Context;
import android.view.View;

import com.evteria.sundry.ResponseBean;

interface AdLayout {
	View makeView(Context context, ResponseBean bean);
}
