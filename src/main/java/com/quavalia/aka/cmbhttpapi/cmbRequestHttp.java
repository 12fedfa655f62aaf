/*
 * Two-stage HTTP poster. handleMessage runs on the looper passed to the constructor and copies
 * each message with what 0 into a static list. A worker thread started by the constructor takes
 * one entry from that list about once a second and POSTs its msginfo to its msgurl. The list is
 * the only state the threads share, and each add and remove runs inside synchronized(msglistmsg).
 * sendGet and sendPost return the response body with line breaks dropped, or whatever was read
 * before an exception.
 */
package com.quavalia.aka.cmbhttpapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quavalia.aka.ayun_app;
import com.quavalia.aka.cmbclass.Class_HttpRequest_msglist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class cmbRequestHttp extends Handler {

	private static String Tag_HttpRequest = "cmbRequestHttp";
	private httpmsg_process httpmsgpro = null;
	/**
	 * Static, so every instance and every worker share one first-in-first-out queue: entries are
	 * appended at the end and taken from index 0.
	 */
	private static List<Class_HttpRequest_msglist> msglistmsg = new ArrayList<Class_HttpRequest_msglist>();
	public  ayun_app myda = null;
	public cmbRequestHttp(Looper mainLooper,ayun_app aka_app) {
		super(mainLooper);
		myda = aka_app;
		
		Log.d(Tag_HttpRequest, "httpmsgpro=" + httpmsgpro);
		// In a new object httpmsgpro is always null here, so each construction starts its own
		// worker; every such worker drains the same static list.
		if(httpmsgpro == null)
		{
			httpmsgpro = new  httpmsg_process();
		}
		// 启动线程
		httpmsgpro.start();

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgwhat = -1;

		int msgindexid = -1;
		int msgtypeid = -1;
		int msgfsize = -1;
		String msginfo = null;
		String msgbfinfo = null;

		String msgurl = null;
		
		// Messages with any other what are ignored, and only URL, ids, size, msginfo and msgbfinfo
		// are copied from the Bundle.
		Class_HttpRequest_msglist msglistmsgtmp = new Class_HttpRequest_msglist();
		{
			// http post...
			if (msg.what == 0) 
			{
				{
					msgwhat = msg.what;
					msgurl = msg.getData().getString("msgurl");
					msgindexid = msg.getData().getInt("msgindexid");
					msgtypeid = msg.getData().getInt("msgtypeid");
					msgfsize = msg.getData().getInt("msgfsize");
					msginfo = msg.getData().getString("msginfo");
					msgbfinfo = msg.getData().getString("msgbfinfo");
					
					
					msglistmsgtmp.msgwhat = msgwhat;
					msglistmsgtmp.msgurl = msgurl;
					msglistmsgtmp.msgindexid = msgindexid;
					msglistmsgtmp.msgtypeid = msgtypeid;
					msglistmsgtmp.msgfsize = msgfsize;
					msglistmsgtmp.msginfo = msginfo;
					msglistmsgtmp.msgbfinfo = msgbfinfo;
					synchronized (msglistmsg)
					{
						msglistmsg.add(msglistmsgtmp);
					}
					
					
					Log.d(Tag_HttpRequest,
							"handleMessage...000..." + msgwhat + " " + msgurl + " " + msgindexid
									+ " " + msgtypeid + " " + msgfsize + " "
									+ msginfo + " " + msgbfinfo);
				}
			}
		}
	}
	
	 /**
     * 消费任务线程
     */
    private class httpmsg_process extends Thread{
		@Override
		public void run(){
			// get msg...
			int msgwhat = -1;
			String msgurl = null;
			int msgindexid = -1;
			int msgtypeid = -1;
			int msgfsize = -1;
			String msginfo = null;
			String msgbfinfo = null;
		
			while(true)
			{
				try 
				{
					// The sleep paces the loop: each pass takes at most one entry, so requests go
					// out at about one per second. An interrupt is printed and the loop carries
					// on; it has no exit.
					Thread.sleep(1000);
				} 
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				Log.d(Tag_HttpRequest,"...BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB...");
        		
				if (msglistmsg != null) 
				{
					if (msglistmsg.size() > 0) 
					{
						Class_HttpRequest_msglist msglistmsgtmp = null;

						synchronized (msglistmsg)
						{
							// size() above is read without the lock, so emptiness is checked again
							// here, since another worker may already have taken the last entry.
							msglistmsgtmp = msglistmsg.isEmpty() ? null : msglistmsg.remove(0);
						}
						if (msglistmsgtmp == null) 
						{
							continue;
						}

						// handleMessage queues only what 0, so this holds for every entry taken.
						if (msglistmsgtmp.msgwhat == 0)
						{
								msgwhat = msglistmsgtmp.msgwhat;
								msgurl = msglistmsgtmp.msgurl;
								msgindexid = msglistmsgtmp.msgindexid;
								msgtypeid = msglistmsgtmp.msgtypeid;
								msgfsize = msglistmsgtmp.msgfsize;
								msginfo = msglistmsgtmp.msginfo;
								msgbfinfo = msglistmsgtmp.msgbfinfo;

								// msginfo is sent as the body.
								String sendPoststr = cmbRequestHttp.sendPost(msgurl, msginfo);
								
								Log.d(Tag_HttpRequest,
										"if(msglistmsg.size() > 0)...0000..."
												+ msgwhat + " " + msgurl + " "
												+ msgindexid + " " + msgtypeid + " "
												+ msgfsize + " " + msginfo + " "
												+ msgbfinfo);
								
								Log.d(Tag_HttpRequest, "sendPoststr= " + sendPoststr);
								if(sendPoststr != null)
								{
									if(!sendPoststr.equals(""))
									{
										
									}
								}
						}
					}
				}
				Log.d(Tag_HttpRequest,"httpmsg_process...thread...");
			}
     
		}
	}
	
	// test get
    public static String sendGet(String url, String param) 
    {
		String result = "";
		BufferedReader in = null;
		try 
		{
			// param is appended as given after a literal "?"; an empty param leaves a trailing
			// "?".
			String urlNameString = url + "?" + param;
			URL realUrl = new URL(urlNameString);
			
			URLConnection connection = realUrl.openConnection();
			
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			connection.connect();
			
			connection.getHeaderFields();
			
			
			
			String line;
			
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			
			while ((line = in.readLine()) != null) 
			{
				// readLine drops line terminators, so a multi-line body comes back joined into one
				// line.
				result += line;
			}
		} 
		catch (Exception e)
		{
			Log.d(Tag_HttpRequest,"发送GET请求出现异常！" + e.toString().trim());
			e.printStackTrace();
		}
		
		finally 
		{
			try 
			{
				if (in != null) 
				{
					in.close();
				}
			} 
			catch (Exception e2) 
			{
				e2.printStackTrace();
			}
		}
		// After an exception this is what was read before it, or "" if nothing was.
		return result;
	}

    // test post
	public static String sendPost(String url, String params) {
		String result = "";
		PrintWriter out = null;
		BufferedReader in = null;
		try {
			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// setDoOutput(true) makes an HTTP connection send POST instead of GET.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// getOutputStream opens the connection, so no connect() call is needed. The
			// PrintWriter encodes params in the platform default charset as the raw body, and the
			// code sets no Content-Type.
			out = new PrintWriter(conn.getOutputStream());
			
			out.print(params);
			
			out.flush();
			
			String line;
			
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			while ((line = in.readLine()) != null) 
			{
				result += line;
			}
		} 
		catch (Exception e) 
		{
			Log.d(Tag_HttpRequest,"发送 POST 请求出现异常！" + e);
			e.printStackTrace();
		}    
		finally 
		{
			try 
			{
				if (out != null) 
				{
					out.close();
				}
				if (in != null) 
				{
					in.close();
				}
			} 
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return result;
	}
}
