/*
 * Supplies the cells and headers of a sticky-header grid from a list of items, grouping items
 * under headers by the ID each item reports. getView and getHeaderView both inflate their layout
 * only when no view is recycled, and cache the found child views in that view's tag so reused
 * views skip the lookups. A tap on a cell passes its position to the callback given at
 * construction. setupdateData swaps the backing list and asks the grid to redraw.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderXcmdxqViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_XcmdxqType_View;
import com.quavalia.aka.interfacetype.interface_xcmdxq_onclick;
import com.quavalia.aka.typegriditem.XcmdxqGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_xcmdxqTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference and read by every count, item, cell and header method, so it must not be
     * null.
     */
    private List<XcmdxqGridItem> listitem_data;
    private Context mContext;
    private ayun_app myda;
    private String Tag_newyhxc = "newyhxc";
    /**
     * Receives every cell tap that getView wires up.
     */
    private interface_xcmdxq_onclick touch_ie;

    public Adapter_xcmdxqTypeStickyGrid(Context context, ayun_app myda, List<XcmdxqGridItem> listitem_data,
                                        interface_xcmdxq_onclick touch_ie) {
        mContext = context;
        this.myda = myda;
        this.listitem_data = listitem_data;
        this.touch_ie = touch_ie;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list, then notifyDataSetChanged makes the grid query counts, cells and
     * headers again.
     */
    public void setupdateData(List<XcmdxqGridItem> listitem_data) {
        this.listitem_data = listitem_data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return listitem_data.size();
    }

    public Object getItem(int position) {
        return listitem_data.get(position);

    }

    /**
     * The position serves as the ID, so IDs shift whenever items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_XcmdxqType_View holder;

        if (convertView == null) {
            holder = new Class_Adapter_XcmdxqType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_xcmdxq, parent, false);
            holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_xcmdxq_rl_yhxc);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_XcmdxqType_View) convertView.getTag();
        }
        final int flag_size = listitem_data.size();
        // Set on every call, not just after inflation, because a recycled view would otherwise
        // report the position it showed before.
        holder.ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position varies here, so the callback tells cells apart by position
                // alone.
                touch_ie.OnSingleClick_room(true,position,0,"0","0");
            }
        });
        return convertView;
    }

    @Override

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderXcmdxqViewHolder holder;
        if (convertView == null) {
            holder = new Class_Adapter_HeaderXcmdxqViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_xcmdxq, parent, false);
            holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_xcmdxq_tv_header);
            holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_xcmdxq_ige_fgx);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_HeaderXcmdxqViewHolder) convertView.getTag();
        }

        // A position past the end of the list skips binding and returns the view as it is.
        if (position < listitem_data.size()) {
            String cont = "";
            long headerIdType = listitem_data.get(position).getHeaderID();
            cont = listitem_data.get(position).getHeaderName().toString().trim();

                holder.tv_header.setText(String.valueOf(cont));
                // The text is set, but both the header text and the image are hidden, so neither
                // is shown.
                holder.tv_header.setVisibility(View.GONE);
                holder.ige_fgx.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override

    public long getHeaderId(int position) {
        // Items with equal header IDs share one header; a position outside the list throws from
        // List.get.
        return listitem_data.get(position).getHeaderID();
    }
}
