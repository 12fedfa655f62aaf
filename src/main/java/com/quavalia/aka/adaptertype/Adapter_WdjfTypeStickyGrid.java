/*
 * Binds a list of WdjfGridItem records to a sticky-header grid, one cell per record, each showing
 * an amount, a bill type and a time. The typeid passed to the constructor decides, for the whole
 * adapter, whether every cell shows the added amount with a plus sign or the deducted amount with
 * a minus sign. Each form uses a color string read from the ayun_app object. Header ids and header
 * views come from the same list, and setupdateData swaps the list and redraws the grid.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderWdjfViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_WdjfType_View;
import com.quavalia.aka.interfacetype.interface_wdjf_onclick;
import com.quavalia.aka.typegriditem.WdjfGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_WdjfTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private ayun_app myda;
    private String Tag_newbsbx="picnew_bsbx";
    private LayoutInflater mInflater;
    private List<WdjfGridItem> listitem_data;
    private interface_wdjf_onclick touch_ie;
    /**
     * Fixed at construction: 0 selects the added-amount form and any other value selects the
     * deducted form, for every row alike.
     */
    private int typeid;

    public Adapter_WdjfTypeStickyGrid(Context Context, ayun_app app, final List<WdjfGridItem> list, interface_wdjf_onclick touch_listener,int typeid1) {
        mContext = Context;
        myda = app;
        listitem_data = list;
        touch_ie = touch_listener;
        typeid=typeid1;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Stores the new list by reference and notifies the grid, so the count, cells and headers are
     * read again from it.
     */
    public void setupdateData(List<WdjfGridItem> list) {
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
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_WdjfType_View holder;
        // The holder is built and attached as the tag only for a freshly inflated cell; reused
        // cells fetch it back from the tag.
        if (convertView == null) {
            holder = new Class_Adapter_WdjfType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_wdjf, parent, false);
            holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gviewitem_wdjf_ly_back);
            holder.tv_namemoneyadd = (TextView) convertView.findViewById(R.id.gviewitem_wdjf_tv_namemoneyadd);
            holder.tv_moneyadd = (TextView) convertView.findViewById(R.id.gviewitem_wdjf_tv_moneyadd);
            holder.tv_billtype = (TextView) convertView.findViewById(R.id.gviewitem_wdjf_tv_billtype);
            holder.tv_addtime = (TextView) convertView.findViewById(R.id.gviewitem_wdjf_tv_addtime);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_WdjfType_View) convertView.getTag();
        }
        // Positions beyond the list are not bound, so a reused cell keeps its earlier text and
        // color.
        if (position < listitem_data.size()) {
            int str_moneyadd = listitem_data.get(position).getwdjf_moneyadd();
            int str_moneydown = listitem_data.get(position).getwdjf_moneydown();
            String str_billtype = listitem_data.get(position).getwdjf_billtype().toString().trim();
            String str_addtime = listitem_data.get(position).getwdjf_addtime().toString().trim();

            // Example: with typeid 0 and moneyadd 20 the cell reads +20, and with typeid 1 and
            // moneydown 5 it reads -5. The amount not chosen is never shown.
            if(typeid==0)
            {
                holder.tv_namemoneyadd.setText("积分增加");
                holder.tv_moneyadd.setText("+"+str_moneyadd);
                // Color.parseColor throws IllegalArgumentException if the app's color string is
                // not a valid color such as #RRGGBB; the color is set in both branches so reused
                // cells do not keep the old one.
                holder.tv_moneyadd.setTextColor(Color.parseColor(myda.APP_Font_Color_grean));
            }
            else
            {
                holder.tv_namemoneyadd.setText("积分减少");
                holder.tv_moneyadd.setText("-"+str_moneydown);
                holder.tv_moneyadd.setTextColor(Color.parseColor(myda.APP_Font_Color_jihongse));
            }
            holder.tv_billtype.setText(str_billtype);
            holder.tv_addtime.setText(str_addtime);
        }
        holder.ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderWdjfViewHolder holder;
        if (convertView == null) {
            holder = new Class_Adapter_HeaderWdjfViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_wdjf, parent, false);
            holder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_wdjf_tv_header);
            holder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_wdjf_ige_fgx);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_HeaderWdjfViewHolder) convertView.getTag();
        }
        if (position < listitem_data.size()) {
            int headerid = (int) listitem_data.get(position).getHeaderID();
            String headername = listitem_data.get(position).getHeaderName().toString().trim();
            holder.tv_header.setText(String.valueOf(headername));
            // Header text is filled in but hidden along with the divider image.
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
