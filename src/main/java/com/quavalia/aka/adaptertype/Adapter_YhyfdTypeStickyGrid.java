/*
 * Supplies a sticky-header grid with one cell per YhyfdGridItem and a header for each run of items
 * sharing a header id. getView inflates gviewitem_yhyfd or reuses a recycled cell through the
 * holder kept in its tag, and getHeaderView does the same with gview_header_yhyfd. setupdateData
 * swaps the backing list and asks the grid to redraw.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhyfdViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhyfdType_View;
import com.quavalia.aka.interfacetype.interface_yhyfd_onclick;
import com.quavalia.aka.typegriditem.YhyfdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_YhyfdTypeStickyGrid  extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private String Tag_newyhcd = "picnew_yhcd";
    private Context mContext;
    private LayoutInflater mInflater;
    private ayun_app myda;
    private List<YhyfdGridItem> listitem_data;
    private interface_yhyfd_onclick touch_ie;



    public Adapter_YhyfdTypeStickyGrid(Context mContext, ayun_app myda,  List<YhyfdGridItem> listitem_data, interface_yhyfd_onclick touch_ie) {
        this.mContext = mContext;
        this.myda = myda;
        this.listitem_data=listitem_data;
        this.touch_ie = touch_ie;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to it reach the grid only after
     * another notifyDataSetChanged.
     */
    public void setupdateData(List<YhyfdGridItem> listitem_data) {
        this.listitem_data = listitem_data;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // The list has to be non-null, because its size is read with no check.
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and therefore shift when items are inserted or removed ahead of
        // them.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Class_Adapter_YhyfdType_View viewHolder = null;

        // Only a null convertView inflates a new cell; the holder saved as its tag lets recycled
        // cells skip the findViewById lookup.
        if (convertView == null) {

            viewHolder = new Class_Adapter_YhyfdType_View();
            v = mInflater.inflate(R.layout.gviewitem_yhyfd, parent, false);

            viewHolder.ly_back = v.findViewById(R.id.gviewitem_yhyfd_ly_back1);

            v.setTag(viewHolder);
        } else {
            // Works only when the recycled view came from this adapter, since the tag is cast to
            // this holder type.
            viewHolder = (Class_Adapter_YhyfdType_View) v.getTag();
        }

        if (position < listitem_data.size()) {

        }
        return v;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderYhyfdViewHolder viewHolder = null;
        View v = convertView;
        if (convertView == null) {
            viewHolder = new Class_Adapter_HeaderYhyfdViewHolder();
            v = mInflater.inflate(R.layout.gview_header_yhyfd, parent, false);
            viewHolder.tv_header = v.findViewById(R.id.gview_header_yhyfd_tv_header);
            viewHolder.ige_fgx = v.findViewById(R.id.gview_header_yhyfd_ige_fgx);
            v.setTag(viewHolder);
        } else {
            viewHolder = (Class_Adapter_HeaderYhyfdViewHolder) v.getTag();
        }

        if (position < listitem_data.size()) {
            listitem_data.get(position).getHeaderID();
            // getHeaderName has to return non-null because toString and trim are called on it; the
            // text is set and then hidden along with ige_fgx.
            String headerName = listitem_data.get(position).getHeaderName().toString().trim();
            viewHolder.tv_header.setText(String.valueOf(headerName));
            viewHolder.tv_header.setVisibility(View.GONE);
            viewHolder.ige_fgx.setVisibility(View.GONE);
        }
        return v;

    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent positions with the same id share one sticky header, so items of one section
        // have to be contiguous in the list.
        return listitem_data.get(position).getHeaderID();
    }
}
