/*
 * Supplies a sticky-header grid with one cell per YztpGridItem and a header for each run of items
 * sharing a header id. getView inflates gviewitem_yztp, caching the body and the four text views
 * in a holder stored as the view's tag, and reuses that holder when the grid recycles the cell.
 * getHeaderView builds headers from gview_header_yztp in the same way, and setupdateData swaps the
 * backing list and triggers a redraw.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYztpViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YztpType_View;
import com.quavalia.aka.interfacetype.interface_yztp_onclick;
import com.quavalia.aka.typegriditem.YztpGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_YztpTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ayun_app myda;
    private List<YztpGridItem> listitem_data;
    private interface_yztp_onclick touch_ie;


    public Adapter_YztpTypeStickyGrid(Context mContext, ayun_app myda,  List<YztpGridItem> listitem_data, interface_yztp_onclick touch_ie) {
        this.mContext = mContext;
        this.myda = myda;
        this.listitem_data=listitem_data;
        this.touch_ie = touch_ie;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The adapter keeps this exact list reference, so edits made to it afterwards appear only
     * after a further notifyDataSetChanged.
     */
    public void setupdateData(List<YztpGridItem> listitem_data) {
        this.listitem_data = listitem_data;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A null list fails here, as the size is read directly.
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids move when the list order or length changes.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Class_Adapter_YztpType_View viewHolder = null;

        // Inflating happens only for a null convertView; the holder saved as tag spares recycled
        // cells the five findViewById calls.
        if (convertView == null) {

            viewHolder = new Class_Adapter_YztpType_View();
            v = mInflater.inflate(R.layout.gviewitem_yztp, parent, false);

            viewHolder.ly_back = v.findViewById(R.id.gviewitem_yztp_ly_back);

            viewHolder.tv_title = v.findViewById(R.id.gviewitem_yztp_tv_title);
            viewHolder.tv_fqr = v.findViewById(R.id.gviewitem_yztp_tv_fqr);
            viewHolder.tv_jzsj = v.findViewById(R.id.gviewitem_yztp_tv_jzsj);
            viewHolder.tv_cjrs = v.findViewById(R.id.gviewitem_yztp_tv_cjrs);

            v.setTag(viewHolder);
        } else {
            // The cast assumes the recycled view was inflated by this adapter and carries its
            // holder.
            viewHolder = (Class_Adapter_YztpType_View) v.getTag();
        }

        if (position < listitem_data.size()) {

        }
        return v;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderYztpViewHolder viewHolder = null;
        View v = convertView;
        if (convertView == null) {
            viewHolder = new Class_Adapter_HeaderYztpViewHolder();
            v = mInflater.inflate(R.layout.gview_header_yztp, parent, false);
            viewHolder.tv_header = v.findViewById(R.id.gview_header_yztp_tv_header);
            viewHolder.ige_fgx = v.findViewById(R.id.gview_header_yztp_ige_fgx);
            v.setTag(viewHolder);
        } else {
            viewHolder = (Class_Adapter_HeaderYztpViewHolder) v.getTag();
        }

        if (position < listitem_data.size()) {
            listitem_data.get(position).getHeaderID();
            // getHeaderName must not return null, since toString and trim run on it; the title is
            // then written and hidden together with ige_fgx.
            String headerName = listitem_data.get(position).getHeaderName().toString().trim();
            viewHolder.tv_header.setText(String.valueOf(headerName));
            viewHolder.tv_header.setVisibility(View.GONE);
            viewHolder.ige_fgx.setVisibility(View.GONE);
        }
        return v;

    }

    @Override
    public long getHeaderId(int position) {
        // The library starts a new header whenever this id differs from the previous position's,
        // so each section's items have to stay contiguous; positions outside the list throw from
        // List.get.
        return listitem_data.get(position).getHeaderID();
    }
}
