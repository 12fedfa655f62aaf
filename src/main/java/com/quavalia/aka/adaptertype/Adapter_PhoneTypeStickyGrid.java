/*
 * Feeds a sticky-header grid with contact rows, one per PhoneGridItem, each showing a name and a
 * number. A row has a white background when its check flag is set and a light gray one otherwise.
 * The list and click callback come from the constructor, and setupdateData swaps in a new list and
 * redraws. Cell and header views are recycled through holders stored in view tags. A tap returns
 * the row's position, name and number through the callback.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderPhoneViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_PhoneType_View;
import com.quavalia.aka.interfacetype.interface_phone_onclick;
import com.quavalia.aka.typegriditem.PhoneGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_PhoneTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private ayun_app myda = null;
    private Context mContext;
    private LayoutInflater mInflater;

    private interface_phone_onclick touch_ie;

    /**
     * Held by reference, not copied. Every adapter method indexes into it directly, so positions
     * must stay below its current size.
     */
    private List<PhoneGridItem> listitem_data;//分类数据

    public Adapter_PhoneTypeStickyGrid(Context context,ayun_app myda2, List<PhoneGridItem> phoneItems,interface_phone_onclick tie) {
        mContext = context;
        myda=myda2;
        listitem_data = phoneItems;
        touch_ie=tie;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The check flag is read at bind time. Changing flags in the current list and passing that
     * same list back in is therefore enough to recolor the visible rows.
     */
    public void setupdateData(List<PhoneGridItem> phoneItems) {
        listitem_data=phoneItems;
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

    /**
     * Ids equal positions, so they are not stable when the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_PhoneType_View GridHolder;

        if (convertView == null) {
            GridHolder = new Class_Adapter_PhoneType_View();
            convertView = mInflater.inflate(R.layout.gridview_phone, parent,false);

            GridHolder.rl_back=(RelativeLayout)convertView.findViewById(R.id.gridview_phone_rl_back);
            GridHolder.tv_name = (TextView) convertView.findViewById(R.id.gridview_phone_tv_name);
            GridHolder.tv_phone = (TextView) convertView.findViewById(R.id.gridview_phone_tv_phone);


            convertView.setTag(GridHolder);
        }else {
            GridHolder = (Class_Adapter_PhoneType_View) convertView.getTag();
        }

        // Binding is skipped for positions outside the list. The name and number getters must not
        // return null, since toString and trim are called on them.
        if(position < listitem_data.size()) {
            final String phonename = listitem_data.get(position).getphone_name().toString().trim();
            final String phoneno = listitem_data.get(position).getphone_no().toString().trim();
            final  boolean ischeck=listitem_data.get(position).getphone_check();

                //名称和号码
                GridHolder.tv_name.setText(phonename);
                GridHolder.tv_phone.setText(phoneno);

            // Both branches set a color because the view may be recycled from a row in the other
            // state. Without the else branch, an unchecked row could keep the white background of
            // a previously checked one.
            if(ischeck){
                GridHolder.rl_back.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                GridHolder.rl_back.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }

            //长按
            GridHolder.rl_back.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so holding a row does nothing and
                    // does not fire the click listener afterwards.
                    return true;
                }
            });
            //单击
            GridHolder.rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh listener is made on each bind and captures this row's position, name
                    // and number, so a recycled row reports its current contact. The true and 0
                    // arguments are fixed.
                    touch_ie.OnSingleClick_room(true, position, 0,phonename,phoneno);
                }
            });
        }
        return convertView;
    }

    /**
     * The header is recycled through its holder. Its text is filled from the item's header name,
     * then both the text and the divider are set GONE, so nothing in them shows.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderPhoneViewHolder headHolder;
        if (convertView == null) {
            headHolder = new Class_Adapter_HeaderPhoneViewHolder();
            convertView = mInflater.inflate(R.layout.gridview_header_phone, parent,(boolean)false);
            headHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_phone_tv_header);
            headHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_phone_ige_fgx);
            convertView.setTag(headHolder);
        } else {
            headHolder = (Class_Adapter_HeaderPhoneViewHolder) convertView.getTag();
        }

        if(position < listitem_data.size()) {
            int headerid = listitem_data.get(position).getHeaderID();
            String headername = listitem_data.get(position).getHeaderName().toString().trim();
            headHolder.tv_header.setText(String.valueOf(headername));
            headHolder.tv_header.setVisibility(View.GONE);
            headHolder.ige_fgx.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Consecutive items with the same header id are grouped under one header by the sticky-grid
     * library. There is no range check here, unlike in the bind methods.
     */
    @Override
    public long getHeaderId(int position) {
        return (long) listitem_data.get(position).getHeaderID();
    }
}
