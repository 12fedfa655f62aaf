/*
 * Feeds a sticky-header grid with oilPriceListGridItem rows. getView fills each recycled cell with
 * the item's name, a label picked from its numeric oil type, three price strings and, when
 * getoilp_sheng is positive, an extra value block. getHeaderId groups rows by each item's header
 * ID, and getHeaderView builds the matching header cell but hides both its text and its divider.
 * Every read goes through listitem_data, which setupdateData swaps and then announces with
 * notifyDataSetChanged, so the grid asks again for counts, cells and headers.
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
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhoilpriceViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhoilpriceType_View;
import com.quavalia.aka.interfacetype.interface_yhoilprice_onclick;
import com.quavalia.aka.typegriditem.oilPriceListGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

@SuppressLint({ "SdCardPath", "InflateParams", "NewApi" })
public class Adapter_YhoilpriceTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private String Tag_newyhxc="newyhxc";
	private Context mContext;
	private LayoutInflater mInflater;
	// Backing rows, read by position in getCount, getView, getHeaderView and getHeaderId, so it
	// must not be null while the adapter is attached.
	private List<oilPriceListGridItem> listitem_data;
	private ayun_app myda;
	private int type_id;
	private int serverheight=0;
	private interface_yhoilprice_onclick touch_ie;
	@SuppressLint("NewApi")
	public Adapter_YhoilpriceTypeStickyGrid(Context context,ayun_app ayd,List<oilPriceListGridItem> list, int typeid,interface_yhoilprice_onclick t) {
		mContext = context;
		myda=ayd;
		listitem_data=list;
		touch_ie=t;
		type_id=typeid;
		mInflater = LayoutInflater.from(context);
	}
	// Only stores the value; nothing is redrawn until the grid next asks for views.
	public void settype_id(int typeid) {
		type_id=typeid;
	}
	
	// Assignment keeps the caller's list itself, not a copy; notifyDataSetChanged makes the grid
	// reload counts, cells and headers from it.
	public void setupdateData(List<oilPriceListGridItem> list) {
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
		// The position doubles as the ID, so an item's ID shifts when rows before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_YhoilpriceType_View holder;
		View nconvertView;
		// A fresh cell is inflated and its child views are cached in a holder stored as the tag; a
		// recycled cell hands that holder back, so findViewById runs once per inflated cell.
		if(convertView==null){		
			holder=new Class_Adapter_YhoilpriceType_View();
			nconvertView=mInflater.inflate(R.layout.gviewitem_yhoilprice,parent, false);
			holder.ly_back = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhoilprice_ly_back);			
			holder.ly_back1 = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhoilprice_ly_back1);			
			holder.lyhui = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhoilprice_lyhui);			
			holder.tv_oilName= (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_oilName);
			holder.tv_oilType = (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_oilType);
			holder.tv_priceYfq= (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_priceYfq);
			holder.tv_priceGun= (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_priceGun);
			holder.tv_priceOfficial= (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_priceOfficial);
			holder.tv_pricehui= (TextView) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_pricehui);
			holder.tv_line = (View) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_line);			
			holder.tv_height5 = (View) nconvertView.findViewById(R.id.gviewitem_yhoilprice_tv_height5);
			nconvertView.setTag(holder);
		}else{
			nconvertView=convertView;
			holder=(Class_Adapter_YhoilpriceType_View) nconvertView.getTag();
			
		}
		// A position past the end of the list skips binding, and the cell is returned with
		// whatever it already showed.
		if (position<listitem_data.size()) {
			String get_oilName = listitem_data.get(position).getoilp_oilName().toString().trim();
			int get_oilNo = listitem_data.get(position).getoilp_oilNo();//oil汽柴92,
			int get_oilType = listitem_data.get(position).getoilp_oilType(); // 柴汽天然气，1汽油 2柴油, 3天然气,
			
			String get_priceYfq = listitem_data.get(position).getoilp_priceYfq().toString().trim();
			String get_priceGun = listitem_data.get(position).getoilp_priceGun().toString().trim();
			String get_priceOfficial = listitem_data.get(position).getoilp_priceOfficial().toString().trim();
							
			double get_D_priceYfq = listitem_data.get(position).getoilp_D_priceYfq();
			double get_D_priceGun = listitem_data.get(position).getoilp_D_priceGun();
			
			double get_D_priceOfficial = listitem_data.get(position).getoilp_D_priceOfficial();		
			double get_sheng = listitem_data.get(position).getoilp_sheng();		

			holder.tv_oilName.setText(get_oilName);
			// Preset to the type-1 label so that a type outside 1 to 3 does not keep the label
			// left by the row that last used this recycled cell.
			holder.tv_oilType.setText("汽油");
			switch (get_oilType) {
			case 1:
				holder.tv_oilType.setText("汽油");
				break;
			case 2:
				holder.tv_oilType.setText("柴油");
				break;
			case 3:
				holder.tv_oilType.setText("天然气");
				break;

			default:
				break;
			}	
			
			holder.tv_priceYfq.setText(get_priceYfq);
			// Price strings are shown as given; only the gun and official prices get the " /升"
			// suffix.
			holder.tv_priceGun.setText(get_priceGun+" /升");
			holder.tv_priceOfficial.setText(get_priceOfficial+" /升");	
			// A positive value shows the block with the number as Java prints a double, e.g. 2.5
			// gives "2.5" and 3 gives "3.0"; zero or less hides it and resets the text to "0".
			if (get_sheng>0) {
				holder.lyhui.setVisibility(View.VISIBLE);
				holder.tv_pricehui.setText(""+get_sheng);	
			}else {
				holder.lyhui.setVisibility(View.GONE);
				holder.tv_pricehui.setText("0");	
			}
		}

		return nconvertView;
	}

	
	@SuppressLint("InflateParams")
	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderYhoilpriceViewHolder headerViewHolder;
		View nconvertView;
		if(convertView==null){		
			headerViewHolder=new Class_Adapter_HeaderYhoilpriceViewHolder();
			nconvertView=mInflater.inflate(R.layout.gview_header_yhoilprice,parent, false);
			headerViewHolder.tv_header = (TextView) nconvertView.findViewById(R.id.gview_header_yhoilprice_tv_header);
			headerViewHolder.ige_fgx = (ImageView) nconvertView.findViewById(R.id.gview_header_yhoilprice_ige_fgx);
			nconvertView.setTag(headerViewHolder);
		}else{
			nconvertView=convertView;
			headerViewHolder=(Class_Adapter_HeaderYhoilpriceViewHolder) nconvertView.getTag();
			
		}
		// The header text is still set from getHeaderName, but both views are hidden, so headers
		// show neither text nor divider.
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
		// Adjacent rows with equal IDs share one header; unlike the view methods there is no
		// bounds check, so an out-of-range position throws IndexOutOfBoundsException from the
		// list.
		return listitem_data.get(position).getHeaderID();
	}
	
}
