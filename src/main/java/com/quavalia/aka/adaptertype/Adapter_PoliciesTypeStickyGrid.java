/*
 * Shows PoliciesGridItem price entries in a sticky-header grid: each cell lists a time range, an
 * electricity price, a service price, their original values and a computed total, and section
 * headers come from gview_header_policies. The header wrapper groups neighbouring items by
 * getHeaderId and asks getHeaderView for each section's header, while getView fills the cells.
 * Cells here get no click listener. setupdateData replaces the list and triggers a redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderPoliciesViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_PoliciesType_View;
import com.quavalia.aka.interfacetype.interface_policies_onclick;
import com.quavalia.aka.typegriditem.PoliciesGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_PoliciesTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private   Context mContext;   
	private LayoutInflater mInflater;
	private   ayun_app	 myda;
	private   List<PoliciesGridItem> listitem_data;
	private   String	    Tag_newbsbx="picnew_bsbx";


	public Adapter_PoliciesTypeStickyGrid(Context context, 	ayun_app	 myda, 
			List<PoliciesGridItem> listitem,interface_policies_onclick touch_ie) {
		this.mContext = context;
		this.myda = myda;
        this.listitem_data = listitem;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference and tells the grid to rebuild; a null list makes
	 * getCount throw on the next layout.
	 */
	public void setupdateData(List<PoliciesGridItem> listitem_gx){
		this.listitem_data = listitem_gx;
		notifyDataSetChanged();
	}
	   
	@Override
	public int getCount() {	return listitem_data.size(); }

	@Override
	public Object getItem(int position) {	  return listitem_data.get(position);	}

	@Override
	public long getItemId(int position) {	return position;	}

	private interface_policies_onclick	touch_ie;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_PoliciesType_View  holder;
		// A cell is inflated and its holder looked up only when no recycled view is offered;
		// recycled cells must carry the holder set as their tag below.
		if (convertView == null) {
			holder = new Class_Adapter_PoliciesType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_policsies, parent, false);			
			//定义电价模版
			holder.ly_back 		= (LinearLayout) convertView.findViewById(R.id.gviewitem_policsies_ly_back);
			holder.tv_startendTime 		= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_startendTime);
			holder.tv_elecPrice   	= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_elecPrice);
			holder.tv_sevicePrice   	= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_sevicePrice);
			holder.tv_oriElecPrice   	= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_oriElecPrice);
			holder.tv_oriSevicePrice   	= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_oriSevicePrice);
			holder.tv_tatilPrice   		= (TextView) convertView.findViewById(R.id.gviewitem_policsies_tv_tatilPrice);
			convertView.setTag(holder);
		} else { holder = (Class_Adapter_PoliciesType_View) convertView.getTag(); }   
		
		// When position is outside the list nothing is bound, so a recycled cell keeps whatever
		// values it last showed.
		if(position < listitem_data.size())
		{
			// toString().trim() requires the time-range getter to return non-null; leading and
			// trailing whitespace is dropped before display.
			String startendTime 		= listitem_data.get(position).getpols_startendTime().toString().trim();
			double elecPrice			= listitem_data.get(position).getpols_elecPrice();
			double sevicePrice			= listitem_data.get(position).getpols_sevicePrice();
			double oriElecPrice			= listitem_data.get(position).getpols_oriElecPrice();
			double oriSevicePrice		= listitem_data.get(position).getpols_oriSevicePrice();
	
			//电价

			holder.tv_startendTime.setText(startendTime);
			// Concatenating with an empty string uses Double.toString, so 0.8 shows as 0.8, 1 as
			// 1.0, and values below 0.001 switch to scientific form, e.g. 0.0001 as 1.0E-4.
			holder.tv_elecPrice.setText("" + elecPrice);
			holder.tv_sevicePrice.setText("" + sevicePrice);
			holder.tv_oriElecPrice.setText("" + oriElecPrice);
			holder.tv_oriSevicePrice.setText("" + oriSevicePrice);
			// The total is the sum of electricity and service price with six decimals in the
			// default locale, e.g. 0.1 + 0.2 = 0.30000000000000004 prints as 0.300000; locales
			// using a decimal comma print 0,300000.
			holder.tv_tatilPrice.setText("" + String.format("%.6f",(elecPrice + sevicePrice)) );


		}
				
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderPoliciesViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderPoliciesViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_policies, parent,
					false);
			holder.tv_header   = (TextView) convertView.findViewById(R.id.gview_header_policies_tv_header);
			holder.ige_fgx 		= (ImageView) convertView.findViewById(R.id.gview_header_policies_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderPoliciesViewHolder) convertView.getTag();
		}
		
		// Headers are bound only for positions inside the list; otherwise the recycled header
		// keeps its old text.
		if(position < listitem_data.size())
		{
			int ID 			= (int) listitem_data.get(position).getHeaderID();
			String headername 	= listitem_data.get(position).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(headername));	
			
			// The header label and divider are both set to GONE, so sections show no visible
			// header and take no space.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	@Override
	public long getHeaderId(int position) {	return listitem_data.get(position).getHeaderID();}
}
