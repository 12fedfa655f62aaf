/*
 * Application subclass that builds shared JSON and config helpers, then starts and binds a service
 * in its own package, and registers a broadcast receiver once that bind call succeeds. Other code
 * reaches the helpers and the separator strings through public fields. test_app hands a request to
 * the cmbTaskFXJosn held in Aka_Fxjosn, which queues it for the HTTP worker thread.
 */
package com.quavalia.aka.cmbapp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.quavalia.aka.ayun_app;
import com.quavalia.aka.cmbclass.Class_ConfigCmbpay;
import com.quavalia.aka.cmbclass.Class_ConfigID;
import com.quavalia.aka.cmbclass.Class_Configengetpayjrd;
import com.quavalia.aka.cmbcommon.JsonUtil;
import com.quavalia.aka.cmbhttpapi.cmbRequestHttp;
import com.quavalia.aka.cmbhttpapi.cmbTaskFXJosn;
import com.quavalia.aka.cmbinterfacetype.interface_jumptocmbapp;
import com.quavalia.aka.cmbreceives.CmbOnBroadcastReceiver;

import java.io.UnsupportedEncodingException;

public class cmb_app extends Application {
	
	private String Tag_cmdapp = "cmb_app";
	
	public Messenger serviceMessenger = null;
	CmbOnBroadcastReceiver  AYun_sv = null;
	
	public JsonUtil Aka_jsonutil = null;
	public cmbRequestHttp Aka_http = null;
	public cmbTaskFXJosn Aka_Fxjosn = null;
	
	public Class_ConfigCmbpay Aka_ClassConfigCmbpay = null;
	public Class_ConfigID Aka_ClassConfigID = null;
	public Class_Configengetpayjrd Aka_ClassConfigGetpay = null;
	
	/**
	 * Separator characters kept as fields for building request text; for example key +
	 * AYun_DengY_Str + value + AYun_AndHe_Str gives "key=value&".
	 */
	public String AYun_AndHe_Str = "&";
	public String AYun_DengY_Str = "=";
	public String AYun_KongGe_Str = " ";
	public String AYun_Kong_Str = "";
	public String AYun_TimeDian_Str = ":";
	public String AYun_Dian_Str = ".";  
	public String AYun_Gang_Str = "-";
	public char   AYun_XiaGang_Str = '_';
	public String AYun_Dir_Str = "/";

	public String AYun_PzHz_PNG_Str = ".png";
	public String AYun_PzHz_JPG_Str = ".jpg";
	public char   AYun_DouHao_Str = ',';
	
	public String AYun_Kuahua_LeftStr = "(";
	public String AYun_Kuahua_RightStr = ")";
	
	public String AYun_Kuahua_DaLeftStr = "{";
	public String AYun_Kuahua_DaRightStr = "}";
	
	public String AYun_DLResultStr_0 = null;
	public String AYun_DLResultStr_1 = null;
	public String AYun_DLResultStr_2 = null;
	public String AYun_DLResultStr_3 = null;
	public String AYun_DLResultStr_4 = null;
	
	
	// 提供测试程序等..接口
	public interface_jumptocmbapp itface_jumptocmbapp = null;
	public void Set_interface_jumptocmbapp(interface_jumptocmbapp face)
	{
		this.itface_jumptocmbapp = face;
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////
	// 以 UTF-8 编码重新构造字串
	public String StringToUTF8(String strtmp)
	{
		String strresult = null;
		try 
		{
			// Encodes to UTF-8 bytes and decodes them back, so well-formed text comes back equal
			// to the input. A null argument throws NullPointerException from getBytes. Every Java
			// platform must support UTF-8, so the catch branch that would return null is not
			// reached in practice.
			strresult = new String(strtmp.getBytes("UTF-8"), "UTF-8");
		} 
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return strresult;
	}
/////////////////////////////////////////////////////////////////////////////////////**********	
	// 执行测试命令
	public void test_app(String url,String msginfo,String parms0,String parms1,String parms2,int parmsid0,String parms3,int parmsid1,String parms4)
	{
		String strand = AYun_AndHe_Str;
		String strstr = AYun_DengY_Str;
		
		// 执行当前测试代码 > 直接发送网络请求...数据
		if(Aka_Fxjosn != null)
		{
			// Downstream only MsgID_test, url and msginfo matter: msginfo becomes the POST body,
			// and the fixed string goes into msgbfinfo, which the worker only logs. cmbRequestHttp
			// queues only what 0, so the request is posted only if MsgID_test is 0.
			Aka_Fxjosn.onMessageSend
			(Class_ConfigID.MsgID_test, url, -1, -1, -1, msginfo, "http://www.demo-host.example", null, null, null, null, null, null, -1, -1, -1, -1, -1, -1);
		}
	}
	

	
	
	/**
	 * Each helper is created only while its field is null, so repeated calls keep the existing
	 * instances.
	 */
	private void initserverice()
	{
		if(null == Aka_jsonutil)
		{
			Aka_jsonutil = new JsonUtil();
		}
		
		// 付款 
		if(Aka_ClassConfigCmbpay == null)
		{
			Aka_ClassConfigCmbpay = new  Class_ConfigCmbpay();
		}
		
		if(Aka_ClassConfigID == null)
		{
			Aka_ClassConfigID = new Class_ConfigID();
		}
		
		if(Aka_ClassConfigGetpay == null)
		{
			Aka_ClassConfigGetpay = new Class_Configengetpayjrd();
		}
		
		
	}
	
	
	ServiceConnection AYun_sc = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name,IBinder service)
		{
			try
			{
				// Keeps the first Messenger; a later reconnect with a new binder does not replace
				// it.
				if(serviceMessenger == null)
				{
					serviceMessenger = new Messenger(service);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}			
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			
		}
	};
	
	
	/**
	 * Starts the service first so it keeps running apart from the binding, then binds with
	 * BIND_AUTO_CREATE. Returns 0 when bindService does not throw, even if it returns false, and
	 * -1 when either call throws.
	 */
	private int connection(Context context)
	{
		int ret = -1;
		try
		{
			
			Intent intent = new Intent();
			intent.setAction("cmb.pb.sdk_sample");
			intent.setPackage(getPackageName());
			context.startService(intent);
			try
			{
				
				bindService(intent, AYun_sc, Context.BIND_AUTO_CREATE);
				ret = 0; 
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
		
		return ret;
	}
	

	/**
	 * The receiver is registered only after connection() returns 0 and only while AYun_sv is null,
	 * so a second call does not register it twice. If the running application is not an ayun_app,
	 * the cast throws, the exception is caught and no receiver is registered.
	 */
	public void startService()
	{
		int ret = -1;
		ret = connection(this);
		if(ret == 0)
		{
			if( AYun_sv == null)
			{
				IntentFilter fiter = new IntentFilter();
				fiter.addAction("android.intent.action.RECEIVE");
				try
				{
					// 接收返回..
					AYun_sv = new CmbOnBroadcastReceiver((ayun_app) this, Aka_Fxjosn);
					registerReceiver(AYun_sv,fiter);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				

			}
		}
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// initserverice runs first so the config helpers exist before the service and the receiver
		// start.
		initserverice();
		startService();
	}
}
