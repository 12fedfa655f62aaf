/*
 * Lets the user pick a scanned Wi-Fi network and enter its password, hands both to a device, then
 * registers that device with a web service. One button first joins the open network named in
 * wifissid and sends a broadcast command once the connectivity receiver reports a connection. The
 * other button sends the command at once over the current network. The device's reply in net_face
 * gives a serial, from which a YDJ string with a hex checksum is built, and starts the
 * SSID-then-password exchange. A 20-second one-shot timer then re-verifies that string on the UI
 * thread and runs the cloudExtReg call on a worker thread, whose outcome reaches mHandler. The
 * flags issendcmd, iszhucefj and issetover gate each step, and zhucedissDilog resets all three.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.adaptertype.Adapter_WifiInfoTypeStickyGrid;
import com.quavalia.aka.interfacetype.interface_CallBack;
import com.quavalia.aka.interfacetype.interface_connect;
import com.quavalia.aka.interfacetype.interface_net;
import com.quavalia.aka.interfacetype.interface_wifiinfo_onclick;
import com.quavalia.aka.typegriditem.WifiInfoGridItem;
import com.quavalia.aka.wifiinfo.net_pro;
import com.quavalia.aka.wifiinfo.net_server;
import com.quavalia.aka.wifiinfo.wifiReceiver;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

public class WififjRequest  extends BaseActivity  
{
	private String Tag_WififjRequest = "WififjRequest";
	private ayun_app myda;
	private Context mContext;

	private ImageView ige_fanhui;

	private TextView tv_addr;

	private Button btn_request;
	private Button btn_sdrequest;
	private StickyGridHeadersGridView sv_wfview;

	private EditText et_wifipass;

	private RelativeLayout set_rlbuttom;
	private TextView tv_searchwifi;
	
	// wifi
	private StringBuffer mCurrConnStr = null;
	/**
	 * Both buffers are rebuilt on every scanWifi call, as text summaries of the current connection
	 * and of the scan results.
	 */
	private StringBuffer mScanResultStr = null;

	private Adapter_WifiInfoTypeStickyGrid Adapter_mWifiInfoTypeStickyGrid_mDataAdapter;

	private WifiManager mWifiManager;
	
	/**
	 * Created anew for each attempt and closed by zhucedissDilog; the user can cancel it.
	 */
	private ProgressDialog zhucedialog = null;
	
	/**
	 * Set either by the first scan result or by a grid tap, and sent to the device in On_get_sbbh.
	 */
	private String sel_ssid_name = "";
	private String sel_password = "";
	
	
	/**
	 * Holds the last configuration built by connectWifiApByNameAndPwd.
	 */
	private WifiConfiguration wifiNewConfiguration = null;
	
	
	/**
	 * The default is replaced in onCreate by the host IP the app holds; sendcmd always targets
	 * this address.
	 */
	private String ipaddressbrost = "192.168.43.255";
	/**
	 * The network the automatic path joins, using wifipass; onCreate resets both, and the quoted
	 * form of wifissid is what gets removed from saved networks.
	 */
	private String wifissid = "quavalia";
	private String wifipass = "";
	
	private wifiReceiver mywifiReceiver = null;
	
	/**
	 * issendcmd means the broadcast command is still due, and whoever sends it clears it first so
	 * it goes out once; iszhucefj marks an attempt in progress; issetover keeps the timer from
	 * starting more than once per attempt.
	 */
	private boolean issendcmd = false;
	private boolean iszhucefj = false;
	private boolean issetover = false;
	
	/**
	 * Built in On_get_sbbh as "YDJ-G43-<serial>-<8 hex digits>" and parsed again by
	 * ToToken_Handler when the timer fires.
	 */
	private String ssdata = "";
	
	
	
	private String fenjitype = ""; // 机型代号
	private String fenjibianhao = "";
	private String fenjisign = "";
	
	/**
	 * Generic failure text for a bad checksum, a failed web call (440) or an unknown flag.
	 */
	private String fenjizhuchenotestr = "分机申请注册失败！";

	
	/**
	 * A daemon Timer made in onCreate and cancelled in onDestroy; the delay below is 20000 ms.
	 */
	private Timer mT_GetTokenToServer = null;
	private MyPushGetTokenToServer mTask_GetTokenToServer = null;
	private int AYunTime_GetTokenToServer = 1000 * 20;
	
	
	/**
	 * Grid tap callbacks handed to the adapter in init_wifiinfo; only single taps act.
	 */
	interface_wifiinfo_onclick itface_wifiinfo = new interface_wifiinfo_onclick()
	{
		@Override
		public void OnSingleClick_room(boolean cc,
			int vv, int type, String ssid, String mac) 
		{
			// Only a selecting tap (cc true) on a type 0 item with an in-range index changes the
			// selection, so get(vv) cannot go out of range.
			if ((cc == true) && (type == 0) && (vv >= 0) && (vv < myda.mWifiInfoGridItemList.size()))
			{
				int lena = myda.mWifiInfoGridItemList.size() - 1;
				int ina = 0;
				// Checks the tapped item and clears every other one, so exactly one stays
				// selected; tapping index 2 of 5 leaves only item 2 checked.
				while (ina <= lena)
				{
					if (ina == vv)
					{
						sel_ssid_name = myda.mWifiInfoGridItemList.get(vv).getwifiinfo_name();
						myda.mWifiInfoGridItemList.get(vv).setwifiinfo_check(true);
					}
					else
					{
						myda.mWifiInfoGridItemList.get(ina).setwifiinfo_check(false);
					}
					
					ina++;
				}
				
				Adapter_mWifiInfoTypeStickyGrid_mDataAdapter.setupdateData(myda.mWifiInfoGridItemList);
			}
		}
		
		@Override
		public void OnDoubleClick_room(boolean cc,
				int vv) 
		{
			
		}

		@Override
		public void OnZgbsbClick_room(boolean cc, int vv, int type) 
		{
			
		}

	};
	
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			finish();
		}
	};
	/**
	 * Ends an attempt: clearing the three flags lets the next tap start over, and the dialog is
	 * closed only if it exists and is showing.
	 */
	private void zhucedissDilog()
	{
		issendcmd = false;
		iszhucefj = false;
		issetover = false;
		if (zhucedialog != null)
		{
			if (zhucedialog.isShowing())
			{
				zhucedialog.dismiss();
			}
		}
	}
	
	/**
	 * Disabling the network keeps the system from rejoining it, and disconnect then drops the
	 * current link; errors are only printed.
	 */
	public void disconnectWifi(int netId) 
	{
		try
		{
			mWifiManager.disableNetwork(netId);
			mWifiManager.disconnect();
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}
	}

	/**
	 * ssid must be in the quoted form WifiConfiguration stores, such as "\"name\""; each matching
	 * entry is disconnected, removed and the change saved, and any exception stops the loop.
	 */
	public void removeWifiBySsid(WifiManager wifiManager, String ssid) 
	{  
		
		try
		{
			List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();  
			for (WifiConfiguration config : wifiConfigurations) 
			{  
			    if (config.SSID.equals(ssid)) 
			    {  
			        disconnectWifi(config.networkId);  
			        wifiManager.removeNetwork(config.networkId);  
			        wifiManager.saveConfiguration();  
			    }  
			}  
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}


    } 
	
	
	/**
	 * Automatic path: joins the wifissid network, and the command is sent later by
	 * itface_con.On_connect.
	 */
	private void autowififenjizhuche()
	{
		// The length check uses the raw text while the password is trimmed, so a password of only
		// spaces passes lenpa > 0 but fails the empty check.
		sel_password = et_wifipass.getText().toString().trim();
		int lenpa = et_wifipass.length();
		if ((sel_ssid_name != null) 
				&& (sel_password != null)
				&& (lenpa > 0)
				&& (!sel_ssid_name.equals(""))
				&& (!sel_password.equals("")))
		{
			// A tap while an attempt runs cancels it instead, by resetting the flags and closing
			// the dialog, so the next tap starts fresh.
			if (iszhucefj == false)
			{
				iszhucefj = true;
				zhucedialog = ProgressDialog.show(mContext, "",
						"分机申请自动注册,请勿中途退出...", true, true);
				// Set before connecting so the connectivity callback knows the command is still
				// due.
				issendcmd = true;
				
				String desiredMacAddress = "\""+wifissid+"\"";
				// On Android M and later the saved entry for wifissid is removed first; the quoted
				// name matches the stored SSID form.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 
				{
					removeWifiBySsid(mWifiManager , desiredMacAddress);
				}
				
				
				// The callback passed here ignores the result; progress depends on the
				// connectivity broadcast instead.
				connectWifiApByNameAndPwd(mContext,
						wifissid, wifipass, itface_callback);
			}
			else
			{
				zhucedissDilog();
				Toast.makeText(mContext, " Wifi 分机忙，请稍微一会再试！！！",
						Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(mContext, "请选中一条可用的 Wifi 并输入对应密码。",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Manual path: same checks as the automatic one, but the command goes out at once over
	 * whatever network is current, with no join step.
	 */
	private void zidongwififenjizhuche()
	{
		sel_password = et_wifipass.getText().toString().trim();
		int lenpa = et_wifipass.length();
		if ((sel_ssid_name != null) 
				&& (sel_password != null)
				&& (lenpa > 0)
				&& (!sel_ssid_name.equals(""))
				&& (!sel_password.equals("")))
		{
			if (iszhucefj == false)
			{
				iszhucefj = true;
				zhucedialog = ProgressDialog.show(mContext, "",
						"分机申请手动注册,请勿中途退出...", true, true);
				issendcmd = true;
				
				// The flag is set and consumed right away, so a later connectivity change will not
				// send the command a second time.
				if (issendcmd)
				{
					issendcmd = false;
					sendcmd();
				}
			}
			else
			{
				zhucedissDilog();
				Toast.makeText(mContext, " Wifi 分机忙，请稍微一会再试！！！",
						Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(mContext, "请选中一条可用的 Wifi 并输入对应密码。",
					Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	private View.OnClickListener tv_searchwifi_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			scanWifi();
		}
	};
	
	/**
	 * Only the first back press finishes the screen; repeats of a held key go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns the first saved configuration whose stored SSID equals SSID wrapped in quotes, or
	 * null when none matches or the lookup throws.
	 */
	private WifiConfiguration IsExsits(String SSID) 
	{
		try
		{
			List<WifiConfiguration> existingConfigs = mWifiManager
					.getConfiguredNetworks();
			for (WifiConfiguration existingConfig : existingConfigs)
			{
				if (existingConfig.SSID.equals("\"" + SSID + "\""))
				{
					return existingConfig;
				}
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}


		return null;
	}

	
	/**
	 * Type 1 builds an open network, 2 WEP with the key in slot 0, and 3 WPA-PSK; any other value
	 * leaves all key sets empty. SSID and keys are wrapped in quotes, as WifiConfiguration expects
	 * for text values.
	 */
	public WifiConfiguration createWifiInfo(String SSID, String Password, int Type) 
	{
		WifiConfiguration wifiConfig = new WifiConfiguration();
		
		try
		{
			// Every allowed-set is cleared so that only the bits chosen by Type below apply.
			wifiConfig.allowedAuthAlgorithms.clear();
			wifiConfig.allowedGroupCiphers.clear();
			wifiConfig.allowedKeyManagement.clear();
			wifiConfig.allowedPairwiseCiphers.clear();
			wifiConfig.allowedProtocols.clear();
			wifiConfig.SSID = "\"" + SSID + "\"";
			// 已存在的同名配置先移除
			WifiConfiguration tempConfig = IsExsits(SSID);
			// A saved entry with the same SSID is removed first so addNetwork does not collide
			// with it.
			if (tempConfig != null) 
			{
				mWifiManager.removeNetwork(tempConfig.networkId);
			}

			if (Type == 1) // WIFICIPHER_NOPASS
			{
				wifiConfig.wepKeys[0] = "";
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.wepTxKeyIndex = 0;
			}
			if (Type == 2) // WIFICIPHER_WEP
			{
				wifiConfig.hiddenSSID = true;
				wifiConfig.wepKeys[0] = "\"" + Password + "\"";
				wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.wepTxKeyIndex = 0;
			}
			if (Type == 3)// WIFICIPHER_WPA
			{
				wifiConfig.preSharedKey = "\"" + Password + "\"";
				wifiConfig.hiddenSSID = true;
				wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				wifiConfig.status = WifiConfiguration.Status.ENABLED;
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}


		return wifiConfig;
	}

	/**
	 * Result sink for connectWifiApByNameAndPwd; it takes no action.
	 */
	public interface_CallBack itface_callback = new interface_CallBack()
	{
		@Override
		public void connnectResult(boolean result)
		{

		}
	};

	// 此方法相当于 自动添加wifi到系统然后就连上
	public void connectWifiApByNameAndPwd(Context context,
			String wifiApAccount, String wifiApPwd, interface_CallBack callback)
	{
		// A null context or callback returns without reporting any result.
		if (context == null || callback == null)
		{
			return;
		}
		try
		{
			if (TextUtils.isEmpty(wifiApAccount))
			{
				callback.connnectResult(false);
				return;
			}

			// Always builds an open network (type 1).
			wifiNewConfiguration = createWifiInfo(wifiApAccount, wifiApPwd, 1);

			int wcgId = mWifiManager.addNetwork(wifiNewConfiguration);
			// addNetwork returns -1 when the system refuses the entry; the saved entry is then
			// removed and the user is told to forget it by hand.
			if (wcgId == -1)
			{
				String desiredMacAddress = "\""+wifissid+"\"";
				removeWifiBySsid(mWifiManager , desiredMacAddress);
				
				Toast.makeText(mContext, "操作失败,需要您到手机wifi列表中取消对设备连接的保存。\n\r"
						+ "或设置---WLAN---“quavalia”---连接---手动分机注册", Toast.LENGTH_SHORT).show();
				
				callback.connnectResult(false);
				return;
			}
			// Wi-Fi must be on before enableNetwork; passing true disables the other saved
			// networks so the phone joins this one.
			if (!mWifiManager.isWifiEnabled()) 
			{
				mWifiManager.setWifiEnabled(true);
			}
			boolean enableRes = mWifiManager.enableNetwork(wcgId, true);
			if (enableRes)
			{
				callback.connnectResult(true);
			}
			else
			{
				callback.connnectResult(false);
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}

	}
	
	
	/**
	 * Rebuilds the grid list shared through myda from the scan results. The first result is
	 * selected and copied to sel_ssid_name; an empty list leaves the grid empty and sel_ssid_name
	 * unchanged. The second result, for example, becomes an item named "wifi=1" with
	 * "level=<dBm>".
	 */
	public void onReceiveNewNetworks(List<ScanResult> networkList)
	{
		try
		{
			myda.mWifiInfoGridItemList.clear();
			int i = 0;
			for (ScanResult result : networkList)
			{
				final String trimmedSsid = result.SSID;
				final String mbssid = result.BSSID;
				final int level = result.level;
				boolean ccc = false;
				
				// 默认选中第一条
				if (i == 0)
				{
					sel_ssid_name = trimmedSsid;
					ccc = true;
				}
				
				WifiInfoGridItem dd = new WifiInfoGridItem("wifi="+i, "level="+level, 0, i, 0, "WLAN", i, trimmedSsid, mbssid, ccc);
				myda.mWifiInfoGridItemList.add(dd);
				i++;
			}
			
			Adapter_mWifiInfoTypeStickyGrid_mDataAdapter.setupdateData(myda.mWifiInfoGridItemList);
			// Setting the adapter again makes the grid show the rebuilt list.
			sv_wfview.setAdapter(Adapter_mWifiInfoTypeStickyGrid_mDataAdapter);
			
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}
	}

	
	/**
	 * startScan is asynchronous, so getScanResults returns the latest results the system already
	 * has; tapping search again refreshes the list.
	 */
	public void scanWifi()
	{
		try
		{
			if (!mWifiManager.isWifiEnabled())
			{
				mWifiManager.setWifiEnabled(true);
			}
			mWifiManager.startScan();
			mCurrConnStr = new StringBuffer();
			WifiInfo currWifiInfo = mWifiManager.getConnectionInfo();
			mCurrConnStr.append("SSID: ").append(currWifiInfo.getSSID())
					.append("\n");
			mCurrConnStr.append("MAC Address: ")
					.append(currWifiInfo.getBSSID()).append("\n");
			mCurrConnStr.append("Signal Strength(dBm): ")
					.append(currWifiInfo.getRssi()).append("\n");

			mCurrConnStr.append("speed: ").append(currWifiInfo.getLinkSpeed())
					.append(" ").append(WifiInfo.LINK_SPEED_UNITS);

			mScanResultStr = new StringBuffer();
			List<ScanResult> scanResults = mWifiManager.getScanResults();
			for (ScanResult scanResult : scanResults)
			{
				mScanResultStr.append("SSID: ").append(scanResult.SSID)
						.append("\n");
				mScanResultStr.append("MAC Address: ").append(scanResult.BSSID)
						.append("\n");
				mScanResultStr.append("Signal Strength(dBm): ")
						.append(scanResult.level).append("\n\n");
			}
			
			onReceiveNewNetworks(scanResults);
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * The timer task and Timer are cancelled and pending message 1 is removed, so the parse step
	 * cannot run after the screen is gone. Unregistering sits in a try because it throws if the
	 * receiver is not registered.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 回收资源
		issendcmd = false;
		iszhucefj = false;
		if (mTask_GetTokenToServer != null)
		{
			mTask_GetTokenToServer.cancel();
		}
		if (mT_GetTokenToServer != null)
		{
			mT_GetTokenToServer.cancel();
			mT_GetTokenToServer = null;
		}
		ToToken_Handler.removeMessages(1);
		
		try
		{
			if (mywifiReceiver != null)
			{
				unregisterReceiver(mywifiReceiver);
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}
		
		if (myda.AcitvityW_WififjRequest != null)
		{
			myda.AcitvityW_WififjRequest = null;
		}
	}
	
	/**
	 * The adapter is created once over the list held in myda, with itface_wifiinfo receiving its
	 * taps; later calls only refresh it.
	 */
	private void init_wifiinfo()
	{
		if (Adapter_mWifiInfoTypeStickyGrid_mDataAdapter == null)
		{
			
			Adapter_mWifiInfoTypeStickyGrid_mDataAdapter = new Adapter_WifiInfoTypeStickyGrid(mContext, myda, myda.mWifiInfoGridItemList, itface_wifiinfo); //自定义适配器
		}
		Adapter_mWifiInfoTypeStickyGrid_mDataAdapter.setupdateData(myda.mWifiInfoGridItemList);
		sv_wfview.setAdapter(Adapter_mWifiInfoTypeStickyGrid_mDataAdapter);
	}
	
	/**
	 * Sends the fixed byte command to ipaddressbrost through net_pro; the device's reply arrives
	 * in net_face.
	 */
	private void sendcmd()
	{
		net_pro.yun_send_command(ipaddressbrost, (byte)18, (byte)0xa1, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0);
	}
	
	/**
	 * Walks from the last character and stops at the first non-digit; an empty string returns true
	 * because the loop never runs, and any exception also yields true.
	 */
	private boolean isNumeric(String str)
	{
		try
		{
			boolean ss = true;
			 int i = str.length();
			while (--i >= 0)
			{
				if (!Character.isDigit(str.charAt(i)))
				{
					ss = false;
					break;
				}
				
			}
			return ss;
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}


		return true;
	}
	
	// 解析 YDJ-机型-设备编号-校验 并校验后提交注册
	private void fenjizhucheerwm(String larvv, int kkk)
	{
		// Parses larvv from index kkk into model, serial and sign, rebuilds the checksum from the
		// serial, and starts registration only when the two match; any parsing error leaves isok
		// false.
		String readvdan = "";// 机型-代号
		String sbbhh = "";   //设备编号
		String readgs = "";// 验证
		boolean isok = false;
		try
		{
			// With "YDJ-G43-0102030405060708-00039ac5" and kkk 0, the cuts give prefix YDJ,
			// readvdan G43, sbbhh 0102030405060708 and readgs 00039ac5.
			String tttreadv = larvv.substring(kkk);
			int lll = tttreadv.indexOf("-");
			// 前缀部分只校验格式
			tttreadv.substring(0, lll);
			tttreadv = tttreadv.substring(lll + 1);
			lll = tttreadv.indexOf("-");
			readvdan = tttreadv.substring(0, lll);
			tttreadv = tttreadv.substring(lll + 1);
			lll = tttreadv.indexOf("-");
			sbbhh = tttreadv.substring(0, lll);
			tttreadv = tttreadv.substring(lll + 1);
			lll = tttreadv.indexOf("-");
			if (lll >= 0)
			{
				readgs = tttreadv.substring(0, lll);
			}
			else
			{
				readgs = tttreadv;
			}

			// Each pair of hex digits becomes one byte, and an odd trailing digit is dropped;
			// fewer than 16 digits leaves under 8 bytes, so the sum below throws.
			byte[] mmvv = new byte[sbbhh.length() / 2];
			for (int ia = 0; ia < mmvv.length; ia++)
			{
				int iI = ia * 2;
				try
				{
					mmvv[ia] = (byte) (Integer.parseInt(
							sbbhh.substring(iI, iI + 2), 16) & 0xff);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}


			}
			
			// Sum of bytes 0-5 times (byte 6 + byte 7 + 11234); for the example, 21 * (15 + 11234)
			// = 236229, which is 0x39ac5.
			int ccv = ((mmvv[0] & 0XFF) 
					+ (mmvv[1] & 0XFF)
					+ (mmvv[2] & 0XFF)
					+ (mmvv[3] & 0XFF)
					+ (mmvv[4] & 0XFF)
					+ (mmvv[5] & 0XFF))
					* 
					((mmvv[6] & 0XFF) 
							+ (mmvv[7] & 0XFF) 
							+ 11234);
			// readgs is read as hex, so padding zeros do not matter; a sign that is not valid hex
			// throws and counts as a mismatch.
			if (Integer.valueOf(readgs, 16).intValue() == ccv)
			{
				isok = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isok = false;
		}

		if (isok == true)
		{
			fenjitype = readvdan;
			fenjibianhao = sbbhh;
			fenjisign = readgs;

			// The community number must be all digits before the web call runs on a worker thread;
			// its outcome returns through mHandler as 550 or 440.
			if (!isNumeric(myda.AYun_CurcommunityNo))
			{
				Toast.makeText(getApplicationContext(), "该小区未开放注册分机功能！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				mThread = new Thread(ssFenjiCheckrunnable);
				mThread.start();
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), fenjizhuchenotestr, Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Computes the same checksum as fenjizhucheerwm and returns it as 8 lower-case hex digits;
	 * "0102030405060708" gives "00039ac5". Input shorter than 16 hex digits throws in the sum, and
	 * the initial str is returned unchanged.
	 */
	private String Returnyanzh(String larvv)
	{
		String str = "00000000";
		try
		{
			byte[] mmvv = new byte[larvv.length() / 2];
			for (int ia = 0; ia < mmvv.length; ia++)
			{
				int iI = ia * 2;
				try
				{
					mmvv[ia] = (byte) (Integer.parseInt(
							larvv.substring(iI, iI + 2), 16) & 0xff);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			
			int ccv = ((mmvv[0] & 0XFF) 
					+ (mmvv[1] & 0XFF)
					+ (mmvv[2] & 0XFF)
					+ (mmvv[3] & 0XFF)
					+ (mmvv[4] & 0XFF)
					+ (mmvv[5] & 0XFF))
					* 
					((mmvv[6] & 0XFF) 
							+ (mmvv[7] & 0XFF) 
							+ 11234);

			str = Integer.toHexString(ccv);
			int ll = str.length();
			// 补足 8 位
			switch(ll)
			{
			case 1:
				str = "0000000" + str;
				break;
			case 2:
				str = "000000" + str;
				break;
			case 3:
				str = "00000" + str;
				break;
			case 4:
				str = "0000" + str;
				break;
			case 5:
				str = "000" + str;
				break;
			case 6:
				str = "00" + str;
				break;
			case 7:
				str = "0" + str;
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


		return str;
	}
	
	
	
	/**
	 * 分机注册接口返回结果
	 */
	public void fenjizhuchedataResult(Object dd)
	{
		// Null, empty, "{}", "[]" and "[null]" replies are dropped with no toast.
		if (dd == null || dd.toString().equals("") || dd == null
				|| dd.toString().equals("") || dd.toString().equals("{}")
				|| dd.toString().equals("[]") || dd.toString().equals("[null]"))
		{
			return;
		}
		try
		{
			// 解析JSON
			JSONObject jobject = JSONObject.fromString(dd.toString());
			
			// getString throws when a key is missing; the catch then shows nothing.
			String tt = jobject.getString("flag");
			String aa = jobject.getString("ACTIONMSG");

			if ("SUCCESSED".equals(tt))// 成功
			{
				// On success the toast shows the unit address, built the same way as in onCreate,
				// followed by the server message.
				String aaa = myda.AYun_CurBno + myda.AYun_Gang_Str + myda.AYun_CurAno + myda.AYun_Gang_Str + myda.AYun_CurHno + myda.AYun_Kuahua_LeftStr + myda.AYun_CurFjno + myda.AYun_Kuahua_RightStr;
				Toast.makeText(getApplicationContext(), aaa + " " + aa, Toast.LENGTH_SHORT).show();
			}
			else if ("FAILED".equals(tt))// 失败
			{
				Toast.makeText(getApplicationContext(), aa, Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), fenjizhuchenotestr, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Attached to the connectivity receiver in onCreate; only On_connect does anything.
	 */
	private interface_connect itface_con = new interface_connect()
	{
		@Override
		public void On_connect()
		{
			// Sends the pending command once, after the automatic path has joined the network.
			if(issendcmd)
			{
				issendcmd = false;
				sendcmd();
			}
		}
		
		@Override
		public void On_connecting()
		{
			
		}

		@Override
		public void On_failed()
		{
			
		}

		@Override
		public void On_changenet()
		{
			
		}

		@Override
		public void On_out()
		{
			
		}
		
	};
	
	
	/**
	 * Callbacks from net_server, started in onCreate; the device is sent the SSID first and the
	 * password only after On_send_ssid.
	 */
	public interface_net net_face = new interface_net()
	{

		@Override
		public void On_get_sbbh(String sbbh)
		{
			// YDJ-G43-设备编号-校验 申请注册
			fenjibianhao = sbbh;
			// For serial 0102030405060708 this builds ssdata "YDJ-G43-0102030405060708-00039ac5".
			String aaa = "YDJ-G43-";
			
			aaa = aaa + fenjibianhao +"-";
			String msg = Returnyanzh(sbbh);
			fenjisign = msg;
			ssdata = aaa + msg;
			// Repeated serial replies within one attempt do not restart the 20-second countdown.
			if (issetover == false)
			{
				issetover = true;
				StartgetokenTimer();
			}
			
			
			iszhucefj = true;
			net_server.send_ssid_name(sel_ssid_name);
		}

		@Override
		public void On_send_ssid()
		{
			net_server.send_wifi_pass(sel_password);
		}

		@Override
		public void On_send_pass()
		{
			
		}

		@Override
		public void On_time_out()
		{
			
		}
	};
	
	
	/**
	 * Codes 550 and 440 are the ones passed to ssFenjiCheckrunnable; this handler is built on the
	 * main thread, so the toasts run there.
	 */
	protected Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 550:
					try
					{
						fenjizhuchedataResult(msg.obj);
						dissDilog();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
					
				case 440: 
					try
					{
						Toast.makeText(getApplicationContext(), fenjizhuchenotestr, Toast.LENGTH_SHORT).show();
						dissDilog();
					}
					catch (Exception e)
					{
						 e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
	
	
	
	
	
	/**
	 * Collects the stored user id and key, the current community and unit numbers, and the device
	 * serial, model and sign, then posts them to the cloudExtReg web method. A failed put is
	 * printed and the partly filled object is still sent.
	 */
	MyRunnable ssFenjiCheckrunnable = new MyRunnable(550, 440, mHandler, new IThreadCallback()
	{
		@Override
		public Object doInThread() throws Exception
		{
			JSONObject param = new JSONObject();
			try
			{
				String userID = getSpStringForKey("userid");
				param.put("key", getSpStringForKey("encryption_key"));
				param.put("userid", userID);
				param.put("communityNo", myda.AYun_CurcommunityNo);
				param.put("bno", myda.AYun_CurBno);
				param.put("ano", myda.AYun_CurAno);
				param.put("hno", myda.AYun_CurHno);
				param.put("extNo", fenjibianhao);
				param.put("type", fenjitype);
				param.put("sign", fenjisign);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return WebServiceHelper.webService(param.toString() , "cloudExtReg");
		}
	});
	
	
	/**
	 * Message 1 comes from the timer thread; here on the main thread it ends the attempt and
	 * parses ssdata only when it starts with "YDJ-", so an attempt that never got a serial just
	 * stops.
	 */
	public Handler ToToken_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 此处可以更新UI
			switch (msg.what)
			{
			case 1:
				try
				{
					zhucedissDilog();
					int lll = ssdata.indexOf("YDJ-");
					if (lll == 0)
					{
						fenjizhucheerwm(ssdata, lll);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * Runs on the Timer's own thread, so it only posts message 1 and leaves the UI work to
	 * ToToken_Handler.
	 */
	public class MyPushGetTokenToServer extends TimerTask
	{
		@Override
		public void run()
		{
			Message message = new Message();
			message.what = 1;
			ToToken_Handler.sendMessage(message);
		}

	}
	/**
	 * Does nothing when the Timer is null, as after onDestroy. A pending task is cancelled and a
	 * new one made, because a cancelled TimerTask cannot be scheduled again; it fires once after
	 * 20000 ms.
	 */
	public void StartgetokenTimer()
	{
		try
		{
			if (mT_GetTokenToServer != null)
			{
				if (mTask_GetTokenToServer != null)
				{
					mTask_GetTokenToServer.cancel();
				}
				mTask_GetTokenToServer = new MyPushGetTokenToServer();
				mT_GetTokenToServer.schedule(mTask_GetTokenToServer, AYunTime_GetTokenToServer);
				
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sets up app state, the net_server link, the WifiManager and timer, the views and listeners,
	 * and the connectivity receiver, then fills the network list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
							 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.wififjrequest);
		myda = (ayun_app) getApplication();
		// The broadcast address comes from the app, replacing the field's default.
		ipaddressbrost = myda.AYun_WifiExt_HostIP_Str;
		myda.setstatetitle(this);
		
		mContext = this;

		// 将当前的General不为空则赋给它为空，然后给当前的赋给它这样是防止当前的General出现两个对象。
		if (myda.AcitvityW_WififjRequest != null)
		{
			myda.AcitvityW_WififjRequest = null;
		}
		myda.AcitvityW_WififjRequest = this;
		
		
 	 	issendcmd = false;
 	 	iszhucefj = false;
 	 	issetover = false;
 	 	
 	 	
 	 	try
 	 	{
 	 		// Started before any command can be sent, so the device's replies reach net_face.
 	 		net_server.start_yun_com(net_face);
		}
		catch (Exception e)
		{
 	 		e.printStackTrace();
		}

		
 	 	
		mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		
		if (mT_GetTokenToServer == null)
		{
			// A daemon timer thread does not keep the process alive.
			mT_GetTokenToServer = new Timer(true);
		}
		
		ige_fanhui = (ImageView) findViewById(R.id.wififjrequest_ige_fanhui);
		tv_addr = (TextView) findViewById(R.id.wififjrequest_tv_addr);
		btn_request = (Button) findViewById(R.id.wififjrequest_btn_request);
		btn_sdrequest = (Button) findViewById(R.id.wififjrequest_btn_sdrequest);
		set_rlbuttom = (RelativeLayout) findViewById(R.id.wififjrequest_set_buttom);
		sv_wfview = (StickyGridHeadersGridView) findViewById(R.id.wififjrequest_sgv_wfview);
		tv_searchwifi = (TextView) findViewById(R.id.wififjrequest_tv_searchwifi);
		et_wifipass = (EditText) findViewById(R.id.wififjrequest_et_wifipass);
 		
 		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		btn_request.setOnClickListener(btn_request_onclick);
		btn_sdrequest.setOnClickListener(btn_sdrequest_onclick);
		tv_searchwifi.setOnClickListener(tv_searchwifi_onclick);
		
		
		
		// Connectivity changes reach itface_con, which sends a pending command when the automatic
		// path connects.
		mywifiReceiver = new wifiReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mywifiReceiver, filter);
		
		mywifiReceiver.setconnectok(itface_con);

 		
 		// fenjitype G43 matches the literal model in the string built by On_get_sbbh.
 		fenjizhuchenotestr = "分机申请注册失败！";
 		fenjitype = "G43";
 		wifissid = "quavalia";
 		wifipass = "";
 		sel_ssid_name = "";
 		sel_password = "";

		et_wifipass.setText(sel_password);
		
		String contacaddr = "分机申请注册地址："+ myda.AYun_CurBno +  myda.AYun_Gang_Str + myda.AYun_CurAno +  myda.AYun_Gang_Str + myda.AYun_CurHno 
		+ myda.AYun_Kuahua_LeftStr + myda.AYun_CurFjno + myda.AYun_Kuahua_RightStr;
		tv_addr.setText(contacaddr);

 		
 		// The adapter must exist before scanWifi refills the list and calls setupdateData on it.
 		init_wifiinfo();
		scanWifi();	
	}
	
	/**
	 * Starts the automatic path, which joins the wifissid network first.
	 */
	private View.OnClickListener btn_request_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{			
			autowififenjizhuche();
		}
	};
	/**
	 * Starts the manual path, which sends the command over the current network.
	 */
	private View.OnClickListener btn_sdrequest_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{			
			zidongwififenjizhuche();
		}
	};
	
	@Override
	public void SuccessResult(Object message)
	{
	}

}
