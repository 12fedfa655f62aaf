/*
 * Sends and receives fixed 18-byte UDP frames over one shared DatagramSocket bound to local port
 * 6200, with outgoing frames addressed to port 7200 on a given IP. init_yun_com must run first: it
 * stores the caller's list and opens the socket, and a background thread then receives datagrams,
 * keeps only well-formed frames and appends them to that list under its lock for another thread to
 * consume. yun_send_command assembles a frame with its checksum and sends it from a new
 * short-lived thread. Helpers turn the Wi-Fi address into dotted text.
 */
package com.quavalia.aka.wifiinfo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quavalia.aka.classtype.class_com;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;

public class net_pro {

	private static LinkedList list_buf;
	private static DatagramSocket yun_socket;
	private static int Yun_port = 6200;
	public static int Yun_device_port = 7200;
	private static String Tag_netpro = "netpro";
	private static String ip_address = "192.168.43.1";
	private static int net_state = 1;


	// udp接收线程
	public static class yuncom_thread extends Thread {

		/**
		 * The 4096-byte buffer and packet are reused for every receive; each accepted frame gets
		 * its own copy.
		 */
		DatagramPacket udpPacket = null;
		byte[] data = new byte[4096];

		public void run() {
			if (udpPacket == null) {
				udpPacket = new DatagramPacket(data, data.length);
			}
			
			while (true) {
				try {
					if (yun_socket != null) {
						yun_socket.receive(udpPacket);
					}
					
					class_com com_msg = new class_com();
					byte sumc = 0;
					if(udpPacket!=null){
						// Copying only getLength bytes trims the reused buffer to this datagram,
						// so leftover bytes from a longer earlier datagram are not kept.
						com_msg.comm = Arrays.copyOf(udpPacket.getData(), udpPacket.getLength());
						// substring(1) drops the slash that InetAddress.toString puts before the
						// literal address when no host name is known.
						com_msg.fromip = udpPacket.getAddress().toString().substring(1); 
					}
					
					// A frame is accepted only if it is exactly 18 bytes, starts with 0xFA 0xA7
					// and its last byte equals the byte-wrapped sum of bytes 0 to 16; anything
					// else is dropped silently.
					if(com_msg.comm.length==18){
						for (int i = 0;i < 17; i++) {
							sumc += com_msg.comm[i];
						}
						
						if ((com_msg.comm[0] == (byte) 0xFA) && (com_msg.comm[1] == (byte) 0xA7) && (sumc == com_msg.comm[17])) {
							// Locks the same list object that net_server's polling thread locks
							// when removing frames.
							synchronized (list_buf) {
								list_buf.add(com_msg);
							}
						}
						
					}
					
				} catch (IOException e) {
					// Errors are printed and the loop keeps receiving.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static class yun_Send_thread extends Thread {
		DatagramPacket packet = null;

		/**
		 * Must be called before start; the destination is resolved here on the caller's thread,
		 * and once packet exists later calls leave it unchanged.
		 */
		public void init_send(byte[] buf, String strip) {
			try {

				if (packet == null) {
					InetAddress yun_iaddr = InetAddress.getByName(strip);
					packet = new DatagramPacket(buf, buf.length, yun_iaddr, Yun_device_port);
				}

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void run() {
			try {

				// Nothing is sent if the socket was never opened or init_send could not build the
				// packet.
				if (yun_socket != null && packet != null) {
					yun_socket.send(packet);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static void init_yun_com(LinkedList list_buf) {

		try {

			net_pro.list_buf = list_buf;

			// The socket is opened only on the first call, while each call starts another receive
			// thread on it.
			if (yun_socket == null) {
				yun_socket = new DatagramSocket(Yun_port);
			}

			yuncom_thread yun_thread = new yuncom_thread();
			yun_thread.start();

		} catch (SocketException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void yun_send_command(String strip,byte strcmd, byte strcmd1, byte strcmd2, byte y5, byte y6, byte y7,byte y8, byte y9, byte y10, byte y11, byte y12, byte y13, byte y14,byte y15, byte y16) {
		byte sumc = 0;
		// Layout: two header bytes, then the fifteen caller bytes in argument order at indices 2
		// to 16, then the checksum at 17.
		byte[] bString = new byte[18];
		bString[0] = (byte) 0xfa;
		bString[1] = (byte) 0xA7;
		
		bString[2] = strcmd;
		bString[3] = strcmd1;
		bString[4] = strcmd2;
		bString[5] = y5;
		bString[6] = y6;
		bString[7] = y7;
		bString[8] = y8;
		bString[9] = y9;
		bString[10] = y10;
		bString[11] = y11;
		bString[12] = y12;
		bString[13] = y13;
		bString[14] = y14;
		bString[15] = y15;
		bString[16] = y16;

		// Byte addition wraps modulo 256: if bytes 0 to 16 add up to 300, the checksum is 300 -
		// 256 = 44, the same value the receiver gets with its byte accumulator.
		sumc = (byte) (bString[0] + bString[1] + bString[2] + bString[3] + bString[4] + bString[5] + bString[6] + bString[7] + bString[8] + bString[9] + bString[10] + bString[11] + bString[12] + bString[13] + bString[14] + bString[15] + bString[16]);

		bString[17] = (byte) (sumc & 0x000000ff);
		// Each frame is sent from its own new thread.
		if (net_state == 1) {
			yun_Send_thread yun_threadsend = new yun_Send_thread();
			yun_threadsend.init_send(bString, strip);
			yun_threadsend.start();
		}
	}

	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		try {

			sb.append(ipInt & 0xFF).append(".");
			sb.append((ipInt >> 8) & 0xFF).append(".");
			sb.append((ipInt >> 16) & 0xFF).append(".");
			sb.append((ipInt >> 24) & 0xFF);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String getLocalIpAddress(Context mContext) {
		int ipfirst = 0;

		try {
			WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ipfirst = wifiInfo.getIpAddress();
			return int2ip(ipfirst);
		} catch (Exception e) {
			return " 获取IP出错";
		}
	}

}
