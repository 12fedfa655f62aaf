/*
 * Lists XqggGridItem entries in a sticky-header grid, each cell showing a title, a date and body
 * text from the item's getxqhd_ getters, and forwarding a tap with the cell's position to the
 * interface_sqgg_onclick callback. The grid's sticky-header wrapper groups neighbouring items by
 * getHeaderId and calls getHeaderView for each section, while getView fills and wires the cells.
 * setupdateData swaps the backing list and asks the grid to redraw, after which taps report
 * positions in the new list.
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
import com.quavalia.aka.classtype.Class_Adapter_SqggType_View;
import com.quavalia.aka.interfacetype.interface_sqgg_onclick;
import com.quavalia.aka.typegriditem.XqggGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_SqggTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private   Context mContext;
	private LayoutInflater mInflater;
	private   ayun_app	 myda;
	private   List<XqggGridItem> listitem_data;


	public Adapter_SqggTypeStickyGrid(Context context, 	ayun_app	 myda,
									  List<XqggGridItem> listitem,interface_sqgg_onclick touch_ie) {
		this.mContext = context;
		this.myda = myda;
        this.listitem_data = listitem;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The list is kept by reference and the grid is notified; a null list makes getCount throw on
	 * the next layout.
	 */
	public void setupdateData(List<XqggGridItem> listitem_gx){
		this.listitem_data = listitem_gx;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {	return listitem_data.size(); }

	@Override
	public Object getItem(int position) {	  return listitem_data.get(position);	}

	/**
	 * IDs are positions, so the same item can get a different ID after setupdateData.
	 */
	@Override
	public long getItemId(int position) {	return position;	}

	private interface_sqgg_onclick touch_ie;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_SqggType_View  holder;
		// New cells are inflated and their views looked up once; the holder set as the tag is what
		// recycled cells rely on in the else branch.
		if (convertView == null) {
			holder = new Class_Adapter_SqggType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_sqgg, parent, false);

			holder.ly_back 		= (LinearLayout) convertView.findViewById(R.id.gviewitem_sqgg_ly_back);
			holder.ige_iconxqgg 		= (ImageView) convertView.findViewById(R.id.gviewitem_sqgg_ige_iconxqgg);
			holder.tv_title 		= (TextView) convertView.findViewById(R.id.gviewitem_sqgg_tv_title);
			holder.tv_time 		= (TextView) convertView.findViewById(R.id.gviewitem_sqgg_tv_time);
			holder.tv_connext 		= (TextView) convertView.findViewById(R.id.gviewitem_sqgg_tv_connext);
			convertView.setTag(holder);
		} else { holder = (Class_Adapter_SqggType_View) convertView.getTag(); }

		// Binding is skipped for positions past the list, leaving a recycled cell's old texts in
		// place, though the click listener below is still reset.
		if(position < listitem_data.size())
		{
			// Each getter must return non-null because toString() is called on it; trimming
			// removes surrounding whitespace before display.
			String title 			= listitem_data.get(position).getxqhd_title().toString().trim();
			String time 			= listitem_data.get(position).getxqhd_adddate().toString().trim();
			String connext 			= listitem_data.get(position).getxqhd_bemo().toString().trim();

			holder.tv_title.setText(title);
			holder.tv_time.setText(time);
			holder.tv_connext.setText(connext);
		}

		// The listener is rebuilt on every bind so a recycled cell reports its current position
		// rather than the one it was created for.
		holder.ly_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Only the position varies; the remaining four arguments are fixed for every cell.
                touch_ie.OnSingleClick_room(true,position, 0 , "0" , "0");
			}
		});
		
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderSqggViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderSqggViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_sqgg, parent,
					false);
			holder.tv_header   = (TextView) convertView.findViewById(R.id.gview_header_sqgg_tv_header);
			holder.ige_fgx 		= (ImageView) convertView.findViewById(R.id.gview_header_sqgg_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderSqggViewHolder) convertView.getTag();
		}
		
		// An out-of-range position leaves the recycled header as it was.
		if(position < listitem_data.size())
		{
			int ID 			= (int) listitem_data.get(position).getHeaderID();
			String headername 	= listitem_data.get(position).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(headername));	
			
			// Both the header label and its divider image are set to GONE, so the section header
			// takes no space.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	@Override
	public long getHeaderId(int position) {	return listitem_data.get(position).getHeaderID();}
}
