/*
 * Binds a list of TcanGridItem rows to a sticky-header grid. getView fills each cell from the item
 * at its position, getHeaderView and getHeaderId read the same list for the sections, and
 * setupdateData swaps the list and triggers a redraw. Each cell shows a name, a fee, a
 * struck-through price and a second name, plus an image that reflects the item's check flag.
 * Tapping a cell sends its position to the interface_tcan_onclick listener. The adapter itself
 * never changes the check flag, so the image only changes after the data changes and the grid
 * redraws.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderTcanViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_TcanType_View;
import com.quavalia.aka.interfacetype.interface_tcan_onclick;
import com.quavalia.aka.typegriditem.TcanGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_TcanTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private ayun_app myda;
    private String Tag_newbsbx="tcannew_bsbx";
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, and must not be null because getCount reads its size
     * directly.
     */
    private List<TcanGridItem> listitem_data;
    private interface_tcan_onclick touch_ie;

    public Adapter_TcanTypeStickyGrid(Context Context, ayun_app app, final List<TcanGridItem> list, interface_tcan_onclick touch_listener) {
        mContext = Context;
        myda = app;
        listitem_data = list;
        touch_ie = touch_listener;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Swapping the reference alone would not refresh the grid; notifyDataSetChanged makes it query
     * the count, cells and headers again.
     */
    public void setupdateData(List<TcanGridItem> list) {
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
        // The position doubles as the id, so ids are not stable across list updates.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_TcanType_View holder;
        // Views are looked up once per inflated cell and cached in the holder tag, so a recycled
        // cell skips the findViewById calls.
        if (convertView == null) {
            holder = new Class_Adapter_TcanType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_tcan, parent, false);
            holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_tcan_ly_back);
            holder.ige_check = (ImageView) convertView.findViewById(R.id.gviewitem_tcan_ige_check);
            holder.tv_tcmc = (TextView) convertView.findViewById(R.id.gviewitem_tcan_tv_tcmc);
            holder.tv_fee = (TextView) convertView.findViewById(R.id.gviewitem_tcan_tv_fee);
            holder.tv_price = (TextView) convertView.findViewById(R.id.gviewitem_tcan_tv_price);
            holder.tv_mc = (TextView) convertView.findViewById(R.id.gviewitem_tcan_tv_mc);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_TcanType_View) convertView.getTag();
        }
        // Out-of-range positions are left unbound, and a recycled cell then shows its previous
        // item's values.
        if (position < listitem_data.size()) {
            boolean str_check = listitem_data.get(position).gettcan_ischeck();
            double str_price = listitem_data.get(position).gettcan_price();
            int str_xmid = Integer.valueOf(listitem_data.get(position).gettcan_xmid());
            String str_fxlx = listitem_data.get(position).gettcan_fxlx().toString().trim();
            int str_fxz = Integer.valueOf(listitem_data.get(position).gettcan_fxz());
            int str_ys = Integer.valueOf(listitem_data.get(position).gettcan_ys());
            int str_lid = Integer.valueOf(listitem_data.get(position).gettcan_lid());
            double str_fee = listitem_data.get(position).gettcan_fee();
            String str_mc = listitem_data.get(position).gettcan_mc().toString().trim();
            String str_tcmc = listitem_data.get(position).gettcan_tcmc().toString().trim();
            int str_xh = Integer.valueOf(listitem_data.get(position).gettcan_xh());

            holder.tv_tcmc.setText(str_tcmc);
            // Doubles are concatenated directly, so a fee of 9.5 shows as ￥9.5元 and a fee of 10
            // shows as ￥10.0元, with no fixed number of decimal places.
            holder.tv_fee.setText("￥"+str_fee+"元");
            holder.tv_price.setText("￥"+str_price+"元");
            holder.tv_mc.setText(str_mc);
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
            // and it is applied on every bind, so every price cell is struck through.
            holder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both branches set an image, so a recycled cell never keeps the check state of the
            // item it showed before.
            if(str_check)
            {
                holder.ige_check.setImageResource(R.mipmap.newicon_whjz_down);
            }
            else
            {
                holder.ige_check.setImageResource(R.mipmap.newicon_whjz);
            }
        }
        // The listener is re-created on each bind to capture the current position; the other
        // arguments passed to the callback are fixed values.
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
        Class_Adapter_HeaderTcanViewHolder holder;
        if (convertView == null) {
            holder = new Class_Adapter_HeaderTcanViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_tcan, parent, false);
            holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_tcan_tv_header);
            holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_tcan_ige_fgx);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_HeaderTcanViewHolder) convertView.getTag();
        }
        if (position < listitem_data.size()) {
            int headerid = (int) listitem_data.get(position).getHeaderID();
            String headername = listitem_data.get(position).getHeaderName().toString().trim();
            holder.tv_header.setText(String.valueOf(headername));
            // The header name is set but then hidden together with the divider image.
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
