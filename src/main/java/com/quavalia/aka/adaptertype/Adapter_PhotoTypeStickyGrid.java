/*
 * Feeds a sticky-header grid with photo tiles, one per PhotoGridItem. Each item's path is handed
 * to a MyImageView through setImageURL, which takes over loading the image. Callers supply the
 * list and a click callback, and can swap lists with setupdateData, which redraws the grid. Cell
 * and header views are recycled through holders in view tags. A tap on a tile reports only its
 * position, with both text arguments fixed to "0".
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderPhotoViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_PhotoType_View;
import com.quavalia.aka.classtype.MyImageView;
import com.quavalia.aka.interfacetype.interface_photo_onclick;
import com.quavalia.aka.typegriditem.PhotoGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_PhotoTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private ayun_app myda = null;
    private Context mContext;
    private LayoutInflater mInflater;

    private interface_photo_onclick touch_ie;

    /**
     * Held by reference, not copied. getCount, getItem and getHeaderId index it directly.
     */
    private List<PhotoGridItem> listitem_data;//分类数据

    private static String Tag_newphoto = "photonew_bsbx";

    public Adapter_PhotoTypeStickyGrid(Context context,ayun_app myda2, List<PhotoGridItem> photoItems,interface_photo_onclick tie) {
        mContext = context;
        myda=myda2;
        listitem_data = photoItems;
        touch_ie=tie;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list and triggers a rebind of the visible tiles from the new list.
     */
    public void setupdateData(List<PhotoGridItem> photoItems) {
        listitem_data=photoItems;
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
     * Ids are positions, so they change meaning when the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_PhotoType_View GridHolder;

        if (convertView == null) {
            GridHolder = new Class_Adapter_PhotoType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_photo, parent,false);

            GridHolder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_photo_ly_back);
            GridHolder.ige_myshow=(MyImageView)convertView.findViewById(R.id.gviewitem_photo_ige_show);
            GridHolder.ige_delete=(ImageView)convertView.findViewById(R.id.gviewitem_photo_ige_delete);
            convertView.setTag(GridHolder);
        }else {
            GridHolder = (Class_Adapter_PhotoType_View) convertView.getTag();
        }

        // Only the image is bound inside the range check. The path must be non-null because it is
        // converted and trimmed before being passed to setImageURL.
        if(position < listitem_data.size()) {
            final String path = listitem_data.get(position).getphoto_path().toString().trim();

            GridHolder.ige_myshow.setImageURL(path);

        }
        //单击
        GridHolder.ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touch_ie.OnSingleClick_room(true, position, 0,"0","0");
            }
        });
        return convertView;
    }

    /**
     * The header view is recycled through its holder. The header name is written into the text
     * view, then the text and the divider are both set GONE, so neither shows.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderPhotoViewHolder headHolder;
        if (convertView == null) {
            headHolder = new Class_Adapter_HeaderPhotoViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_photo, parent,(boolean)false);
            headHolder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_photo_tv_header);
            headHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_photo_ige_fgx);
            convertView.setTag(headHolder);
        } else {
            headHolder = (Class_Adapter_HeaderPhotoViewHolder) convertView.getTag();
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
     * Items with equal header ids in a run share one sticky header. The int is widened to long,
     * and a position past the end of the list throws IndexOutOfBoundsException.
     */
    @Override
    public long getHeaderId(int position) {
        return (long) listitem_data.get(position).getHeaderID();
    }
}
