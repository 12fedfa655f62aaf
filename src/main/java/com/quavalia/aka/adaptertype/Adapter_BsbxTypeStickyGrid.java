/*
 * Shows a list of BsbxGridItem records in a grid with sticky headers, each cell showing a title, a
 * first date, a state name and an action view. getView inflates a cell only when there is no view
 * to recycle and caches its views in a holder stored as the view's tag. It reads the record at the
 * position, fills the text, and shows the action view only for state 0. It then attaches two
 * listeners: one for the whole cell and one for the action view. Header IDs and names come from
 * the same records. setupdateData replaces the list and triggers a redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_BsbxType_View;
import com.quavalia.aka.classtype.Class_Adapter_HeaderBsbxViewHolder;
import com.quavalia.aka.interfacetype.interface_bsbx_onclick;
import com.quavalia.aka.typegriditem.BsbxGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 清单列表视图,数据适配
 */
public class Adapter_BsbxTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	// 全局变量
	private ayun_app myda;
	private Context mContext;
	// 控件列表
	private List<BsbxGridItem> listitem_data;
	// 接口
	private interface_bsbx_onclick touch_ie;
	private LayoutInflater mInflater;
	
    // 初始化接口
	public Adapter_BsbxTypeStickyGrid(Context context, ayun_app appl, List<BsbxGridItem> listitem, interface_bsbx_onclick listener ) {
        mContext = context;
        myda = appl ;
		this.listitem_data = listitem;
		touch_ie = listener;
		mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps a reference to the given list and notifies the grid so it calls getCount again and
     * rebinds the cells on screen.
     */
    public void setupdateData(List<BsbxGridItem> listitem) {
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
		Class_Adapter_BsbxType_View holder;  
		// With nothing to recycle, the layout is inflated and the background layout, title,
		// action, date and state views are cached in the tag. Recycled views reuse that holder.
		if (convertView == null) {  
			holder = new Class_Adapter_BsbxType_View(); 
			convertView = mInflater.inflate(R.layout.gviewitem_bsbx, parent, false);
			
			// 定义控件名
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_bsbx_ly_back);
			holder.tv_title = (TextView) convertView.findViewById(R.id.gviewitem_bsbx_tv_title);
			holder.tv_caozuo = (TextView) convertView.findViewById(R.id.gviewitem_bsbx_tv_caozuo);
			holder.tv_date1 = (TextView) convertView.findViewById(R.id.gviewitem_bsbx_tv_date1);
			holder.tv_state = (TextView) convertView.findViewById(R.id.gviewitem_bsbx_tv_state);
			
			convertView.setTag(holder);  
        } else { 
        	holder = (Class_Adapter_BsbxType_View) convertView.getTag();  
        }  
		// The cell is bound only when the position is inside the list. Every String getter's
		// result is dereferenced and trimmed, so a null field in any of them throws, even for
		// fields not shown here.
		if ( position < listitem_data.size() ){
			// 定义参数
			int i_leixing = listitem_data.get(position).getbsbx_leixing();
			String i_person = listitem_data.get(position).getbsbx_person().toString().trim();
			int i_tuisong = listitem_data.get(position).getbsbx_tuisong();
			String i_chuli = listitem_data.get(position).getbsbx_chuli().toString().trim();
			String i_date1 = listitem_data.get(position).getbsbx_date1().toString().trim();
			int i_state = listitem_data.get(position).getbsbx_state();
			String i_statename = listitem_data.get(position).getbsbx_statename().toString().trim();
			String i_typeId = listitem_data.get(position).getbsbx_typeId().toString().trim();
			String i_repairId = listitem_data.get(position).getbsbx_repairId().toString().trim();
			String i_bno = listitem_data.get(position).getbsbx_bno().toString().trim();
			String i_clrxm = listitem_data.get(position).getbsbx_clrxm().toString().trim();
			String i_pdage = listitem_data.get(position).getbsbx_pdage().toString().trim();
			String i_hno = listitem_data.get(position).getbsbx_hno().toString().trim();
			String i_title = listitem_data.get(position).getbsbx_title().toString().trim();
			String i_ano = listitem_data.get(position).getbsbx_ano().toString().trim();
			String i_clrdh = listitem_data.get(position).getbsbx_clrdh().toString().trim();
			String i_date2 = listitem_data.get(position).getbsbx_date2().toString().trim();
			String i_tel = listitem_data.get(position).getbsbx_tel().toString().trim();
			String i_pingjia = listitem_data.get(position).getbsbx_pingjia().toString().trim();
			String i_regionId = listitem_data.get(position).getbsbx_regionId().toString().trim();
			String i_bemo = listitem_data.get(position).getbsbx_bemo().toString().trim();
			String i_clrq = listitem_data.get(position).getbsbx_clrq().toString().trim();
			final String i_communityName = listitem_data.get(position).getbsbx_communityName().toString().trim();
			String i_result = listitem_data.get(position).getbsbx_result().toString().trim();
			String i_communityNo = listitem_data.get(position).getbsbx_communityNo().toString().trim();
			
			// 显示到控件
			holder.tv_title.setText(i_title);
			holder.tv_date1.setText(i_date1);
			holder.tv_state.setText(i_statename);
			
			// State 0 makes the action view visible. Any other state hides it.
			if ( i_state == 0 ){
				holder.tv_caozuo.setVisibility(View.VISIBLE);
			} else {
				holder.tv_caozuo.setVisibility(View.GONE);
			}
		    // State and type ID are copied into final locals so the anonymous listeners below can
		    // capture them. The community name is already final.
		    final int bsbx_state = i_state;
		    final String bsbx_typeId = i_typeId;
			// ----------------初始化参数END----------------			
		    // 点中列表
		    holder.ly_back.setOnClickListener(new View.OnClickListener() {
		      // A tap on the cell reports its position, state, community name and type ID, taken
		      // from this bind. A recycled view therefore reports the record it now shows.
		      public void onClick(View v) {
		    	// 发送到界面
		    	  touch_ie.OnSingleClick_room(true,position,bsbx_state,i_communityName,bsbx_typeId);
		      }
		    });
		    // 点中操作
		    holder.tv_caozuo.setOnClickListener(new View.OnClickListener() {
		      // The action view accepts taps only while it is visible, which means state 0. For
		      // example, a record in state 0 at position 2 calls OnZgbsbClick_room(true, 2, 0).
		      public void onClick(View v) {
		    	// 发送到界面
		    	  touch_ie.OnZgbsbClick_room(true,position,bsbx_state);
		      }
		    });
		}
	    
	    return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderBsbxViewHolder holder;  
		if (convertView == null) {
			holder = new Class_Adapter_HeaderBsbxViewHolder();  
			convertView = mInflater.inflate(R.layout.gview_header_bsbx, parent, false);
			// 定义控件名
			holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_bsbx_tv_header);
			holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_bsbx_ige_fgx);
			convertView.setTag(holder);  
        } else {  
        	holder = (Class_Adapter_HeaderBsbxViewHolder) convertView.getTag();  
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
