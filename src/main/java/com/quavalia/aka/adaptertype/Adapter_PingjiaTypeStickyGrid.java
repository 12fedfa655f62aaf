/*
 * Feeds a sticky-header grid with PingjiaGridItem entries, where each cell is a clickable panel
 * inflated from gviewitem_pingjia and each section header comes from gview_header_pingjia. The
 * grid's sticky-header wrapper reads getHeaderId to group neighbouring items into sections and
 * calls getHeaderView once per section, while getView supplies the cells. Cells bind no item
 * fields; a tap is forwarded to the interface_pingjia_onclick callback from the constructor
 * together with the cell's position. setupdateData swaps the backing list and asks the grid to
 * redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderPingjiaViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_PingjiaType_View;
import com.quavalia.aka.interfacetype.interface_pingjia_onclick;
import com.quavalia.aka.typegriditem.PingjiaGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_PingjiaTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private   String	    Tag_newyhxc="newyhxc";
	private Context mContext;
	private LayoutInflater mInflater;
	private   ayun_app	 myda;
	/**
	 * Backing list indexed directly by grid position; sections are built from runs of equal header
	 * IDs, so items of one section should sit next to each other.
	 */
	private   List<PingjiaGridItem> listitem_data;


	public Adapter_PingjiaTypeStickyGrid(Context context, 	ayun_app	 myda,
			List<PingjiaGridItem> listitem,interface_pingjia_onclick touch_ie) {
		this.mContext = context;
		this.myda = myda;
		this.listitem_data = listitem;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The list is stored by reference, then notifyDataSetChanged makes the grid call getCount,
	 * getView and getHeaderId again against it; passing null would make getCount throw on the next
	 * layout.
	 */
	public void setupdateData(List<PingjiaGridItem> listitem_gx){
		this.listitem_data = listitem_gx;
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
		// The ID is the position itself, so an item's ID changes whenever the list is swapped or
		// reordered.
		return position;
	}

	/**
	 * Receives every cell tap from getView; it is set once in the constructor.
	 */
	private interface_pingjia_onclick	touch_ie;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_PingjiaType_View  holder;
		// A cell is inflated only when the grid offers no recycled view, and its holder is stored
		// as the tag, so any view reaching the else branch must have been built here.
		if (convertView == null) {
			holder = new Class_Adapter_PingjiaType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_pingjia, parent,
					false);
			holder.ly_back 			= (LinearLayout) convertView.findViewById(R.id.gviewitem_pingjia_rl_yhxc);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_PingjiaType_View) convertView.getTag();
		}

        final int size = listitem_data.size();
		// The listener is replaced on each bind because a recycled view would otherwise report the
		// position it was first built for; position is final so the anonymous listener can capture
		// it.
		holder.ly_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Only the position varies between cells; the other four arguments are fixed.
                touch_ie.OnSingleClick_room(true,position, 0 , "0" , "0");
			}
		});
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderPingjiaViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderPingjiaViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_pingjia, parent,
					false);
			holder.tv_header   = (TextView) convertView.findViewById(R.id.gview_header_pingjia_tv_header);
			holder.ige_fgx 		= (ImageView) convertView.findViewById(R.id.gview_header_pingjia_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderPingjiaViewHolder) convertView.getTag();
		}
		// Binding is skipped when position lies past the list, which leaves a recycled header
		// showing its earlier text.
		if(position < listitem_data.size())
		{
			int ID 			= (int) listitem_data.get(position).getHeaderID();
			String headername 	= listitem_data.get(position).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(headername));
			// The header text is filled in and then hidden together with the divider image, so
			// with GONE each section header takes no layout space.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// getHeaderID is passed through as a long here, while getHeaderView casts the same value
		// to int.
		return listitem_data.get(position).getHeaderID();
	}

}
