/*
 * Shows a sticky-header grid of WdjfGridItem records parsed from a JSON array of objects. The
 * constructor inflates the layout, finds the grid and, through init_wdjfzdinfo, binds one adapter
 * to mWdjfGridItemList. setgriditemdatas appends to that list and passes it back to the adapter.
 * All three callbacks of itface_jshjf have empty bodies.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_WdjfTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_lyjshjf;
import com.quavalia.aka.interfacetype.interface_wdjf_onclick;
import com.quavalia.aka.typegriditem.WdjfGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyjshjf extends LinearLayout {

	private String Tag_viewlyjshjf = "viewlyjshjf";
	private Context mContext;
	private interface_lyjshjf intface_lyjshjf;
	private StickyGridHeadersGridView sgv_view;

	private ayun_app myda;

	private int typeid;

	private List<WdjfGridItem> mWdjfGridItemList = new ArrayList<WdjfGridItem>();
	private Adapter_WdjfTypeStickyGrid Adapter_WdjfType_mDataAdapter = null;
	private interface_wdjf_onclick itface_jshjf = new interface_wdjf_onclick() {

		@Override
		public void OnZgbsbClick_room(boolean isclick, int postion_2, int typeid) {

		}

		@Override
		public void OnSingleClick_room(boolean isclick, int postion_2, int jfzdid,
				String jfid_name,String today_money) {

		}

		@Override
		public void OnDoubleClick_room(boolean isclick, int postion_2) {

		}

	};
	   /**
	    * Same input rules as in view_lyjrysh. Empty forms are ignored, data is appended without
	    * clearing, and a bad record stops the loop and removes the items this call added.
	    */
	   public void setgriditemdatas(Object msg) {

			if(msg == null || msg.toString().equals("")){
				
				return;
			}
			if(msg == null){

				return;		
			}
			// Taken before parsing so the catch can drop exactly the items this call added; with 4
			// existing items and the record at index 2 failing, entries 4 and 5 are removed and
			// the size returns to 4.
			int oldsize = this.mWdjfGridItemList.size();

			try {
				if (msg.toString().equals("")
						|| msg.toString().equals("[]")
						|| msg.toString().equals("[null]")) {

					return;
				}

				JSONArray jsonarr_data = JSONArray.fromString(msg.toString()
						.trim());

				if(jsonarr_data == null || jsonarr_data.length() <= 0){
					
					return;
				}
				
				int arr_num = jsonarr_data.length();

				for (int i = 0; i <= arr_num - 1; i++) {

					JSONObject jsobj_data = jsonarr_data.getJSONObject(i);
					String account = jsobj_data.getString("account");
					String addtime = jsobj_data.getString("addtime");
					String appid = jsobj_data.getString("appid");
					String billno = jsobj_data.getString("billno");
					String billtype = jsobj_data.getString("billtype");
					int bmoney = jsobj_data.getInt("bmoney");
					int emoney = jsobj_data.getInt("emoney");
					int lid = jsobj_data.getInt("lid");
					int moneyadd = jsobj_data.getInt("moneyadd");
					int moneydown = jsobj_data.getInt("moneydown");
					// Unlike view_lyjrysh there is no status filter, so every record is kept. Each
					// item gets the fixed header name "headname", and the first two strings join
					// account with the index, e.g. A=1 and A...1.
					WdjfGridItem itemdata = new WdjfGridItem(
							account + "=" + i, account + "..."
									+ i,
							0,
							i,
							0, "headname", account, addtime, appid, billno, billtype, bmoney, emoney, lid, moneyadd, moneydown, false
					);
					
					this.mWdjfGridItemList.add(itemdata);

					
				}
				Adapter_WdjfType_mDataAdapter
						.setupdateData(this.mWdjfGridItemList);
			} catch (Exception ex) {
				this.mWdjfGridItemList.subList(oldsize, this.mWdjfGridItemList.size()).clear();
				// The adapter is refreshed after the rollback so it is handed the list with the
				// same contents it had before this call.
				Adapter_WdjfType_mDataAdapter.setupdateData(this.mWdjfGridItemList);
				ex.printStackTrace();
				return;
			}
		}
		   
	public view_lyjshjf(Context context, AttributeSet attrs, ayun_app da, int type) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_lyjshjf, this, true);
		mContext = context;
		this.myda = da;
		this.typeid = type;
		// The grid lookup must come before init_wdjfzdinfo, which sets its adapter.
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyjshjf_sgv_view);

		init_wdjfzdinfo();
	}
	

	private void init_wdjfzdinfo() {

		// The adapter is built on this same list instance, which setgriditemdatas later fills and
		// hands back through setupdateData.
		this.mWdjfGridItemList.clear();
		if (Adapter_WdjfType_mDataAdapter == null) {
			Adapter_WdjfType_mDataAdapter = new Adapter_WdjfTypeStickyGrid(
					mContext, this.myda, this.mWdjfGridItemList,
					this.itface_jshjf, 1);
		}
		this.Adapter_WdjfType_mDataAdapter
				.setupdateData(this.mWdjfGridItemList);

		sgv_view.setAdapter(Adapter_WdjfType_mDataAdapter);
	}

	public void Set_OnClick_interface(interface_lyjshjf intface_lyjshjf) {

		this.intface_lyjshjf = intface_lyjshjf;
	}

	/**
	 * Empties the list without calling setupdateData on the adapter.
	 */
	public void setgriditemclear() {

		this.mWdjfGridItemList.clear();
	}

	/**
	 * Returns the live list, so changes by the caller alter what the next setupdateData receives.
	 */
	public List<WdjfGridItem> getgriditemdatas() {

		return this.mWdjfGridItemList;
	}

}
