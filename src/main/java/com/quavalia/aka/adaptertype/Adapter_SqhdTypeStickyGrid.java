/*
 * Binds a list of SqhdGridItem rows to a sticky-header grid. The grid calls getCount and getView
 * for the cells and getHeaderId and getHeaderView for the section headers, and all of them read
 * the same listitem_data list by position. Each cell shows a title, an initiator nickname, an end
 * date and a participant count. A tap on a cell reports its position to the interface_sqhd_onclick
 * listener given to the constructor. setupdateData swaps in a new list and asks the grid to
 * redraw, so every later lookup uses that list.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderSqhdViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_SqhdType_View;
import com.quavalia.aka.interfacetype.interface_sqhd_onclick;
import com.quavalia.aka.typegriditem.SqhdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_SqhdTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private ayun_app myda;
    private LayoutInflater mInflater;
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear once the
     * grid redraws; it must not be null, since getCount calls size() on it.
     */
    private List<SqhdGridItem> listitem_data;
    private interface_sqhd_onclick touch_ie;

    public Adapter_SqhdTypeStickyGrid(Context Context, ayun_app app, final List<SqhdGridItem> list, interface_sqhd_onclick touch_listener) {
        mContext = Context;
        myda = app;
        listitem_data = list;
        touch_ie = touch_listener;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the grid re-reads the count,
     * the cells and the header ids from the new list.
     */
    public void setupdateData(List<SqhdGridItem> list) {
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
        // The row id is just the position, so ids do not stay with an item when the list is
        // replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_SqhdType_View holder;
        // Child views are looked up and cached in a holder only for a newly inflated cell; a
        // recycled convertView already carries its holder as its tag.
        if (convertView == null) {
            holder = new Class_Adapter_SqhdType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_sqhd, parent, false);
            holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_sqhd_ly_back);
            holder.tv_title = (TextView) convertView.findViewById(R.id.gviewitem_sqhd_tv_title);
            holder.tv_fqr = (TextView) convertView.findViewById(R.id.gviewitem_sqhd_tv_fqr);
            holder.tv_jzsj = (TextView) convertView.findViewById(R.id.gviewitem_sqhd_tv_jzsj);
            holder.tv_cjrs = (TextView) convertView.findViewById(R.id.gviewitem_sqhd_tv_cjrs);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_SqhdType_View) convertView.getTag();
        }
        // Binding is skipped when the position is past the end of the list, and a recycled cell
        // then keeps the text it showed before.
        if (position < listitem_data.size()) {
            String bt = listitem_data.get(position).getsqhd_title().toString().trim();//标题
            String fqr = listitem_data.get(position).getsqhd_nickname().toString().trim();//发起人昵称
            String jzsj = listitem_data.get(position).getsqhd_enddate().toString().trim();//结束时间
            int cjrs = Integer.valueOf(listitem_data.get(position).getsqhd_ns());//参加人数
            holder.tv_title.setText(bt);
            holder.tv_fqr.setText(fqr);
            holder.tv_jzsj.setText(jzsj);
            holder.tv_cjrs.setText(cjrs+"");
        }

        // A new listener is attached on every bind so that a recycled cell reports its current
        // position, not the one it was first built for.
        holder.ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touch_ie.OnSingleClick_room(true, position, 0, "0", "0");
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderSqhdViewHolder holder;
        if (convertView == null) {
            holder = new Class_Adapter_HeaderSqhdViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_sqhd, parent, false);
            holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_sqhd_tv_header);
            holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_sqhd_ige_fgx);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_HeaderSqhdViewHolder) convertView.getTag();
        }
        if (position < listitem_data.size()) {
            int headerid = (int) listitem_data.get(position).getHeaderID();
            String headername = listitem_data.get(position).getHeaderName().toString().trim();
            holder.tv_header.setText(String.valueOf(headername));
            // The header text is filled in from the item at this position, but the text and the
            // divider image are both set to GONE, so neither is shown.
            holder.tv_header.setVisibility(View.GONE);
            holder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * The grid puts adjacent positions that return the same id under one header, so items meant to
     * share a header must sit next to each other in the list.
     */
    @Override
    public long getHeaderId(int position) {
        return listitem_data.get(position).getHeaderID();
    }

}
