/*
 * Lists pending sign-up requests in a StickyGridHeadersGridView, one cell per JrshGridItem,
 * showing the time, name and account. Cells whose status is 0 show an approve and a reject button.
 * Both buttons call the same interface_jrsh_onclick method and differ only in the constant
 * arguments they pass. Cells reuse views through holders kept in the view tag, headers are built
 * but hidden, and setupdateData swaps the list all methods read.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderJrshViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_JrshType_View;
import com.quavalia.aka.interfacetype.interface_jrsh_onclick;
import com.quavalia.aka.typegriditem.JrshGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_JrshTypeStickyGrid extends BaseAdapter  implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;
	private List<JrshGridItem> listitem_data;
	private  interface_jrsh_onclick touch_ie;
	private ayun_app myda;
	private Context mContext;
	private String Tag_newbsbx="picnew_bsbx";
	/**
	 * Set by the constructor; getView and getHeaderView do not read it.
	 */
	private int type_id;
	public Adapter_JrshTypeStickyGrid(Context mContext,ayun_app myda,List<JrshGridItem> listitem_data,interface_jrsh_onclick touch_ie,int type_id)
	{
		this.mContext = mContext;
		this.myda=myda;
		this.listitem_data=listitem_data;
		this.touch_ie=touch_ie;
		this.type_id=type_id;
		mInflater=LayoutInflater.from(mContext);
	}
	
	/***
	 * 更新此Adapter中的数据源
	 * @param listitem_data
	 */
	public void setupdateData(List<JrshGridItem> listitem_data) 
	{
		// Holds the caller's list as is and makes the grid rebuild from it.
		this.listitem_data = listitem_data;
		this.notifyDataSetChanged();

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
		// Ids are positions, so a request's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_JrshType_View viewholder;
		// Only newly inflated views run the findViewById lookups; the holder is saved with setTag
		// for reuse.
		if (convertView == null) {
			viewholder=new Class_Adapter_JrshType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_jrsh,parent,false);
		
			viewholder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_jrsh_ly_back);
			viewholder.ly_backbtn=(LinearLayout)convertView.findViewById(R.id.gviewitem_jrsh_ly_backbtn);
			viewholder.tv_tjsj=(TextView)convertView.findViewById(R.id.gviewitem_jrsh_tv_tjsj);
			viewholder.tv_tjxm=(TextView)convertView.findViewById(R.id.gviewitem_jrsh_tv_tjxm);
			viewholder.tv_tjhm=(TextView)convertView.findViewById(R.id.gviewitem_jrsh_tv_tjhm);
			viewholder.tv_tongguo=(TextView)convertView.findViewById(R.id.gviewitem_jrsh_tv_tongguo);
			viewholder.tv_jujue=(TextView)convertView.findViewById(R.id.gviewitem_jrsh_tv_jujue);
			
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_JrshType_View) convertView.getTag();
		}
		// Out-of-range positions skip the text binding, but the button listeners below are still
		// attached.
		if(position<listitem_data.size())
		{
		int status=Integer.valueOf(listitem_data.get(position).getjrsh_status());
		String addtime=listitem_data.get(position).getjrsh_addtime().toString().trim();
		String username=listitem_data.get(position).getjrsh_username().toString().trim();
		String account=listitem_data.get(position).getjrsh_account().toString().trim();
		
		viewholder.tv_tjsj.setText(addtime);
		viewholder.tv_tjxm.setText(username);
		viewholder.tv_tjhm.setText(account);
		
		// Both branches set the visibility, so a recycled cell never keeps the buttons of an
		// earlier pending request; any status other than 0 hides them.
		if(status==0)
		viewholder.ly_backbtn.setVisibility(View.VISIBLE);
		else
		viewholder.ly_backbtn.setVisibility(View.GONE);
		
		}
		// Approve passes 0, "0", "0"; the receiver tells the two buttons apart only by these
		// values.
		viewholder.tv_tongguo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				touch_ie.OnSingleClick_room(true,position,0,"0","0");
			}
		});
		
		// Reject passes 1, "1", "1" through the same callback method as approve.
		viewholder.tv_jujue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				touch_ie.OnSingleClick_room(true,position,1,"1","1");
			}
		});
	
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		
		// Consecutive requests with the same id are grouped under one sticky header.
		return listitem_data.get(position).getHeaderID();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderJrshViewHolder viewholder;
		if (convertView == null) {
			viewholder=new Class_Adapter_HeaderJrshViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_jrsh,parent,false);
		
			viewholder.tv_header=(TextView)convertView.findViewById(R.id.gview_header_jrsh_tv_header);
			viewholder.ige_fgx=(ImageView)convertView.findViewById(R.id.gview_header_jrsh_ige_fgx);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_HeaderJrshViewHolder) convertView.getTag();
		}
		// The header is filled in and then hidden along with its divider, so no group titles
		// appear.
		if(position<listitem_data.size())
		{
		listitem_data.get(position).getHeaderID();
		final String headername=listitem_data.get(position).getHeaderName().toString().trim();
		
		viewholder.tv_header.setText(String.valueOf(headername));
		//不显示分组标题和分隔线
		viewholder.tv_header.setVisibility(View.GONE);
		viewholder.ige_fgx.setVisibility(View.GONE);		
		}
			
		return convertView;
	}



}
