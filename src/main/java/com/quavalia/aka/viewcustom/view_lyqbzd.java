/*
 * Shows bill rows in a sticky-header grid. The constructor inflates view_lyqbzd, builds one
 * Adapter_JfzdTypeStickyGrid over the still-empty list mJfzdGridItemList and attaches it to the
 * grid. The host then passes a JSON array to setgriditemdatas, which turns each object into a
 * JfzdGridItem, appends it, sorts the whole list by year and month, and hands the list to the
 * adapter again. Taps that the adapter reports through itface_jfzd are forwarded to the
 * interface_lyqbzd set with Set_OnClick_interface, but only while the list holds at least one row.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_JfzdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_jfzd_onclick;
import com.quavalia.aka.interfacetype.interface_lyqbzd;
import com.quavalia.aka.typegriditem.JfzdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyqbzd  extends LinearLayout{
	
	//当前界面的TAG。
	private String Tag_viewlyqbzd="view_lyqbzd";
	//当前界面中的引用对象。
	 
	 private Context mContext;
	 private ayun_app myda;
	 
	 //stick固定表头组件。
	 private StickyGridHeadersGridView   sgv_view;
	 //适配器。
	 private  Adapter_JfzdTypeStickyGrid  Adapter_JfzdType_mDataAdapter=null;
	 
	//缴费账单数据。
	  private List<JfzdGridItem> mJfzdGridItemList=new ArrayList<JfzdGridItem>();
	 
	  //接口。
	 private  interface_lyqbzd intface_lyqbzd; 
	 
	 //jfzd接口。
	 private interface_jfzd_onclick  itface_jfzd=new interface_jfzd_onclick()
	 {  
		@Override
		public void OnSingleClick_room(boolean bool, int count_click, int index, String communityNo, String jfzd_jssj) {
			if (bool
					&&mJfzdGridItemList!=null
					&&mJfzdGridItemList.size()>0)
			{
				intface_lyqbzd.OnSingleClick_room(bool, count_click, index, communityNo, jfzd_jssj);
			}
			
		}

		@Override
		public void OnDoubleClick_room(boolean bool, int count_click) {
		}

		@Override
		public void OnZgbsbClick_room(boolean bool, int count_click, int index) { 
			if (bool
					&&mJfzdGridItemList!=null
					&&mJfzdGridItemList.size()>0)
			{
				intface_lyqbzd.OnZgbsbClick_room(bool, count_click, index);
			}
		} 
	 };
	 
	 //初始化当前布局对象。
	 public view_lyqbzd(Context context, AttributeSet attrs,ayun_app dmday) {
		super(context, attrs); 
		LayoutInflater.from(context).inflate(R.layout.view_lyqbzd, this, true); 
	    this.mContext=context;
		this.myda=dmday;
		
		sgv_view=(StickyGridHeadersGridView) findViewById(R.id.view_lyqbzd_sgv_view);
		
		init_jfzdinfo();
		
	}
	 
	/** 加载界面信息。 */
	 private void init_jfzdinfo()
     {   
    	  // Clearing first means the grid starts from an empty list. The list object itself is
    	  // never replaced in this class, so the adapter call and getgriditemdatas both work on
    	  // the same instance.
    	  mJfzdGridItemList.clear();
    	 
	      //刷新适配器模块。
	    	 if (Adapter_JfzdType_mDataAdapter==null)
	    	 {
	    		 Adapter_JfzdType_mDataAdapter=
	    				 new Adapter_JfzdTypeStickyGrid(mContext,  
	    	    				myda,
	    			     		mJfzdGridItemList, 
	    			     		itface_jfzd,
	    			     		0); 
	    	 }
	    	 
    		 Adapter_JfzdType_mDataAdapter.setupdateData(mJfzdGridItemList);
    		 sgv_view.setAdapter(Adapter_JfzdType_mDataAdapter);
         
     }
	
	 //设置接口。
	 public void Set_OnClick_interface(interface_lyqbzd intface_lyqbzd)
	 {
		 this.intface_lyqbzd=intface_lyqbzd; 
	 }
	 
	 /**
	  * Only empties the list; the adapter is not told, so the grid is refreshed only when
	  * setupdateData is next called.
	  */
	 public void setgriditemclear()
	 {  
		 mJfzdGridItemList.clear();
	 }
	
	 /**
	  * Returns the live list, not a copy, so changes made through it are carried into the next
	  * push to the adapter.
	  */
	 public List<JfzdGridItem> getgriditemdatas()
	 { 
		 return mJfzdGridItemList; 
	 }  
	 
	 
	 //设置对象信息。
	 public void setgriditemdatas(Object obj)
	 {
		 JSONObject formwdxx_obj=null;
		  
					// Rejects null and the empty string. The inner check also skips the literal
					// texts [] and [null], so only text that may hold objects reaches the parser.
					if (obj!=null
							&&!obj.toString().equals("")
							&&obj!=null)
			    {   
				try {
						
						if (!obj.toString().equals("")&&!obj.toString().equals("[]")&&!obj.toString().equals("[null]")  )
						{
							// Trimmed only here, after the checks above, so padded text such as "
							// [] " passes them, parses to an empty array, and is then ignored by
							// the length test.
							JSONArray dateArray= JSONArray.fromString(obj.toString().trim());
							if (dateArray!=null&&dateArray.length()>0)
							{
								   int len=dateArray.length(); 
								   JfzdGridItem gv_st=null;
								   // New rows are appended to whatever the list already holds, so
								   // two calls without setgriditemclear in between keep both
								   // batches.
								   for (int i = 0; i <= len-1; i++) {
									 
									  formwdxx_obj=dateArray.getJSONObject(i);  
									  
									   // Each get call throws if the key is missing or cannot be
									   // converted. That aborts the whole batch in the outer
									   // catch: rows added before the bad object stay in the list,
									   // but the adapter is not updated.
									   int zkje=formwdxx_obj.getInt("zkje");
						        	   int pay2=formwdxx_obj.getInt("pay2");
						        	   String kssj=formwdxx_obj.getString("kssj");
						        	   int je=formwdxx_obj.getInt("je");
						        	   String payment=formwdxx_obj.getString("payment");
						        	   String cjr=formwdxx_obj.getString("cjr");
						        	   String cjrq=formwdxx_obj.getString("cjrq");
						        	   int bdang=formwdxx_obj.getInt("bdang");
						        	   int hcts=formwdxx_obj.getInt("hcts");
						        	   String years=formwdxx_obj.getString("years");
						        	   int payMoney=formwdxx_obj.getInt("payMoney");
						        	   String ano=formwdxx_obj.getString("ano");
						        	   int status=formwdxx_obj.getInt("status");
						        	   String jssj=formwdxx_obj.getString("jssj");
						        	   String propertyId=formwdxx_obj.getString("propertyId");
						        	   String bemo=formwdxx_obj.getString("bemo");
						        	   String tradeNo=formwdxx_obj.getString("tradeNo");
						        	   String jflb=formwdxx_obj.getString("jflb");
						        	   
						        	   int xmid=formwdxx_obj.getInt("xmid");
						        	   double payje=formwdxx_obj.getDouble("payje");
						        	   String jfrq=formwdxx_obj.getString("jfrq");
						        	   int jianmian=formwdxx_obj.getInt("jianmian");
						        	   String bno=formwdxx_obj.getString("bno");
						        	   String yjrq=formwdxx_obj.getString("yjrq");
						        	   String hno=formwdxx_obj.getString("hno");
						        	   double wyhcq=formwdxx_obj.getDouble("wyhcq"); 
						        	   
						        	   String tel=formwdxx_obj.getString("tel");
						        	   int totalMoney=formwdxx_obj.getInt("totalMoney");
						        	   int yezhu=formwdxx_obj.getInt("yezhu");
						        	   int pay3=formwdxx_obj.getInt("pay3"); 
						        	   String communityNo=formwdxx_obj.getString("communityNo");
						        	   String months=formwdxx_obj.getString("months");
						        	   
						        	   // overDays and overMoney are the only optional fields, and
						        	   // each defaults to zero when absent.
						        	   int overDays=0;
						        	   if (formwdxx_obj.has("overDays"))
						        	   {
						        		   overDays=formwdxx_obj.getInt("overDays");
						        	   }
						        	   double overMoney=0;
						        	   if (formwdxx_obj.has("overMoney"))
						        	   {
						        		   overMoney=formwdxx_obj.getDouble("overMoney");
						        	   }
						        	   
						        	   // The first two arguments join communityNo with the array
						        	   // position i. For example, communityNo A at position 2
						        	   // gives A=2 and A...2, so rows from one community still get
						        	   // distinct strings.
						        	   gv_st=new JfzdGridItem(
						        			   communityNo+"="+i,
						        			   communityNo+"..."+i,
						        			   0,
						        			   i,
						        			   0,
						        			   "headname",
						        			   
						        			   zkje,
						        			   pay2,
						        			   kssj,
						        			   je,
						        			   payment,
						        			   cjr,
						        			   cjrq,
						        			   bdang,
						        			   hcts,
						        			   years,
						        			   payMoney,
						        			   ano,
						        			   status,
						        			   jssj,
						        			   propertyId,
						        			   bemo,
						        			   tradeNo,
						        			   jflb,
						        			   xmid,
						        			   payje,
						        			   jfrq,
						        			   jianmian,
						        			   bno,
						        			   yjrq,
						        			   hno,
						        			   wyhcq,
						        			   tel,
						        			   totalMoney,
						        			   yezhu,
						        			   pay3,
						        			   communityNo,
						        			   months,
						        			   
						        			   overDays,
						        			   overMoney,
						        			   
						        			   false); 
						     		   
						     		   mJfzdGridItemList.add(gv_st);
							    } 
								
								   //按年、月排序。
									   Collections.sort(mJfzdGridItemList, new Comparator<JfzdGridItem>(){ 
								 
										     @Override 
										     public int compare(JfzdGridItem o1, JfzdGridItem o2) 
										     { 
										        	 // Orders by year, then by month, both parsed as
										        	 // integers. Years 2019 against 2020 give -1, so 2019
										        	 // comes first; equal years with months 3 and 11 give
										        	 // -8, so month 3 comes first. If either parse
										        	 // throws, dist is still 0 and the pair counts as
										        	 // equal.
										        	 int dist=0;
										        	 try {
												        	  dist= Integer.parseInt(o1.getjfzd_years())
												        	  -Integer.parseInt(o2.getjfzd_years());
												        	  if (dist==0)
															  {
												        		  return Integer.parseInt(o1.getjfzd_months())
												        		  -Integer.parseInt(o2.getjfzd_months());
															  }
												        	  
												          } catch (Exception e) {
												        	e.printStackTrace();
												          }
										        	  
										          return dist; 
										     } 
										    
										   } 
										); 
							
					// Runs only when the parsed array had at least one entry; an empty array
					// leaves the adapter with whatever it held before.
					Adapter_JfzdType_mDataAdapter.setupdateData(mJfzdGridItemList);
					   }
						
					}

				} catch (Exception e) { 
					e.printStackTrace();
				}
		          }
			  
	 }
	 
}
