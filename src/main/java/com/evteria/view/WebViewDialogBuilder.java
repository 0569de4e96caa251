/*
 * Shows a dialog that hosts a JavaScript-enabled WebView with a JsBridge named "zhidian". The
 * constructor sizes and shows the dialog, opens a shared loading spinner and loads the first URL.
 * getURL routes each link by its prefix. "load:" pages are fetched from the ad server, "download:"
 * starts a DownloadTask, and other links with a scheme open in an external app unless they start
 * with the server address. currentUrl records the last page sent to the WebView, so reload() can
 * reload it.
 */
package com.evteria.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evteria.config.AdConfig;
import com.evteria.sundry.DownloadTask;

/*
 *点击连接弹出对话框，加载到webview中所用到的dialog
 *
 **/

public class WebViewDialogBuilder extends AlertDialog {

	/**
	 * The code reads these by position, for example startStr[4]+startStr[5] gives "&source=", so
	 * the order of entries must not change.
	 */
	public static final String[] startStr = { "load:",//加载地址 0
											 "detail:",//详细地址 1
											 "download:",//下载地址 2
												";",//3
												"&",//4
												"source=",//5
												"http://",//6
												"ewin"//7
												};
	
	
	private Context context;
	private Handler handler;
	/**
	 * Static, so all instances share the most recent spinner.
	 */
	static ProgressDialog loadingDialog;//进度条
	private WebView webView;
	private RelativeLayout.LayoutParams layoutParams;
	private int adType = 0;//广告类型，大于0时在URL后追加source参数
	private String currentUrl = "";// 当前展示广告的URL
	
	//下载相关
	private String downloadUrl;

	public WebViewDialogBuilder(Context context,Handler handler,String url,int width,int height,int adType){
		
		super(context);
		this.context = context;
		this.handler = handler;
		this.adType = adType;
		initWebView();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		
		AdWebViewClient adWebViewClient = new AdWebViewClient(this,adType,handler);
		webView.setWebViewClient(adWebViewClient);
		
		AdWebChromeClient adWebChromeClient = new AdWebChromeClient(this);
		webView.setWebChromeClient(adWebChromeClient);
        
		// The WebView is installed after show(), so the content the AlertDialog builds when it is
		// shown cannot replace it.
		show();
		getWindow().setLayout(width, height);
		getWindow().setContentView(webView, layoutParams);
		loadingDialog = ProgressDialog.show(context, null, "加载中，请稍候....", true, true);
		
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String endUrl = url;
		if(adType>0){
			endUrl = url+buildSourceParam(adType);
		}
		currentUrl = endUrl;
		webView.loadUrl(endUrl);
	}
	
	private String buildSourceParam(int adType){
		// Always starts with "&", so the base URL is expected to already carry a query string.
		return startStr[4]+startStr[5]+adType;
	}
	
	public void getURL(String url){
		
		// load: 地址相对于广告服务器
		String loadUrlAddress = AdConfig.adServerUrl;
		// Types 1 to 3 use a fixed server address. Every other type uses AdConfig.adServerUrl.
		switch (adType) {
		case 1:
			loadUrlAddress = "http://ads.example/SmartphoneServer/";
			break;
		case 2:
			loadUrlAddress = "http://ads.example/SmartphoneServer/";
			break;
		case 3:
			loadUrlAddress = "http://ads.example/SmartphoneServer/";
			break;
		default:
			break;
		}
		
		if( url.startsWith(startStr[0])){//load
			
			// Strips "load:" and the final character, then adds the query params and the source.
			// For example, "load:a.jsp?x=1;" gives base+"a.jsp?x=1&"+params+"&source=N". Unlike
			// the other branches, the source is added even when adType is 0.
			String loadUrl=loadUrlAddress + url.substring(startStr[0].length(), url.length()-1)+"&"+AdConfig.queryParams.replace("?", "")+buildSourceParam(adType);
			webView.loadUrl(loadUrl);
			currentUrl = loadUrl;
			
		}else if(url.startsWith(startStr[2])){//download
			
			// Removes the "download:" prefix and the trailing character, as the load branch does.
			downloadUrl = url.substring(startStr[2].length(), url.length()-1);
			startDownload(downloadUrl);
			
			
		}else if(url.contains("://") && !url.startsWith(loadUrlAddress)){
			// 广告服务器以外的页面交给浏览器，不在带页面桥的 webview 中加载
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			
		}else if(url.startsWith(startStr[6])){
			// This branch runs only for http URLs that start with loadUrlAddress, because every
			// other "://" link is caught above. These URLs are loaded without a source parameter.
			webView.loadUrl(url);
			currentUrl = url;
			
		}else{
			
			// Reached for links without "://", which get the source parameter when adType is above
			// 0.
			String loadUrl=adType>0?url+buildSourceParam(adType):url;
			webView.loadUrl(loadUrl);
			currentUrl = loadUrl;
		}
	}
	
	public void initWebView(){
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		// Makes the JsBridge callable from page scripts under the name "zhidian".
		webView.addJavascriptInterface(new JsBridge(this), "zhidian");
		
		 webView.setHorizontalScrollBarEnabled(false);
         webView.setVerticalScrollBarEnabled(false);
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean result;
		// Back first steps through the WebView's history and only closes the dialog when no
		// history is left.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * 重新加载当前的webview页面内容，
	 * @param width
	 * @param height
	 */
	public void reload(int width,int height){
		// Does nothing until a URL has been loaded, since currentUrl starts as "".
		if(!currentUrl.equals("")){
			getWindow().setLayout(width, height);
			webView.loadUrl(currentUrl);
		}
	}
	
	public void startDownload(String url){
		Toast.makeText(context, "开始下载，请稍后。。", Toast.LENGTH_SHORT).show();
		// The ad type is passed as a string.
		new DownloadTask(handler,context,url,adType+"").start();
	}
}
