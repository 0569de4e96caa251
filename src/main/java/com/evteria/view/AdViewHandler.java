/*
 * Handles, on the handler's thread, the messages that drive one AdView, keyed by msg.what. Case 1
 * builds a layout for the returned ad type and shows the ad. Case 2 reports a failure. Cases 4 and
 * 5 report download and install progress. Case 6 shows an update dialog, and case 10 reports a web
 * click. The handler shares the static AdView fields responseBean, statReporter and
 * messageHandler. Cases 4 and 5 are linked through adView.packageSources, which keeps a package's
 * source from download until install.
 */
package com.evteria.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;

import java.io.File;

class AdViewHandler extends Handler{
	
	private final AdView adView;
	
	AdViewHandler(AdView adView){
		this.adView=adView;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what)
		{
		/**响应数据返回*/
		case 1:
			Log.i("adsdk","Handler get 1");
			// The bean is held in a static field, so each response replaces the one every AdView
			// sees.
			AdView.responseBean=(ResponseBean)msg.getData().get("responseBean");
			if(AdView.responseBean!=null){
			
				// Only types 1, 2, 3 and 5 replace adLayout. Any other type keeps the previous
				// layout but still reaches displayAd().
				switch(AdView.responseBean.getType()){
				
				case 1:
					adView.adLayout=new ImageAdLayout(); 
					adView.initLayout();
					break;
				case 2:
					adView.adLayout=new TextAdLayout();
					adView.initLayout();
					break;
				case 3:
					adView.adLayout=new ImageTextAdLayout();
					adView.initLayout();
					break;
				case 5:
					// Only the web type clears the old layout before the new one is set up.
					adView.clearLayout();
					adView.adLayout=new WebAdLayout();
					adView.initLayout();
					break;
				}
				
				adView.displayAd();
			}

			break;
			
		/**响应数据失败*/
		case 2:
			if(adView.adListener!=null){
				adView.adListener.onFailedToReceiveAd();
			}
			// Drops the current request so that a later request starts from null.
			adView.adRequest=null;
			break;
			
		case 3:
			break;
		case 4:
			Bundle bLast=msg.getData();
			String packageNameStr=bLast.getString("packageNameStr");
			String source=bLast.getString("source");
			String filePath=bLast.getString("filePath");
			
			// An empty package name skips the report, but the source is still stored under the key
			// "".
			if(!packageNameStr.equals("")){
				AdView.statReporter.reportDownloadFinished(packageNameStr, source);//发送下载完成标志
			}
			// Stored here so that case 5 can look up which source led to the install.
			adView.packageSources.put(packageNameStr, source);//记录包名与来源
			AdView.messageHandler.removeMessages(4);
			
			File file=new File(filePath);
			adView.installApk(file);//安装APK
			break;
			
		case 5://安装完毕
			Bundle bL=msg.getData();
			String packageNameStr1=bL.getString("packageNameStr");
			
			
			if(!packageNameStr1.equals("")){
				String sou=adView.packageSources.get(packageNameStr1);
				AdView.statReporter.reportInstallFinished(packageNameStr1,sou);//发送安装完成标志
			}
			adView.packageSources.remove(packageNameStr1);//移除记录
			// Clears any still-queued install messages (what 5) on the shared static handler.
			AdView.messageHandler.removeMessages(5);
			break;
		case 6:
			adView.updateResponse=(UpdateRespones)msg.getData().get("updateBean");
			adView.buildUpdateDialog();
			adView.updateDialog.show();
			break;
			
		case 10:
			String webclick=msg.getData().getString("webclick");
			// Only the exact value "success" is reported.
			if(webclick.equals("success")){
				AdView.statReporter.reportWebClick();
			}
			break;
		default:
			Log.i("adsdk","Handler get others");
		
		break;
		}
		}
	
}
