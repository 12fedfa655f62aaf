/*
 * Feeds a sticky-header grid with purchasable items, where each cell shows a title, a count, a
 * current price and a struck-through original price. Each cell also shows an image loaded by URI
 * through the shared ImageLoader. Tapping the image sends the item's position and its image URI,
 * link, type, user name and title to the callback from the constructor. setupdateData swaps the
 * backing list and asks the grid to rebind. Header IDs from the items mark section breaks, while
 * the header view itself is hidden.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderLjgmViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_LjgmType_View;
import com.quavalia.aka.classtype.RoundImageView;
import com.quavalia.aka.interfacetype.interface_ljgm_onclick;
import com.quavalia.aka.typegriditem.LjgmGridItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

//联机购买--数据适配类
public class Adapter_LjgmTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	/**
	 * Kept by reference and replaced only through setupdateData; it must be non-null, since
	 * getCount calls size on it.
	 */
	private List<LjgmGridItem> listitem_data;
	private LayoutInflater mInflater;
	private String Tag_newbsbx = "newljgm";
	private interface_ljgm_onclick touch_ie;

	public Adapter_LjgmTypeStickyGrid(Context mContext,
			ayun_app myda_tag,
			List<LjgmGridItem> listitem_data_tag,
			interface_ljgm_onclick touch_ie_tag) {
		this.mContext = mContext;
		myda = myda_tag;
		listitem_data = listitem_data_tag;
		touch_ie = touch_ie_tag;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setupdateData(List<LjgmGridItem> listitem_data_tag) {
		listitem_data = listitem_data_tag;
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
		Class_Adapter_LjgmType_View holder;
		// Only when no recycled view is supplied is a cell inflated, with its six child views
		// cached in a holder on the tag.
		if (convertView == null) {
			holder = new Class_Adapter_LjgmType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_ljgm, parent,
					false);
			// 找到控件
			holder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gviewitem_ljgm_ly_back);
			holder.ige_show = (RoundImageView) convertView
					.findViewById(R.id.gviewitem_ljgm_ige_show);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gviewitem_ljgm_tv_name);
			holder.tv_jianshu = (TextView) convertView
					.findViewById(R.id.gviewitem_ljgm_tv_jianshu);
			holder.tv_danjia = (TextView) convertView
					.findViewById(R.id.gviewitem_ljgm_tv_danjia);
			holder.tv_yuanjia = (TextView) convertView
					.findViewById(R.id.gviewitem_ljgm_tv_yuanjia);

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_LjgmType_View) convertView.getTag();
		}
		// Out-of-range positions return the view unbound, keeping what a recycled cell showed
		// before.
		if (position < listitem_data.size()) {
			final String title = listitem_data.get(position).getljgm_title()
					.toString().trim();
			// Prices are doubles concatenated as they are, with no rounding to two places, so 12.5
			// shows as ￥12.5元 and 12 shows as ￥12.0元.
			double danjia = listitem_data.get(position).getljgm_danjia();
			double yuanjia = listitem_data.get(position).getljgm_yuanjia();
			final String type = listitem_data.get(position).getljgm_type()
					.toString().trim();
			final String imguri = listitem_data.get(position).getljgm_imguri()
					.toString().trim();
			final String url = listitem_data.get(position).getljgm_url()
					.toString().trim();
			final String appusername = listitem_data.get(position)
					.getljgm_appusername().toString().trim();
			String jianshu = listitem_data.get(position).getljgm_jianshu()
					.toString().trim();

			holder.tv_name.setText(title);
			holder.tv_jianshu.setText(jianshu);
			holder.tv_danjia.setText("￥" + danjia + "元");
			holder.tv_yuanjia.setText("￥" + yuanjia + "元");
			// setFlags replaces the paint's whole flag set rather than adding to it, leaving only
			// strike-through and anti-aliasing on. It runs on every bind, so a recycled cell keeps
			// the same look.
			holder.tv_yuanjia.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			// An empty image URI cancels any pending load and clears the image view. Any other URI
			// is handed to the shared ImageLoader, which loads it into the view asynchronously.
			if ((imguri.equals("")) || (imguri == null)) {
				if (ImageLoader.getInstance().isInited()) {
					ImageLoader.getInstance().cancelDisplayTask(holder.ige_show);
				}
				holder.ige_show.setImageDrawable(null);
			} else {
				ImageLoader.getInstance().displayImage(imguri, holder.ige_show);
			}

			// Only the image reacts to taps; the ly_back container gets no listener here.
			holder.ige_show
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// All values were captured as finals at bind time, so the tap reports
							// what the cell showed; the third argument is always 0.
							touch_ie.OnSingleClick_room(true, position, 0,
									imguri, url, type, appusername, title);
						}
					});

		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderLjgmViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderLjgmViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_ljgm, parent,
					false);
			// 找到控件
			holder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_ljgm_tv_header);
			holder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_ljgm_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderLjgmViewHolder) convertView.getTag();
		}

		if (position < listitem_data.size()) {
			listitem_data.get(position).getHeaderID();
			String headname = listitem_data.get(position).getHeaderName()
					.toString().trim();

			holder.tv_header.setText(String.valueOf(headname));
			// The title and divider are both set to GONE, so headers occupy no space though their
			// text is still set.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Items with the same ID form one sticky section; there is no range check, so an invalid
		// position throws from List.get.
		return listitem_data.get(position).getHeaderID();
	}

}
