/*
 * Drives the ad banner and its web dialog inside a Robolectric run of the MID activity. Numbered
 * messages with Bundle payloads go to AdView.messageHandler. The tests then check the banner's
 * children and fields, the log lines tagged "adsdk" and the intents the activity starts. Every
 * send drains the main looper, so the handler's work is done before the next assertion. The web
 * dialog tests reach its WebView by reflection and drive its WebViewClient through the shadow,
 * calling link and page events by hand.
 */
package com.evteria.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteria.config.AdConfig;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;
import com.sun.net.httpserver.HttpServer;
import com.wz.shijie.MID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	MID mid;
	AdView adView;
	ViewGroup content;

	@Before
	public void start() {
		// Every media source gets a 1000 ms duration, so the players the activity prepares during
		// setup find media info in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mid = Robolectric.buildActivity(MID.class).setup().get();
		content = mid.findViewById(android.R.id.content);
		// The content view holds the game view at index 0, this banner at 1 and the wall button at
		// 2.
		adView = (AdView) content.getChildAt(1);
	}

	/** Posts a message to the banner's handler, as the ad server, the system or the page would. */
	void send(int what, String key, Serializable value) {
		Bundle data = new Bundle();
		data.putSerializable(key, value);
		send(what, data);
	}

	void send(int what, Bundle data) {
		// messageHandler is static and is replaced by each AdView constructor, so it reaches this
		// test's banner only while no later AdView is built.
		Message msg = AdView.messageHandler.obtainMessage(what);
		msg.setData(data);
		msg.sendToTarget();
		// Idling the main looper runs the queued message now, on this thread, before send returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void sendFile(int what, String pkg, String source, String path) {
		Bundle data = new Bundle();
		data.putString("packageNameStr", pkg);
		data.putString("source", source);
		data.putString("filePath", path);
		send(what, data);
	}

	List<String> reports() {
		List<String> logs = new ArrayList<>();
		// Only the "adsdk" tag is read, so the list holds StatReporter lines and handler lines in
		// the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adsdk")) logs.add(item.msg);
		return logs;
	}

	static ResponseBean ad(int type) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG is needed so that BitmapFactory.decodeByteArray in the image layout
		// returns a bitmap and the ImageView gets a drawable.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return new ResponseBean(type, "ad text", png.toByteArray(), "http://ads.example/page");
	}

	WebViewDialogBuilder dialog(int adType) {
		// 300 by 200 is the dialog size; the last argument is the ad type, which shows up as the
		// source parameter in the loaded URLs.
		return new WebViewDialogBuilder(mid, AdView.messageHandler, "http://ads.example/ad?id=7", 300, 200, adType);
	}

	static WebView web(WebViewDialogBuilder dialog) {
		// webView is a private field read by name, so renaming it breaks every web dialog test.
		return ReflectionHelpers.getField(dialog, "webView");
	}

	@Test
	public void bannerShowsAnImageAd() {
		// The AdView constructor sets GONE, so the banner stays hidden until an ad arrives.
		assertNotEquals(ViewGroup.VISIBLE, adView.getVisibility());
		send(1, "responseBean", ad(1));
		assertEquals(ViewGroup.VISIBLE, adView.getVisibility());
		assertNotNull(((ImageView) adView.getChildAt(0)).getDrawable());
	}

	@Test
	public void eachAdTypeHasItsView() {
		// Type 2 gives a text view, type 3 the image-and-text row and type 5 a single web view
		// that loads the ad's url, as the asserts expect.
		send(1, "responseBean", ad(2));
		assertEquals("ad text", ((TextView) adView.getChildAt(0)).getText().toString());
		send(1, "responseBean", ad(3));
		assertTrue(adView.getChildAt(1) instanceof LinearLayout);
		send(1, "responseBean", ad(5));
		assertEquals(1, adView.getChildCount());
		assertEquals("http://ads.example/page", shadowOf((WebView) adView.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void failureTellsTheListenerAndDropsTheRequest() {
		// Message 2 clears adRequest even when no listener is set; once one is set, it is also
		// told.
		adView.adRequest = new Object();
		send(2, "x", null);
		assertNull(adView.adRequest);
		boolean[] told = {false};
		adView.adListener = () -> told[0] = true;
		send(2, "x", null);
		assertTrue(told[0]);
	}

	@Test
	public void downloadAndInstallAreReportedWithTheirSource() {
		// The bundle has the same keys DownloadTask sends. The file need not exist, because the
		// install intent only names its path.
		String path = new File(mid.getFilesDir(), "a.apk").getPath();
		sendFile(4, "com.example.a", "2", path);
		assertEquals(List.of("download finished: com.example.a source 2"), reports());
		// packageSources keeps each package's source from download until install, so message 5 can
		// report it; the install message removes the entry.
		assertEquals("2", adView.packageSources.get("com.example.a"));
		Intent install = shadowOf(mid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(path, install.getData().getPath());
		sendFile(5, "com.example.a", null, null);
		assertEquals("install finished: com.example.a source 2", reports().get(1));
		assertTrue(adView.packageSources.isEmpty());
		// an APK without a package name is installed but not reported
		sendFile(4, "", "2", path);
		// An empty package name logs neither report, but message 4 still starts an install, so the
		// count stays at 2.
		sendFile(5, "", null, null);
		assertEquals(2, reports().size());
		assertNotNull(shadowOf(mid).getNextStartedActivity());
	}

	@Test
	public void updateDialogWebClickAndOtherMessages() {
		// Message 6 carries an UpdateRespones; its description becomes the shown dialog's message.
		send(6, "updateBean", new UpdateRespones("2.0", "new levels"));
		assertSame(adView.updateDialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(adView.updateDialog.isShowing());
		assertEquals("new levels", shadowOf(adView.updateDialog).getMessage().toString());
		// Only "success" in message 10 logs a web click. "failed" logs nothing, and message 7 is
		// logged as "Handler get others".
		send(10, "webclick", "failed");
		send(7, "x", null);
		send(10, "webclick", "success");
		assertEquals(List.of("Handler get others", "web click"), reports());
	}

	@Test
	public void wallButtonOpensTheWallPage() {
		content.getChildAt(2).performClick();
		WebViewDialogBuilder wall = null;
		// The loading dialog is shown too, so the loop keeps the WebViewDialogBuilder among the
		// shown dialogs.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof WebViewDialogBuilder) wall = (WebViewDialogBuilder) d;
		}
		assertTrue(wall.isShowing());
		assertEquals(AdConfig.wallUrl, shadowOf(web(wall)).getLastLoadedUrl());
		// loadingDialog is static on the builder and stays up until a page finishes.
		assertTrue(WebViewDialogBuilder.loadingDialog.isShowing());
	}

	@Test
	public void webDialogFollowsLinksGoesBackAndReloads() {
		WebViewDialogBuilder dialog = dialog(2);
		WebView web = web(dialog);
		// With type 2 the builder appends "&source=2" to a url that already has a query.
		assertEquals("http://ads.example/ad?id=7&source=2", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://ads.example/ad?id=7&source=2");
		// onPageFinished dismisses the static loading dialog.
		assertFalse(WebViewDialogBuilder.loadingDialog.isShowing());
		// a page off the ad server opens in the browser, not beside the page bridge
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x"));
		// The dialog keeps its page; the outside link leaves as a started activity whose data is
		// that url.
		assertEquals("http://ads.example/ad?id=7&source=2", shadowOf(web).getLastLoadedUrl());
		assertEquals("http://other.example/x", shadowOf(mid).getNextStartedActivity().getDataString());
		String page = AdConfig.adServerUrl + "x";
		// A link under adServerUrl loads inside the dialog exactly as given, with no source added.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// History is pushed by hand so the WebView can go back; the back key then goes back once
		// instead of closing the dialog.
		shadowOf(web).pushEntryToHistory("http://ads.example/ad?id=7&source=2");
		shadowOf(web).pushEntryToHistory(page);
		assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		web.loadUrl("about:blank");
		// reload is expected to restore the last page the dialog itself loaded, not the blank page
		// loaded directly.
		dialog.reload(200, 100);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void getUrlRoutesEachKindOfLink() {
		WebViewDialogBuilder wall = dialog(0);
		// With type 0 the starting url is loaded without a source parameter.
		assertEquals("http://ads.example/ad?id=7", shadowOf(web(wall)).getLastLoadedUrl());
		wall.getURL("load:list?p=2;");
		// A "load:" link loses its prefix and trailing ";" and is joined to adServerUrl, followed
		// by queryParams without its "?" and the source: "list?p=2;" with type 0 gives
		// "list?p=2&sdk=1&source=0".
		assertEquals(AdConfig.adServerUrl + "list?p=2&sdk=1&source=0", shadowOf(web(wall)).getLastLoadedUrl());
		WebViewDialogBuilder ad = dialog(3);
		ad.getURL("load:list?p=2;");
		assertEquals(AdConfig.adServerUrl + "list?p=2&sdk=1&source=3", shadowOf(web(ad)).getLastLoadedUrl());
		ad.getURL("detail:9");
		// Other schemes only get "&source=3" appended and are loaded as they are.
		assertEquals("detail:9&source=3", shadowOf(web(ad)).getLastLoadedUrl());
	}

	@Test
	public void downloadLinkFetchesTheApkAndInstallsIt() throws Exception {
		byte[] apk = "not really an apk".getBytes();
		// Port 0 lets the system pick a free local port, so the download runs over real HTTP
		// without leaving the machine.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		try {
			WebViewDialogBuilder ad = dialog(1);
			// The trailing ";" is dropped. DownloadTask names the file after the last path
			// segment, so it becomes game.apk in the files dir.
			ad.getURL("download:http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk;");
			Intent install = null;
			// DownloadTask runs on its own thread, so the test polls up to 100 times at 50 ms,
			// idling the looper each round to deliver message 4 and start the install.
			for (int i = 0; i < 100 && install == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				install = shadowOf(mid).getNextStartedActivity();
			}
			File file = new File(mid.getFilesDir(), "game.apk");
			assertEquals(file.getPath(), install.getData().getPath());
			// The ad page stays loaded while the download runs.
			assertEquals("http://ads.example/ad?id=7&source=1", shadowOf(web(ad)).getLastLoadedUrl());
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			// The bytes are no APK, so getPackageArchiveInfo gives null, the package name is ""
			// and source 1 is stored under the empty key.
			assertEquals("1", adView.packageSources.get(""));
		} finally {
			server.stop(0);
		}
	}
}
