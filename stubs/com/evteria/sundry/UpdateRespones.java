/*
 * Plain stand-in for the ad SDK's update notice from its server. The ad SDK and its servers are
 * not rebuilt; this holds what the update dialog shows.
 */
package com.evteria.sundry;

import java.io.Serializable;

public class UpdateRespones implements Serializable {

	public final String version;
	public final String description;

	public UpdateRespones(String version, String description) {
		this.version = version;
		this.description = description;
	}
}
