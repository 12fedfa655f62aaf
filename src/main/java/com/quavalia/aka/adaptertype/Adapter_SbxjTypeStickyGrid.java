/*
 * Displays SbxjGridItem records in a sticky-header grid, each cell in the gviewitem_sbxj layout
 * showing four trimmed text fields read from the item's getsbxj_ getters. The grid's sticky-header
 * wrapper groups neighbouring items by getHeaderId and calls getHeaderView for each section's
 * header, while getView fills the cells. Cells get no click listener. setupdateData swaps the
 * backing list and triggers a redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderSbxjViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_SbxjType_View;
import com.quavalia.aka.interfacetype.interface_sbxj_onclick;
import com.quavalia.aka.typegriditem.SbxjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_SbxjTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private   Context mContext;
	private LayoutInflater mInflater;
	private   ayun_app	 myda;
	private   List<SbxjGridItem> listitem_data;


	public Adapter_SbxjTypeStickyGrid(Context context, 	ayun_app	 myda, 
			List<SbxjGridItem> listitem,interface_sbxj_onclick touch_ie) {
		this.mContext = context;
		this.myda = myda;
        this.listitem_data = listitem;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The new list is held by reference, so later edits to it show after the next notify; a null
	 * list makes getCount throw.
	 */
	public void setupdateData(List<SbxjGridItem> listitem_gx){
		this.listitem_data = listitem_gx;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {	return listitem_data.size(); }

	@Override
	public Object getItem(int position) {	  return listitem_data.get(position);	}

	/**
	 * Positions double as IDs, so an item's ID is not stable across list swaps.
	 */
	@Override
	public long getItemId(int position) {	return position;	}

	/**
	 * Stored from the constructor; getView here attaches no listener that calls it.
	 */
	private interface_sbxj_onclick touch_ie;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_SbxjType_View  holder;
		// Inflation and the four findViewById lookups happen only for new cells; the holder kept
		// as the tag lets recycled cells skip them.
		if (convertView == null) {
			holder = new Class_Adapter_SbxjType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_sbxj, parent, false);
			holder.ly_back 		= (LinearLayout) convertView.findViewById(R.id.gviewitem_sbxj_ly_back);
			holder.tv_time 		= (TextView) convertView.findViewById(R.id.gviewitem_sbxj_tv_time);
			holder.tv_bianhao   	= (TextView) convertView.findViewById(R.id.gviewitem_sbxj_tv_bianhao);
			holder.tv_name   	= (TextView) convertView.findViewById(R.id.gviewitem_sbxj_tv_name);
			holder.tv_weizhi   	= (TextView) convertView.findViewById(R.id.gviewitem_sbxj_tv_weizhi);
			convertView.setTag(holder);
		} else { holder = (Class_Adapter_SbxjType_View) convertView.getTag(); }

		// Positions past the list are left unbound, so a recycled cell keeps its previous four
		// texts.
		if(position < listitem_data.size())
		{

			// Each of the four getters must return non-null, since toString() is called on the
			// result; surrounding whitespace is trimmed before the text is set.
			String time 			= listitem_data.get(position).getsbxj_time().toString().trim();
			String bianhao 			= listitem_data.get(position).getsbxj_bianhao().toString().trim();
			String name 			= listitem_data.get(position).getsbxj_name().toString().trim();
			String weizhi 			= listitem_data.get(position).getsbxj_weizhi().toString().trim();

			holder.tv_time.setText(time);
			holder.tv_bianhao.setText(bianhao);
			holder.tv_name.setText(name);
			holder.tv_weizhi.setText(weizhi);
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderSbxjViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderSbxjViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_sbxj, parent,
					false);
			holder.tv_header   = (TextView) convertView.findViewById(R.id.gview_header_sbxj_tv_header);
			holder.ige_fgx 		= (ImageView) convertView.findViewById(R.id.gview_header_sbxj_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderSbxjViewHolder) convertView.getTag();
		}
		
		// Header binding is guarded the same way as cells; an out-of-range position leaves the
		// recycled header untouched.
		if(position < listitem_data.size())
		{
			int ID 			= (int) listitem_data.get(position).getHeaderID();
			String headername 	= listitem_data.get(position).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(headername));	
			
			// The header text is set and then hidden with the divider image, so each section
			// starts without a visible header.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	@Override
	public long getHeaderId(int position) {	return listitem_data.get(position).getHeaderID();}
}
