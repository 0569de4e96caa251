/*
 * Plain stand-in for the ad SDK's download task. The ad SDK and its servers are not rebuilt;
 * this fetches the URL into the app's files and tells the handler (message 4).
 */
package com.evteria.sundry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadTask extends Thread {

	private final Handler handler;
	private final Context context;
	private final String url;
	private final String source;

	public DownloadTask(Handler handler, Context context, String url, String source) {
		this.handler = handler;
		this.context = context;
		this.url = url;
		this.source = source;
	}

	@Override
	public void run() {
		try {
			String name = url.substring(url.lastIndexOf('/') + 1);
			File file = new File(context.getFilesDir(), name.length() > 0 ? name : "download.apk");
			try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
				in.transferTo(out);
			}
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
			Bundle b = new Bundle();
			b.putString("packageNameStr", info == null ? "" : info.packageName);
			b.putString("source", source);
			b.putString("filePath", file.getPath());
			Message msg = handler.obtainMessage(4);
			msg.setData(b);
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e("adsdk", "download failed: " + url, e);
		}
	}
}
