/*
 * Plain stand-in for the ad SDK, whose code and servers are not rebuilt:
 * the banner view that shows the ads the ad server sends, joined to AdViewHandler. Reports
 * for the reporting server are only logged.
 */
package com.evteria.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.evteria.config.AdConfig;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdView extends FrameLayout {

	public interface AdListener {
		void onFailedToReceiveAd();
	}

	static class StatReporter {
		void reportDownloadFinished(String packageName, String source) {
			Log.i("adsdk", "download finished: " + packageName + " source " + source);
		}

		void reportInstallFinished(String packageName, String source) {
			Log.i("adsdk", "install finished: " + packageName + " source " + source);
		}

		void reportWebClick() {
			Log.i("adsdk", "web click");
		}
	}

	static ResponseBean responseBean;
	static Handler messageHandler;
	static final StatReporter statReporter = new StatReporter();

	AdLayout adLayout;
	AdListener adListener;
	/** The ad request in flight; the ad server is not here, so none is sent. */
	Object adRequest;
	final Map<String, String> packageSources = new HashMap<>();
	UpdateRespones updateResponse;
	AlertDialog updateDialog;

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
		messageHandler = new AdViewHandler(this);
	}

	void initLayout() {
		addView(adLayout.makeView(getContext(), responseBean));
	}

	void clearLayout() {
		removeAllViews();
	}

	void displayAd() {
		setVisibility(VISIBLE);
	}

	void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	void buildUpdateDialog() {
		updateDialog = new AlertDialog.Builder(getContext())
				.setTitle(updateResponse.version)
				.setMessage(updateResponse.description)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public static void startrecommendWall(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		new WebViewDialogBuilder(context, messageHandler, AdConfig.wallUrl, dm.widthPixels, dm.heightPixels, 0);
	}
}
