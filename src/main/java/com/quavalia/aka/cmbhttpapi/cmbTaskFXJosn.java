/*
 * Turns a request into an android.os.Message and hands it to a cmbRequestHttp handler running on a
 * background HandlerThread. The first onMessageSend lazily creates the thread and the handler as
 * statics, so all instances share one looper, one handler and the worker thread it starts. testaaa
 * separately parses a reply whose reqData is an array and logs each element's order fields, using
 * the key names from Class_Configengetpayjrd.
 */
package com.quavalia.aka.cmbhttpapi;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.quavalia.aka.ayun_app;
import com.quavalia.aka.cmbclass.Class_Configengetpayjrd;
import com.quavalia.aka.cmbcommon.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class cmbTaskFXJosn {

	/**
	 * Shared by all instances; created on the first onMessageSend and reused after that.
	 */
	private static cmbRequestHttp myHandler = null;
	private static HandlerThread handlerThread = null;
	private String Tag_FXJosnTask = "cmbTaskFXJosn"; 
	JsonUtil myjsonutil = null;
	
	ayun_app myda = null;
	 //构造函数
	 public cmbTaskFXJosn(ayun_app aka_app,JsonUtil aka_josn) {
		 myda = aka_app;
		 myjsonutil = aka_josn;
		 // A null JsonUtil is replaced, so myjsonutil is never null after construction.
		 if(myjsonutil == null)
		 {
			 myjsonutil = new JsonUtil();
			 Log.d(Tag_FXJosnTask, "A_myjsonutil == null..." );
		 }
	}
	 
	 public void testaaa(String jsonstr)
		{
			JSONArray strsface = null;
			try {
				// getArray returns null when jsonstr is not valid JSON, or when reqData is missing
				// or not an array; in that case nothing is logged.
				strsface = myjsonutil.getArray(
		    			myda.Aka_ClassConfigGetpay.reqData, jsonstr);
				
				Log.d(Tag_FXJosnTask, "strsface=" + strsface );
				
				if((strsface != null) && 
					(!strsface.equals(""))
					&&
					(!strsface.equals("null")))
				{
					int len = strsface.length();
					Log.d(Tag_FXJosnTask, "len=" + len );
					if(len > 0)
					{
						for(int i = 0;i < len;i++)
						{
							// Each element's text is parsed again by getResult. A missing key
							// yields null, and an element that is not an object yields null for
							// all seven fields.
							String amountstr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.amount, strsface.getString(i));
							
							String branchNostr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.branchNo, strsface.getString(i));
							
							String datestr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.date, strsface.getString(i));
							
							String dateTimestr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.dateTime, strsface.getString(i));
							
							String merchantNostr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.merchantNo, strsface.getString(i));
							
							String orderNostr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.orderNo, strsface.getString(i));
							
							String payNoticeUrlstr = 
							myjsonutil.getResult(
									myda.Aka_ClassConfigGetpay.payNoticeUrl, strsface.getString(i));
							
							Log.d(Tag_FXJosnTask, "amountstr= " + amountstr+
									" branchNostr= " + branchNostr +
									" datestr= " + datestr +
									" dateTimestr= " + dateTimestr +
									" merchantNostr=" + merchantNostr +
									" orderNostr=" + orderNostr +
									" payNoticeUrlstr= " + payNoticeUrlstr
									);
							
						}// for(int i = 0;i < len;i++)										
					}// if(len > 0)
				}// if((strsface != null) && 
			} // try {
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	 
	 public void process_getpayinfo_thread(String jsonstr)
		{
		 
		}
	 
	 public void onMessageSend(int msgid,String strurl,
			 int msgindexid,int msgtypeid,int msgfsize,
			 String msginfo,String msgbfinfo,String parms0,
			 String parms1,String parms2,String parms3,
			 String parms4,String parms5,int parmsid0,
			 int parmsid1,int parmsid2,int parmsid3,
			 int parmsid4,int parmsid5)
		{
			Log.d(Tag_FXJosnTask, "Activity-->" + Thread.currentThread().getId());
			
			// start() must come before getLooper() below, which waits until the started thread's
			// looper is ready.
			if(handlerThread == null)
			{
				
				// 运行在子线程...json 数据解析...
		        handlerThread = new HandlerThread("...http_thread...josn...");
		        /*
		         * 调用此方法后，子线程中会进入消息循环，请求处理后的Runnable对象将在该线程的消息队列中。
		         */
		        handlerThread.start();
			}
			
			 
			try 
	        {
				Log.d(Tag_FXJosnTask, "be4#########>myHandler "+ myHandler);
				// 构造发送消息处理句柄...
				if(myHandler == null)
				{
					// Only the first call builds the handler, so this class starts a single worker
					// thread.
					myHandler = new cmbRequestHttp(handlerThread.getLooper(),myda);
				}
					
				Log.d(Tag_FXJosnTask, "#########>myHandler "+ myHandler);
				
				Message msg = myHandler.obtainMessage();
				// msgid becomes what; cmbRequestHttp queues only what 0 and ignores the rest.
				msg.what = msgid;
				
				Bundle mybundle = new Bundle();
				mybundle.putString("msgurl",strurl);
				mybundle.putInt("msgindexid", msgindexid);
				mybundle.putInt("msgtypeid", msgtypeid);
				mybundle.putInt("msgfsize", msgfsize);
				mybundle.putString("msginfo", msginfo);
				mybundle.putString("msgbfinfo", msgbfinfo);
				
				
				mybundle.putString("parms0", parms0);
			    mybundle.putString("parms1", parms1);
			    mybundle.putString("parms2", parms2);
			    mybundle.putString("parms3", parms3);
			    mybundle.putString("parms4", parms4);
			    mybundle.putString("parms5", parms5);
			    
			    
			    mybundle.putInt("parmsid0", parmsid0);
			    mybundle.putInt("parmsid1", parmsid1);
			    mybundle.putInt("parmsid2", parmsid2);
			    mybundle.putInt("parmsid3", parmsid3);
			    mybundle.putInt("parmsid4", parmsid4);
			    mybundle.putInt("parmsid5", parmsid5);
				
				msg.setData(mybundle);
		    	Log.d(Tag_FXJosnTask, "cmbTaskFXJosn...onMessageSend...http msg:="+msg.what);
		    	// The message is queued on handlerThread's looper, so handleMessage runs there and
		    	// not on the calling thread; any exception before this point is printed and the
		    	// request is dropped.
		    	msg.sendToTarget();
	        } 
			catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
		}
}
