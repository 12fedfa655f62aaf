/*
 * Shows a list of BadkGridItem records in a grid with sticky headers, each cell holding a time,
 * number, name and location text. getView inflates a cell only when there is no view to recycle
 * and caches its text views in a holder stored as the view's tag. It then fills them for the
 * current position and attaches a click handler that reports that position. Header IDs and names
 * come from the same records. setupdateData replaces the list and triggers a redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_BadkType_View;
import com.quavalia.aka.classtype.Class_Adapter_HeaderBadkViewHolder;
import com.quavalia.aka.interfacetype.interface_badk_onclick;
import com.quavalia.aka.typegriditem.BadkGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 清单列表视图,数据适配
 */
public class Adapter_BadkTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	// 全局变量
	private ayun_app myda;
	private Context mContext;
	// 控件列表
	private List<BadkGridItem> listitem_data;
	// 接口
	private interface_badk_onclick touch_ie;
	private LayoutInflater mInflater;
	
    // 初始化接口
	public Adapter_BadkTypeStickyGrid(Context context, ayun_app appl, List<BadkGridItem> listitem, interface_badk_onclick listener ) {
        mContext = context;
        myda = appl ;
		this.listitem_data = listitem;
		touch_ie = listener;
		mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps a reference to the caller's list and notifies the grid so it rebinds the cells on
     * screen. A null list would fail at the next getCount.
     */
    public void setupdateData(List<BadkGridItem> listitem) {
        this.listitem_data = listitem;
        this.notifyDataSetChanged();
    }

	@Override
	public int getCount() { return listitem_data.size(); }
    @Override
    public Object getItem(int position) { return listitem_data.get(position); }
    @Override
    public long getItemId(int position) { return position; }

	// ListView被绑定到控件UI
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_BadkType_View holder;  
		// With nothing to recycle, the layout is inflated and its four text views and the
		// background layout are cached in the tag. Recycled views reuse that holder.
		if (convertView == null) {  
			holder = new Class_Adapter_BadkType_View(); 
			convertView = mInflater.inflate(R.layout.gviewitem_badk, parent, false);
			
			// 定义控件名
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_badk_ly_back);
			holder.tv_time = (TextView) convertView.findViewById(R.id.gviewitem_badk_tv_time);
			holder.tv_bianhao = (TextView) convertView.findViewById(R.id.gviewitem_badk_tv_bianhao);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gviewitem_badk_tv_name);
			holder.tv_weizhi = (TextView) convertView.findViewById(R.id.gviewitem_badk_tv_weizhi);
			
			convertView.setTag(holder);  
        } else { 
        	holder = (Class_Adapter_BadkType_View) convertView.getTag();  
        }  
		// Text is set only for positions inside the list. Every getter's result is dereferenced
		// and trimmed, so none may be null.
		if ( position < listitem_data.size() ){
			// 定义参数
			String i_time = listitem_data.get(position).getbadk_time().toString().trim();
			String i_bianhao = listitem_data.get(position).getbadk_bianhao().toString().trim();
			String i_name = listitem_data.get(position).getbadk_name().toString().trim();
			String i_weizhi = listitem_data.get(position).getbadk_weizhi().toString().trim();
			// 显示到控件
			holder.tv_time.setText(i_time);
			holder.tv_bianhao.setText(i_bianhao);
			holder.tv_name.setText(i_name);
			holder.tv_weizhi.setText(i_weizhi);
			// ----------------初始化参数END----------------			
		}
	    // 点中列表
	    holder.ly_back.setOnClickListener(new View.OnClickListener() {
	      // This listener is set outside the bounds check, so every returned cell gets one. It
	      // passes the position and the fixed values 0, "0" and "0" for the other arguments.
	      public void onClick(View v) {
	    	// 发送到界面
	    	touch_ie.OnSingleClick_room(true,position,0,"0","0");
	      }
	    });
	    
	    return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderBadkViewHolder holder;  
		if (convertView == null) {
			holder = new Class_Adapter_HeaderBadkViewHolder();  
			convertView = mInflater.inflate(R.layout.gview_header_badk, parent, false);
			// 定义控件名
			holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_badk_tv_header);
			holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_badk_ige_fgx);
			convertView.setTag(holder);  
        } else {  
        	holder = (Class_Adapter_HeaderBadkViewHolder) convertView.getTag();  
        }  
		// ----------------初始化参数----------------
		if ( position < listitem_data.size() ){
			// 定义参数
			final int headerid = listitem_data.get(position).getHeaderID();
			String headername = listitem_data.get(position).getHeaderName().toString().trim();
			// 显示到控件
			holder.tv_header.setText(String.valueOf( headername ));
			// The header name is written, but the text and the divider image are both hidden, so
			// no header content is visible.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;  
	}

	
	@Override
	public long getHeaderId(int position) {
		// Compared between positions to split the grid into header groups. It has no bounds check,
		// so the position must be inside the list.
		return listitem_data.get(position).getHeaderID();
	}
}
