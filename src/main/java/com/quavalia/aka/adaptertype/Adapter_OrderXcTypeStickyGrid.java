/*
 * Feeds a sticky-header grid with order cards, one per OrderGridItem, showing shop name, order
 * number, a status label, the face amount struck through, the paid amount twice and an expiry
 * time. Callers pass in a list and a click callback, and can later swap the list through
 * setupdateData, which makes the grid redraw. Cell views and header views are recycled through
 * holder objects kept in each view's tag. A tap on a card passes that row's position and its
 * order, shop and service identifiers back through the callback.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderOrderXcViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_OrderXcType_View;
import com.quavalia.aka.interfacetype.interface_orderxc_onclick;
import com.quavalia.aka.typegriditem.OrderGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_OrderXcTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private ayun_app myda = null;
    private Context mContext;
    private LayoutInflater mInflater;

    private interface_orderxc_onclick touch_ie;

    /**
     * The list is held by reference, not copied. getCount, getItem, getHeaderId and both bind
     * methods read it directly, so every position the grid passes in must be below its size at
     * that moment.
     */
    private List<OrderGridItem> listitem_data;//分类数据

    private String Tag_newordercd = "new_orderxc";

    public Adapter_OrderXcTypeStickyGrid(Context context,ayun_app myda2, List<OrderGridItem> orderItems,interface_orderxc_onclick tie) {
        mContext = context;
        myda=myda2;
        listitem_data = orderItems;
        touch_ie=tie;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole backing list and asks the grid to redraw, so getCount and the bind
     * methods run again against the new list.
     */
    public void setupdateData(List<OrderGridItem> orderItems) {
        listitem_data=orderItems;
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
     * Ids are just positions, so an id names a slot rather than an order. After setupdateData the
     * same id can point to a different order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When the grid hands back a convertView, that view and its holder are reused. Every field
     * below is overwritten on each bind, and any field left unset would keep the values of the row
     * last shown in that view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_OrderXcType_View GridHolder;

        if (convertView == null) {
            GridHolder = new Class_Adapter_OrderXcType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_orderxc, parent,false);

            GridHolder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_orderxc_ly_back);
            GridHolder.tv_shopName = (TextView) convertView.findViewById(R.id.gviewitem_orderxc_tv_shopName);
            GridHolder.tv_outOrderNo = (TextView) convertView.findViewById(R.id.gviewitem_orderxc_tv_outOrderNo);
            GridHolder.tv_payAmountok = (TextView) convertView.findViewById(R.id.gviewitem_orderxc_tv_payAmountok);
            GridHolder.tv_status=(TextView)convertView.findViewById(R.id.gviewitem_orderxc_tv_status);
            GridHolder.tv_effTime=(TextView)convertView.findViewById(R.id.gviewitem_orderxc_tv_effTime);
            GridHolder.tv_payAmount=(TextView)convertView.findViewById(R.id.gviewitem_orderxc_tv_payAmount);
            GridHolder.tv_amount=(TextView)convertView.findViewById(R.id.gviewitem_orderxc_tv_amount);

            convertView.setTag(GridHolder);
        }else {
            GridHolder = (Class_Adapter_OrderXcType_View) convertView.getTag();
        }

        // Out-of-range positions skip binding, and the recycled view then keeps its old content.
        // Each string getter must return non-null, because toString and trim are called on its
        // result.
        if(position < listitem_data.size()) {
            final String outOrderNo = listitem_data.get(position).getorder_outOrderNo().toString().trim();
            final String shopName = listitem_data.get(position).getorder_shopName().toString().trim();
            final String shopCode = listitem_data.get(position).getorder_shopCode().toString().trim();
            final String serviceCode = listitem_data.get(position).getorder_serviceCode().toString().trim();

            final double amount = listitem_data.get(position).getorder_amount();
            final double payAmount= listitem_data.get(position).getorder_payAmount();
            String effTime= listitem_data.get(position).getorder_effTime().toString().trim();

            int oeder_status= listitem_data.get(position).getorder_status();

            // setFlags replaces the paint's flags outright, so the face amount is always drawn
            // struck through with anti-aliasing, and any other flag on that paint is cleared.
            GridHolder.tv_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //商家名称
            GridHolder.tv_shopName.setText(shopName);

            //状态
            switch(oeder_status){
                // Status codes 2, 5, 7 and 9 each get their own fixed label. Any other value,
                // including 0 or a negative code, falls through to the default label.
                case 2:
                    GridHolder.tv_status.setText("未使用");
                    break;
                case 5:
                    GridHolder.tv_status.setText("已取消");
                    break;
                case 7:
                    GridHolder.tv_status.setText("已使用");
                    break;
                case 9:
                    GridHolder.tv_status.setText("已过期");
                    break;
                default:
                    GridHolder.tv_status.setText("已无效");
            }

            //订单号
            GridHolder.tv_outOrderNo.setText(outOrderNo);
            //面值
            GridHolder.tv_amount.setText(""+amount);
            //实付金额
            GridHolder.tv_payAmount.setText(""+payAmount);
            // The paid amount fills two views. Amounts become text by concatenating a double onto
            // an empty string, so 25 shows as "25.0" and 19.9 as "19.9", with no currency sign or
            // fixed number of decimals.
            GridHolder.tv_payAmountok.setText(""+payAmount);
            //过期时间
            GridHolder.tv_effTime.setText(effTime);

            //单击
            GridHolder.ly_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is rebuilt on every bind and captures this row's final position
                    // and identifiers, so a recycled card reports the row it shows now and not an
                    // earlier one. The true and 0 arguments are fixed.
                    touch_ie.OnSingleClick_room(true, position, 0,outOrderNo,shopName,shopCode,serviceCode);
                }
            });
        }
        return convertView;
    }

    /**
     * Header views are recycled the same way as cells. The header text is set from the item's
     * header name, but both the text and the divider are then set GONE, so neither of them shows.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderOrderXcViewHolder headHolder;
        if (convertView == null) {
            headHolder = new Class_Adapter_HeaderOrderXcViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_orderxc, parent,(boolean)false);
            headHolder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_orderxc_tv_header);
            headHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_orderxc_ige_fgx);
            convertView.setTag(headHolder);
        } else {
            headHolder = (Class_Adapter_HeaderOrderXcViewHolder) convertView.getTag();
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
     * The sticky-grid library groups consecutive items that share a header id under one header,
     * and the int id is widened to long here. There is no range check, so a position past the end
     * of the list throws IndexOutOfBoundsException.
     */
    @Override
    public long getHeaderId(int position) {
        return (long) listitem_data.get(position).getHeaderID();
    }
}
