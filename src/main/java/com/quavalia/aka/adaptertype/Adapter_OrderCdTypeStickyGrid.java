/*
 * Binds a list of OrderCdGridItem records to a sticky-header grid, filling one cell per record
 * with station name, order id, status, start and end times, paid amount and payment date. Cells
 * and headers are inflated once and reused through view holders stored in the view tags.
 * setupdateData swaps in a new list and triggers a redraw; getHeaderId supplies the grouping key
 * the sticky-grid library uses. The click callback is stored but getView attaches no listener.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderOrderCdViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_OrderCdType_View;
import com.quavalia.aka.interfacetype.interface_ordercd_onclick;
import com.quavalia.aka.typegriditem.OrderCdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_OrderCdTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	private List<OrderCdGridItem> listitem_data;
	private interface_ordercd_onclick touch_ie;
	private String Tag_newordercd = "new_ordercd";
	private LayoutInflater mInflater;

	/**
	 * Only the context's inflater is derived here; the list and callback are kept as given.
	 */
	public Adapter_OrderCdTypeStickyGrid(Context mContext, ayun_app myda,
			List<OrderCdGridItem> listitem_data,
			interface_ordercd_onclick touch_ie) {
		this.mContext = mContext;
		this.myda = myda;
		this.listitem_data = listitem_data;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Swaps the list reference and notifies the grid, which then calls getCount and getView again
	 * over the new list.
	 */
	public void setupdateData(List<OrderCdGridItem> listitem_data) {
		this.listitem_data = listitem_data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int i) {
		return listitem_data.get(i);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New cells are inflated and their child views looked up once, then reused through the tag
		// on later calls.
		Class_Adapter_OrderCdType_View mHolder = null;

		// 实例化布局
		if (convertView == null) {
			mHolder = new Class_Adapter_OrderCdType_View();

			convertView = mInflater.inflate(R.layout.gviewitem_ordercd, parent,
					false);
			mHolder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_ordercd_ly_back);

			mHolder.tv_chargeStationName = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_chargeStationName);
			mHolder.tv_orderId = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_orderId);
			mHolder.tv_orderStatus = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_orderStatus);
			mHolder.tv_startChargeTime = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_startChargeTime);
			mHolder.tv_endChargeTime = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_endChargeTime);
			mHolder.tv_payMoney = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_payMoney);
			mHolder.tv_payDate = (TextView) convertView.findViewById(R.id.gviewitem_ordercd_tv_payDate);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_OrderCdType_View) convertView.getTag();
		}

		// 赋值
		if (position < listitem_data.size()) {

			// Only reached for positions inside the list; each string field is trimmed before
			// display.
			final String cd_orderId_str = listitem_data.get(position).getcd_orderId().toString().trim();
			final int cd_orderStatus_int = listitem_data.get(position).getcd_orderStatus();
			final String cd_chargeStationName_str = listitem_data.get(position).getcd_chargeStationName().toString().trim();
			final String cd_startChargeTime_str = listitem_data.get(position).getcd_startChargeTime().toString().trim();
			final String cd_endChargeTime_str = listitem_data.get(position).getcd_endChargeTime().toString().trim();
			final String cd_payDate_str = listitem_data.get(position).getcd_payDate().toString().trim();
			final double cd_payMoney_double = listitem_data.get(position).getcd_payMoney();

			mHolder.tv_orderId.setText(cd_orderId_str);
			// Maps the numeric status to a label: 4 shows 已支付, 3 shows 待支付, 2 shows 停止充电, and
			// every other value, including 0 and 1, shows 其他.
			switch (cd_orderStatus_int) {
			case 4:
				mHolder.tv_orderStatus.setText("已支付");
				break;
			case 3:
				mHolder.tv_orderStatus.setText("待支付");
				break;
			case 2:
				mHolder.tv_orderStatus.setText("停止充电");
				break;

			default:
				mHolder.tv_orderStatus.setText("其他");
				break;
			}

			mHolder.tv_chargeStationName.setText(cd_chargeStationName_str);
			mHolder.tv_startChargeTime.setText(cd_startChargeTime_str);
			mHolder.tv_endChargeTime.setText(cd_endChargeTime_str);
			mHolder.tv_payDate.setText(cd_payDate_str);
			// The double is joined straight into the text, so 12.5 shows as "12.5 元" and 12 shows
			// as "12.0 元", with no rounding or fixed decimal places.
			mHolder.tv_payMoney.setText(cd_payMoney_double + " 元");

		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		// Header cells reuse their holder the same way item cells do, with their own layout.
		Class_Adapter_HeaderOrderCdViewHolder mHolder = null;

		if (convertView == null) {
			mHolder = new Class_Adapter_HeaderOrderCdViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_ordercd,
					parent, false);

			mHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_ordercd_tv_header);
			mHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_ordercd_ige_fgx);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_HeaderOrderCdViewHolder) convertView.getTag();
		}

			// 赋值
			if (position < listitem_data.size()) {
				final int header_id_int = listitem_data.get(position)
						.getHeaderID();
				final String headername = listitem_data.get(position)
						.getHeaderName().toString().trim();
				mHolder.tv_header.setText(String.valueOf(headername));
				// The header name is written and then hidden along with the divider image, so
				// headers display as blank rows between groups.
				mHolder.tv_header.setVisibility(View.GONE);

				mHolder.ige_fgx.setVisibility(View.GONE);
			}

		return convertView;
	}

	/**
	 * 获取标题的Id
	 */
	public long getHeaderId(int position) {
		// Records sharing this id are grouped under one header by the sticky-grid library; there
		// is no range check, so an out-of-range position throws.
		return listitem_data.get(position).getHeaderID();
	}
	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id does not follow its record when the list is replaced.
		return position;
	}
}
