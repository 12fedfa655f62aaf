/*
 * ListView adapter over a caller-owned list of SearchResultObj. Rows whose name is exactly one
 * character use the index layout, and all others use the item layout; both show name, number and
 * ext. The list is held by reference, so later changes to it show up once the adapter is notified.
 */
package com.quavalia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.aka.R;

import java.util.List;

public class TxListViewAdapter extends BaseAdapter {
    private List<SearchResultObj> list;
    private Context context;
    private ViewHolder viewHolder;

    public TxListViewAdapter(Context context, List<SearchResultObj> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String flg = list.get(position).getName();
        // The holder field is replaced on every call and is used only within that call.
        viewHolder = new ViewHolder();
        // 单字符名称为索引行，其余为条目行
        if(flg.length() == 1){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.txindex, null);
            viewHolder.indexTv = (TextView) convertView.findViewById(R.id.txindexTv);
            viewHolder.indexExt = (TextView) convertView.findViewById(R.id.txindexExt);
            viewHolder.indexNo = (TextView) convertView.findViewById(R.id.txindexNo);
        }else{
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.txitem, null);
            viewHolder.itemTv = (TextView) convertView.findViewById(R.id.txitemTv);
            viewHolder.itemNo = (TextView) convertView.findViewById(R.id.txitemNo);
            viewHolder.itemExt = (TextView) convertView.findViewById(R.id.txitemExt);
        }
        if(flg.length() == 1){
            viewHolder.indexTv.setText(list.get(position).getName());
            viewHolder.indexNo.setText(list.get(position).getNo());
            viewHolder.indexExt.setText(list.get(position).getExt());
        }else{
            viewHolder.itemTv.setText(list.get(position).getName());
            viewHolder.itemNo.setText(list.get(position).getNo());
            viewHolder.itemExt.setText(list.get(position).getExt());
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView indexTv;
        private TextView indexNo;
        private TextView indexExt;
        private TextView itemTv;
        private TextView itemNo;
        private TextView itemExt;
    }
}
