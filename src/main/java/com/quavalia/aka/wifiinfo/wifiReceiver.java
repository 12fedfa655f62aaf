/*
 * Listens for connectivity broadcasts and reports the Wi-Fi state to an optional interface_connect
 * listener set through setconnectok. isWifiContected maps the Wi-Fi NetworkInfo's detailed state
 * to 1 for connected, 3 for connecting, or 2 for anything else, and onReceive turns those into
 * On_connect, On_connecting or On_changenet.
 */
package com.quavalia.aka.wifiinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavalia.aka.interfacetype.interface_connect;

public class wifiReceiver extends BroadcastReceiver {

	private String Tag_wifiReceiver = "wifiReceiver";
	private int WIFI_CONNECTED = 1;
	private int WIFI_CONNECT_FAILED = 2;
	private int WIFI_CONNECTING = 3;

	interface_connect intface_con = null;
	
	/**
	 * OBTAINING_IPADDR counts as connecting, so a link still waiting for an address is not
	 * reported as connected; disconnected, failed and idle states all fall to 2.
	 */
	public int isWifiContected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR || wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
			return WIFI_CONNECTING;
		} else if (wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
			return WIFI_CONNECTED;
		} else {
			return WIFI_CONNECT_FAILED;
		}
	}
	
	public void setconnectok(interface_connect intface_conok){
		intface_con = intface_conok;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Other actions are ignored; with no listener set the state is still computed but nothing
		// is reported.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			
			if(isWifiContected(context) == 1){
				//wifi 已经连接上
				if(intface_con!=null)
					intface_con.On_connect();
				
			}else if(isWifiContected(context) == WIFI_CONNECTING){
				if(intface_con!=null)
					intface_con.On_connecting();
				
			}else{
				if(intface_con!=null)
					intface_con.On_changenet();
				
			}
			
		}
	
		}
	}
