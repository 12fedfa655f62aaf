/*
 * Binds a list of OrderJyGridItem records to a sticky-header grid, showing each record's station
 * name, oil number, gun number, order time and id, status name, pay type, amount, pay time and
 * refund time. getView fills reused cells through a view holder, and getHeaderView produces
 * headers whose text and divider are hidden. getHeaderId gives the grouping key, and setupdateData
 * swaps the list and triggers a redraw. The click callback is stored but no listener is attached
 * to the cells.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderOrderJyViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_OrderJyType_View;
import com.quavalia.aka.interfacetype.interface_orderjy_onclick;
import com.quavalia.aka.typegriditem.OrderJyGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_OrderJyTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	private List<OrderJyGridItem> listitem_data;
	private interface_orderjy_onclick touch_ie;
	private String Tag_neworderjy = "new_orderjy";
	private LayoutInflater mInflater;

	public Adapter_OrderJyTypeStickyGrid(Context mContext, ayun_app myda,
			List<OrderJyGridItem> listitem_data,
			interface_orderjy_onclick touch_ie) {
		this.mContext = mContext;
		this.myda = myda;
		this.listitem_data = listitem_data;
		this.touch_ie = touch_ie;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list reference and notifies the grid, so the next layout pass reads only the
	 * new list.
	 */
	public void setupdateData(List<OrderJyGridItem> listitem_data) {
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
		// Each new cell is inflated once and its views cached in the holder on the tag; recycled
		// cells skip the lookups.
		Class_Adapter_OrderJyType_View mHolder = null;

		// 实例化布局
		if (convertView == null) {
			mHolder = new Class_Adapter_OrderJyType_View();

			convertView = mInflater.inflate(R.layout.gviewitem_orderjy, parent,
					false);
			mHolder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_orderjy_ly_back);

			mHolder.tv_gasName = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_gasName);
			mHolder.tv_oilNo = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_oilNo);
			mHolder.tv_gunNo = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_gunNo);
			mHolder.tv_orderTime = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_orderTime);
			mHolder.tv_orderId = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_orderId);
			mHolder.tv_orderStatusName = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_orderStatusName);
			mHolder.tv_payType = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_payType);
			mHolder.tv_amountPay = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_amountPay);
			mHolder.tv_payTime = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_payTime);
			mHolder.tv_refundTime = (TextView) convertView.findViewById(R.id.gviewitem_orderjy_tv_refundTime);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_OrderJyType_View) convertView.getTag();
		}

		// 赋值
		if (position < listitem_data.size()) {

			// Every string field is read and trimmed here, only for positions within the list.
			final String jy_gasName_str = listitem_data.get(position).getjy_gasName().toString().trim();
			final String jy_oilNo_str = listitem_data.get(position).getjy_oilNo().toString().trim();
			final int jy_gunNo_int = listitem_data.get(position).getjy_gunNo();
			final String jy_orderTime_str = listitem_data.get(position).getjy_orderTime().toString().trim();
			final String jy_orderId_str = listitem_data.get(position).getjy_orderId().toString().trim();
			final String jy_orderStatusName_str = listitem_data.get(position).getjy_orderStatusName().toString().trim();
			final String jy_payType_str = listitem_data.get(position).getjy_payType().toString().trim();
			final String jy_payTime_str = listitem_data.get(position).getjy_payTime().toString().trim();
			final String jy_refundTime_str = listitem_data.get(position).getjy_refundTime().toString().trim();
			final String jy_amountPay_str = listitem_data.get(position).getjy_amountPay().toString().trim();

			mHolder.tv_gasName.setText(jy_gasName_str);
			mHolder.tv_oilNo.setText(jy_oilNo_str);
			// Concatenating with an empty string turns the int into text, so gun number 3 shows as
			// "3".
			mHolder.tv_gunNo.setText(jy_gunNo_int+"");
			mHolder.tv_orderTime.setText(jy_orderTime_str);
			mHolder.tv_orderId.setText(jy_orderId_str);
			mHolder.tv_orderStatusName.setText(jy_orderStatusName_str);
			mHolder.tv_payType.setText(jy_payType_str);
			// The amount is shown as stored, with only " 元" appended; no number formatting is
			// applied.
			mHolder.tv_amountPay.setText(jy_amountPay_str+ " 元");
			// An empty pay time or the literal text "null" shows the placeholder 无 instead of a
			// blank or the word null.
			if (jy_payTime_str.equals("") || jy_payTime_str.equals("null") || jy_payTime_str==null) {
				mHolder.tv_payTime.setText("无");
			} else {
                mHolder.tv_payTime.setText(jy_payTime_str);
            }
			// Refund time follows the same rule as pay time: an empty value or the text "null"
			// shows 无.
			if (jy_refundTime_str.equals("") || jy_refundTime_str.equals("null") || jy_refundTime_str==null) {
				mHolder.tv_refundTime.setText("无");
			} else {
                mHolder.tv_refundTime.setText(jy_refundTime_str);
            }

		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		// Header views reuse a cached holder through the tag, with their own layout and ids.
		Class_Adapter_HeaderOrderJyViewHolder mHolder = null;

		if (convertView == null) {
			mHolder = new Class_Adapter_HeaderOrderJyViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_orderjy,
					parent, false);

			mHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_orderjy_tv_header);
			mHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_orderjy_ige_fgx);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_HeaderOrderJyViewHolder) convertView.getTag();
		}

			// 赋值
			if (position < listitem_data.size()) {
				final int header_id_int = listitem_data.get(position)
						.getHeaderID();
				final String headername = listitem_data.get(position)
						.getHeaderName().toString().trim();
				mHolder.tv_header.setText(String.valueOf(headername));
				// The header text is set and then hidden along with the divider, so every header
				// shows as an empty row that only marks where a group starts.
				mHolder.tv_header.setVisibility(View.GONE);

				mHolder.ige_fgx.setVisibility(View.GONE);
			}

		return convertView;
	}

	/**
	 * 获取标题的Id
	 */
	public long getHeaderId(int position) {
		// The sticky-grid library places records that share this id under one header; without a
		// range check, a position outside the list throws.
		return listitem_data.get(position).getHeaderID();
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it is stable only while the list stays unchanged.
		return position;
	}
}
