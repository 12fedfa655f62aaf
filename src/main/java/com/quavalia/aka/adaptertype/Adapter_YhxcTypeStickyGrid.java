/*
 * Lists shops (CarwsGridItem) in a sticky-header grid and nests, inside each shop cell, a second
 * grid of that shop's CarserviceGridItem entries. getView binds the shop's text fields, a
 * two-decimal distance, a status label and a door photo, then sizes the nested grid with
 * getheightok and gives it a newly built Adapter_YhxcpriceTypeStickyGrid. Listeners on the cell
 * and on its distance controls pass the shop's data to interface_yhxc_onclick with a code of 0 or
 * 1. touch_ieprice is handed on to each nested adapter. Headers are grouped by header ID and drawn
 * with text and divider hidden.
 */
package com.quavalia.aka.adaptertype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhxcViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhxcType_View;
import com.quavalia.aka.interfacetype.interface_yhxc_onclick;
import com.quavalia.aka.interfacetype.interface_yhxcprice_onclick;
import com.quavalia.aka.typegriditem.CarserviceGridItem;
import com.quavalia.aka.typegriditem.CarwsGridItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "SdCardPath", "InflateParams", "NewApi" })
public class Adapter_YhxcTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private String Tag_newyhxc="new_yhxc...";
	private Context mContext;
	private LayoutInflater mInflater;
	// Shop rows, read by position in every view method; each shop's nested services come from its
	// own item when it is bound.
	private List<CarwsGridItem> listitem_data;
	private ayun_app myda;
	private int typeid;
	private int serverheight=0;
	private List<CarserviceGridItem> servicelist_data =new ArrayList<CarserviceGridItem>();
	private List<CarserviceGridItem> servicelistitem_data;
	private Adapter_YhxcpriceTypeStickyGrid Adapter_YhxcpriceTypeStickyGrid_mDataAdapter;
	private interface_yhxc_onclick touch_ie;
	// Passed unchanged to each nested service adapter built in getView; this class never calls it
	// itself.
	private interface_yhxcprice_onclick touch_ieprice;
	@SuppressLint("NewApi")
	public Adapter_YhxcTypeStickyGrid(Context context,ayun_app ayd, int type,List<CarwsGridItem> list1,List<CarserviceGridItem> list2, interface_yhxc_onclick t,interface_yhxcprice_onclick tprice) {
		mContext = context;
		myda=ayd;
		listitem_data=list1;
		touch_ie=t;
		typeid=type;
		servicelistitem_data=list2;
		touch_ieprice=tprice;
		mInflater = LayoutInflater.from(context);
	}
	// Height in dp of the service list: 66 per row, at most two rows
	public int getheightok(List<CarserviceGridItem> list){
		int h =0;
		int lenth=list.size();
		// Worked values: zero items give 0, one gives 66, two give 132, and three or more stay
		// capped at 132.
		if (lenth>2) {
			h = 132;
		}else {
			h = 66*lenth;
		}
		return h;
	}

	// Only the shop list is swapped; nested service adapters are rebuilt from the new items as
	// rows rebind after notifyDataSetChanged.
	public void setupdateData(List<CarwsGridItem> list) {
		listitem_data=list;
		notifyDataSetChanged();
	}
	
	// getValue is called only to fill value with the resource's density. With inScaled off,
	// the bitmap is decoded at that density and is not rescaled to the screen's.
	@SuppressWarnings("deprecation")
	private Bitmap getLoacalRessourceBitmap(Context context, int resid) {  
        BitmapFactory.Options options = new BitmapFactory.Options();  
        TypedValue value = new TypedValue();  
        context.getResources().getValue(resid, value, true);  
          options.inTargetDensity = value.density;  
          options.inScaled = false;  
          // Decodes the resource again on each call, which here means each bind of a row that
          // falls back to a local icon.
          return BitmapFactory.decodeResource(context.getResources(), resid, options);  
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
		Class_Adapter_YhxcType_View holder;
		View nconvertView;
		// Child views are looked up once per inflated cell and cached in a holder stored as the
		// tag; recycled cells return that holder through getTag.
		if(convertView==null){		
			holder=new Class_Adapter_YhxcType_View();
			nconvertView=mInflater.inflate(R.layout.gviewitem_yhxc,parent, false);
			holder.rl_yhxc = (RelativeLayout) nconvertView.findViewById(R.id.gviewitem_yhxc_rl_yhxc);			
	
			holder.ly_back1 = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhxc_ly_back1);
			holder.ly_back2 = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhxc_ly_back2);
			holder.ly_serviceList = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhxc_ly_serviceList);
			holder.ly_backdistance = (LinearLayout) nconvertView.findViewById(R.id.gviewitem_yhxc_ly_backdistance);
			holder.ige_doorPhotoUrl = (ImageView) nconvertView.findViewById(R.id.gviewitem_yhxc_ige_doorPhotoUrl);
			holder.ige_address = (ImageView) nconvertView.findViewById(R.id.gviewitem_yhxc_ige_address);
			holder.tv_shopName = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_shopName);	
			holder.tv_address = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_address);	
			holder.tv_score = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_score);
			holder.tv_chain = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_chain);	
			holder.tv_hui = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_hui);
			holder.tv_distance = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_distance);	
			holder.tv_quzheli = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_quzheli);	
			holder.tv_isState = (TextView) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_isState);	
			holder.sgv_gview = (StickyGridHeadersGridView) nconvertView.findViewById(R.id.gviewitem_yhxc_sgv_gview);	
			holder.tv_height5 = (View) nconvertView.findViewById(R.id.gviewitem_yhxc_tv_height5);
			nconvertView.setTag(holder);
		}else{
			nconvertView=convertView;
			holder=(Class_Adapter_YhxcType_View) nconvertView.getTag();
			
		}
		// A position past the end of the list skips binding entirely, including the listeners, so
		// the cell keeps its old content and handlers.
		if (position<listitem_data.size()) {
			final String shopCode = listitem_data.get(position).getcarws_shopCode().toString().trim();
			final String shopName = listitem_data.get(position).getcarws_shopName().toString().trim();
			final double longitude_d = listitem_data.get(position).getcarws_longitude();
			final double latitude_d = listitem_data.get(position).getcarws_latitude();
			final String distance = listitem_data.get(position).getcarws_distance().toString().trim();
			final double distance_d = listitem_data.get(position).getcarws_distanced();
			final String chain = listitem_data.get(position).getcarws_chain().toString().trim();
			int totalNum = listitem_data.get(position).getcarws_totalNum();
			final String address = listitem_data.get(position).getcarws_address().toString().trim();
			final String score = listitem_data.get(position).getcarws_score().toString().trim();
			final String isStatus = listitem_data.get(position).getcarws_isStatus().toString().trim();
			final String StatusName = listitem_data.get(position).getcarws_StatusName().toString().trim();
			String serviceLists = listitem_data.get(position).getcarws_serviceLists().toString().trim();
			
			List<CarserviceGridItem> serviceList = listitem_data.get(position).getcarws_serviceList();
							
			// A new nested adapter is built on every bind, even when serviceList is null, and gets
			// the shop's list, this adapter's typeid and touch_ieprice.
			Adapter_YhxcpriceTypeStickyGrid serviceAdapter = new Adapter_YhxcpriceTypeStickyGrid(mContext, myda, serviceList, typeid, touch_ieprice);
			// A null service list gets a height of 0, so a recycled row hides the previous
			// shop's services.
			try {
				serverheight = serviceList == null ? 0 : getheightok(serviceList);
				// Any exception in this block is printed and swallowed, so the rest of the row
				// still binds.
				ViewGroup.LayoutParams layoutParams = holder.ly_serviceList.getLayoutParams();
				// The dp height from getheightok is passed through myda.Dp2Px before being stored,
				// and setLayoutParams is called so the new height takes effect.
				layoutParams.height = myda.Dp2Px(mContext, serverheight);
				holder.ly_serviceList.setLayoutParams(layoutParams);
				
				if (serviceList != null) {
					// setupdateData gets the same list the constructor already received; the
					// nested grid only receives the adapter when a list exists.
					serviceAdapter.setupdateData(serviceList);
					holder.sgv_gview.setAdapter(serviceAdapter);											
					
				} 			 

			} catch (Exception e) {
				e.printStackTrace();
			}				
			

			String doorPhotoUrl = listitem_data.get(position).getcarws_doorPhotoUrl().toString().trim();


			holder.tv_shopName.setText(shopName);
			holder.tv_address.setText(address);
			holder.tv_score.setText(score);
			holder.tv_chain.setText(chain);	
			// The promo line is a fixed string, identical for every shop, and not read from the
			// item.
			holder.tv_hui.setText("满100元减10元");
			
			// Uses the numeric distance, not the distance string: 1.234 becomes "1.23km";
			// String.format follows the default locale, so some locales print "1,23km".
			holder.tv_distance.setText(String.format("%.2f", distance_d)+"km");
			
			holder.tv_isState.setText(StatusName);
			
			
			// Status "2" or "3" shows the StatusName label; any other value, including an empty
			// string, hides it. Visibility is set both ways so a recycled cell never keeps the
			// previous shop's state.
			if (isStatus.equals("2")||isStatus.equals("3")) {
				holder.tv_isState.setVisibility(View.VISIBLE);
			}else {
				holder.tv_isState.setVisibility(View.GONE);
			}
			
			// Empty, "{}", "[]" and "[null]" count as no photo and show the error icon; the
			// literal text "null" shows the stub icon; anything else goes to ImageLoader as an
			// image URI.
			if (doorPhotoUrl==null||(doorPhotoUrl.toString().equals("")) || (doorPhotoUrl.toString().equals("{}")) || (doorPhotoUrl.equals("[]")) || (doorPhotoUrl.equals("[null]"))) {
				holder.ige_doorPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
			}else if (doorPhotoUrl.toString().equals("null")) {
				holder.ige_doorPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_stub));
			}else {					
				try {
					// Only exceptions thrown by this call itself are caught and fall back to the
					// error icon, for example when ImageLoader has not been initialised.
					ImageLoader.getInstance().displayImage(doorPhotoUrl, holder.ige_doorPhotoUrl);
					
				} catch (Exception e) {
					e.printStackTrace();
					holder.ige_doorPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error)); // 设置图片错误的情况
				}		
			}

		    // Listeners are replaced on every bind so the captured position and shop fields match
		    // the row now shown; a tap anywhere on the cell reports code 0.
		    holder.rl_yhxc.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnSingleClick_room(true,position,0,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain);
                     

				}
			}));
		    
			// The distance text and the layout around it both report code 1 with the same
			// arguments as the cell click.
			holder.tv_quzheli.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnSingleClick_room(true,position,1,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain);

				}
			}));
			
			holder.ly_backdistance.setOnClickListener((new View.OnClickListener() {
				public void onClick(View v) {

					touch_ie.OnSingleClick_room(true,position,1,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain);

				}
			}));

		}

		return nconvertView;
	}

	
	@SuppressLint("InflateParams")
	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderYhxcViewHolder headerViewHolder;
		View nconvertView;
		if(convertView==null){		
			headerViewHolder=new Class_Adapter_HeaderYhxcViewHolder();
			nconvertView=mInflater.inflate(R.layout.gview_header_yhxc,parent, false);
			headerViewHolder.tv_header = (TextView) nconvertView.findViewById(R.id.gview_header_yhxc_tv_header);
			headerViewHolder.ige_fgx = (ImageView) nconvertView.findViewById(R.id.gview_header_yhxc_ige_fgx);
			nconvertView.setTag(headerViewHolder);
		}else{
			nconvertView=convertView;
			headerViewHolder=(Class_Adapter_HeaderYhxcViewHolder) nconvertView.getTag();
			
		}
		// The header text is set but then hidden together with the divider, so headers show
		// neither.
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
		// Adjacent shops with equal IDs share one header; there is no bounds check here, so an
		// out-of-range position throws from the list.
		return listitem_data.get(position).getHeaderID();
	}
	
}
