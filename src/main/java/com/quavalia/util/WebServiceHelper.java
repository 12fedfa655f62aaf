package com.quavalia.util;

import android.content.Context;

import com.quavalia.aka.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request to one of the back-end servers and returns the reply text, or "HTTPERROR"
 * when the server can't be reached or answers with an error status (MyRunnable retries then).
 * The server addresses are settings (res/values/config.xml), read once by init().
 */
public class WebServiceHelper {

	private static String serverUrl = "";
	private static String xicheUrl = "";
	private static String tuanyouUrl = "";
	private static String chongdianUrl = "";

	public static void init(Context context) {
		serverUrl = context.getString(R.string.server_url);
		xicheUrl = context.getString(R.string.xiche_server_url);
		tuanyouUrl = context.getString(R.string.tuanyou_server_url);
		chongdianUrl = context.getString(R.string.chongdian_server_url);
	}

	/** A method of the main server, the request being JSON text. */
	public static String webService(String json, String method) {
		return sendPost("", method, json);
	}

	/** POSTs the body to base (the main server when empty) + "/" + method. */
	public static String sendPost(String base, String method, String json) {
		return post(base.equals("") ? serverUrl : base, method, json);
	}

	public static String sendXiChePost(String base, String method, String json) {
		return post(base.equals("") ? xicheUrl : base, method, json);
	}

	public static String sendTuanYouPost(String base, String method, String params) {
		return post(base.equals("") ? tuanyouUrl : base, method, params);
	}

	public static String sendChongDianPost(String base, String method, String params) {
		return post(base.equals("") ? chongdianUrl : base, method, params);
	}

	private static String post(String base, String method, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(base + "/" + method).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "HTTPERROR";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			return new String(buf.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "HTTPERROR";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
