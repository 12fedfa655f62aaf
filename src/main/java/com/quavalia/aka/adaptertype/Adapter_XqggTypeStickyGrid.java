/*
 * Binds a list of XqggGridItem notices to a sticky-header grid, each cell showing the item's
 * trimmed title and add date. Items are grouped into sections by their getHeaderID value, but each
 * header view is inflated and then hidden. A separator line is shown only on the first two rows,
 * and only when that row is not the last. Taps report the position to the interface_xqgg_onclick
 * callback with fixed "0" values. setupdateData replaces the list that every other method reads
 * and triggers a redraw.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderSqggViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_XqggType_View;
import com.quavalia.aka.interfacetype.interface_xqgg_onclick;
import com.quavalia.aka.typegriditem.XqggGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 小区公告类型 StickyGridView 适配器
 */
public class Adapter_XqggTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter{
	private interface_xqgg_onclick touch_ie;
	private Context mContext;
	private LayoutInflater mInflater;
	private ayun_app myda;
	private List<XqggGridItem> listitem_data;
	public Adapter_XqggTypeStickyGrid(Context c,ayun_app _myda,List<XqggGridItem> _listitem_data,interface_xqgg_onclick touch_ie) {
		super();
		mContext = c;
		myda=_myda;
		listitem_data = _listitem_data;
		
		this.touch_ie=touch_ie;
		
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Keeps the given list reference, not a copy, and notifies the grid so it rebuilds from it.
	 */
	public void setupdateData(List<XqggGridItem> _listitem_data){
		this.listitem_data=_listitem_data;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Using the position as id means ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_XqggType_View holder;
		// The holder is created with a new view and stored as its tag; recycled views return it
		// through getTag.
		if (convertView == null) {
			holder= new Class_Adapter_XqggType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_xqgg, parent, false);
			holder.ly_back = (LinearLayout)convertView.findViewById(R.id.gviewitem_xqgg_ly_back);
			holder.ige_title = (ImageView)convertView.findViewById(R.id.gviewitem_xqgg_ige_title);
			holder.ige_jt=(ImageView)convertView.findViewById(R.id.gviewitem_xqgg_ige_jt);
			
			holder.tv_title = (TextView)convertView.findViewById(R.id.gviewitem_xqgg_tv_title);
			holder.tv_time = (TextView)convertView.findViewById(R.id.gviewitem_xqgg_tv_time);
			holder.v_hx=(View)convertView.findViewById(R.id.gviewitem_xqgg_v_hx);
			
			convertView.setTag(holder);
		} else {
			holder =(Class_Adapter_XqggType_View)convertView.getTag();
		}
		
		if(position<listitem_data.size()){
			String title = listitem_data.get(position).getxqhd_title().toString().trim();
			String time = listitem_data.get(position).getxqhd_adddate().toString().trim();
			holder.tv_title.setText(title);
			holder.tv_time.setText(time);
			
			// Reset to hidden first, because a recycled view may still have the line visible.
			// Example: with 1 item, row 0 has no line; with 2 items, row 0 shows it and row 1 does
			// not; with 5 items, rows 0 and 1 show it and rows 2 to 4 do not.
			holder.v_hx.setVisibility(View.GONE);
			if(position==0){
				holder.v_hx.setVisibility(View.VISIBLE);
				if(listitem_data.size()==1){
					holder.v_hx.setVisibility(View.GONE);
				}
			}else if(position==1){
				holder.v_hx.setVisibility(View.VISIBLE);
				if(listitem_data.size()==2){
					holder.v_hx.setVisibility(View.GONE);
				}
			}
			
		}
		
		// The listener is attached outside the bounds check, so it is set for every position the
		// grid requests.
		holder.ly_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the position carries information; the other arguments are fixed at 0 and
				// "0".
				touch_ie.OnSingleClick_room(true, position, 0, "0", "0");
				
			}
		});
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The grid groups items by this id to decide which header they fall under; the item's own
		// value is returned with no bounds check.
		long _headerid = listitem_data.get(position).getHeaderID();
		return _headerid;
	}
	
	@Override
	public View getHeaderView( int position, View convertView, ViewGroup parent) {
		
		Class_Adapter_HeaderSqggViewHolder holder;
		
		// The header holder follows the same tag-based reuse as the cells.
		if(convertView==null){
			holder= new Class_Adapter_HeaderSqggViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_xqgg, parent,false);
			holder.tv_header=(TextView)convertView.findViewById(R.id.gview_header_xqgg_tv_header);
			holder.ige_fgx=(ImageView)convertView.findViewById(R.id.gview_header_xqgg_ige_fgx);
		
			convertView.setTag(holder);
		}else{
			holder=(Class_Adapter_HeaderSqggViewHolder)convertView.getTag();
		}
		if(position<listitem_data.size()){
			
			listitem_data.get(position).getHeaderID();
			String headername=listitem_data.get(position).getHeaderName().toString().trim();
			String show_header_str=headername;
			// The trimmed header name is set on the text view, which is then hidden together with
			// the divider image.
			holder.tv_header.setText(String.valueOf(show_header_str));
			
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	
}
