/*
 * Binds XxGridItem entries to a sticky-header grid: each cell shows the item title and, when its
 * row or arrow is tapped, passes eight values built from the item to the interface_xx_onclick
 * callback. The type and category fields are parsed to integers, falling back to 0 when parsing
 * fails, and category 21 selects a different label string. Items are grouped into sections by
 * getHeaderID, with out-of-range positions falling into section 0, and header views are inflated
 * but hidden. setupdateData replaces the shared list and triggers a redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_XxType_View;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.aka.typegriditem.XxGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * StickyGridView 适配器
 */
public class Adapter_XxTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private interface_xx_onclick touch_ie;
	private Context mContext;
	private LayoutInflater mInflater;
	private ayun_app myda;
	private List<XxGridItem> listitem_data;

	public Adapter_XxTypeStickyGrid(Context c, ayun_app _myda, List<XxGridItem> _listitem_data,
			interface_xx_onclick touch_ie) {
		super();
		mContext = c;
		myda = _myda;
		listitem_data = _listitem_data;

		this.touch_ie = touch_ie;

		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list reference used by every other method and tells the grid to rebuild.
	 */
	public void setupdateData(List<XxGridItem> _listitem_data) {
		this.listitem_data = _listitem_data;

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
		// Position doubles as id, so ids are not tied to particular items.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_XxType_View holder;
		// A view is inflated only when none is recycled; the holder travels with the view via its
		// tag.
		if (convertView == null) {
			holder = new Class_Adapter_XxType_View();
			convertView = mInflater.inflate(R.layout.gridview_xx, parent, false);
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_xx_ly_back);
			holder.tv_context = (TextView) convertView.findViewById(R.id.gridview_xx_tv_context);
			holder.ige_dian = (ImageView) convertView.findViewById(R.id.gridview_xx_ige_dian);
			holder.ige_jt = (ImageView)convertView.findViewById(R.id.gridview_xx_ige_jt);
			
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_XxType_View) convertView.getTag();
		}

		// Out-of-range positions leave the recycled view's text and listeners unchanged.
		if (position < listitem_data.size()) {
			String title = listitem_data.get(position).geth_title().toString().trim();
			holder.tv_context.setText(title);
			// If the type string is not a valid integer, the exception is printed and 0 is kept;
			// for example "12" gives 12 and "abc" gives 0.
			int _typeid=0;
			try{
				_typeid=Integer.valueOf(listitem_data.get(position).geth_type());
			}catch(Exception ex){
				ex.printStackTrace();
			} 
			// The category is parsed the same way, with 0 as the fallback.
			int _actype=0;
			try{
				_actype=Integer.valueOf(listitem_data.get(position).geth_fenlei());
			}catch(Exception ex){
				ex.printStackTrace();
			} 
			
			final String _acurl = listitem_data.get(position).geth_url().toString().trim();
			final String _appusername=listitem_data.get(position).geth_appusername().toString().trim();
			
			// Example: a category of "21" gives "周边车服"; "7" or an unparsable value gives "生活服务".
			String _name="生活服务";
			if(_actype==21){
				_name="周边车服";
			}else{
				_name="生活服务";
			}
			// This repeats the title shown in the cell, so the callback receives it as its last
			// argument.
			final String _no = listitem_data.get(position).geth_title().toString().trim();
			
			
			// Final copies let both click listeners capture the computed values.
			final int _typeid_final=_typeid;
			final int _actype_final=_actype;
			final String _name_final=_name;
			final String _no_final=_no;
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The argument order is position, type, category, url, app user name, label
					// and title.
					touch_ie.OnSingleClick_room(true, position,_typeid_final,_actype_final, _acurl,_appusername,_name_final,_no_final);
					
				}
			});
			// The arrow image gets the same callback as the row, so tapping either one produces an
			// identical call.
			holder.ige_jt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position,_typeid_final,_actype_final, _acurl,_appusername,_name_final,_no_final);
					
				}
			});
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Positions beyond the list return 0 instead of reading the item.
		long _headerid = 0;
		if(position<listitem_data.size()){
			_headerid=listitem_data.get(position).getHeaderID();
		}
		return _headerid;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		Class_Adapter_HeaderXxViewHolder holder;

		if (convertView == null) {
			holder = new Class_Adapter_HeaderXxViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_xx, parent, false);

			holder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_xx_tv_header);
			holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_xx_ige_fgx);

			convertView.setTag(holder);

		} else {
			holder = (Class_Adapter_HeaderXxViewHolder) convertView.getTag();
		}
		// The header name is set on the text view, which is then hidden together with the divider,
		// so headers take no visible space.
		if (position < listitem_data.size()) {

			String headername = listitem_data.get(position).getHeaderName();

			String show_header_str = headername;
			holder.tv_header.setText(String.valueOf(show_header_str));
			// The header text view gets a click listener whose body is empty.
			holder.tv_header.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);

		}

		return convertView;
	}

}
