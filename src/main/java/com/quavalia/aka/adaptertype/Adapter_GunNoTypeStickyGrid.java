/*
 * Feeds a StickyGridHeadersGridView with one cell per gunNoGridItem, labelled with the gun number,
 * and reports each tap through interface_gunnos_onclick. getView binds cells through a holder
 * cached in the view tag, getHeaderId groups cells, and getHeaderView builds header views that are
 * then hidden. All methods read the list held in listitem_data, which setupdateData replaces.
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
import com.quavalia.aka.classtype.Class_Adapter_GunNoType_View;
import com.quavalia.aka.classtype.Class_Adapter_HeaderGunNoViewHolder;
import com.quavalia.aka.interfacetype.interface_gunnos_onclick;
import com.quavalia.aka.typegriditem.gunNoGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_GunNoTypeStickyGrid extends BaseAdapter  implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;
	/**
	 * Display order and grouping order of the cells; getCount returns its size.
	 */
	private List<gunNoGridItem> listitem_data;
	/**
	 * Gets the gun number and station id of a tapped cell.
	 */
	private  interface_gunnos_onclick touch_ie;
	private ayun_app myda;
	private Context mContext;
	private String Tag_newbsbx="gunnos_bsbx";
	
	public Adapter_GunNoTypeStickyGrid(Context mContext,ayun_app myda,List<gunNoGridItem> listitem_data,interface_gunnos_onclick touch_ie)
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
	public void setupdateData(List<gunNoGridItem> listitem_data) 
	{
		// Stores the caller's list without copying it and asks the grid to redraw from it.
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
		// Position-based ids change meaning whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_GunNoType_View viewholder;
		// Views are inflated only when none is offered for reuse; otherwise the holder stored with
		// setTag gives the child views directly.
		if (convertView == null) {
			viewholder=new Class_Adapter_GunNoType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_gunnos,parent,false);
		
			viewholder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_gunnos_ly_back);
			viewholder.tv_gunno=(TextView)convertView.findViewById(R.id.gviewitem_gunnos_tv_gunno);
			
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_GunNoType_View) convertView.getTag();
		}
		// Positions past the end of the list return the recycled view unchanged.
		if(position<listitem_data.size())
		{
		final int gunNo_gunNo=listitem_data.get(position).getgunNo_gunNo();
		final String  gunNo_gasId=listitem_data.get(position).getgunNo_gasId().toString().trim();
		
		// The integer gun number gets a fixed suffix, so 3 is shown as "3号枪".
		viewholder.tv_gunno.setText(gunNo_gunNo+"号枪");
		
		// Rebound on every bind so a recycled cell reports its own position; the last argument is
		// always the literal "0".
		viewholder.ly_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				touch_ie.OnSingleClick_room(true,position,gunNo_gunNo,gunNo_gasId,"0");
				
				
				
			}
		});
	
		}
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		
		// Consecutive positions with the same header id share one sticky header.
		return listitem_data.get(position).getHeaderID();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderGunNoViewHolder viewholder;
		if (convertView == null) {
			viewholder=new Class_Adapter_HeaderGunNoViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_gunnos,parent,false);
		
			viewholder.tv_header=(TextView)convertView.findViewById(R.id.gview_header_gunnos_tv_header);
			viewholder.ige_fgx=(ImageView)convertView.findViewById(R.id.gview_header_gunnos_ige_fgx);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_HeaderGunNoViewHolder) convertView.getTag();
		}
		// The header view is always built and filled but then hidden.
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
