/*
 * Shows a grid of bills in a StickyGridHeadersGridView, one cell per JfzdGridItem, with due date,
 * item, amount, late fee and status. getView sets these texts and then settles which panels are
 * visible in a fixed order: first by late-fee amount, then by paid status, then by the reduction
 * flag, each step able to override the previous one. Taps on the pay text and the
 * reduction-request text go through interface_jfzd_onclick with the cell's position. Group headers
 * are built but hidden, and setupdateData swaps the list the grid reads.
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderJfzdViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_JfzdType_View;
import com.quavalia.aka.interfacetype.interface_jfzd_onclick;
import com.quavalia.aka.typegriditem.JfzdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_JfzdTypeStickyGrid extends BaseAdapter  implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;
	private List<JfzdGridItem> listitem_data;
	private  interface_jfzd_onclick touch_ie;
	private ayun_app myda;
	private Context mContext;
    private int typeid=0;
	/**
	 * Builds the inflater once from the context; typeid is only stored.
	 */
	public Adapter_JfzdTypeStickyGrid(Context mContext,ayun_app myda,List<JfzdGridItem> listitem_data,interface_jfzd_onclick touch_ie,int typeid)
	{
		this.mContext = mContext;
		this.myda=myda;
		this.listitem_data=listitem_data;
		this.touch_ie=touch_ie;
		this.typeid=typeid;
		mInflater=LayoutInflater.from(mContext);
	}
	
	/***
	 * 更新此Adapter中的数据源
	 * @param listitem_data
	 */
	public void setupdateData(List<JfzdGridItem> listitem_data) 
	{
		// Keeps the caller's list reference and triggers a full redraw of cells and headers.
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
		// The id equals the position, so it does not follow a bill when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_JfzdType_View viewholder;
		// Holder lookups run only for newly inflated views; recycled views get their holder back
		// from the tag.
		if (convertView == null) {
			viewholder=new Class_Adapter_JfzdType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_jfzd,parent,false);
		
			viewholder.ly_back=(LinearLayout)convertView.findViewById(R.id.gviewitem_jfzd_ly_back);
			viewholder.ly_backjf=(LinearLayout)convertView.findViewById(R.id.gviewitem_jfzd_ly_backjf);
			viewholder.ly_backzdst=(LinearLayout)convertView.findViewById(R.id.gviewitem_jfzd_ly_backzdst);
			viewholder.ly_backznjj=(LinearLayout)convertView.findViewById(R.id.gviewitem_jfzd_ly_backznjj);
			viewholder.tv_connextzdsj=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_connextzdsj);
			viewholder.tv_connextsfxm=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_connextsfxm);
			viewholder.tv_connextsfje=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_connextsfje);
			viewholder.tv_jf=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_jf);
			viewholder.tv_zhnjjfeiyong=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_zhnjjfeiyong);
			viewholder.tv_zhnjinfo=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_zhnjinfo);
			
			viewholder.tv_sqjm=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_sqjm);
			viewholder.tv_zdst=(TextView)convertView.findViewById(R.id.gviewitem_jfzd_tv_zdst);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_JfzdType_View) convertView.getTag();
		}
		// Positions past the end of the list skip all binding, but the two click listeners below
		// are still attached.
		if(position<listitem_data.size())
		{
			
			String jfzd_yjrq=listitem_data.get(position).getjfzd_yjrq().toString().trim();
			String jfzd_bemo=listitem_data.get(position).getjfzd_bemo().toString().trim();
			double jfzd_payje=listitem_data.get(position).getjfzd_payje();
			int jfzd_jianmian=listitem_data.get(position).getjfzd_jianmian();
			int jfzd_status=Integer.valueOf(listitem_data.get(position).getjfzd_status());
			int jfzd_hcts=Integer.valueOf(listitem_data.get(position).getjfzd_hcts());
			double jfzd_payMoney=listitem_data.get(position).getjfzd_payMoney();
			int jfzd_overDays=Integer.valueOf(listitem_data.get(position).getjfzd_overDays());
			double jfzd_overMoney=listitem_data.get(position).getjfzd_overMoney();
			
			
			
			// Keeps the first ten characters of the due-date string, such as a year-month-day
			// prefix; a shorter string throws StringIndexOutOfBoundsException.
			viewholder.tv_connextzdsj.setText(jfzd_yjrq.substring(0, 10));
			viewholder.tv_connextsfxm.setText(jfzd_bemo);
			viewholder.tv_connextsfje.setText("￥"+jfzd_payje+"元");
			viewholder.tv_zhnjjfeiyong.setText("￥"+jfzd_overMoney+"元");
			
				 
			 // An exact zero late fee counts as normal: the status panel shows, and both the
			 // late-fee panel and the reduction-request text are hidden.
			 if(jfzd_overMoney==0.0)
			 {
				 viewholder.tv_zdst.setText("正常");
				 viewholder.ly_backzdst.setVisibility(View.VISIBLE);
				 viewholder.ly_backznjj.setVisibility(View.GONE);
				 viewholder.tv_sqjm.setVisibility(View.INVISIBLE);
			 }
			 else
			 {
				 viewholder.tv_zdst.setText("异常");
				 // When the overdue days are still within jfzd_hcts, the message gives the days
				 // left. For example overDays 3 and hcts 5 give cyts 2, so it reads "(2天内…)"; when
				 // both are 5, cyts is 0 and the same-day text is used instead.
				 if(jfzd_overDays<=jfzd_hcts)
					{
					 int cyts=Math.abs(jfzd_overDays-jfzd_hcts);
						if(cyts==0)
						{
							viewholder.tv_zhnjinfo.setText("(当天内缴费，滞纳金可减免)");
						}
						else
						{
							viewholder.tv_zhnjinfo.setText("("+cyts+"天内缴费，滞纳金可减免)");
						}
					
						viewholder.tv_sqjm.setVisibility(View.INVISIBLE);
					}
					else
					{
						// Overdue beyond the allowed days: only here does the reduction-request
						// text become visible.
						viewholder.tv_zhnjinfo.setText("(立即缴费，可申请减免)");
						viewholder.tv_sqjm.setVisibility(View.VISIBLE);
					}
					 // With any nonzero late fee, the late-fee panel replaces the status panel,
					 // whichever message was chosen.
					 viewholder.ly_backzdst.setVisibility(View.GONE);
					 viewholder.ly_backznjj.setVisibility(View.VISIBLE);
			 }
			 
			 // This runs after the late-fee step and overrides it: every unpaid bill (status 0)
			 // shows the pay panel and the late-fee panel, even when the late fee is 0.
			 if(jfzd_status==0)
			 {
				 viewholder.ly_backjf.setVisibility(View.VISIBLE);
				 viewholder.ly_backznjj.setVisibility(View.VISIBLE);
			 }
			 else
			 {
				 // Any nonzero status counts as paid: the amount text is overwritten with the
				 // amount actually paid, and the status panel replaces both the pay and late-fee
				 // panels.
				 viewholder.tv_zdst.setText("已缴费");
				 viewholder.tv_connextsfje.setText("￥"+jfzd_payMoney+"元");//已缴费就显示实收金额
				 viewholder.ly_backzdst.setVisibility(View.VISIBLE);
				 viewholder.ly_backjf.setVisibility(View.GONE);
				 viewholder.ly_backznjj.setVisibility(View.GONE);
			 }
			 
	
	        // Last step, so a reduction value of 2 hides the late-fee panel whatever the earlier
	        // steps decided.
	        if( jfzd_jianmian==2)
		    viewholder.ly_backznjj.setVisibility(View.GONE);
			 
	
		}
		

		// Listeners are set on every bind, outside the position check, so recycled views always
		// report the current position; the other arguments are fixed zeros.
		viewholder.tv_jf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				touch_ie.OnSingleClick_room(true,position,0,"0","0");
				
			}
		});
		
		// A separate callback for the reduction request, also keyed only by position.
		viewholder.tv_sqjm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				touch_ie.OnZgbsbClick_room(true,position,0);
			}
		});
	
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		
		// Consecutive bills sharing this id fall under one sticky header.
		return listitem_data.get(position).getHeaderID();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderJfzdViewHolder viewholder;
		if (convertView == null) {
			viewholder=new Class_Adapter_HeaderJfzdViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_jfzd,parent,false);
		
			viewholder.tv_header=(TextView)convertView.findViewById(R.id.gview_header_jfzd_tv_header);
			viewholder.ige_fgx=(ImageView)convertView.findViewById(R.id.gview_header_jfzd_ige_fgx);
			convertView.setTag(viewholder);
		}
		else
		{
			viewholder=(Class_Adapter_HeaderJfzdViewHolder) convertView.getTag();
		}
		// Header text is filled in and then hidden together with the divider.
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
