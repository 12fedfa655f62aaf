/*
 * Binds a list of GasGridItem rows into a sticky-header grid, showing name, address, distance,
 * official price, an optional discount and a logo for each row. getView inflates a row once,
 * caches its children in a holder on the view's tag, and on every bind fills them from the item at
 * that position. Taps on the info area and the distance area are forwarded to the two methods of
 * interface_yhjy_onclick. The logo comes from ImageLoader for a usable URL, or from a local
 * drawable for empty or placeholder values. Header ids come from each item's getHeaderID, but
 * header views are returned with their children hidden.
 */
package com.quavalia.aka.adaptertype;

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
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhjyViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhjyType_View;
import com.quavalia.aka.interfacetype.interface_yhjy_onclick;
import com.quavalia.aka.interfacetype.interface_yhoilprice_onclick;
import com.quavalia.aka.typegriditem.GasGridItem;
import com.quavalia.aka.typegriditem.oilPriceListGridItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_YhjyTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	// data
	private String Tag_newyhjy = "newyhjy";
	private int serverheight = 0;
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<GasGridItem> listitem_data;
	private ayun_app myda;
	private interface_yhjy_onclick touch_ie = null;
	private interface_yhoilprice_onclick t_oilprice = null;
	public Adapter_YhjyTypeStickyGrid(
			Context context,
			ayun_app myda,
			List<GasGridItem> _aList,
			interface_yhjy_onclick _tie,
			interface_yhoilprice_onclick _ooe) {
		this.mContext = context;
		this.myda = myda;
		this.listitem_data = _aList;
		this.touch_ie = _tie;
		this.t_oilprice = _ooe;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only the caller's list reference is kept. notifyDataSetChanged makes the grid rebind its
	 * visible rows.
	 */
	public void setupdateData(List<GasGridItem> _list) {
		listitem_data = _list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// listitem_data must be non-null, because every method here indexes it directly.
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	/**
	 * The second argument is used as a drawable resource id. The resource's own density becomes
	 * the target density, and inScaled is false, so the bitmap is decoded at its stored pixel size
	 * without density scaling.
	 */
	private Bitmap getLoacalRessourceBitmap(Context context, int InSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		TypedValue value = new TypedValue();
		context.getResources().getValue(InSampleSize, value, true);
		options.inTargetDensity = value.density;
		options.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), InSampleSize, options);
	}
	
	/**
	 * Allows 30 per price entry, so 3 entries give 90 and an empty list gives 0.
	 */
	public int getheightok(List<oilPriceListGridItem> list) {
		int heightsum = list.size()*30;
		return heightsum ;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_YhjyType_View holder = null;
		View mView = convertView;

		// A null convertView means a new row: it is inflated and its children are looked up once,
		// and recycled rows reuse the holder from their tag.
		if (mView == null) {
			holder = new Class_Adapter_YhjyType_View();
			mView = mInflater.inflate(R.layout.gviewitem_yhjy, parent, false);
			holder.ly_backgasinfo =(LinearLayout) mView.findViewById(R.id.gviewitem_yhjy_ly_backgasinfo);
			holder.ly_gasinfo =(LinearLayout) mView.findViewById(R.id.gviewitem_yhjy_ly_gasinfo);
			holder.ly_distance =(LinearLayout) mView.findViewById(R.id.gviewitem_yhjy_ly_distance);
			holder.ly_oilPriceList =(LinearLayout) mView.findViewById(R.id.gviewitem_yhjy_ly_oilPriceList);
			holder.ige_distance = (ImageView) mView.findViewById(R.id.gviewitem_yhjy_ige_distance);
			holder.ige_gasPhotoUrl = (ImageView) mView.findViewById(R.id.gviewitem_yhjy_ige_gasPhotoUrl);
			holder.tv_gasname = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_gasname);
			holder.tv_distance = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_distance);
			holder.tv_gasAddress = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_gasAddress);
			holder.sgv_gview = (StickyGridHeadersGridView) mView.findViewById(R.id.gviewitem_yhjy_sgv_gview);
			holder.lyhui = (LinearLayout) mView.findViewById(R.id.gviewitem_yhjy_lyhui);
			holder.tv_oilName = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_oilName);
			holder.tv_oilType = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_oilType);
			holder.tv_priceYfq = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_priceYfq);
			holder.tv_priceGun = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_priceGun);
			holder.tv_priceOfficial = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_priceOfficial);
			holder.tv_pricehui = (TextView) mView.findViewById(R.id.gviewitem_yhjy_tv_pricehui);
			
			mView.setTag(holder);
		} else {
			holder = (Class_Adapter_YhjyType_View) mView.getTag();
		}

		// If the position is past the end of the list, the row is returned unbound, showing
		// whatever a previous bind left in it.
		if (position < listitem_data.size()) {
		
			// Each string getter is called with toString and trim, so every one of these string
			// fields must be non-null on the item.
			String gas_gasId = listitem_data.get(position).getgas_gasId().toString().trim();
			String gas_gasName = listitem_data.get(position).getgas_gasName().toString().trim();
			String gas_gasAddress = listitem_data.get(position).getgas_gasAddress().toString().trim();
			String gas_gasLogoSmall = listitem_data.get(position).getgas_gasLogoSmall().toString().trim();
			String gas_gasLogoBig = listitem_data.get(position).getgas_gasLogoBig().toString().trim();
			double gas_gasAddressLongitude = listitem_data.get(position).getgas_gasAddressLongitude();
			double gas_gasAddressLatitude = listitem_data.get(position).getgas_gasAddressLatitude();
			double gas_disctuces = listitem_data.get(position).getgas_disctuces();
			String gas_disctucesstr = listitem_data.get(position).getgas_disctucesstr().toString().trim();
			String priceOfficial = listitem_data.get(position).getpriceOfficial().toString().trim();
			double priceDiscountId = listitem_data.get(position).getpriceDiscountId();

			holder.tv_gasname.setText(gas_gasName);
			holder.tv_gasAddress.setText(gas_gasAddress);
			holder.tv_distance.setText(gas_disctucesstr + "km");
			holder.tv_priceOfficial.setText(priceOfficial+" /升");
			// A positive discount such as 0.3 shows the lyhui block with "0.3". Zero or a negative
			// value hides the block and resets the text to "0", so a recycled row does not keep an
			// old discount.
			if(priceDiscountId>0){
				holder.lyhui.setVisibility(View.VISIBLE);
				holder.tv_pricehui.setText(""+ priceDiscountId);
			}else{
				holder.lyhui.setVisibility(View.GONE);
				holder.tv_pricehui.setText("0");
			}
			// Empty, "{}", "[]" and "[null]" all fall through to the error icon. Any other value
			// is either the literal "null" or is treated as an image URL.
			if (gas_gasLogoSmall != null && !gas_gasLogoSmall.toString().equals("") && !gas_gasLogoSmall.toString().equals("{}") && !gas_gasLogoSmall.equals("[]")
					&& !gas_gasLogoSmall.equals("[null]")) {
				if(gas_gasLogoSmall.toString().equals("null")){
					// The literal text "null" gets the stub icon instead of the error icon.
					holder.ige_gasPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_stub));
				}else{
					try {
						// Any exception thrown while starting the load is logged and replaced by
						// the error icon.
						ImageLoader.getInstance().displayImage(gas_gasLogoSmall, holder.ige_gasPhotoUrl);
					} catch (Exception e) {
						e.printStackTrace();
						holder.ige_gasPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
					}					
				}
			} else {
				holder.ige_gasPhotoUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
			}
			
			// position1 holds the same value as position and is what the distance listener passes.
			final int position1 = position;
			// Listeners are replaced on every bind so a recycled row reports this bind's position
			// and values, which the anonymous class captures. The third argument 0 marks the info
			// area.
			holder.ly_gasinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position, 0, gas_gasName, gas_gasAddress, gas_gasLogoBig, gas_gasAddressLongitude, gas_gasAddressLatitude, gas_disctucesstr, gas_disctuces,gas_gasId);
				}
			});
			// A tap on the distance area goes to OnDoubleClick_room with the position, name,
			// address, id and coordinates.
			holder.ly_distance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnDoubleClick_room(true, position1, gas_gasName, gas_gasAddress,gas_gasId,gas_gasAddressLongitude,gas_gasAddressLatitude);
				}
			});
			
		}	
		
		return mView;
	}

	@Override
	public View getHeaderView(int section, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderYhjyViewHolder holder = null;
		View mView = convertView;
		if (mView == null) {
			holder = new Class_Adapter_HeaderYhjyViewHolder();
			mView = mInflater.inflate(R.layout.gview_header_yhjy, parent, false);
			holder.tv_header = (TextView) mView.findViewById(R.id.gview_header_yhjy_tv_header);
			holder.ige_fgx = (ImageView) mView.findViewById(R.id.gview_header_yhjy_ige_fgx);
			mView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderYhjyViewHolder) mView.getTag();
		}

		// In this simple-adapter setup, section is used as an item index into listitem_data.
		if (section < listitem_data.size()) {
			int HeaderID = listitem_data.get(section).getHeaderID();
			String HeaderName = listitem_data.get(section).getHeaderName().toString().trim();
			holder.tv_header.setText(String.valueOf(HeaderName));
			// The header text is set, but the text and the divider are both set GONE on every
			// bind.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}

		return mView;
	}

	@Override
	public long getHeaderId(int section) {
		// StickyGridHeaders groups consecutive items that share this id under one header. There is
		// no bounds check here.
		return listitem_data.get(section).getHeaderID();
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not identify a station once setupdateData swaps the
		// list.
		return position;
	}

}
