/*
 * Feeds a list or grid with one cell per Power package, showing its name and its price followed by
 * 元, and marks at most one cell as selected. changeColor only stores the chosen position, so cells
 * already on screen change their look only when getView runs for them again, for example after
 * notifyDataSetChanged.
 */
package com.quavalia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.bean.Power;

import java.util.List;

/**
 * 临时充电套餐格子: name and price of each package; the chosen one is highlighted.
 */
public class CdTempMenuAdapter extends BaseAdapter {

	private Context context;
	private List<Power> list;
	/**
	 * -1 matches no position, so no cell is selected until changeColor is called.
	 */
	private int selected = -1;

	public CdTempMenuAdapter(Context context, List<Power> list) {
		this.context = context;
		this.list = list;
	}

	public void changeColor(int position) {
		selected = position;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cd_menu, parent, false);
		}
		Power p = list.get(position);
		((TextView) convertView.findViewById(R.id.item_cd_menu_name)).setText(p.getName());
		((TextView) convertView.findViewById(R.id.item_cd_menu_price)).setText(p.getPrice() + "元");
		// Set on every bind, false as well as true, because a recycled convertView may still carry
		// the selected state of the row it showed before.
		convertView.setSelected(position == selected);
		return convertView;
	}
}
