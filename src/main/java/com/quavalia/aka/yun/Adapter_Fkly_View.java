/*
 * Feeds a ListView with photo records held as a list of maps, one map per row, keyed by
 * column-name fields of ayun_app. getView binds the row's area, address, time, type and state
 * texts, shows both check images when the row's ischeck value is true, and loads the thumbnail
 * from the path stored under the name key. Taps and long presses on the row go to the
 * interface_fkly_tonchonclick set through set_interface, and isLongOnclick decides whether a tap
 * selects or opens. Each setter stores its value and calls notifyDataSetChanged so the visible
 * rows are rebound.
 */
package com.quavalia.aka.yun;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

import java.util.ArrayList;
import java.util.Map;

public class Adapter_Fkly_View extends BaseAdapter {
	private LayoutInflater mInflater;

	private ayun_app ayun_myda;
	/**
	 * Must be set through set_interface before any row is clicked, because the row listeners call
	 * it without a null check.
	 */
	interface_fkly_tonchonclick touch_ie;
	private boolean isShowDelete;
	private boolean isShowXjt;
	/**
	 * When true, a tap toggles the row's tick and reports the new state; when false, a tap reports
	 * an open request.
	 */
	private boolean isLongOnclick;

	private ScrollView ayun_parentsv;

	/**
	 * getCount and getView read only this list, so it must be supplied here before the adapter is
	 * used. The list is held by reference, so later edits to it need another call here or
	 * notifyDataSetChanged.
	 */
	public void setupdateData(ArrayList<Map<String, Object>> listitem_data) {
		this.listitem_data = listitem_data;
		this.notifyDataSetChanged();
	}

	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		this.notifyDataSetChanged();
	}

	public void setIsShowXjt(boolean isShowXjt) {
		this.isShowXjt = isShowXjt;
		this.notifyDataSetChanged();
	}

	public void setIsLongOnclick(boolean isLongOnclick) {
		this.isLongOnclick = isLongOnclick;
		this.notifyDataSetChanged();
	}

	private ArrayList<Map<String, Object>> listitem_data;

	public void set_interface(interface_fkly_tonchonclick touch_ie) {
		this.touch_ie = touch_ie;
	}

	// Keeps the parent ScrollView from stealing touches while a nested view is being dragged
	private View.OnTouchListener ontouch_qiantao_sv = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_UP hands interception back to the ScrollView, and every other action blocks
			// it. Returning false lets the touched view still handle the event as usual.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ayun_parentsv.requestDisallowInterceptTouchEvent(false);
			} else {
				ayun_parentsv.requestDisallowInterceptTouchEvent(true);
			}
			return false;
		}
	};

	public Adapter_Fkly_View(Context context, ScrollView ayun_sv,
			ayun_app ayun_da,
			ArrayList<Map<String, Object>> listitem_dataother) {
		mInflater = LayoutInflater.from(context);
		ayun_parentsv = ayun_sv;
		ayun_myda = ayun_da;

	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Class_Adapter_Fkly_View holder;
		// A row is inflated only when there is nothing to recycle. Its child views are cached in a
		// holder stored as the tag, so reused rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_fkly_view, null);
			holder = new Class_Adapter_Fkly_View();
			holder.ayun_lyfkly_left = (LinearLayout) convertView
					.findViewById(R.id.adapter_fkly_viewayun_lyfkly_left);
			holder.rl_back_left1 = (RelativeLayout) convertView
					.findViewById(R.id.adapter_fkly_viewrl_back_left1);
			holder.ayun_ige_pictureleft = (ImageView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_ige_pictureleft);
			holder.ayun_tv_areaname_left = (TextView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_tv_areaname_left);
			holder.ayun_tv_addrname_left = (TextView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_tv_addrname_left);
			holder.ayun_tv_timename_left = (TextView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_tv_timename_left);
			holder.ayun_tv_hostname_left = (TextView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_tv_hostname_left);
			holder.ayun_tv_statename_left = (TextView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_tv_statename_left);
			holder.ayun_ige_backcheckleft = (ImageView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_ige_backcheckleft);
			holder.ayun_ige_gouleft = (ImageView) convertView
					.findViewById(R.id.adapter_fkly_viewayun_ige_gouleft);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_Fkly_View) convertView.getTag();
		}

		// Values are read by key from the row's map and converted with toString, so any stored
		// type is shown as text. A missing key gives null and throws NullPointerException.
		String type_str = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_type).toString();

		String addr_str = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_addr).toString();

		String time_str = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_time).toString();

		String states_str = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_states).toString();

		String name = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_name).toString();

		// The area text comes from an app-wide field, so every row shows the same value.
		holder.ayun_tv_areaname_left.setText(ayun_myda.AYun_Local_ComArea_Name_Str);
		holder.ayun_tv_addrname_left.setText(addr_str);
		holder.ayun_tv_timename_left.setText(time_str);
		holder.ayun_tv_hostname_left.setText(type_str);
		holder.ayun_tv_statename_left.setText(states_str);
		
		

		// pz_name holds the full PNG path that Paizhao writes, so it is used here to load the
		// thumbnail.
		String mdza = (String) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_pz_name).toString();

		int id = (Integer) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_hand_id);

		// ischeck must be stored as a Boolean. Both check images follow it: VISIBLE when true,
		// INVISIBLE otherwise, which keeps the row's layout size unchanged.
		boolean isCheck = (Boolean) listitem_data.get(position).get(
				ayun_myda.AYun_PZ_Table_ischeck);

		int dres = isCheck ? View.VISIBLE : View.INVISIBLE;

		holder.ayun_ige_backcheckleft.setVisibility(dres);

		dres = isCheck ? View.VISIBLE : View.INVISIBLE;

		holder.ayun_ige_gouleft.setVisibility(dres);

		Bitmap bitmap = ayun_app.getLoacalBitmap(mdza);
		// When getLoacalBitmap returns null, the bundled placeholder drawable is shown instead.
		if (bitmap == null) {
			holder.ayun_ige_pictureleft
					.setImageResource(R.drawable.ayun_apifkly_photo);
		} else {
			holder.ayun_ige_pictureleft.setImageBitmap(bitmap);
		}

		// Listeners are set again on every bind so a recycled row reports its current position,
		// not the one it was created for. Returning true consumes the long press, so no tap
		// follows it.
		holder.rl_back_left1
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						touch_ie.OnDoubleClick_fkly(true, position);
						return true;
					}
				});

		holder.rl_back_left1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the tick image is toggled here, not the background image or the map's
				// ischeck value. The next bind redraws from the map, so the callback must store
				// isSetCheck for the change to last.
				if (isLongOnclick) {
					boolean isSetCheck;
					if (holder.ayun_ige_gouleft.getVisibility() == View.VISIBLE) {
						holder.ayun_ige_gouleft.setVisibility(View.INVISIBLE);
						isSetCheck = false;
					} else {
						holder.ayun_ige_gouleft.setVisibility(View.VISIBLE);
						isSetCheck = true;
					}
					touch_ie.OnSingleClick_fkly(isSetCheck, position);
				} else {
					touch_ie.OnAYunClick_fkly(true, position);

				}
			}
		});

		return convertView;
	}


}
