/*
 * Drives a device setup exchange over net_pro: start_yun_com records a callback, starts net_pro's
 * receiver on the shared list_com and starts a polling thread that takes one queued frame per 500
 * ms. Each frame is dumped as hex and dispatched on its byte at index 3; results pass through a
 * Handler so the interface_net callbacks run on the Handler's thread, not the polling thread. An
 * 0xA2 frame with byte 13 equal to 1 also records the sender's address in fj_ip_address, which
 * send_ssid_name and send_wifi_pass use as their destination, so those sends depend on such a
 * frame having arrived first.
 */
package com.quavalia.aka.wifiinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quavalia.aka.classtype.class_com;
import com.quavalia.aka.interfacetype.interface_net;

import java.util.LinkedList;

public class net_server {
	private static String Tag_netserver = "netserver";
	/**
	 * Shared with net_pro's receive thread, which appends frames; both sides lock on this object.
	 */
	public static LinkedList list_com = new LinkedList();
	public static String fj_ip_address = "";

	public static interface_net net_face = null;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class,
	 * so that thread must have one.
	 */
	private static Handler yun_shenqing = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Type 1 carries the hex dump and is ignored.
				case 1:
					
					break;
				// net_face must be non-null here, which start_yun_com ensures when given a
				// non-null callback.
				case 2:
					String coms = msg.getData().getString("COM");
					net_face.On_get_sbbh(coms);
					break;
				case 3:
					net_face.On_send_ssid();
					break;
				case 4:
					net_face.On_send_pass();
					break;
				case 5:
					net_face.On_time_out();
					break;
					
			}
		};
	};


	public static void start_yun_com(interface_net call_face) {
		try {
			net_face = call_face;
			net_pro.init_yun_com(list_com);
			yunfindcom_thread yunrec_thread = new yunfindcom_thread();
			yunrec_thread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The string goes under key "COM" even when empty, so every message type has the same shape.
	 */
	public static void send_face_message(int what,String coms){
		Message msg =new Message();
		msg.what = what;
		Bundle data = new Bundle();
		data.putString("COM", coms);
		msg.setData(data);
		yun_shenqing.sendMessage(msg);
	}

	public static class yunfindcom_thread extends Thread {

		public class_com com_rec;
		
		public void run() {
   				
			while(true){

				try {
					// One frame per wake-up, so a backlog of queued frames drains at two per
					// second.
					sleep(500);
					
					if (!list_com.isEmpty()) {
						synchronized (list_com) {
							com_rec = (class_com)list_com.removeFirst();
						}

						
						// 遍历输出接受命令
						String ls_comm = "";
						for (int i = 0; i < com_rec.comm.length; i++) {
							// %02x on a byte prints its unsigned value, so 0xFA becomes "fa "
							// rather than a negative number.
							ls_comm += String.format("%02x ",com_rec.comm[i]);
						}

						send_face_message(1, ls_comm);

						// Frames with any other value at index 3 are only dumped.
						switch (com_rec.comm[3]) {
							case (byte) 0xA2:
								String coms = "";
								
								// Only in this case is the sender's address kept and bytes 4 to 11
								// reported as 16 hex characters; any other value at byte 13
								// reports type 5.
								if (com_rec.comm[13] == 0x01) {
									fj_ip_address = com_rec.fromip;
									coms = String.format("%02x%02x%02x%02x%02x%02x%02x%02x",com_rec.comm[4], com_rec.comm[5],com_rec.comm[6],com_rec.comm[7],com_rec.comm[8],com_rec.comm[9],com_rec.comm[10],com_rec.comm[11]);

									send_face_message(2,coms);

								} else {
									send_face_message(5, "");
								}
								break;
								
							case (byte) 0xA4:

								send_face_message(3, "");

								break;
							case (byte) 0xA6:

								send_face_message(4, "");
								
								break;

						}

					}

				} catch (InterruptedException e) {
					e.printStackTrace();
					// Interruption ends the polling loop.
					break;
				}// 500ms收取一次
			}
		}
	}
	

	
	
	public static void send_ssid_name(String Sbh) {
		// The string's bytes are spread over three 10-byte chunks, zero-padded, with icount
		// carrying over between chunks: a 12-byte name gives bytes 0-9, then bytes 10-11 plus
		// eight zeros, then all zeros; bytes past 30 are not sent.
		byte[] tbyt = new byte[10];
		byte[] ls_byt = Sbh.getBytes();
		int icount = 0;

		for (int i = 0; i < 10; i++) {
			tbyt[i] = 0x00;

			if (icount < ls_byt.length) {
				tbyt[i] = ls_byt[icount];
				icount++;
			}
		}

		// The byte after 0x01 numbers the chunk: 1, 2 and 3 across the three calls.
		net_pro.yun_send_command(fj_ip_address,(byte) 0x12, (byte) 0xA3, (byte) 0x01,(byte) 0x01, tbyt[0],tbyt[1], tbyt[2],tbyt[3], tbyt[4],tbyt[5],tbyt[6],tbyt[7],tbyt[8],tbyt[9], (byte) 0x00);

		for (int i = 0; i < 10; i++) {
			tbyt[i] = 0x00;
			if (icount < ls_byt.length) {
				tbyt[i] = ls_byt[icount];
				icount++;
			}
		}

		net_pro.yun_send_command(fj_ip_address,(byte) 0x12, (byte) 0xA3, (byte) 0x01,(byte) 0x02, tbyt[0],tbyt[1], tbyt[2],tbyt[3], tbyt[4],tbyt[5],tbyt[6],tbyt[7],tbyt[8],tbyt[9], (byte) 0x00);

		for (int i = 0; i < 10; i++) {
			tbyt[i] = 0x00;
			if (icount < ls_byt.length) {
				tbyt[i] = ls_byt[icount];
				icount++;
			}
		}

		net_pro.yun_send_command(fj_ip_address,(byte) 0x12, (byte) 0xA3, (byte) 0x01,(byte) 0x03, tbyt[0],tbyt[1], tbyt[2],tbyt[3], tbyt[4],tbyt[5],tbyt[6],tbyt[7],tbyt[8],tbyt[9], (byte) 0x00);
	}

	public static void send_wifi_pass(String pass) {
		// Same chunking as send_ssid_name but over two frames, so at most 20 bytes of the password
		// are sent, and the third command byte is 0x02 instead of 0x01.
		byte[] tbyt = new byte[10];
		byte[] ls_byt = pass.getBytes();
		int icount = 0;

		for (int i = 0; i < 10; i++) {
			tbyt[i] = 0x00;

			if (icount < ls_byt.length) {
				tbyt[i] = ls_byt[icount];
				icount++;
			}

		}

		net_pro.yun_send_command(fj_ip_address,(byte) 0x12, (byte) 0xA3, (byte) 0x02,(byte) 0x01, tbyt[0],tbyt[1], tbyt[2],tbyt[3], tbyt[4],tbyt[5],tbyt[6],tbyt[7],tbyt[8],tbyt[9], (byte) 0x00);

		for (int i = 0; i < 10; i++) {
			tbyt[i] = 0x00;
			if (icount < ls_byt.length) {
				tbyt[i] = ls_byt[icount];
				icount++;
			}

		}

		net_pro.yun_send_command(fj_ip_address,(byte) 0x12, (byte) 0xA3, (byte) 0x02,(byte) 0x02, tbyt[0],tbyt[1], tbyt[2],tbyt[3], tbyt[4],tbyt[5],tbyt[6],tbyt[7],tbyt[8],tbyt[9], (byte) 0x00);
	}

}
