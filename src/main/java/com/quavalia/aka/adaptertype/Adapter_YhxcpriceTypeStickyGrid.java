/*
 * Turns a list of CarserviceGridItem into the cells and section headers of a sticky-header grid.
 * getView inflates or recycles a cell and fills it with the item's service name, type, sold count
 * and prices. It sets the check icon from the item's flag and uses the adapter-wide type_id to
 * choose which parts of the cell are visible. Taps on the cell body and on tv_goumai go to
 * touch_ie with the item's shop and service fields and an action code of 0 or 1. getHeaderId
 * groups items into sections, and setupdateData swaps the list and redraws.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderYhxcpriceViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_YhxcpriceType_View;
import com.quavalia.aka.interfacetype.interface_yhxcprice_onclick;
import com.quavalia.aka.typegriditem.CarserviceGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_YhxcpriceTypeStickyGrid  extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private String Tag_newyhxc = "newyhxc";
    private Context mContext;
    private LayoutInflater mInflater;
    private ayun_app myda;
    private List<CarserviceGridItem> listitem_data;
    /**
     * Receives every click from the cells; it has to be non-null before a cell is tapped, because
     * the listeners call it directly.
     */
    private interface_yhxcprice_onclick touch_ie;
    /**
     * Display mode shared by all cells; getView maps 0, 1 and every other value to a fixed set of
     * visible views.
     */
    private int type_id;


    public Adapter_YhxcpriceTypeStickyGrid(Context mContext, ayun_app myda,  List<CarserviceGridItem> listitem_data, int type_id, interface_yhxcprice_onclick touch_ie) {
        this.mContext = mContext;
        this.myda = myda;
        this.listitem_data=listitem_data;
        this.touch_ie = touch_ie;
        this.type_id = type_id;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Changes the mode without calling notifyDataSetChanged, so cells already on screen keep their
     * old layout until the grid binds them again; a later setupdateData or notifyDataSetChanged
     * call applies it to them.
     */
    public void settype_id(int type_id){
        this.type_id = type_id;
    }

    /**
     * Keeps the caller's list reference rather than copying its contents, so later edits to that
     * list reach the grid only after another notify call.
     */
    public void setupdateData(List<CarserviceGridItem> listitem_data) {
        this.listitem_data = listitem_data;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // listitem_data has to be non-null from construction on, since the size is read with no
        // check.
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id shifts when items are inserted or
        // removed ahead of it.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Class_Adapter_YhxcpriceType_View viewHolder = null;

        // A null convertView means no recycled cell is available: a new one is inflated and its
        // child views are cached in a holder stored as the view's tag, so reuse later skips the
        // findViewById lookups.
        if (convertView == null) {

            viewHolder = new Class_Adapter_YhxcpriceType_View();
            v = mInflater.inflate(R.layout.gviewitem_yhxcprice, parent, false);

            viewHolder.ly_back = v.findViewById(R.id.gviewitem_yhxcprice_ly_back);
            viewHolder.ly_back1 = v.findViewById(R.id.gviewitem_yhxcprice_ly_back1);
            viewHolder.ly_check = v.findViewById(R.id.gviewitem_yhxcprice_ly_check);


            viewHolder.tv_serviceName = v.findViewById(R.id.gviewitem_yhxcprice_tv_serviceName);
            viewHolder.tv_serviceType = v.findViewById(R.id.gviewitem_yhxcprice_tv_serviceType);
            viewHolder.tv_totalNum = v.findViewById(R.id.gviewitem_yhxcprice_tv_totalNum);

            viewHolder.tv_finalPrice = v.findViewById(R.id.gviewitem_yhxcprice_tv_finalPrice);
            viewHolder.tv_price = v.findViewById(R.id.gviewitem_yhxcprice_tv_price);
            viewHolder.tv_shengprice = v.findViewById(R.id.gviewitem_yhxcprice_tv_shengprice);

            viewHolder.tv_goumai = v.findViewById(R.id.gviewitem_yhxcprice_tv_goumai);

            viewHolder.tv_line = v.findViewById(R.id.gviewitem_yhxcprice_tv_line);
            viewHolder.tv_height5 = v.findViewById(R.id.gviewitem_yhxcprice_tv_height5);

            viewHolder.ige_jiantou = v.findViewById(R.id.gviewitem_yhxcprice_ige_jiantou);
            viewHolder.ige_check = v.findViewById(R.id.gviewitem_yhxcprice_ige_check);

            v.setTag(viewHolder);
        } else {
            // A recycled cell has to come from this adapter's inflate, otherwise its tag is not
            // this holder type and the cast fails.
            viewHolder = (Class_Adapter_YhxcpriceType_View) v.getTag();
        }

        // Positions at or past the list end leave the cell as it was inflated or last bound.
        if (position < listitem_data.size()) {
            // These values are final locals so the click listeners below capture this item's data
            // at bind time. Each string getter has to return non-null, because toString and trim
            // are called on the result.
            final String shopCode=listitem_data.get(position).getcarws_shopCode().toString().trim();
            final String shopName=listitem_data.get(position).getcarws_shopName().toString().trim();

            final double longitude_d=listitem_data.get(position).getcarws_longitude();
            final double latitude_d=listitem_data.get(position).getcarws_latitude();
            final String distance=listitem_data.get(position).getcarws_distance().toString().trim();
            final double distance_d=listitem_data.get(position).getcarws_distanced();

            final String chain=listitem_data.get(position).getcarws_chain().toString().trim();
            final String address=listitem_data.get(position).getcarws_address().toString().trim();

            final String serviceName=listitem_data.get(position).getcarws_serviceName().toString().trim();
            final String serviceType=listitem_data.get(position).getcarws_serviceType().toString().trim();
            final String serviceCode=listitem_data.get(position).getcarws_serviceCode().toString().trim();

            String finalPrice=listitem_data.get(position).getcarws_finalPrice().toString().trim();
            String price=listitem_data.get(position).getcarws_price().toString().trim();

            double getcarws_sheng=listitem_data.get(position).getcarws_sheng();
            int getcarws_totalNum=listitem_data.get(position).getcarws_totalNum();

            final int xctypeid = listitem_data.get(position).getcarws_typeid();
            final boolean getcarws_ischeck = listitem_data.get(position).getcarws_ischeck();

            viewHolder.tv_serviceName.setText(serviceName);
            viewHolder.tv_serviceType.setText(serviceType);

            viewHolder.tv_totalNum.setText("已售 "+getcarws_totalNum);

            viewHolder.tv_finalPrice.setText("￥"+finalPrice+"元");
            viewHolder.tv_price.setText("￥"+price+"元");
            // getcarws_sheng is a double, so concatenation keeps its fraction: a saving of 5
            // renders as 5.0 and 12.5 as 12.5, between the fixed prefix and suffix.
            viewHolder.tv_shengprice.setText("省"+getcarws_sheng+"元");
            // setFlags replaces the paint's flags rather than adding to them, leaving only
            // anti-aliasing and strike-through on the original price. It runs on every bind, so
            // fresh and recycled cells look alike.
            viewHolder.tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);

            // Both branches set the icon so a recycled cell never keeps the previous item's
            // checked state.
            if( getcarws_ischeck){
                viewHolder.ige_check.setBackgroundResource(R.mipmap.newicon_igecheck_down1);
            }else {
                viewHolder.ige_check.setBackgroundResource(R.mipmap.newicon_igecheck);
            }

            // Each case sets all five views, so a cell looks the same whether fresh or recycled.
            // Mode 0 shows tv_line, tv_goumai and tv_height5; mode 1 shows ige_jiantou, tv_height5
            // and ly_check; any other value hides all five.
            switch (type_id) {
                case 0:
                    viewHolder.tv_line.setVisibility(View.VISIBLE);
                    viewHolder.tv_goumai.setVisibility(View.VISIBLE);
                    viewHolder.ige_jiantou.setVisibility(View.GONE);
                    viewHolder.tv_height5.setVisibility(View.VISIBLE);
                    viewHolder.ly_check.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.tv_line.setVisibility(View.GONE);
                    viewHolder.tv_goumai.setVisibility(View.GONE);
                    viewHolder.ige_jiantou.setVisibility(View.VISIBLE);
                    viewHolder.tv_height5.setVisibility(View.VISIBLE);
                    viewHolder.ly_check.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.tv_line.setVisibility(View.GONE);
                    viewHolder.tv_goumai.setVisibility(View.GONE);
                    viewHolder.ige_jiantou.setVisibility(View.GONE);
                    viewHolder.tv_height5.setVisibility(View.GONE);
                    viewHolder.ly_check.setVisibility(View.GONE);
                    break;
            }

            // A new listener replaces the one left from the cell's previous item, so a tap reports
            // this position and this item's fields, with action code 0 for ly_back.
            viewHolder.ly_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touch_ie.OnSingleClick_room(true, position, 0,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain,serviceType,serviceCode,xctypeid);
                }
            });

            // Sends the same fields with action code 1. tv_goumai is GONE unless type_id is 0, so
            // this path can only fire in mode 0.
            viewHolder.tv_goumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touch_ie.OnSingleClick_room(true, position, 1,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain,serviceType,serviceCode,xctypeid);
                }
            });
        }
        return v;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderYhxcpriceViewHolder viewHolder = null;
        View v = convertView;
        // Header cells are recycled through their tag in the same way as item cells.
        if (convertView == null) {
            viewHolder = new Class_Adapter_HeaderYhxcpriceViewHolder();
            v = mInflater.inflate(R.layout.gview_header_yhxcprice, parent, false);
            viewHolder.tv_header = v.findViewById(R.id.gview_header_yhxcprice_tv_header);
            viewHolder.ige_fgx = v.findViewById(R.id.gview_header_yhxcprice_ige_fgx);
            v.setTag(viewHolder);
        } else {
            viewHolder = (Class_Adapter_HeaderYhxcpriceViewHolder) v.getTag();
        }

        if (position < listitem_data.size()) {
            listitem_data.get(position).getHeaderID();
            String headerName = listitem_data.get(position).getHeaderName().toString().trim();
            // The header name is written and then hidden together with ige_fgx, so neither view
            // shows in the header; getHeaderName has to return non-null for the trim.
            viewHolder.tv_header.setText(String.valueOf(headerName));
            viewHolder.tv_header.setVisibility(View.GONE);
            viewHolder.ige_fgx.setVisibility(View.GONE);
        }
        return v;

    }

    @Override
    public long getHeaderId(int position) {
        // The sticky-grid library puts consecutive positions with equal ids under one header, so
        // each section's items have to sit next to each other in the list; a position outside the
        // list throws from List.get.
        return listitem_data.get(position).getHeaderID();
    }
}
