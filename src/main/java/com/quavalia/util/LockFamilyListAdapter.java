/*
 * Shows one row per LockFamilyItem with its name and passes taps on the row's edit icon to the
 * MyClickListener given at construction, together with the row's position. Rows are recycled
 * through convertView, and the click handler is set again on every bind.
 */
package com.quavalia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.common.LockFamilyItem;

import java.util.List;

public class LockFamilyListAdapter extends BaseAdapter {
	private Context context;
	private List<LockFamilyItem> list;
	private MyClickListener mListener;

	/**
	 * Callback for the edit icon; v is the tapped view.
	 */
	public interface MyClickListener {
		void myOnClick(int position, View v);
	}

	public LockFamilyListAdapter(Context context, List<LockFamilyItem> list, MyClickListener mListener) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.lock_family_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_faname)).setText(list.get(position).getFaname());
		// A new listener replaces the old one on every bind, so a recycled row reports its current
		// position, not the one it was first inflated for.
		convertView.findViewById(R.id.iv_family_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.myOnClick(position, v);
			}
		});
		return convertView;
	}
}
