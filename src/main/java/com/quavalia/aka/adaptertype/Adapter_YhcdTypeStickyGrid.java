/*
 * Binds a list of StationGridItem rows into a sticky-header grid and forwards taps on two areas of
 * each row to an interface_yhcd_onclick callback. getView inflates a row once, caches its child
 * views in a holder on the view's tag, and on every bind fills them from the item at that
 * position. The chargeType field is shared by every row and decides whether the direct* or the
 * alternate* values are shown. Header ids come from each item's getHeaderID, but each header view
 * is returned with its text and divider hidden.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhcdViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhcdType_View;
import com.quavalia.aka.interfacetype.interface_yhcd_onclick;
import com.quavalia.aka.typegriditem.ChargeTagGridItem;
import com.quavalia.aka.typegriditem.StationGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_YhcdTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	
	// data
	private String Tag_newyhcd = "picnew_yhcd";
	/**
	 * A value of 1 selects the direct* fields and kuaisheng for every row, and any other value
	 * selects the alternate* fields and mansheng; setchargeType rebinds visible rows after a
	 * change.
	 */
	private int chargeType = 1;
	
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<StationGridItem> listitem_data;
	private ayun_app myda;
	private interface_yhcd_onclick touch_ie = null;
	
	public Adapter_YhcdTypeStickyGrid(
			Context context,
			ayun_app myda,
			List<StationGridItem> _aList,
			interface_yhcd_onclick _tie) {
		this.mContext = context;
		this.myda = myda;
		this.listitem_data = _aList;
		this.touch_ie = _tie;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only the caller's list reference is kept, so later changes to that list appear on the next
	 * rebind; notifyDataSetChanged makes the grid request its views again.
	 */
	public void setupdateData(List<StationGridItem> _list) {
		listitem_data = _list;
		this.notifyDataSetChanged();
	}
	
	public void setchargeType(int _type) {
		chargeType = _type;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns 25 for any non-empty list and 0 for an empty one, whatever the item count: 4 tags
	 * give 25 and 0 tags give 0. getView passes the result through myda.Dp2Px as the tag list
	 * height and uses it to decide whether the tag block shows.
	 */
	public int getheightok(List<ChargeTagGridItem> list) {
		int heightsum = 0;
		if(list.size()>0){
			heightsum += 25;
		}
		return heightsum;
	}
	
	@Override
	public int getCount() {
		// listitem_data must be non-null, because every method here indexes it directly.
		return listitem_data.size();
	}
	

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not identify a station once setupdateData swaps the
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_YhcdType_View holder = null;
		View mView = convertView;

		// A null convertView means a new row: it is inflated and its children are looked up once,
		// and recycled rows reuse the holder from their tag.
		if (mView == null) {
			holder = new Class_Adapter_YhcdType_View();
			mView = mInflater.inflate(R.layout.gviewitem_yhcd, parent, false);
			holder.rl_yhcd =(RelativeLayout) mView.findViewById(R.id.gviewitem_yhcd_rl_yhcd);
			holder.ly_cdall =(LinearLayout) mView.findViewById(R.id.gviewitem_yhcd_ly_cdall);
			holder.ly_cdinfo =(LinearLayout) mView.findViewById(R.id.gviewitem_yhcd_ly_cdinfo);
			holder.ly_distance =(LinearLayout) mView.findViewById(R.id.gviewitem_yhcd_ly_distance);
			holder.ly_chargeTagListallinfo =(LinearLayout) mView.findViewById(R.id.gviewitem_yhcd_ly_chargeTagListallinfo);
			holder.ly_chargeTagList =(LinearLayout) mView.findViewById(R.id.gviewitem_yhcd_ly_chargeTagList);
			holder.ige_icon = (ImageView) mView.findViewById(R.id.gviewitem_yhcd_ige_icon);
			holder.tv_stationname = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_stationname);
			holder.tv_address = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_address);
			holder.tv_name = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_name);
			holder.tv_chargeType = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_chargeType);
			holder.tv_kongxian = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_kongxian);
			holder.tv_openTime = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_openTime);
			holder.tv_pricetitle = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_pricetitle);
			holder.tv_dianfei = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_dianfei);
			holder.tv_sheng = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_sheng);
			holder.tv_distance = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_distance);
			holder.tv_quzheli = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_quzheli);
			holder.tv_original = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_original);
			holder.tv_shengtitle = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_shengtitle);
			holder.tv_shengstate = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_shengstate);
			holder.tv_buy = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_buy);
			holder.tv_mftc = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_mftc);
			holder.tv_wc = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_wc);
			holder.tv_shop = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_shop);
			holder.tv_xiuxi = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_xiuxi);
			holder.tv_canyin = (TextView) mView.findViewById(R.id.gviewitem_yhcd_tv_canyin);
			
			
			
			// The else branch casts this tag back, so any convertView handed back must have been
			// inflated by this method.
			mView.setTag(holder);
		} else {
			holder = (Class_Adapter_YhcdType_View) mView.getTag();
		}

		// If the position is past the end of the list, the row is returned unbound, showing
		// whatever a previous bind left in it.
		if (position < listitem_data.size()) {
		
			// Each string getter is called with toString and trim, so every one of these string
			// fields must be non-null on the item.
			String stationId = listitem_data.get(position).getst_stationId().toString().trim();
			String stationName = listitem_data.get(position).getst_stationName().toString().trim();
			String address = listitem_data.get(position).getst_address().toString().trim();
			String distancestr = listitem_data.get(position).getst_distancestr().toString().trim();
			String directFeeRemark = listitem_data.get(position).getst_directFeeRemark().toString().trim();
			String alternateFeeRemark = listitem_data.get(position).getst_alternateFeeRemark().toString().trim();
			String openTime = listitem_data.get(position).getst_openTime().toString().trim();
			int alternateCount = listitem_data.get(position).getst_alternateCount();
			int alternateFreeCount = listitem_data.get(position).getst_alternateFreeCount();
			int directCount = listitem_data.get(position).getst_directCount();
			int directFreeCount = listitem_data.get(position).getst_directFreeCount();
			String originaldirectFeeRemark = listitem_data.get(position).getst_originalDirectFeeRemark().toString().trim();
			String originalalternateFeeRemark = listitem_data.get(position).getst_originalAlternateFeeRemark().toString().trim();
			double kuaisheng = listitem_data.get(position).getst_kuaisheng();
			double mansheng = listitem_data.get(position).getst_mansheng();
			double stationLng = listitem_data.get(position).getst_stationLng();
			double stationLat = listitem_data.get(position).getst_stationLat();
			List<ChargeTagGridItem> chargetagitems = listitem_data.get(position).getst_chargetagitems();

			// A null tag list hides the whole tag block. A non-empty list gives height 25 and
			// shows the block, while an empty list gives 0 and hides it.
			if(chargetagitems != null){
				try {
					int heightok = getheightok(chargetagitems);
					ViewGroup.LayoutParams layoutParams = holder.ly_chargeTagList.getLayoutParams();
				    layoutParams.height =  myda.Dp2Px(mContext, heightok);
				    
				    holder.ly_chargeTagList.setLayoutParams(layoutParams);
				    if(heightok<=0){
						holder.ly_chargeTagListallinfo.setVisibility(View.GONE);
				    }else{
						holder.ly_chargeTagListallinfo.setVisibility(View.VISIBLE);
						// The row may be recycled from another position, so the tags from the
						// previous bind are cleared before this item's tags are added.
						holder.ly_chargeTagList.removeAllViews();
						for (int j = 0; j < chargetagitems.size(); j++) {
							View api_chargetags = chargetagitems.get(j).getapi_chargetags();
							// The tag views belong to the items and may still sit in another
							// recycled row. A View can have only one parent, so each tag is
							// detached first, otherwise addView throws IllegalStateException.
							if (api_chargetags.getParent() instanceof ViewGroup) {
								((ViewGroup) api_chargetags.getParent()).removeView(api_chargetags);
							}
							holder.ly_chargeTagList.addView(api_chargetags);
						}				    	
				    }

				} catch (Exception e) {
					// A failure is only logged, so the tag block keeps the visibility and children
					// that an earlier bind left.
					e.printStackTrace();
				}
			}else{
				holder.ly_chargeTagListallinfo.setVisibility(View.GONE);
			}
			
			holder.tv_stationname.setText(stationName);
			holder.tv_address.setText(address);
			holder.tv_distance.setText(distancestr + " km");
			holder.tv_openTime.setText(openTime);

			// Both views are made visible again on every bind, because a recycled row may have had
			// them hidden by the <= 0 checks below.
			holder.tv_shengtitle.setVisibility(View.VISIBLE);
			holder.tv_shengstate.setVisibility(View.VISIBLE);
			
			// setFlags replaces all paint flags with strike-through plus anti-alias, so
			// tv_original is always drawn struck through.
			holder.tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); 
			
			// Example: with chargeType 1, directFreeCount 2 and directCount 8, tv_kongxian reads
			// "闲 2 , 共 8 ". If kuaisheng is 0, the title and value views are hidden.
			if(chargeType == 1){
				holder.tv_chargeType.setText("快");
				holder.tv_pricetitle.setText("电价");
				holder.tv_dianfei.setText(" " + directFeeRemark + " ");
				holder.tv_original.setText(" " + originaldirectFeeRemark + " ");
				holder.tv_kongxian.setText("闲 " + directFreeCount + " , 共 " + directCount + " ");
				// The double is concatenated the way Java prints it: 1.5 becomes " 1.5 " and 3
				// becomes " 3.0 ".
				holder.tv_shengstate.setText(" " + kuaisheng + " ");
				if(kuaisheng<=0){
					holder.tv_shengtitle.setVisibility(View.GONE);
					holder.tv_shengstate.setVisibility(View.GONE);
				}
			}else{
				holder.tv_chargeType.setText("慢");
				holder.tv_pricetitle.setText("电价");
				holder.tv_dianfei.setText(" " + alternateFeeRemark + " ");
				holder.tv_original.setText(" " + originalalternateFeeRemark + " ");
				holder.tv_kongxian.setText("闲 " + alternateFreeCount + " , 共 " + alternateCount + " ");
				holder.tv_shengstate.setText(" " + mansheng + " ");
				if(mansheng<=0){
					holder.tv_shengtitle.setVisibility(View.GONE);
					holder.tv_shengstate.setVisibility(View.GONE);
				}
			}
			// Listeners are replaced on every bind so a recycled row reports this bind's position
			// and values, which the anonymous class captures. chargeType is a field, though, so it
			// is read when the tap happens. The third argument 0 marks the info area.
			holder.ly_cdinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position, 0, stationName, address, stationId, stationLng, stationLat, distancestr, chargeType, openTime, 
							directFeeRemark, alternateFeeRemark, directFreeCount, directCount, alternateCount, alternateFreeCount, kuaisheng, mansheng);
				}
			});
			// Same callback as the info area, with 1 as the third argument so the receiver can
			// tell that the distance area was tapped.
			holder.ly_distance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position, 1, stationName, address, stationId, stationLng, stationLat, distancestr, chargeType, openTime, 
							directFeeRemark, alternateFeeRemark, directFreeCount, directCount, alternateCount, alternateFreeCount, kuaisheng, mansheng);
				}
			});
		}
		
		return mView;
	}


	
	@Override
	public View getHeaderView(int section, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderYhcdViewHolder holder = null;
		View mView = convertView;
		if (mView == null) {
			holder = new Class_Adapter_HeaderYhcdViewHolder();
			mView = mInflater.inflate(R.layout.gview_header_yhcd, parent, false);
			holder.tv_header = (TextView) mView.findViewById(R.id.gview_header_yhcd_tv_header);
			holder.ige_fgx = (ImageView) mView.findViewById(R.id.gview_header_yhcd_ige_fgx);
			mView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderYhcdViewHolder) mView.getTag();
		}

		// In this simple-adapter setup, section is used as an item index into listitem_data, the
		// same way getHeaderId uses it.
		if (section < listitem_data.size()) {
			int HeaderID = listitem_data.get(section).getHeaderID();
			String HeaderName = listitem_data.get(section).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(HeaderName));
			// The header text is set, but the text and the divider are both set GONE on every
			// bind, so no header content is visible.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}

		return mView;
	}

	@Override
	public long getHeaderId(int section) {
		// StickyGridHeaders groups consecutive items that share this id under one header. There is
		// no bounds check here, unlike getHeaderView.
		return listitem_data.get(section).getHeaderID();
	}

}
