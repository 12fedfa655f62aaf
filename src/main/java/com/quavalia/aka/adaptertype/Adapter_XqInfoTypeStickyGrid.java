/*
 * Feeds a sticky-header grid from a list of HItem records: each cell shows three trimmed name
 * parts joined with no separator, and a tap reports that position and joined text to the
 * interface_xqinfo_onclick callback. getCount, getItem and getView all read the one list field,
 * and setupdateData swaps that list and asks the grid to redraw. Every position gets header id 0,
 * so all items sit under a single header, whose view is inflated but hidden. Cell and header views
 * keep their holder in the view tag, so layout lookups happen only when a view is first inflated.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderXqInfoViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_XqInfoType_View;
import com.quavalia.aka.interfacetype.interface_xqinfo_onclick;
import com.quavalia.common.HItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 小区信息 StickyGridView 适配器
 */
public class Adapter_XqInfoTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private interface_xqinfo_onclick touch_ie;
	private Context mContext;
	private LayoutInflater mInflater;
	private ayun_app myda;
	private List<HItem> listitem_data;
	private int showfontlength = 8;
	/**
	 * The inflater is created once here and reused for every cell and header.
	 */
	public Adapter_XqInfoTypeStickyGrid(Context c, ayun_app _myda, List<HItem> _listitem_data,
			interface_xqinfo_onclick touch_ie) {
		super();
		mContext = c;
		myda = _myda;
		listitem_data = _listitem_data;

		this.touch_ie = touch_ie;

		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the caller's list reference as given, not a copy, then notifies the grid so it asks
	 * for count and views again.
	 */
	public void setupdateData(List<HItem> _listitem_data) {
		this.listitem_data = _listitem_data;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_XqInfoType_View holder;
		// A view is inflated only when there is none to recycle; otherwise the holder stored by
		// setTag below is read back.
		if (convertView == null) {
			holder = new Class_Adapter_XqInfoType_View();
			convertView = mInflater.inflate(R.layout.gridview_xqinfo, parent, false);

			holder.rl_back = (RelativeLayout) convertView.findViewById(R.id.gridview_xqinfo_rl_back);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_xqinfo_tv_name);

			holder.tv_key = (TextView) convertView.findViewById(R.id.gridview_xqinfo_tv_key);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_XqInfoType_View) convertView.getTag();
		}
		String Hname = "";
		// For a position past the list end, the recycled view keeps its earlier text and
		// listeners.
		if (position < listitem_data.size()) {
			// Example: parts "A ", "B" and " C" become "ABC".
			Hname = listitem_data.get(position).getCname().toString().trim();
			Hname = Hname + listitem_data.get(position).getBname().toString().trim();
			Hname = Hname + listitem_data.get(position).getAname().toString().trim();

			// A final copy is needed so the click listener can capture the text.
			final String Hname1=Hname;
			holder.tv_name.setText(Hname);
			// Returning true consumes the long press, so no further long-click handling runs on
			// this cell.
			holder.rl_back.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});

			holder.rl_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The joined name is passed as both text arguments, with 0 in the third slot.
					touch_ie.OnSingleClick_room(true, position, 0, Hname1, Hname1);

				}
			});

		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The constant id puts every item in one section.
		long _headerid = 0;
		return _headerid;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		Class_Adapter_HeaderXqInfoViewHolder holder;

		if (convertView == null) {
			holder = new Class_Adapter_HeaderXqInfoViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_xqinfo, parent, false);

			holder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_xqinfo_tv_header);
			holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_xqinfo_ige_fgx);

			convertView.setTag(holder);

		} else {
			holder = (Class_Adapter_HeaderXqInfoViewHolder) convertView.getTag();
		}
		if (position < listitem_data.size()) {
			String headername = "headername";

			holder.tv_header.setText(headername);
			// The header text is set but then hidden, along with its divider image.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);

		}

		return convertView;
	}

}
