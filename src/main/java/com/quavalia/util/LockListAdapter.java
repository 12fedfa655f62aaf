/*
 * Lists LockItems with their device name and number. Each row carries two buttons, bt_pwd and
 * bt_open, whose taps go to the MyClickListener with the row's position. Both buttons share one
 * handler, so the receiver tells them apart by the view it is given.
 */
package com.quavalia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.common.LockItem;

import java.util.List;

public class LockListAdapter extends BaseAdapter {
	private Context context;
	private List<LockItem> list;
	private MyClickListener mListener;

	public interface MyClickListener {
		void myOnClick(int position, View v);
	}

	public LockListAdapter(Context context, List<LockItem> list, MyClickListener mListener) {
		this.context = context;
		this.list = list;
		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lock_list_item, parent, false);
		}
		LockItem item = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_device_name)).setText(item.getDeviceName());
		((TextView) convertView.findViewById(R.id.tv_device_no)).setText(item.getDeviceNo());
		// One handler per bind, capturing this row's position; the receiver can check v.getId() to
		// learn whether bt_pwd or bt_open was tapped.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.myOnClick(position, v);
			}
		};
		// Set again on every bind so a recycled row does not keep the position of the row it
		// showed earlier.
		convertView.findViewById(R.id.bt_pwd).setOnClickListener(click);
		convertView.findViewById(R.id.bt_open).setOnClickListener(click);
		return convertView;
	}
}
