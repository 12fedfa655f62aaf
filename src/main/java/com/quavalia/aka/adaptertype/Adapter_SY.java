/*
 * Plain list adapter whose row count comes from a list of View objects, while every row is a fresh
 * or recycled copy of the mainhome layout rather than one of those views.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.aka.R;

import java.util.List;

public class Adapter_SY extends BaseAdapter {

	private   Context 	mContext;
	private LayoutInflater mInflater;

	private List<View> listitem_data;

	public Adapter_SY(Context context, List<View> listiteminfo) {
		this.mContext = context;

		this.listitem_data = listiteminfo;

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {	return listitem_data.size();    }

	@Override
	public Object getItem(int position) {	  return listitem_data.get(position);	}

	@Override
	public long getItemId(int position) {	return position;	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Every position gets the same layout and a recycled row is returned unchanged, so no
			// per-position content is bound.
			convertView = mInflater.inflate(R.layout.mainhome, parent,false);
		}
		
		int size = listitem_data.size();
		return convertView;
	}

	/**
	 * Hands back the offered view as is, which is null when none is recycled.
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

	/**
	 * Every position reports the header ID 0.
	 */
	public long getHeaderId(int position) {
			return 0;
		}
}
