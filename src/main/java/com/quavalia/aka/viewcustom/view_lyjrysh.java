/*
 * Shows a sticky-header grid of JrshGridItem records built from a JSON array of objects. The
 * constructor inflates the layout, finds the grid and binds one adapter to mJrshGridItemList.
 * setgriditemdatas then appends parsed records to that same list and passes it back to the
 * adapter. Clicks from the adapter arrive on itface_jrsh, which forwards only single clicks to the
 * listener given through Set_OnClick_interface.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_JrshTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_jrsh_onclick;
import com.quavalia.aka.interfacetype.interface_lyjrysh;
import com.quavalia.aka.typegriditem.JrshGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyjrysh extends LinearLayout {

	private String Tag_viewlyjrysh = "view_lyjrysh";
	private Context mContext;
	private interface_lyjrysh intface_lyjrysh;
	private StickyGridHeadersGridView sgv_view;

	private ayun_app myda;

	private List<JrshGridItem> mJrshGridItemList = new ArrayList<JrshGridItem>();
	private Adapter_JrshTypeStickyGrid Adapter_JrshType_mDataAdapter = null;
	/**
	 * Adapter-side click callbacks; OnZgbsbClick_room and OnDoubleClick_room have empty bodies, so
	 * only the single-click path reaches the outside listener.
	 */
	private interface_jrsh_onclick itface_jrsh = new interface_jrsh_onclick() {

		@Override
		public void OnZgbsbClick_room(boolean isclick, int postion_2, int typeid) {

		}

		@Override
		public void OnSingleClick_room(boolean isclick, int postion_2,
				int typeid,String hname,String idcard_no) {

			// Forwards only when isclick is true and the list holds items; intface_lyjrysh is used
			// without a null check, so Set_OnClick_interface has to run before a single click
			// arrives.
			if (isclick) {
				if (mJrshGridItemList != null && mJrshGridItemList.size() > 0) {

					intface_lyjrysh.OnSingleClick_room(isclick, postion_2,typeid,hname,idcard_no);
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean isclick, int postion_2) {

		}

	};

	public void Set_OnClick_interface(interface_lyjrysh intface_lyjrysh) {

		this.intface_lyjrysh = intface_lyjrysh;
	}

	public view_lyjrysh(Context context, AttributeSet attrs, ayun_app da) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_lyjrysh, this, true);
		mContext = context;
		this.myda = da;
		// The grid must be found before init_jfzdinfo runs, because that method calls setAdapter
		// on it.
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyjrysh_sgv_view);

		init_jfzdinfo();
	}

	private void init_jfzdinfo() {

		this.mJrshGridItemList.clear();
		
		// The adapter is created once and keeps the same list instance that setgriditemdatas later
		// fills, so every update goes through that one list.
		if (Adapter_JrshType_mDataAdapter == null) {
			Adapter_JrshType_mDataAdapter = new Adapter_JrshTypeStickyGrid(
					mContext, this.myda, this.mJrshGridItemList,
					this.itface_jrsh, 0);
		}
		this.Adapter_JrshType_mDataAdapter
				.setupdateData(this.mJrshGridItemList);

		sgv_view.setAdapter(Adapter_JrshType_mDataAdapter);
	}

	/**
	 * Empties the list without calling setupdateData on the adapter.
	 */
	public void setgriditemclear() {

		this.mJrshGridItemList.clear();
	}

	/**
	 * Returns the live list itself, not a copy, so a caller's changes alter the list later passed
	 * to setupdateData.
	 */
	public List<JrshGridItem> getgriditemdatas() {

		return this.mJrshGridItemList;
	}

	/**
	 * Appends to the existing items without clearing them first, and returns early on null, empty,
	 * "[]" or "[null]" input.
	 */
	public void setgriditemdatas(Object msg) {
		
		if (msg == null || msg.toString().equals("")) {

			return;
		}

		if (msg == null) {

			return;
		}

		try {
			if (msg.toString().equals("")
					|| msg.toString().equals("[]")
					|| msg.toString().equals("[null]")) {

				return;
			}

			// Any exception from parsing, from a getter or from the adapter is caught below and
			// only printed; items appended before it stay in the list.
			JSONArray jsonarr_data = JSONArray.fromString(msg.toString()
					.trim());

			if (jsonarr_data == null || jsonarr_data.length() <= 0) {

				return;
			}

			int arr_num = jsonarr_data.length();

			for (int i = 0; i <= arr_num - 1; i++) {

				JSONObject jsobj_data = jsonarr_data.getJSONObject(i);
				String zzcs = jsobj_data.getString("zzcs");
				String memo = jsobj_data.getString("memo");
				String idcard = jsobj_data.getString("idcard");
				String hname = jsobj_data.getString("hname");
				String phone = jsobj_data.getString("phone");
				String zjlx = jsobj_data.getString("zjlx");
				String cname = jsobj_data.getString("cname");
				String zhuzai = jsobj_data.getString("zhuzai");
				String addtime = jsobj_data.getString("addtime");
				int status = jsobj_data.getInt("status");
				String ano = jsobj_data.getString("ano");
				String zzsy = jsobj_data.getString("zzsy");
				String yhlx = jsobj_data.getString("yhlx");
				int htype = jsobj_data.getInt("htype");
				String bname = jsobj_data.getString("bname");
				int ishead = jsobj_data.getInt("ishead");
				String zzmm = jsobj_data.getString("zzmm");
				String xingb = jsobj_data.getString("xingb");
				String bzdz = jsobj_data.getString("bzdz");
				String yxq = jsobj_data.getString("yxq");
				String etime = jsobj_data.getString("etime");
				String nzzqx = jsobj_data.getString("nzzqx");
				int istpdm = jsobj_data.getInt("istpdm");
				String bno = jsobj_data.getString("bno");
				String hno = jsobj_data.getString("hno");
				String username = jsobj_data.getString("username");
				String aname = jsobj_data.getString("aname");
				int uid = jsobj_data.getInt("uid");
				String account = jsobj_data.getString("account");
				String edittime = jsobj_data.getString("edittime");
				String cardpiture = jsobj_data.getString("cardpiture");
				int isgly = jsobj_data.getInt("isgly");
				String communityNo = jsobj_data.getString("communityNo");
				
				// Only records whose status equals 1 become grid items, but skipped records still
				// use up an index: for statuses [1, 0, 1] the items get positions 0 and 2.
				if(status == 1){
				// The first two strings join communityNo with the array index i, so for community
				// C1 at index 3 they are C1=3 and C1...3.
				JrshGridItem itemdata = new JrshGridItem(
						communityNo + "=" + i, communityNo + "..."
								+ i,
						0,
						i,
						0,communityNo, zzcs, memo, idcard, hname, phone, zjlx, cname, zhuzai, addtime, status, ano, zzsy, yhlx, htype, bname, ishead, zzmm, xingb, bzdz, yxq, etime, nzzqx, istpdm, bno, hno, username, aname, uid, account, edittime, cardpiture, isgly, communityNo, false);

				this.mJrshGridItemList.add(itemdata);
				}
			}
			
			// The adapter is refreshed once after the loop rather than per record, and is not
			// refreshed at all if the loop throws.
			Adapter_JrshType_mDataAdapter
					.setupdateData(this.mJrshGridItemList);
		} catch (Exception ex) {

			ex.printStackTrace();
			return;
		}
	}
}
