/*
 * Feeds a sticky-header grid with picture tiles whose images come from content URIs. For items of
 * type "1" or "2", getView decodes the bitmap through MediaStore and shows it, and items of any
 * other type leave the image view untouched. Each tile has a delete icon, and tapping it reports
 * the tile's position through the callback. Views are recycled through holders kept in view tags,
 * and setupdateData swaps in a new list and redraws.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderPicsViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_PicsType_View;
import com.quavalia.aka.interfacetype.interface_pics_onclick;
import com.quavalia.aka.typegriditem.PicsGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.IOException;
import java.util.List;

public class Adapter_PicsTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private ayun_app myda = null;
    private Context mContext;
    private LayoutInflater mInflater;

    private interface_pics_onclick touch_ie;

    /**
     * The list is held by reference, not copied. Every adapter method indexes into it, so
     * positions must stay below its current size.
     */
    private List<PicsGridItem> listitem_data;//分类数据

    private String Tag_newbsbx = "picnew_bsbx";

    public Adapter_PicsTypeStickyGrid(Context context,ayun_app myda2, List<PicsGridItem> pictureItems,interface_pics_onclick tie) {
        mContext = context;
        myda=myda2;
        listitem_data = pictureItems;
        touch_ie=tie;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and notifies the grid, so getView runs again and decodes the bitmaps for
     * the visible tiles.
     */
    public void setupdateData(List<PicsGridItem> pictureItems) {
        listitem_data=pictureItems;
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
     * Ids are positions and do not follow an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Class_Adapter_PicsType_View GridHolder;

        if (convertView == null) {
            GridHolder = new Class_Adapter_PicsType_View();
            convertView = mInflater.inflate(R.layout.gviewitem_pics, parent,false);

            GridHolder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_pics_ly_back);
            GridHolder.ige_show=(ImageView)convertView.findViewById(R.id.gviewitem_pics_ige_show);
            GridHolder.ige_delete=(ImageView)convertView.findViewById(R.id.gviewitem_pics_ige_delete);
            convertView.setTag(GridHolder);
        }else {
            GridHolder = (Class_Adapter_PicsType_View) convertView.getTag();
        }

        // Inside the range check, path and type are trimmed, so both must be non-null. The index
        // id goes through Integer.valueOf, and the bind throws if that call rejects it.
        if(position < listitem_data.size()) {
            final String path = listitem_data.get(position).getpics_path().toString().trim();
            final String type = listitem_data.get(position).getpics_type().toString().trim();
            final int pic_id=Integer.valueOf(listitem_data.get(position).getindexid()).intValue();

            final Uri uri=listitem_data.get(position).getpics_uri();

            Bitmap bitmap = null;

            // Types "1" and "2" are handled the same way. getBitmap decodes the image behind the
            // URI synchronously on every bind. If it throws IOException, the bitmap stays null and
            // setImageBitmap(null) clears the tile. For any other type, a recycled tile keeps its
            // previous image.
            if(type.equals("1")) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GridHolder.ige_show.setImageBitmap(bitmap);
            }
            if(type.equals("2")) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GridHolder.ige_show.setImageBitmap(bitmap);
            }

        }
        //删除按钮，单击
        GridHolder.ige_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the delete icon reacts to taps, and the tile itself has no listener. The
                // callback receives this row's position with two fixed "0" strings, and it is set
                // even for positions that fail the range check above.
                touch_ie.OnSingleClick_room(true, position, 0,"0","0");
            }
        });
        return convertView;
    }

    /**
     * The header is recycled through its holder. The header name is set as text, but the text and
     * the divider are both set GONE on every bind, so neither shows.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderPicsViewHolder headHolder;
        if (convertView == null) {
            headHolder = new Class_Adapter_HeaderPicsViewHolder();
            convertView = mInflater.inflate(R.layout.gview_header_pics, parent,(boolean)false);
            headHolder.tv_header = (TextView) convertView.findViewById(R.id.gview_header_pics_tv_header);
            headHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gview_header_pics_ige_fgx);
            convertView.setTag(headHolder);
        } else {
            headHolder = (Class_Adapter_HeaderPicsViewHolder) convertView.getTag();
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
     * The sticky-grid library puts consecutive items that share a header id under one header. This
     * method has no range check, so positions must be valid indexes into the current list.
     */
    @Override
    public long getHeaderId(int position) {
        return (long) listitem_data.get(position).getHeaderID();
    }
}
