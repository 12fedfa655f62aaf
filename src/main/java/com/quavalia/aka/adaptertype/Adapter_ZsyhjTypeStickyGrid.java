/*
 * Supplies a sticky-header grid with one cell per ZsyhjGridItem and a header for each run of items
 * sharing a header id. getView inflates gviewitem_zsyhj or reuses a recycled cell through the
 * holder in its tag, then routes taps on rl_yhxc to touch_ie with the cell's position.
 * getHeaderView builds headers from gview_header_zsyhj the same way, and setupdateData swaps the
 * list and redraws.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderZsyhjViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_ZsyhjType_View;
import com.quavalia.aka.interfacetype.interface_zsyhj_onclick;
import com.quavalia.aka.typegriditem.ZsyhjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_ZsyhjTypeStickyGrid  extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private  String Tag_newyhxc = "newyhxc";
    private Context mContext;
    private LayoutInflater mInflater;
    private ayun_app myda;
    private List<ZsyhjGridItem> listitem_data;
    /**
     * Receives every rl_yhxc tap; it must be set before the grid is shown, since the listener
     * calls it without a null check.
     */
    private interface_zsyhj_onclick touch_ie;

    public Adapter_ZsyhjTypeStickyGrid(Context mContext, ayun_app myda, List<ZsyhjGridItem> listitem_data, interface_zsyhj_onclick touch_ie) {
        this.mContext = mContext;
        this.myda = myda;
        this.listitem_data=listitem_data;
        this.touch_ie = touch_ie;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later changes to that list show only
     * after another notify call.
     */
    public void setupdateData(List<ZsyhjGridItem> listitem_data) {
        this.listitem_data = listitem_data;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // The list must be non-null because its size is read unguarded.
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed earlier in the
        // list.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Class_Adapter_ZsyhjType_View viewHolder = null;

        // A new cell is inflated only when convertView is null; its holder, saved as the tag, lets
        // recycled cells skip findViewById.
        if (convertView == null) {

            viewHolder = new Class_Adapter_ZsyhjType_View();
            v = mInflater.inflate(R.layout.gviewitem_zsyhj, parent, false);

            viewHolder.ly_back = v.findViewById(R.id.gviewitem_zsyhj_ly_back1);

            viewHolder.rl_yhxc = v.findViewById(R.id.gviewitem_zsyhj_rl_yhxc);


            v.setTag(viewHolder);
        } else {
            // The cast requires the recycled view to come from this adapter's inflate.
            viewHolder = (Class_Adapter_ZsyhjType_View) v.getTag();
        }

        // Runs for every position with no range check, replacing any listener from the cell's
        // previous use, so a tap reports the position now bound. Action code 0 and the two "0"
        // strings are passed unchanged on every call.
        viewHolder.rl_yhxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touch_ie.OnSingleClick_room(true, position, 0,"0","0");
            }
        });

        return v;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderZsyhjViewHolder viewHolder = null;
        View v = convertView;
        if (convertView == null) {
            viewHolder = new Class_Adapter_HeaderZsyhjViewHolder();
            v = mInflater.inflate(R.layout.gview_header_zsyhj, parent, false);
            viewHolder.tv_header = v.findViewById(R.id.gview_header_zsyhj_tv_header);
            viewHolder.ige_fgx = v.findViewById(R.id.gview_header_zsyhj_ige_fgx);
            v.setTag(viewHolder);
        } else {
            viewHolder = (Class_Adapter_HeaderZsyhjViewHolder) v.getTag();
        }

        if (position < listitem_data.size()) {
            listitem_data.get(position).getHeaderID();
            // getHeaderName must return non-null for the toString and trim; the text is set and
            // then hidden along with ige_fgx.
            String headerName = listitem_data.get(position).getHeaderName().toString().trim();
            viewHolder.tv_header.setText(String.valueOf(headerName));
            viewHolder.tv_header.setVisibility(View.GONE);
            viewHolder.ige_fgx.setVisibility(View.GONE);
        }
        return v;

    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive positions with equal ids share one sticky header, so each section's items
        // have to be adjacent in the list.
        return listitem_data.get(position).getHeaderID();
    }
}
