/*
 * Plain stand-in for the ad SDK's ad server response. The ad SDK and its servers are not
 * rebuilt; this holds what the ad layouts show.
 */
package com.evteria.sundry;

import java.io.Serializable;

public class ResponseBean implements Serializable {

	/** 1 image, 2 text, 3 image and text, 5 web page. */
	private final int type;
	public final String text;
	/** Encoded image (PNG, JPEG...). */
	public final byte[] image;
	public final String url;

	public ResponseBean(int type, String text, byte[] image, String url) {
		this.type = type;
		this.text = text;
		this.image = image;
		this.url = url;
	}

	public int getType() {
		return type;
	}
}
