/*
 * Shows a list of ADInfo records in a grid with sticky headers, one image cell per record, and
 * reports taps through the listener passed to the constructor. getView inflates a cell only when
 * there is no view to recycle. It keeps the cell's child views in a holder stored as the view's
 * tag, then loads the image and sets a click handler for the current position. getHeaderId and
 * getHeaderView read each record's header ID and name so the grid can group cells. setupdateData
 * swaps in a new list and triggers a redraw.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_AdinfoType_View;
import com.quavalia.aka.classtype.Class_Adapter_HeaderAdinfoViewHolder;
import com.quavalia.aka.classtype.RoundImageView;
import com.quavalia.aka.interfacetype.interface_adinfo_onclick;
import com.quavalia.util.ADInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 清单列表视图,数据适配
 */
public class Adapter_ADInfoTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	// 全局变量
	private ayun_app myda;
	private Context mContext;
	private String Tag_newbsbx = "newljgm";
	// 控件列表
	private List<ADInfo> listitem_data;
	// 接口
	private interface_adinfo_onclick touch_ie;
	private LayoutInflater mInflater;

	// 初始化接口
	public Adapter_ADInfoTypeStickyGrid(Context context, ayun_app appl,
			List<ADInfo> listitem, interface_adinfo_onclick listener) {
		mContext = context;
		myda = appl;
		this.listitem_data = listitem;
		touch_ie = listener;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps a reference to the given list rather than a copy, then notifies the grid so it calls
	 * getCount again and rebinds the cells on screen. The list must not be null, since getCount
	 * calls size on it.
	 */
	public void setupdateData(List<ADInfo> listitem) {
		listitem_data = listitem;
		this.notifyDataSetChanged();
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
		// The ID is just the position, so position 4 has ID 4 whatever record sits there after an
		// update.
		return position;
	}

	// ListView被绑定到控件UI
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_AdinfoType_View holder;
		// With nothing to recycle, the layout is inflated and its views are looked up once and
		// cached in the tag. Later calls reuse that holder and skip the lookups.
		if (convertView == null) {
			holder = new Class_Adapter_AdinfoType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_adinfo, parent,
					false);

			// 定义控件名
			holder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gviewitem_adinfo_ly_back);
			holder.ige_show = (RoundImageView) convertView
					.findViewById(R.id.gviewitem_adinfo_ige_show);

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_AdinfoType_View) convertView.getTag();
		}
		// Only positions inside the list are filled. Each getter's result is dereferenced and
		// trimmed, so a null field throws here.
		if (position < listitem_data.size()) {
			// 定义参数
			final String imguri = listitem_data.get(position).getImguri()
					.toString().trim();
			final String url = listitem_data.get(position).getUrl().toString()
					.trim();
			final String type = listitem_data.get(position).getType()
					.toString().trim();
			final String appusername = listitem_data.get(position)
					.getappusername().toString().trim();
			final String title = listitem_data.get(position).getTitle()
					.toString().trim();
			final int headerid = listitem_data.get(position).getHeaderID();
			// 显示到控件
			if (!imguri.equals("") && imguri != null) {
				// An empty address skips loading and clears the image view.
				ImageLoader.getInstance().displayImage(imguri, holder.ige_show);
			} else {
				// A recycled view may still have a pending load for an earlier record. Cancelling
				// that load, when the loader has been set up, keeps an old image from appearing
				// after the view is cleared.
				if (ImageLoader.getInstance().isInited()) {
					ImageLoader.getInstance().cancelDisplayTask(holder.ige_show);
				}
				holder.ige_show.setImageDrawable(null);
			}
			// ----------------初始化参数END----------------
			// 点中列表
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				// A new listener replaces the old one on each bind, so a reused view reports the
				// record it now shows, using the trimmed values and header ID captured above.
				@Override
				public void onClick(View v) {
					// 发送到界面
					touch_ie.OnSingleClick_room(true, position, headerid,
							imguri, url, type, appusername, title);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderAdinfoViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderAdinfoViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_adinfo,
					parent, false);
			// 定义控件名
			holder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_adinfo_tv_header);
			holder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_adinfo_ige_fgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderAdinfoViewHolder) convertView.getTag();
		}
		// ----------------初始化参数----------------
		if (position < listitem_data.size()) {
			// 定义参数
			final int headerid = listitem_data.get(position).getHeaderID();
			final String headername = listitem_data.get(position)
					.getHeaderName().toString().trim();
			// 显示到控件
			holder.tv_header.setText(String.valueOf(headername));
			// The header text is set, but the text and the divider image are both hidden, so no
			// header content is visible.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The grid compares these IDs between positions to find where one header group ends. There
		// is no bounds check, so the position must be inside the list.
		return listitem_data.get(position).getHeaderID();
	}
}
