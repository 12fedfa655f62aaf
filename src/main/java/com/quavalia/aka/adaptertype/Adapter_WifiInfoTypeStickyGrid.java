/*
 * Binds a list of WifiInfoGridItem entries to a sticky-header grid. Each cell shows a name and a
 * second text value and is shaded by the item's check flag. A tap hands the position and both
 * displayed strings to the interface_wifiinfo_onclick listener, while long presses are consumed
 * without any action. Header ids and header views are read from the same list by position, and
 * setupdateData replaces the list and redraws the grid.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderWifiInfoViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_WifiInfoType_View;
import com.quavalia.aka.interfacetype.interface_wifiinfo_onclick;
import com.quavalia.aka.typegriditem.WifiInfoGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_WifiInfoTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private ayun_app myda;
    private LayoutInflater mInflater;
    /**
     * Kept by reference rather than copied; it must be non-null because getCount calls size() on
     * it.
     */
    private List<WifiInfoGridItem> listitem_data;
    private interface_wifiinfo_onclick touch_ie;

    public Adapter_WifiInfoTypeStickyGrid(Context Context, ayun_app app, final List<WifiInfoGridItem> list, interface_wifiinfo_onclick touch_listener) {
        mContext = Context;
        myda = app;
        listitem_data = list;
        touch_ie = touch_listener;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * notifyDataSetChanged makes the grid re-query every cell and header against the new list.
     */
    public void setupdateData(List<WifiInfoGridItem> list) {
        listitem_data = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_WifiInfoType_View holder;
        // Child views are found once when the cell is inflated and cached in the holder tag for
        // reuse.
        if (convertView == null) {
            holder = new Class_Adapter_WifiInfoType_View();
            convertView = mInflater.inflate(R.layout.gridview_wifiinfo, parent, false);
            holder.rl_back = (RelativeLayout) convertView.findViewById(R.id.gridview_wifiinfo_rl_back);
            holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_wifiinfo_tv_name);
            holder.tv_wifiinfo = (TextView) convertView.findViewById(R.id.gridview_wifiinfo_tv_wifiinfo);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_WifiInfoType_View) convertView.getTag();
        }
        // Text, background and both listeners are set only inside this guard, so an out-of-range
        // position leaves a recycled cell with its previous content and click handler.
        if (position < listitem_data.size()) {
            // Declared final so the click listener below can capture the trimmed strings as they
            // were when the cell was bound.
            final String str_name = listitem_data.get(position).getwifiinfo_name().toString().trim();
            final String str_wifiinfo = listitem_data.get(position).getwifiinfo_no().toString().trim();
            boolean str_bool_check= listitem_data.get(position).getwifiinfo_check();
            holder.tv_name.setText(str_name);
            holder.tv_wifiinfo.setText(str_wifiinfo);
            // Checked items get a white background and unchecked items a light gray one; both
            // cases are set so recycled cells do not carry over the old shade.
            if(str_bool_check)
            {
                holder.rl_back.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else
            {
                holder.rl_back.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }
            // Returning true consumes the long press, so holding a cell does not also fire the
            // click listener below.
            holder.rl_back.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            holder.rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name and value passed here are the strings captured at bind time, not
                    // values read again from the list.
                    touch_ie.OnSingleClick_room(true, position, 0, str_name, str_wifiinfo);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderWifiInfoViewHolder holder;
        if (convertView == null) {
            holder = new Class_Adapter_HeaderWifiInfoViewHolder();
            convertView = mInflater.inflate(R.layout.gridview_header_wifiinfo, parent, false);
            holder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_wifiinfo_tv_header);
            holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_wifiinfo_ige_fgx);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_HeaderWifiInfoViewHolder) convertView.getTag();
        }
        if (position < listitem_data.size()) {
            int headerid = (int) listitem_data.get(position).getHeaderID();
            String headername = listitem_data.get(position).getHeaderName().toString().trim();
            holder.tv_header.setText(String.valueOf(headername));
            // The header name is set but both it and the divider are hidden.
            holder.tv_header.setVisibility(View.GONE);
            holder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public long getHeaderId(int position) {
        return listitem_data.get(position).getHeaderID();
    }

}
