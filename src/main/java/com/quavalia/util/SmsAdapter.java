/*
 * Feeds a list view from a JSON array of message records, drawing each row's title, time and a
 * read or unread icon. Read state comes from a JSON object in which a key of "readsms_" plus the
 * record's lid marks that record as read. That object is parsed once in the constructor, while the
 * array is read live on each getView. Records of type "2" get the link variants of the icons.
 */
package com.quavalia.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.SmsActivity;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SmsAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private JSONArray list;
	private Activity acvity;
	/**
	 * Only the presence of a "readsms_" key is checked; its value is never read.
	 */
	private JSONObject redobj;

	public SmsAdapter(JSONArray list, SmsActivity acvity) {
		this.list = list;
		this.acvity = acvity;
		String smsreadlogListdata = acvity.getSpStringForKey("smsreadlogListdata");
		// A missing or empty stored string starts with no records marked read.
		if(smsreadlogListdata==null||"".equals(smsreadlogListdata)){
			redobj = new JSONObject();
		}else{
			redobj =JSONObject.fromString(smsreadlogListdata);
		}
		inflater = LayoutInflater.from(acvity);
	}
	
	/**
	 * Takes the read-state string directly, so it works with any Activity instead of needing
	 * SmsActivity's stored-value lookup.
	 */
	public SmsAdapter(JSONArray list, Activity acvity, String smsreadlogListdata) {
		this.list = list;
		this.acvity = acvity;
		if(smsreadlogListdata==null||"".equals(smsreadlogListdata)){
			redobj = new JSONObject();
		}else{
			redobj =JSONObject.fromString(smsreadlogListdata);
		}
		inflater = LayoutInflater.from(acvity);
	}
	
	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The row count follows the live array, so records appended to it count on the next layout
		// pass.
		return this.list.length();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0) {
		return this.list.get(arg0);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();

		convertView = inflater.inflate(R.layout.smsloglistview, null);
		vh.title = (TextView) convertView.findViewById(R.id.sms_logtitle);
		vh.smslog_time = (TextView) convertView.findViewById(R.id.smslog_time);
		vh.read = (ImageView) convertView.findViewById(R.id.sms_redimg);
		convertView.setTag(vh);
		
		// A record without a type counts as type "1", which selects the plain icons.
		vh.type = list.getJSONObject(position).has("type")?list.getJSONObject(position).get("type").toString():"1";
		
		// For example, the record with lid 42 shows as read when the key "readsms_42" exists. The
		// plain icon is set first and replaced by the link icon for type "2".
		if(redobj.has("readsms_"+list.getJSONObject(position).get("lid"))){
			vh.read.setImageResource(R.drawable.smsread);
			if(vh.type.equals("2")){
				vh.read.setImageResource(R.drawable.smslinkread);
			}
		}else{
			vh.read.setImageResource(R.drawable.smsnoread);
			if(vh.type.equals("2")){
				vh.read.setImageResource(R.drawable.smslinknoread);
			}
		}
		
		// Title and time are set only when present, so a record lacking them keeps the layout's
		// default text.
		if(list.getJSONObject(position).has("title")){
			vh.title.setText(list.getJSONObject(position).get("title").toString());
		}
		if(list.getJSONObject(position).has("actiontime")){
			vh.smslog_time.setText(list.getJSONObject(position).get("actiontime").toString());
		}
		
		// The holder is the row's tag, so lid and url stored on it can be reached from the view
		// through getTag.
		vh.lid = list.getJSONObject(position).get("lid").toString();
		
		if(list.getJSONObject(position).has("url")){
			vh.url = list.getJSONObject(position).get("url").toString();
		}
		
		return convertView;
	}

	/**
	 * Per-row view references plus the record's type, url and lid, attached to the row with
	 * setTag.
	 */
	final class ViewHolder {
		TextView title;
		TextView smslog_time ;
		ImageView read;
		String type;
		String url;
		String lid;
		
		public String getLid() {
			return lid;
		}

		public void setLid(String lid) {
			this.lid = lid;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public ImageView getRead() {
			return read;
		}

		public void setRead(ImageView read) {
			this.read = read;
		}

		public TextView getTitle() {
			return title;
		}

		public void setTitle(TextView title) {
			this.title = title;
		}

		public TextView getSmslog_time() {
			return smslog_time;
		}

		public void setSmslog_time(TextView smslog_time) {
			this.smslog_time = smslog_time;
		}

		
	}
	
	

}
