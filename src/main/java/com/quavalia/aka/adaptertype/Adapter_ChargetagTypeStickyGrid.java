/*
 * Feeds a StickyGridHeadersGridView with tappable charge tags, one cell per ChargeTagGridItem, and
 * reports each tap through interface_chargetag_onclick. getView and getHeaderView reuse recycled
 * views by caching a holder in the view tag, and read only from listitem_data, which setupdateData
 * can swap at any time. Each cell's border and text take the tag's own color, or the app default
 * color when the tag has none; the group headers are inflated but hidden.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_ChargetagType_View;
import com.quavalia.aka.classtype.Class_Adapter_HeaderChargetagViewHolder;
import com.quavalia.aka.classtype.Class_TextViewBorder;
import com.quavalia.aka.interfacetype.interface_chargetag_onclick;
import com.quavalia.aka.typegriditem.ChargeTagGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_ChargetagTypeStickyGrid extends BaseAdapter  implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;
	/**
	 * Backing list read by every adapter method; its size is the cell count, and its order is the
	 * display order and the order in which header ids are grouped.
	 */
	private List<ChargeTagGridItem> listitem_data;
	/**
	 * Receives each cell tap with the tag's fields captured when the cell was bound.
	 */
	private  interface_chargetag_onclick touch_ie;
	private ayun_app myda;
	private Context mContext;
	private String Tag_newbsbx="picnew_bsbx";
	
	public Adapter_ChargetagTypeStickyGrid(Context mContext,ayun_app myda,List<ChargeTagGridItem> listitem_data,interface_chargetag_onclick touch_ie)
	{
		this.mContext = mContext;
		this.myda=myda;
		this.listitem_data=listitem_data;
		this.touch_ie=touch_ie;
		mInflater=LayoutInflater.from(mContext);
	}
	
	/***
	 * 更新此Adapter中的数据源
	 * @param listitem_data
	 */
	public void setupdateData(List<ChargeTagGridItem> listitem_data) 
	{
		// Keeps the caller's list reference rather than a copy, then notifyDataSetChanged makes
		// the grid call getCount and getView again against the new list.
		this.listitem_data = listitem_data;
		this.notifyDataSetChanged();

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
		// The id is just the position, so ids are not stable when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_ChargetagType_View viewholder;
		// A new view is inflated only when the grid has none to recycle; the holder stored with
		// setTag saves the findViewById lookups when the view is reused.
		if (convertView == null) {
			viewholder=new Class_Adapter_ChargetagType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_chargetag,parent,false);
		
			viewholder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_chargetag_ly_back);
			viewholder.ige_mode=(ImageView)convertView.findViewById(R.id.gviewitem_chargetag_ige_mode);
			viewholder.tv_mode=(Class_TextViewBorder)convertView.findViewById(R.id.gviewitem_chargetag_tv_mode);
			
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_ChargetagType_View) convertView.getTag();
		}
		// Past the end of the list the recycled view is returned as it was, with no data bound.
		if(position<listitem_data.size())
		{
		final int ct_tagId=listitem_data.get(position).getct_tagId();
		final int ct_tagType=listitem_data.get(position).getct_tagType();
		final String ct_color=listitem_data.get(position).getct_color().toString().trim();
		final String ct_tagName=listitem_data.get(position).getct_tagName().toString().trim();
		final String tagDesc=listitem_data.get(position).getct_tagDesc().toString().trim();
		
		
		// Both branches set border and text color, so a recycled cell never keeps the previous
		// tag's color; for example "#FF0000" gives a red border and text, an empty string falls
		// back to myda.APP_Font_Color_ding, and Color.parseColor throws IllegalArgumentException
		// on a string it cannot parse.
		if(ct_color!=null &&!ct_color.equals(""))
		{
			viewholder.tv_mode.setBorderColor(Color.parseColor(ct_color));
		    viewholder.tv_mode.setTextColor(Color.parseColor(ct_color));
		}
		else
		{
			viewholder.tv_mode.setBorderColor(Color.parseColor(myda.APP_Font_Color_ding));
		    viewholder.tv_mode.setTextColor(Color.parseColor(myda.APP_Font_Color_ding));
		}
		viewholder.tv_mode.setText(ct_tagName);
		// The listener is replaced on every bind, so a recycled cell reports its current position
		// and values rather than those of the item it showed before.
		viewholder.ly_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				touch_ie.OnSingleClick_room(true,position,ct_tagId,ct_tagType,ct_color,ct_tagName,tagDesc,tagDesc);
				
			}
		});
	
		}
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		
		// StickyGridHeaders puts consecutive positions that return the same id under one header,
		// so the list should keep items of one group together.
		return listitem_data.get(position).getHeaderID();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderChargetagViewHolder viewholder;
		if (convertView == null) {
			viewholder=new Class_Adapter_HeaderChargetagViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_chargetag,parent,false);
		
			viewholder.tv_header=(TextView)convertView.findViewById(R.id.gview_header_chargetag_tv_header);
			viewholder.ige_fgx=(ImageView)convertView.findViewById(R.id.gview_header_chargetag_ige_fgx);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_HeaderChargetagViewHolder) convertView.getTag();
		}
		// The header text is still filled in before the header is hidden, so making it visible
		// again needs only the visibility change.
		if(position<listitem_data.size())
		{
		listitem_data.get(position).getHeaderID();
		final String headername=listitem_data.get(position).getHeaderName().toString().trim();
		
		viewholder.tv_header.setText(String.valueOf(headername));
		//不显示分组标题和分隔线
		viewholder.tv_header.setVisibility(View.GONE);
		viewholder.ige_fgx.setVisibility(View.GONE);
					
		}
			
		return convertView;
	}



}
