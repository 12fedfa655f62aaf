/*
 * Binds a list of CItem to rows of item_cd_lsdata, reusing recycled rows. Each row shows the
 * item's id, its value and extra text joined by a space, and its left text.
 */
package com.quavalia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.common.CItem;

import java.util.List;

/**
 * 临时充电账户格子: community, package name, price and the time left of each temporary package.
 */
public class CdShowlsDataAdapter extends BaseAdapter {

	private Context context;
	private List<CItem> list;

	public CdShowlsDataAdapter(Context context, List<CItem> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. All three texts are set again below, so no text from
		// an earlier item remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cd_lsdata, parent, false);
		}
		CItem c = list.get(position);
		((TextView) convertView.findViewById(R.id.item_cd_lsdata_cname)).setText(c.getId());
		((TextView) convertView.findViewById(R.id.item_cd_lsdata_name)).setText(c.getValue() + " " + c.getExt());
		((TextView) convertView.findViewById(R.id.item_cd_lsdata_left)).setText(c.getleftstr());
		return convertView;
	}
}
