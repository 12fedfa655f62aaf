/*
 * Shows monthly parking records, each a JSON object in a net.sf.json array, as list rows of plate,
 * fee type, end date, name and a renew button. getView reads carNo, communityNo, mtype,
 * rentEndTime1, cname and status from the record at the given position, so each record is expected
 * to carry all of them. An end date that has been reached turns red. Status "0" shows an
 * unapproved label; any other status gets a listener that opens MonthCarppActivity with plate,
 * community number and type as extras.
 */
package com.quavalia.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.MonthCarActivity;
import com.quavalia.aka.MonthCarppActivity;
import com.quavalia.aka.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;

public class MonthCarapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private JSONArray list;
	private MonthCarActivity acvity;

	public MonthCarapter(JSONArray list, MonthCarActivity acvity) {
		this.list = list;
		this.acvity = acvity;
		inflater = LayoutInflater.from(acvity);
	}

	@Override
	public int getCount() {
		// One row per array element.
		return list.length();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the record, if the array is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call instead of reusing convertView, so no red colour or
		// click listener from an earlier record can carry over into this row.
		convertView = inflater.inflate(R.layout.monthcarlist, null);
		holder.carno = (TextView) convertView.findViewById(R.id.monthcar_carno);
		holder.mtype = (TextView) convertView.findViewById(R.id.monthcar_mtype);
		holder.rentEndTime = (TextView) convertView.findViewById(R.id.monthcar_rentEndTime);
		holder.cname = (TextView) convertView.findViewById(R.id.monthcar_cname);
		holder.xfbtn = (TextView) convertView.findViewById(R.id.monthcar_xfbtn);
		convertView.setTag(holder);

		final String carno = list.getJSONObject(position).get("carNo").toString();
		final String communityNo = list.getJSONObject(position).get("communityNo").toString();

		holder.carno.setText(carno);
		final String type = list.getJSONObject(position).get("mtype").toString();
		String seltype = "";
		// Only the exact string "0" selects the management-fee label; any other mtype value is
		// shown as a monthly rental.
		if (type.equals("0")) {
			seltype = "车位管理费";
		} else {
			seltype = "月租车";
		}
		holder.mtype.setText(seltype);
		String rentEndTime = list.getJSONObject(position).get("rentEndTime1").toString();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// The raw text is set before parsing so it still shows when the date cannot be parsed.
		holder.rentEndTime.setText(rentEndTime);

		try {
			Date begin_Date = sdf.parse(rentEndTime);

			// The parsed date is midnight at the start of that day, so a rent ending today already
			// counts as reached: its 00:00 is at or before now and the text turns red.
			Date cur_Date = new Date();

			// 已到期的标红
			if (begin_Date.getTime() <= cur_Date.getTime()) {
				holder.rentEndTime.setTextColor(Color.RED);
			}
		} catch (ParseException e) {
			// An unparseable date only prints the trace; the row keeps its default colour.
			e.printStackTrace();
		}

		String cname = list.getJSONObject(position).get("cname").toString();
		holder.cname.setText(cname);

		String status = list.getJSONObject(position).get("status").toString();
		// Rows with status "0" get no listener, so tapping the label does nothing.
		if (status.equals("0")) {
			holder.xfbtn.setText("未审核");
			holder.xfbtn.setTextColor(Color.RED);
		} else {
			holder.xfbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println(carno);
					Context context = v.getContext();
					Intent intent = new Intent();
					// The clicked view's own context starts the activity; the three extras are the
					// values captured when this row was built.
					intent.setClass(v.getContext(), MonthCarppActivity.class);
					intent.putExtra("carno", carno);
					intent.putExtra("communityNo", communityNo);
					intent.putExtra("mtype", type);
					v.getContext().startActivity(intent);
				}
			});
		}

		return convertView;
	}

	/**
	 * Holds the row's views and is set as the row tag; getView fills five of them and leaves
	 * status unset.
	 */
	final class ViewHolder {
		TextView carno, mtype, cname, rentEndTime, xfbtn ,status;
		public TextView getStatus() {
			return status;
		}
		public void setStatus(TextView status) {
			this.status = status;
		}
		public TextView getCarno() {
			return carno;
		}
		public void setCarno(TextView carno) {
			this.carno = carno;
		}
		public TextView getMtype() {
			return mtype;
		}
		public void setMtype(TextView mtype) {
			this.mtype = mtype;
		}
		public TextView getCname() {
			return cname;
		}
		public void setCname(TextView cname) {
			this.cname = cname;
		}
		public TextView getRentEndTime() {
			return rentEndTime;
		}
		public void setRentEndTime(TextView rentEndTime) {
			this.rentEndTime = rentEndTime;
		}
		public TextView getXfbtn() {
			return xfbtn;
		}
		public void setXfbtn(TextView xfbtn) {
			this.xfbtn = xfbtn;
		}
	}

}
