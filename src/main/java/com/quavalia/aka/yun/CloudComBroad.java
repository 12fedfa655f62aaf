package com.quavalia.aka.yun;

import android.content.Context;

import com.quavalia.aka.ayun_app;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class CloudComBroad {
	private static final String TAG = "CloudComBroad";

	private static CloudComBroad myCommUtil;
	
	/**
	 * This is the size of the receive buffer and of every array readBroad returns; DatagramPacket
	 * truncates longer datagrams to this size.
	 */
	private final static int DATA_LEN = 153600;

	private final static int BROADCAST_PORT = 7200;

	private static String BROADCAST_IP = "224.0.0.1";

	private static String CloudDefault_IP = "192.168.1.180";

	ayun_app ayun_myda;

	/**
	 * Static, so stopCommUtil and the error paths can close it without holding an instance.
	 */
	private static MulticastSocket socket = null;

	byte[] inBuff = new byte[DATA_LEN];
	byte[] outBuff = new byte[DATA_LEN];

	int rec_len = 0;
	String ip_str = "0.0.0.0";
	int ip_mip = 0;

	int send_len = 0;
	String sendip_str = "0.0.0.0";
	int sendip_mip = 0;

	InetAddress address;

	/**
	 * The OK flag is cleared first and set only after every socket step succeeds. Exceptions are
	 * printed and swallowed, so callers still get an instance and must check
	 * AYun_IsCloudComBroadOK.
	 */
	private CloudComBroad(ayun_app myvo_ap) {
		ayun_myda = myvo_ap;
		ayun_myda.AYun_IsCloudComBroadOK = false;
		try {
			address = InetAddress.getByName(BROADCAST_IP);
			socket = new MulticastSocket(BROADCAST_PORT);
			socket.joinGroup(InetAddress.getByName(BROADCAST_IP));
			// The argument means "disable", so false asks to keep loopback on, and this device may
			// receive its own multicast sends.
			socket.setLoopbackMode(false);
			ayun_myda.AYun_IsCloudComBroadOK = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(ayun_myda.AYun_IsCloudComBroadOK);
	}

	public static CloudComBroad getCommUtil(Context context, ayun_app mydata) {
		if (myCommUtil == null) {
			myCommUtil = new CloudComBroad(mydata);
		}
		return myCommUtil;
	}

	public static void stopCommUtil() {
		if (myCommUtil != null) {
			myCommUtil = null;
			if (socket != null) {
				socket.close();
			}
		}
	}

	// Returns the number after the third '.' of an IPv4 address (its last octet)
	private int getmip(String dz) {
		int len = dz.length();
		char[] tp_dz = new char[len];
		dz.getChars(0, len, tp_dz, 0);
		int i = 0, count_1 = 0;
		String n4 = "";
		boolean isgo = false;

		for (i = 0; i < len; i++) {
			if (isgo) {
				n4 += tp_dz[i];
			}

			if (tp_dz[i] == '.') {
				count_1++;
				if (count_1 == 3) {
					isgo = true;
				}
			}

		}
		int ret = Integer.parseInt(n4);
		return ret;
	}

	/**
	 * Returns null for a null array or len <= 0. Each byte is masked to 0–255 and written as two
	 * lowercase hex digits plus a space; for example, {0x0A, (byte) 0xFF} with len 2 gives "0a ff
	 * ".
	 */
	public static String bytesToHexString(byte[] bArray, int len) {
		StringBuilder sb = new StringBuilder("");
		if (bArray == null || len <= 0)
			return null;
		for (int i = 0; i < len; i++) {
			String sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp + " ");
		}
		return sb.toString();
	}

	/**
	 * Always returns a new DATA_LEN array. Only the first readudp_len() bytes are data, and after
	 * a failure the array is all zeros.
	 */
	public byte[] readBroad() {

		byte[] temp的 = new byte[DATA_LEN];

		DatagramPacket dp = new DatagramPacket(inBuff, inBuff.length);
		try {

			socket.receive(dp);

			rec_len = dp.getLength();

			String[] str = { new String(inBuff, 0, dp.getLength()),
					dp.getAddress().getHostAddress() };
			ip_str = str[1];

			ip_mip = getmip(str[1].toString().trim());

			System.arraycopy(inBuff, 0, temp的, 0, rec_len);

		} catch (Exception e) {
			e.printStackTrace();
			if (socket != null) {
				ayun_myda.ayun_isheart_ok=false;
				ayun_myda.AYun_IsRecHeartCom=false;
				myCommUtil = null;
				socket.close();
			}
		}

		return temp的;
	}

	/**
	 * The len argument is used as the destination port, and only the first buf_len bytes of
	 * send_buf are sent. On failure send_len keeps its value from the last successful send, or 0
	 * if there was none.
	 */
	public int writeBroad(String ip, int len, byte[] send_buf, int buf_len) {

		byte[] sendbuf = new byte[DATA_LEN];
		sendbuf[0] = 3;
		sendbuf[1] = 5;

		String[] str = new String[2];

		DatagramPacket dp = new DatagramPacket(send_buf, buf_len);
		try {
			dp.setData(send_buf);
			dp.setLength(buf_len);

			dp.setPort(len);
			dp.setAddress(InetAddress.getByName(ip));

			socket.send(dp);
			send_len = dp.getLength();

			str[0] = new String(outBuff, 0, dp.getLength());
			str[1] = dp.getAddress().getHostAddress();
			sendip_str = str[1];

			sendip_mip = getmip(str[1].toString().trim());

		} catch (Exception e) {
			ayun_myda.AYun_IsCloudComBroadOK = false;
			e.printStackTrace();
			if (socket != null) {
				myCommUtil = null;
				socket.close();
			}
		}
		return send_len;
	}

	public int readudp_len() {
		return rec_len;
	}

	public String readudp_ip() {
		return ip_str;
	}

	public int readudp_mip() {
		return ip_mip;
	}
}
