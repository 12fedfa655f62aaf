/*
 * Feeds a ListView with rows built from a JSON array. Each element must be an object with
 * "status", "typename" and "actiontime" keys, whose string values fill three TextViews in the
 * jfloglistview layout. A status beginning with "-" is shown in the sc_red color, and the activity
 * passed in supplies both the LayoutInflater and that color resource.
 */
package com.quavalia.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.JfActivity;
import com.quavalia.aka.R;

import net.sf.json.JSONArray;

public class JfAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private JSONArray list = null;
	private JfActivity acvity =null;
	/**
	 * The list must be non-null, since getCount and getView read it without a check.
	 */
	public JfAdapter(JSONArray list,JfActivity acvity) {
		this.list = list;
		this.acvity =acvity;
		inflater = LayoutInflater.from(acvity);
	}
	@Override
	public int getCount() {
		return list.length();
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
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call instead of reusing convertView, so a non-negative
		// status never has an earlier red color to reset.
		convertView = inflater.inflate(R.layout.jfloglistview, null);
		holder.setTypename((TextView) convertView.findViewById(R.id.jf_typename));
		holder.setStatus((TextView) convertView.findViewById(R.id.jf_status));
		holder.setActiontime((TextView) convertView.findViewById(R.id.jf_actiontime));
		convertView.setTag(holder);
		String status =list.getJSONObject(position).get("status").toString();
		holder.getStatus().setText(status);
		// For example "-5" turns red, while "5" or "" keeps the layout's default color.
		if(status.startsWith("-")){
			holder.getStatus().setTextColor(acvity.getResources().getColor(R.color.sc_red));
		}
		holder.getTypename().setText(list.getJSONObject(position).get("typename").toString());
		holder.getActiontime().setText(list.getJSONObject(position).get("actiontime").toString());
		
		return convertView;
	}
	
	
	final class ViewHolder {
		TextView typename;
		TextView status;
		TextView actiontime;
		public TextView getTypename() {
			return typename;
		}
		public void setTypename(TextView typename) {
			this.typename = typename;
		}
		public TextView getStatus() {
			return status;
		}
		public void setStatus(TextView status) {
			this.status = status;
		}
		public TextView getActiontime() {
			return actiontime;
		}
		public void setActiontime(TextView actiontime) {
			this.actiontime = actiontime;
		}
		
	}

	

}
