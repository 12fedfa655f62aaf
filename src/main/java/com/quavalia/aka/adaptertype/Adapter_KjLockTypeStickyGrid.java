/*
 * Feeds a sticky-header grid with key entries, where each cell shows a key's name and key text.
 * Tapping a cell reports its position, name and key to the callback given at construction. The
 * adapter holds the list reference it is given, and setupdateData swaps in a new list and asks the
 * grid to rebind. Header IDs from the items tell the grid where sections break, but the header
 * view it builds is hidden, so no header text or divider is shown.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderKjLockViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_KjLockType_View;
import com.quavalia.aka.interfacetype.interface_kjlock_onclick;
import com.quavalia.aka.typegriditem.KjLockGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

//钥匙数据适配类
public class Adapter_KjLockTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	/**
	 * Held by reference, not copied, and read by getCount, getView and getHeaderId alike; it must
	 * be non-null, since getCount calls size on it.
	 */
	private List<KjLockGridItem> listitem_data;
	private LayoutInflater mInflater;
	private interface_kjlock_onclick touch_ie;

	public Adapter_KjLockTypeStickyGrid(Context mContext,
			ayun_app myda_tag,
			List<KjLockGridItem> listitem_data_tag,
			interface_kjlock_onclick touch_ie_tag) {
		this.mContext = mContext;
		myda = myda_tag;
		listitem_data = listitem_data_tag;
		touch_ie = touch_ie_tag;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setupdateData(List<KjLockGridItem> listitem_data_tag) {
		listitem_data = listitem_data_tag;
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
		// Uses the position as the ID, so IDs follow list order and change meaning when the list
		// is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_KjLockType_View holder;
		// A null convertView means no recycled cell is available, so one is inflated and its child
		// views are cached in a holder stored as the tag; later rebinds then skip findViewById.
		if (convertView == null) {
			holder = new Class_Adapter_KjLockType_View();
			convertView = mInflater.inflate(R.layout.gridview_kjlock, parent,
					false);
			// 找到控件
			holder.rl_back = (RelativeLayout) convertView
					.findViewById(R.id.gridview_kjlock_rl_back);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gridview_kjlock_tv_name);
			holder.tv_key = (TextView) convertView
					.findViewById(R.id.gridview_kjlock_tv_key);

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_KjLockType_View) convertView.getTag();
		}
		// Positions past the end of the list leave the view unbound, still holding whatever a
		// recycled cell last displayed.
		if (position < listitem_data.size()) {
			final String keyname = listitem_data.get(position).getkj_name()
					.toString().trim();
			final String keystr = listitem_data.get(position).getkj_key()
					.toString().trim();
			listitem_data.get(position).getkj_check();
			holder.tv_name.setText(keyname);
			holder.tv_key.setText(keystr);

			// Returning true marks a long press as handled, so it goes no further and the click
			// listener below is not also fired for it.
			holder.rl_back
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View arg0) {
							return true;
						}
					});
			holder.rl_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name and key were captured as finals when the cell was bound, so a tap
					// reports those values even if the list changes before the next rebind.
					touch_ie.OnSingleClick_room(true, position, 0, keyname,
							keystr);
				}
			});

		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderKjLockViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderKjLockViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_kjlock,
					parent, false);
			// 找到控件
			holder.tv_header = (TextView) convertView
					.findViewById(R.id.gridview_header_kjlock_tv_header);
			holder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gridview_header_kjlock_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderKjLockViewHolder) convertView.getTag();
		}

		if (position < listitem_data.size()) {
			listitem_data.get(position).getHeaderID();
			String headname = listitem_data.get(position).getHeaderName()
					.toString().trim();

			holder.tv_header.setText(String.valueOf(headname));
			// Both the title and the divider are set to GONE, so each header takes no space even
			// though its text is still filled in.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Consecutive items with the same ID share one sticky section; unlike the view methods
		// there is no range check, so an invalid position throws from List.get.
		return listitem_data.get(position).getHeaderID();
	}

}
