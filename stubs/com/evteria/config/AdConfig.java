/*
 * Plain stand-in for the ad SDK's configuration. The ad SDK and its servers are not rebuilt;
 * these settings say where its pages would come from.
 */
package com.evteria.config;

public class AdConfig {

	/** Ad server address; load: links in the ad pages are relative to it. */
	public static String adServerUrl = "http://ads.example/SmartphoneServer/";

	/** The application wall page, opened by AdView.startrecommendWall. */
	public static String wallUrl = adServerUrl + "wall";

	/** Query that identifies this app to the ad server, "?"-prefixed. */
	public static String queryParams = "?sdk=1";
}
