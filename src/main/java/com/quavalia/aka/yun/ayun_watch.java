/*
 * Lets the user pick a device to monitor and then opens the monitoring page. A row of tabs picks
 * the device type, and one of two number grids picks a unit: one grid for the host, one shared by
 * the other two types. Each choice is written into shared fields of the ayun_app object, persisted
 * through saveparamers_initsysid and AddWatchInfo, and shown in ayun_tv_input. The start button
 * reads the stored index for the current type and launches ayun_jspage for a result, whose reply
 * can open ayunshowimage or clear the watch flag. The devicetype_id field carries the selected
 * type between the tab, grid and start handlers.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_watch extends Activity {
	ImageView ayun_ige_fanhui;
	/**
	 * The first three cells are the type tabs; rlone to rlnine form the grid whose clicks go
	 * through RKJ_CenterOnClick with whatever devicetype_id currently holds.
	 */
	RelativeLayout ayun_rlmkj, ayun_rlxqrkj, ayun_rlglzx, ayun_rlseven,
			ayun_rleight, ayun_rlnine, ayun_rlfour, ayun_rlfive, ayun_rlsix,
			ayun_rlone, ayun_rltwo, ayun_rlthree;
	TextView ayun_tv_mkj, ayun_tv_xqrkj, ayun_tv_glzx, ayun_tv_input;
	LinearLayout ayun_set_host, ayun_set_rkj_center,
			ayun_hostlyline_zhujihost;
	/**
	 * Host number grid: hostlyline_zhujihost selects the main unit and hostrlone to hostrlnine
	 * select units one to nine, each fixed to the host type regardless of the selected tab.
	 */
	RelativeLayout ayun_hostrlseven, ayun_hostrleight, ayun_hostrlnine,
			ayun_hostrlfour, ayun_hostrlfive, ayun_hostrlsix, watchjs_back,
			ayun_hostrlone, ayun_hostrltwo, ayun_hostrlthree;

	private String Tag_ayunwatch = "watchayunshowimage";
	ayun_app ayun_myda;

	/**
	 * Selected device type. It starts at 0, which Title_TouchOnClick handles like the host tab.
	 * Every tab or grid selection rewrites it, except a tab selection with id 1.
	 */
	private int devicetype_id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Window的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_watch);

		// The application object holds the shared selection state and configuration that this
		// screen reads and writes throughout.
		ayun_myda = (ayun_app) this.getApplication();

		// ImageView
		ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_watchayun_ige_fanhui);

		// TextView
		ayun_tv_mkj = (TextView) findViewById(R.id.ayun_watchayun_tv_mkj);
		ayun_tv_xqrkj = (TextView) findViewById(R.id.ayun_watchayun_tv_xqrkj);
		ayun_tv_glzx = (TextView) findViewById(R.id.ayun_watchayun_tv_glzx);

		// RelativeLayout
		ayun_rlmkj = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlmkj);
		ayun_rlxqrkj = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlxqrkj);
		ayun_rlglzx = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlglzx);
		ayun_set_host = (LinearLayout) findViewById(R.id.ayun_watchayun_set_host);
		ayun_set_rkj_center = (LinearLayout) findViewById(R.id.ayun_watchayun_set_rkj_center);

		ayun_rlseven = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlseven);
		ayun_rleight = (RelativeLayout) findViewById(R.id.ayun_watchayun_rleight);
		ayun_rlnine = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlnine);
		ayun_rlfour = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlfour);
		ayun_rlfive = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlfive);
		ayun_rlsix = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlsix);
		ayun_rlone = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlone);
		ayun_rltwo = (RelativeLayout) findViewById(R.id.ayun_watchayun_rltwo);
		ayun_rlthree = (RelativeLayout) findViewById(R.id.ayun_watchayun_rlthree);

		ayun_hostlyline_zhujihost = (LinearLayout) findViewById(R.id.ayun_watchayun_hostlyline_zhujihost);
		ayun_hostrlseven = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlseven);
		ayun_hostrleight = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrleight);
		ayun_hostrlnine = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlnine);
		ayun_hostrlfour = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlfour);
		ayun_hostrlfive = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlfive);
		ayun_hostrlsix = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlsix);
		ayun_hostrlone = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlone);
		ayun_hostrltwo = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrltwo);
		ayun_hostrlthree = (RelativeLayout) findViewById(R.id.ayun_watchayun_hostrlthree);

		ayun_tv_input = (TextView) findViewById(R.id.ayun_watchayun_tv_input);

		watchjs_back = (RelativeLayout) findViewById(R.id.ayun_watchwatchjs_back);

		// RelativeLayout---Click
		ayun_ige_fanhui.setOnClickListener(watch_fanhui_onclick);

		ayun_rlmkj.setOnClickListener(watch_rlmkj_onclick);
		ayun_rlxqrkj.setOnClickListener(watch_rlxqrkj_onclick);
		ayun_rlglzx.setOnClickListener(watch_rlglzx_onclick);

		// The main-unit row sits in the host grid and selects the host type with the zero id,
		// whatever tab is current.
		ayun_hostlyline_zhujihost
				.setOnClickListener(watch_zhujihostrlone_onclick);
		ayun_hostrlseven.setOnClickListener(watch_hostrlseven_onclick);
		ayun_hostrleight.setOnClickListener(watch_hostrleight_onclick);
		ayun_hostrlnine.setOnClickListener(watch_hostrlnine_onclick);
		ayun_hostrlfour.setOnClickListener(watch_hostrlfour_onclick);
		ayun_hostrlfive.setOnClickListener(watch_hostrlfive_onclick);
		ayun_hostrlsix.setOnClickListener(watch_hostrlsix_onclick);
		ayun_hostrlone.setOnClickListener(watch_hostrlone_onclick);
		ayun_hostrltwo.setOnClickListener(watch_hostrltwo_onclick);
		ayun_hostrlthree.setOnClickListener(watch_hostrlthree_onclick);

		ayun_rlseven.setOnClickListener(watch_rlseven_onclick);
		ayun_rleight.setOnClickListener(watch_rleight_onclick);
		ayun_rlnine.setOnClickListener(watch_rlnine_onclick);
		ayun_rlfour.setOnClickListener(watch_rlfour_onclick);
		ayun_rlfive.setOnClickListener(watch_rlfive_onclick);
		ayun_rlsix.setOnClickListener(watch_rlsix_onclick);
		ayun_rlone.setOnClickListener(watch_rlone_onclick);
		ayun_rltwo.setOnClickListener(watch_rltwo_onclick);
		ayun_rlthree.setOnClickListener(watch_rlthree_onclick);

		// Despite its name, watchjs_back is the start-monitoring button handled by
		// watch_js_onclick.
		watchjs_back.setOnClickListener(watch_js_onclick);

		// With this tab gone, the center type is reached on this screen only through a stored
		// Watch_TypeID of "3".
		ayun_rlglzx.setVisibility(View.GONE);

		// The stored type text picks which tab to restore: "0", and any text not listed below,
		// fall back to the host tab, while "1" leaves everything as it is.
		String Watch_idstr = ayun_myda.AYun_rw_config.get_str("Watch_TypeID");

		if (Watch_idstr.equals("")) { // config文件还没设置过
			// On first run the host tab is applied and the main unit explicitly selected. The
			// empty string then also reaches the final else below, so the host tab is applied a
			// second time.
			int typeid = ayun_myda.AYun_Local_TypeHost;
			Title_TouchOnClick(typeid);
			HostOnClick(ayun_myda.AYun_Number_Zhuji,
					typeid, ayun_myda.AYun_Number_ZeroID);
		}
		if (Watch_idstr.equals("0")) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeHost);
		} else if (Watch_idstr.equals("1")) {
			// type 1 keeps the current selection
		} else if (Watch_idstr.equals("2")) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeXQRKJ);
		} else if (Watch_idstr.equals("3")) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeCenter);
		} else {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeHost);
		}

		// Marks the watch screen as the current window in the shared state and clears
		// AYun_UDPYUVShowImageCreateOK before any monitoring is started.
		ayun_myda.AYun_Window_no = ayun_myda.AYun_Watch;
		ayun_myda.AYun_UDPYUVShowImageCreateOK = false;

	}

	/**
	 * Tab handlers only forward the type constant; all visual and stored changes happen in
	 * Title_TouchOnClick.
	 */
	private View.OnClickListener watch_rlmkj_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeHost);
		}
	};

	private View.OnClickListener watch_rlxqrkj_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeXQRKJ);
		}
	};

	private View.OnClickListener watch_rlglzx_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeCenter);
		}
	};

	/**
	 * Switches on the literal ids 0 to 3. Each handled id shows its grid, highlights its tab with
	 * the _down background and black text, persists the type, then restores a unit. Any unlisted
	 * id is treated exactly like 0, while 1 returns without changing anything, not even
	 * devicetype_id.
	 */
	private void Title_TouchOnClick(int devicetype_id) {
		switch (devicetype_id) {
		case 0:
			ayun_set_rkj_center.setVisibility(View.GONE);
			ayun_set_host.setVisibility(View.VISIBLE);
			this.devicetype_id = devicetype_id;
			// The type is stored here and then stored again by HostOnClick, which runs below
			// either directly or through mkjswitch.
			ayun_myda.saveparamers_initsysid(this.devicetype_id);

			ayun_rlmkj
					.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);

			ayun_tv_mkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_xqrkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));

			// With no stored watch entries for this type the main unit is selected. Otherwise the
			// stored index is replayed; for example, index 4 selects host unit four through
			// mkjswitch.
			if (ayun_myda.get_watchcounts(devicetype_id) == 0) {
				HostOnClick(ayun_myda.AYun_Number_Zhuji, devicetype_id,
						ayun_myda.AYun_Number_ZeroID);
			} else {
				int indexid = ayun_myda.get_watchindexid(devicetype_id);
				mkjswitch(devicetype_id, indexid);
			}
			break;
		case 1:
			break;
		case 2:
			ayun_set_host.setVisibility(View.GONE);
			ayun_set_rkj_center.setVisibility(View.VISIBLE);
			this.devicetype_id = devicetype_id;
			ayun_myda.saveparamers_initsysid(this.devicetype_id);

			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlxqrkj
					.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);

			ayun_tv_mkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_xqrkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_glzx.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));

			// Non-host types default to unit one, since their grid has no main-unit cell.
			if (ayun_myda.get_watchcounts(devicetype_id) == 0) {
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One, devicetype_id,
						ayun_myda.AYun_Number_OneID);
			} else {
				int indexid = ayun_myda.get_watchindexid(devicetype_id);
				rkj_centerswitch(devicetype_id, indexid);
			}
			break;
		// Same as case 2 apart from which tab is highlighted; both show the shared non-host grid.
		case 3:
			ayun_set_host.setVisibility(View.GONE);
			ayun_set_rkj_center.setVisibility(View.VISIBLE);
			this.devicetype_id = devicetype_id;
			ayun_myda.saveparamers_initsysid(this.devicetype_id);

			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx
					.setBackgroundResource(R.drawable.ayun_back_watchjs_down);

			ayun_tv_mkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_xqrkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_black));

			if (ayun_myda.get_watchcounts(devicetype_id) == 0) {
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One, devicetype_id,
						ayun_myda.AYun_Number_OneID);
			} else {
				int indexid = ayun_myda.get_watchindexid(devicetype_id);
				rkj_centerswitch(devicetype_id, indexid);
			}
			break;
		// Identical to case 0, so an unexpected stored or constant type still leaves the screen on
		// the host grid.
		default:
			ayun_set_rkj_center.setVisibility(View.GONE);
			ayun_set_host.setVisibility(View.VISIBLE);
			this.devicetype_id = devicetype_id;
			ayun_myda.saveparamers_initsysid(this.devicetype_id);

			ayun_rlmkj
					.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);

			ayun_tv_mkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_xqrkj.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color
					.parseColor(ayun_myda.APP_Font_Color_tvfont));

			if (ayun_myda.get_watchcounts(devicetype_id) == 0) {
				HostOnClick(ayun_myda.AYun_Number_Zhuji, devicetype_id,
						ayun_myda.AYun_Number_ZeroID);
			} else {
				int indexid = ayun_myda.get_watchindexid(devicetype_id);
				mkjswitch(devicetype_id, indexid);
			}
			break;
		}
	}

	private View.OnClickListener watch_zhujihostrlone_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Zhuji, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_ZeroID);
		}
	};

	/**
	 * Host grid buttons pass a fixed host type, so they behave the same whichever tab is selected.
	 */
	private View.OnClickListener watch_hostrlone_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_One, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_OneID);
		}
	};
	private View.OnClickListener watch_hostrltwo_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Two, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_TwoID);
		}
	};
	private View.OnClickListener watch_hostrlthree_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Three, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_ThreeID);
		}
	};
	private View.OnClickListener watch_hostrlfour_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Four, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_FourID);
		}
	};
	private View.OnClickListener watch_hostrlfive_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Five, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_FiveID);
		}
	};
	private View.OnClickListener watch_hostrlsix_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Six, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_SixID);
		}
	};

	private View.OnClickListener watch_hostrlseven_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Seven, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_SevenID);
		}
	};

	private View.OnClickListener watch_hostrleight_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Eight, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_EightID);
		}
	};

	private View.OnClickListener watch_hostrlnine_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HostOnClick(ayun_myda.AYun_Number_Nine, ayun_myda.AYun_Local_TypeHost,
					ayun_myda.AYun_Number_NineID);
		}
	};

	/**
	 * Applies a host unit choice: builds the label, copies numberid into four shared fields and
	 * records it with AddWatchInfo. Only ids 1 to 9 get the host name prefix; any other id, such
	 * as the main unit's, shows the number string alone. For id 3 the label is AYun_Name_TypeHost
	 * followed by AYun_Number_Three.
	 */
	private void HostOnClick(String number, int devicetype_id, int numberid) {
		String numberstr = number;
		if (numberid >= 1 && numberid <= 9) {
			numberstr = ayun_myda.AYun_Name_TypeHost + number;
		}
		this.devicetype_id = devicetype_id;
		ayun_tv_input.setText(numberstr);

		// AYun_Local_ComFT is set only on this path; RKJ_CenterOnClick leaves it at whatever the
		// last host choice wrote.
		ayun_myda.AYun_Local_NN = devicetype_id;
		ayun_myda.AYun_Local_FT = numberid;
		ayun_myda.AYun_Local_ComFT = numberid;
		ayun_myda.AYun_Local_MM = numberid;
		// The type is persisted here too, so a grid tap alone also stores it without a tab change.
		ayun_myda.saveparamers_initsysid(devicetype_id);

		ayun_myda.AddWatchInfo(devicetype_id, numberid, numberid, numberid,
				String.valueOf(numberid), String.valueOf(numberid));
	}

	/**
	 * These pass the current devicetype_id, so the same nine cells address XQRKJ or center units
	 * depending on the last tab chosen.
	 */
	private View.OnClickListener watch_rlone_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One, devicetype_id,
					ayun_myda.AYun_Number_OneID);
		}
	};
	private View.OnClickListener watch_rltwo_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two, devicetype_id,
					ayun_myda.AYun_Number_TwoID);
		}
	};
	private View.OnClickListener watch_rlthree_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three, devicetype_id,
					ayun_myda.AYun_Number_ThreeID);
		}
	};
	private View.OnClickListener watch_rlfour_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four, devicetype_id,
					ayun_myda.AYun_Number_FourID);
		}
	};
	private View.OnClickListener watch_rlfive_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five, devicetype_id,
					ayun_myda.AYun_Number_FiveID);
		}
	};
	private View.OnClickListener watch_rlsix_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six, devicetype_id,
					ayun_myda.AYun_Number_SixID);
		}
	};

	private View.OnClickListener watch_rlseven_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven, devicetype_id,
					ayun_myda.AYun_Number_SevenID);
		}
	};

	private View.OnClickListener watch_rleight_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight, devicetype_id,
					ayun_myda.AYun_Number_EightID);
		}
	};

	private View.OnClickListener watch_rlnine_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine, devicetype_id,
					ayun_myda.AYun_Number_NineID);
		}
	};

	/**
	 * Applies a unit choice for the non-host types. The label prefix comes from the type (the
	 * XQRKJ or center name), and any other type gets no prefix. Unlike HostOnClick, it zeroes
	 * AYun_Local_FT and leaves AYun_Local_ComFT untouched.
	 */
	private void RKJ_CenterOnClick(String number, int devicetype_id, int numberid) {
		String numberstr = number;
		if (devicetype_id == ayun_myda.AYun_Local_TypeXQRKJ) {
			numberstr = ayun_myda.AYun_Name_TypeXQRKJ + number;
		}
		if (devicetype_id == ayun_myda.AYun_Local_TypeCenter) {
			numberstr = ayun_myda.AYun_Name_TypeCenter + number;
		}
		this.devicetype_id = devicetype_id;
		ayun_tv_input.setText(numberstr);

		ayun_myda.AYun_Local_NN = devicetype_id;
		ayun_myda.AYun_Local_FT = 0;
		ayun_myda.AYun_Local_MM = numberid;
		ayun_myda.saveparamers_initsysid(devicetype_id);

		ayun_myda.AddWatchInfo(devicetype_id, numberid, numberid, numberid,
				String.valueOf(numberid), String.valueOf(numberid));
	}

	/**
	 * Reads the stored index for the currently selected type and hands the type and index to
	 * WatchJS_TouchOnClick.
	 */
	private View.OnClickListener watch_js_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int state = devicetype_id;
			int indexstate = ayun_myda.get_watchindexid(state);
			WatchJS_TouchOnClick(state, indexstate);
		}
	};

	/**
	 * Builds the address label and launches ayun_jspage for a result, but only while
	 * AYun_JS_instance is null; a tap while that reference is set does nothing. Type 1 and
	 * unlisted types also do nothing.
	 */
	private void WatchJS_TouchOnClick(int state, int indexstate) {
		Intent intent;
		Bundle bundle;
		String str_1 = "";
		String str_2 = "";
		switch (state) {
		case 0: // host
			// The host watch clears three first-receive flags before starting; the other two types
			// leave them as they are.
			if (ayun_myda.AYun_JS_instance == null) {
				ayun_myda.AYun_IsPhoneWatchHost = true;

				ayun_myda.AYun_IsRecvFirstOnly2E = false;
				ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
				ayun_myda.AYun_IsRecvFirstOnlyB1 = false;

				// Index 0 omits the bracketed unit number. For example, ComDD 5 and ComTT 2 give
				// 5, AYun_Gang_Str, 2. A non-zero index with MM 3 then appends the left bracket
				// string, 3 and the right bracket string.
				if (indexstate == 0) {
					str_1 = String.valueOf(ayun_myda.AYun_Local_ComDD) + ayun_myda.AYun_Gang_Str
							+ String.valueOf(ayun_myda.AYun_Local_ComTT);
					// The label is the prefix, the area name, three AYun_Gang_Str separators and
					// then str_1.
					str_2 = "监视: " + ayun_myda.AYun_Local_ComArea_Name_Str
							+ ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str
							+ ayun_myda.AYun_Gang_Str + str_1;
				} else {
					str_1 = String.valueOf(ayun_myda.AYun_Local_ComDD) + ayun_myda.AYun_Gang_Str
							+ String.valueOf(ayun_myda.AYun_Local_ComTT)
							+ ayun_myda.AYun_Kuahua_LeftStr 
							+ String.valueOf(ayun_myda.AYun_Local_MM)
							+ ayun_myda.AYun_Kuahua_RightStr;
					str_2 = "监视: " + ayun_myda.AYun_Local_ComArea_Name_Str
							+ ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str
							+ ayun_myda.AYun_Gang_Str + str_1;
				}
				// The bundle is wrapped under Bundle_JS_extra, the same key onActivityResult reads
				// back from the returned intent.
				intent = new Intent(ayun_watch.this, ayun_jspage.class);
				bundle = new Bundle();
				bundle.putString(ayun_myda.Bundle_JS_addr, str_2);
				bundle.putInt(ayun_myda.Bundle_JS_devicestate, state);
				bundle.putInt(ayun_myda.Bundle_JS_indexstate, indexstate);
				// The state value put here is the same constant that onActivityResult requires as
				// the resultCode.
				bundle.putInt(ayun_myda.Bundle_JS_state,
						ayun_myda.Bundle_YunJS_Stateindex);
				intent.putExtra(ayun_myda.Bundle_JS_extra, bundle);
				// Context的startActivityForResult函数可以支持返回值
				// 注意这里的Bundle_YunJS_Typeindex与startActivityForResult中的requestCode参数想对应
				startActivityForResult(intent, ayun_myda.Bundle_YunJS_Typeindex);
			}

			break;
		case 1:
			break;
		case 2: // XQRKJ
			if (ayun_myda.AYun_JS_instance == null) {
				ayun_myda.AYun_IsPhoneWatchHost = true;

				// Non-host labels use the type name plus AYun_Local_MM, the unit id last set by
				// RKJ_CenterOnClick or HostOnClick.
				str_1 = ayun_myda.AYun_Name_TypeXQRKJ
						+ String.valueOf(ayun_myda.AYun_Local_MM);
				str_2 = "监视: " + ayun_myda.AYun_Local_ComArea_Name_Str
						+ ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str
						+ ayun_myda.AYun_Gang_Str + str_1;
				intent = new Intent(ayun_watch.this, ayun_jspage.class);
				bundle = new Bundle();
				bundle.putString(ayun_myda.Bundle_JS_addr, str_2);
				bundle.putInt(ayun_myda.Bundle_JS_devicestate, state);
				bundle.putInt(ayun_myda.Bundle_JS_indexstate, indexstate);
				bundle.putInt(ayun_myda.Bundle_JS_state,
						ayun_myda.Bundle_YunJS_Stateindex);
				intent.putExtra(ayun_myda.Bundle_JS_extra, bundle);
				startActivityForResult(intent, ayun_myda.Bundle_YunJS_Typeindex);
			}

			break;
		case 3: // Center
			if (ayun_myda.AYun_JS_instance == null) {
				ayun_myda.AYun_IsPhoneWatchHost = true;

				str_1 = ayun_myda.AYun_Name_TypeCenter + String.valueOf(ayun_myda.AYun_Local_MM);
				str_2 = "监视: " + ayun_myda.AYun_Local_ComArea_Name_Str
						+ ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str
						+ ayun_myda.AYun_Gang_Str + str_1;
				intent = new Intent(ayun_watch.this, ayun_jspage.class);
				bundle = new Bundle();
				bundle.putString(ayun_myda.Bundle_JS_addr, str_2);
				bundle.putInt(ayun_myda.Bundle_JS_devicestate, state);
				bundle.putInt(ayun_myda.Bundle_JS_indexstate, indexstate);
				bundle.putInt(ayun_myda.Bundle_JS_state,
						ayun_myda.Bundle_YunJS_Stateindex);
				intent.putExtra(ayun_myda.Bundle_JS_extra, bundle);
				startActivityForResult(intent, ayun_myda.Bundle_YunJS_Typeindex);
			}
			break;
		default:
			break;
		}
	}

	private View.OnClickListener watch_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The top image closes the screen, the same way the back key does.
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Replays a stored host index: 0 to 9 map to the main unit and units one to nine, and any
	 * other index falls back to the main unit.
	 */
	public void mkjswitch(int state, int indexstate) {
		switch (indexstate) {
		case 0:
			HostOnClick(ayun_myda.AYun_Number_Zhuji, state,
					ayun_myda.AYun_Number_ZeroID);
			break;
		case 1:
			HostOnClick(ayun_myda.AYun_Number_One, state,
					ayun_myda.AYun_Number_OneID);
			break;
		case 2:
			HostOnClick(ayun_myda.AYun_Number_Two, state,
					ayun_myda.AYun_Number_TwoID);
			break;
		case 3:
			HostOnClick(ayun_myda.AYun_Number_Three, state,
					ayun_myda.AYun_Number_ThreeID);
			break;
		case 4:
			HostOnClick(ayun_myda.AYun_Number_Four, state,
					ayun_myda.AYun_Number_FourID);
			break;
		case 5:
			HostOnClick(ayun_myda.AYun_Number_Five, state,
					ayun_myda.AYun_Number_FiveID);
			break;
		case 6:
			HostOnClick(ayun_myda.AYun_Number_Six, state,
					ayun_myda.AYun_Number_SixID);
			break;
		case 7:
			HostOnClick(ayun_myda.AYun_Number_Seven, state,
					ayun_myda.AYun_Number_SevenID);
			break;
		case 8:
			HostOnClick(ayun_myda.AYun_Number_Eight, state,
					ayun_myda.AYun_Number_EightID);
			break;
		case 9:
			HostOnClick(ayun_myda.AYun_Number_Nine, state,
					ayun_myda.AYun_Number_NineID);
			break;
		default:
			HostOnClick(ayun_myda.AYun_Number_Zhuji, state,
					ayun_myda.AYun_Number_ZeroID);
			break;
		}
	}

	/**
	 * Replays a stored non-host index: 1 to 9 map to units one to nine, and 0 or anything else
	 * falls back to unit one, as these types have no main unit.
	 */
	public void rkj_centerswitch(int state, int indexstate) {
		switch (indexstate) {
		case 1:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One, state,
					ayun_myda.AYun_Number_OneID);
			break;
		case 2:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two, state,
					ayun_myda.AYun_Number_TwoID);
			break;
		case 3:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three, state,
					ayun_myda.AYun_Number_ThreeID);
			break;
		case 4:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four, state,
					ayun_myda.AYun_Number_FourID);
			break;
		case 5:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five, state,
					ayun_myda.AYun_Number_FiveID);
			break;
		case 6:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six, state,
					ayun_myda.AYun_Number_SixID);
			break;
		case 7:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven, state,
					ayun_myda.AYun_Number_SevenID);
			break;
		case 8:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight, state,
					ayun_myda.AYun_Number_EightID);
			break;
		case 9:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine, state,
					ayun_myda.AYun_Number_NineID);
			break;
		default:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One, state,
					ayun_myda.AYun_Number_OneID);
			break;
		}
	}

	// 在采用startActivityForResult启动另一个Activity的情况下
	// 当另一个Activity关闭后，系统将调用到这个函数
	/**
	 * requestCode 前一个Activity传递过来的请求码 (在选定哪个startActivityForResult的时候有用)
	 * resultCode 新的Activity传递回来的结果码
	 * data 传递的结果数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception, for example from a null data intent or a missing extra bundle, ends the
		// method silently without changing state.
		try {
			// Both codes must match: the request code used when ayun_jspage was launched, and a
			// result code equal to Bundle_YunJS_Stateindex.
			if (requestCode == ayun_myda.Bundle_YunJS_Typeindex
					&& resultCode == ayun_myda.Bundle_YunJS_Stateindex) {
				// 通过Bundle来获取数据
				Bundle bundle = data.getBundleExtra(ayun_myda.Bundle_JS_extra);
				// 通过key来获取对应的数据
				int JS_state = bundle.getInt(ayun_myda.Bundle_JS_state);

				// State 2 opens the image view only if a watch was started from this screen and no
				// audio/video screen reference is held. It passes a test.h264 path in the storage
				// directory.
				if (JS_state == 2 && ayun_myda.AYun_IsPhoneWatchHost
						&& ayun_myda.AYun_VideoAudio_instance == null) {
					Intent intent = new Intent(ayun_watch.this, ayunshowimage.class);
					intent.putExtra("h264.fileName",
							ayun_app.getPathInStorageDirectory("test.h264"));
					startActivity(intent);
				}
				if (JS_state == 1) { // 退出监视
					// Clearing the flag keeps a later state 2 reply from opening the image view
					// until a new watch sets it again.
					ayun_myda.AYun_IsPhoneWatchHost = false;
				}
			}
		} catch (Exception e) {
		}

	}
}
