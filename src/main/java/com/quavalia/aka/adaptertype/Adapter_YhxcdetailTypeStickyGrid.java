/*
 * Drives a sticky-header grid of YhxcdetailGridItem rows whose cells hold only click targets.
 * getView reads no item fields, so what a cell shows comes from its layout. Each bind wires four
 * listeners that report the row position to interface_yhxcdetail_onclick through three callbacks,
 * with fixed codes telling the targets apart. The list is read by getCount, getHeaderView and
 * getHeaderId and swapped by setupdateData.
 */
package com.quavalia.aka.adaptertype;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhxcdetailViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhxcdetailType_View;
import com.quavalia.aka.interfacetype.interface_yhxcdetail_onclick;
import com.quavalia.aka.typegriditem.YhxcdetailGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

@SuppressLint({ "SdCardPath", "InflateParams", "NewApi" })
public class Adapter_YhxcdetailTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private String Tag_newyhxc="newyhxc";
	private Context mContext;
	private LayoutInflater mInflater;
	// Its size sets how many cells appear, and its header IDs set the grouping, though cells show
	// none of the item fields.
	private List<YhxcdetailGridItem> listitem_data;
	private ayun_app myda;
	private interface_yhxcdetail_onclick touch_ie;
	public Adapter_YhxcdetailTypeStickyGrid(Context context,ayun_app ayd,List<YhxcdetailGridItem> list, interface_yhxcdetail_onclick t) {
		mContext = context;
		myda=ayd;
		listitem_data=list;
		touch_ie=t;
		mInflater = LayoutInflater.from(context);
	}
	
	// Since cells show only the layout, a new list of the same length changes only the header
	// grouping after notifyDataSetChanged.
	public void setupdateData(List<YhxcdetailGridItem> list) {
		listitem_data=list;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_YhxcdetailType_View holder;
		View nconvertView;
		// Child views are looked up once per inflated cell and kept in a holder stored as the tag;
		// recycled cells return it through getTag.
		if(convertView==null){		
			holder=new Class_Adapter_YhxcdetailType_View();
			nconvertView=mInflater.inflate(R.layout.gviewitem_yhxcdetail,parent, false);
			holder.ly_back = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhxcdetail_ly_back1);					
			holder.rl_yhxc = (RelativeLayout) nconvertView.findViewById(R.id.gviewitem_yhxcdetail_rl_yhxc);				
			holder.tv_jiayou = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxcdetail_tv_jiayou);				
			holder.tv_fukuan= (TextView) nconvertView.findViewById(R.id.gviewitem_yhxcdetail_tv_fukuan);				
			holder.tv_daifukuan = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxcdetail_tv_daifukuan);			
			nconvertView.setTag(holder);
		}else{
			nconvertView=convertView;
			holder=(Class_Adapter_YhxcdetailType_View) nconvertView.getTag();
			
		}
		int get_ListSize = listitem_data.size();			

			// There is no bounds guard here, and listeners are set again on every bind so each
			// captures the position of the row now shown. tv_daifukuan and tv_jiayou share
			// OnZgbsbClick_room with codes 1 and 0.
			holder.tv_daifukuan.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnZgbsbClick_room(true,position,1);					
				}
			}));
			
			holder.tv_jiayou.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnZgbsbClick_room(true,position,0);	
				}
			}));
			
			// Unlike the other targets, this callback receives only the flag and the position.
			holder.tv_fukuan.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) { // 双击事件

					touch_ie.OnDoubleClick_room(true,position);

				}
			}));
			
			// The whole cell reports code 0 with the fixed strings "0" and "0"; nothing from the
			// item is passed.
			holder.rl_yhxc.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnSingleClick_room(true,position,0,"0","0");

				}
			}));

		return nconvertView;
	}

	
	@SuppressLint("InflateParams")
	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderYhxcdetailViewHolder headerViewHolder;
		View nconvertView;
		if(convertView==null){		
			headerViewHolder=new Class_Adapter_HeaderYhxcdetailViewHolder();
			nconvertView=mInflater.inflate(R.layout.gview_header_yhxcdetail,parent, false);
			headerViewHolder.tv_header = (TextView) nconvertView.findViewById(R.id.gview_header_yhxcdetail_tv_header);
			headerViewHolder.ige_fgx = (ImageView) nconvertView.findViewById(R.id.gview_header_yhxcdetail_ige_fgx);
			nconvertView.setTag(headerViewHolder);
		}else{
			nconvertView=convertView;
			headerViewHolder=(Class_Adapter_HeaderYhxcdetailViewHolder) nconvertView.getTag();
			
		}
		// The header text is set from the item but then hidden together with the divider, so
		// headers show neither.
		if (position<listitem_data.size()) {  //设置头
			int headerID = listitem_data.get(position).getHeaderID();
			String headerName = listitem_data.get(position).getHeaderName().toString().trim();
			headerViewHolder.tv_header.setText(String.valueOf(headerName));	
			headerViewHolder.tv_header.setVisibility(View.GONE);
			headerViewHolder.ige_fgx.setVisibility(View.GONE);
		}
		return nconvertView;
	}

	@Override
	public long getHeaderId(final int position) {
		// Adjacent rows with equal IDs share one header; without a bounds check an out-of-range
		// position throws from the list.
		return listitem_data.get(position).getHeaderID();
	}
	
}
