/*
 * Inflates the newmyset layout into this LinearLayout, looks up its text, icon and row views, and
 * turns each click into one call on an interface_lymy callback supplied by the host. The
 * constructor inflates the layout and then runs initview, which binds every listener once. After
 * that the host must call Set_OnClick_interface before any click arrives, because each listener
 * calls through that field with no null check. Each callback gets true plus a number read from
 * indexid_my, so the receiver can tell rows apart by that number as well as by method. The getters
 * hand the inner views to the host so it can fill in text and images itself.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lymy;

/**
 * Built only through the three-argument constructor, so the framework cannot create it directly
 * from XML, since layout inflation calls the (Context, AttributeSet) form.
 */
public class view_lymy extends LinearLayout{
	
	private String Tag_viewlymy="view_lymy";
	//当前界面中的引用对象。
	private TextView tv_gpstitle,tv_wd,tv_toptitle;
	//图标
	private ImageView ige_gps,ige_fx,ige_mymj,ige_aboutus,ige_syzn,ige_xgmm,ige_wdpf,ige_myjf,ige_tcdl,ige_tq,ige_xx;
	private RelativeLayout rl_gg;
	private ImageView ige_gg,ige_logo;
	private ImageButton igebtn_logo;
	//btn
	private ImageButton ige_fwsq,ige_yysq,ige_tjhy,ige_swhz,ige_wdxx;
	//ly
	private LinearLayout ly_fwsq,ly_yysq,ly_tjhy,ly_swhz,ly_mymj,ly_aboutus,ly_syzn,ly_xgmm,ly_wdpf,ly_myjf,ly_wdxx,ly_tcdl,ly_qcfw,ly_zhzx,ly_kfdh;

	/**
	 * Holds 26 entries, each equal to its own position, so indexid_my[n] is simply n. The
	 * listeners read their numbers from here, so changing an entry changes what every listener
	 * using that position reports.
	 */
	private int indexid_my[]={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25};
	
	/**
	 * Set only by Set_OnClick_interface and null until then; every listener below calls through it
	 * directly at click time.
	 */
	private interface_lymy intface_lymy;

	private Context mContext;
	private Activity mActivity;

 	//构造函数。
    public view_lymy(Context context, AttributeSet attrs,Activity dActivity) 
    {  
	      super(context, attrs); 
	      // Inflating with this as root and attachToRoot true makes the layout's views children of
	      // this LinearLayout, which is what lets initview find them with findViewById.
	      LayoutInflater.from(context).inflate(R.layout.newmyset, this, true); 
	      this.mContext=context;
	      
	      this.mActivity=dActivity;
	        
	      // Must follow the inflate above: initview looks children up by id and registers
	      // listeners on them, and before inflation each lookup returns null, so the first
	      // setOnClickListener would throw.
	      initview();
    }
    
    //设置需要设置新值的对象。
    public void setview_mytv_gpstitle(TextView tv_gpstitle)
    {
    	// Only swaps the reference returned by getview_mytv_gpstitle; the click listener set in
    	// initview stays on the view first found in the layout, and the new view gets no listener
    	// from this class.
    	this.tv_gpstitle=tv_gpstitle;
    }
    
    //返回当前界面的引用对象。
    public TextView  getview_mytv_wd() {return tv_wd;}
    public TextView  getview_mytv_toptitle() {return tv_toptitle;}
    public RelativeLayout getview_myrl_gg(){return rl_gg;}
    public TextView getview_mytv_gpstitle(){return tv_gpstitle;}
    public ImageView getview_myige_fx(){return ige_fx;}
    public ImageView getview_myige_gg(){return ige_gg;}
    public ImageView getview_myige_logo(){return ige_logo;}
    public ImageButton getview_myigebtn_logo(){return igebtn_logo;}
    public ImageView  getview_myige_gps() { return ige_gps;}//GPS。
    public ImageView  getview_myige_tq() { return ige_tq;} //天气。
    public ImageView  getview_myige_xx() { return ige_xx;} //消息
    
    public ImageView  getview_myige_mymj() { return ige_mymj;}
    public ImageView  getview_myige_aboutus() { return ige_aboutus;}
    public ImageView  getview_myige_syzn() { return ige_syzn;}
    public ImageView  getview_myige_xgmm() { return ige_xgmm;}
    public ImageView  getview_myige_wdpf() { return ige_wdpf;}
    public ImageView  getview_myige_myjf() { return ige_myjf;}
    public ImageView  getview_myige_tcdl() { return ige_tcdl;}
    public ImageButton getview_myige_fwsq(){return ige_fwsq;}
    public ImageButton getview_myige_yysq(){return ige_yysq;}
    public ImageButton getview_myige_tjhy(){return ige_tjhy;}
    public ImageButton getview_myige_swhz(){return ige_swhz;}
    public ImageButton getview_myige_wdxx(){return ige_wdxx;}
    
    
    //设置界面的接口。
    public void Set_OnClick_interface(interface_lymy intform_lymy)
    {
    	// Replaces any earlier callback; if null is passed, the next click throws a
    	// NullPointerException inside the listener.
    	this.intface_lymy=intform_lymy;
    }
    
    
    
  //gps标题。
    private OnClickListener On_tvgpstitle_click=new OnClickListener(){
		@Override
		public void onClick(View view) {
			// Tapping the GPS title and tapping the GPS icon reach different callbacks:
			// OnClick_gpstitle with 0 here, and OnClick_gps with 11 further down.
			intface_lymy.OnClick_gpstitle(true, indexid_my[0]);
		}
    };
    
    //fx分享。
    private OnClickListener ige_fx_Onclick=new OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		intface_lymy.OnClick_fx(true, indexid_my[1]);
    	}
        };
    	 
        //我的消息。
        private OnClickListener ly_wdxx_Onclick=new OnClickListener(){
        	@Override
        	public void onClick(View view) {
        		// Sends the same method and index 14 as ige_xx_Onclick, so these arguments alone
        		// do not tell the message row from the message icon.
        		intface_lymy.OnClick_xx(true, indexid_my[14]);
        	}
        };
    	
		      //服务申请。
		      private OnClickListener ly_fwsq_Onclick=new OnClickListener(){
		    	@Override
		    	public void onClick(View view) {
		    		intface_lymy.OnClick_fwsq(true, indexid_my[2]);
		    	}   	  
		      };
		      //预约申请。
		      private OnClickListener ly_yysq_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_yysq(true, indexid_my[3]);
			    	}     	  
		     };
		     //推荐好友。
		     private OnClickListener ly_tjhy_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_tjhy(true, indexid_my[4]);
			    	}     	  
		     };
		     private OnClickListener ly_swhz_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_swhz(true, indexid_my[5]);
			    	}     	  
		     };
		     //我的名片。
		     private OnClickListener ly_mymj_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_mymj(true, indexid_my[6]);
			    	}     	  
		     };
		     
		     //关于我们。
		     private OnClickListener ly_aboutus_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_aboutus(true, indexid_my[7]);
			    	}     	  
		     };
		     
		     //使用指南。
		     private OnClickListener ly_syzn_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_syzn(true, indexid_my[8]);
			    	}     	  
		     };
		     
		     //修改密码。
		     private OnClickListener ly_xgmm_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_xgmm(true, indexid_my[9]);
			    	}     	  
		     };
		     
		     //我的评分。
		     private OnClickListener ly_wdpf_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		intface_lymy.OnClick_wdpf(true, indexid_my[10]);
			    	}     	  
		     };
		     //退出登录。
		     private OnClickListener ly_tcdl_Onclick=new OnClickListener(){
			    	@Override
			    	public void onClick(View view) {
			    		// Passes indexid_my[10], the same number the rating row sends, so the two
			    		// rows differ only by which callback method runs.
			    		intface_lymy.OnClick_tcdl(true, indexid_my[10]);
			    	}     	  
		     };
		     
		     
		     //mygps。
		      private OnClickListener On_igegps_click=new OnClickListener(){
						@Override
						public void onClick(View view) {
							intface_lymy.OnClick_gps(true, indexid_my[11]);
						}		      
		       };
		       
		     
		     //天气。
		      private OnClickListener ige_tqwd_Onclick=new OnClickListener(){
					@Override
					public void onClick(View view) {
						// Attached to both the weather icon and the temperature text in initview,
						// so a tap on either produces the same call with 12.
						intface_lymy.OnClick_tqwd(true, indexid_my[12]);
					}		      
		       };
		       
		       
		      //我的积分。
		       private OnClickListener ly_myjf_Onclick=new OnClickListener(){
				    	@Override
				    	public void onClick(View view) {
				    		intface_lymy.OnClick_myjf(true, indexid_my[13]);
				    	}     	  
			     };
			     
			     
			      //消息。
			      private OnClickListener ige_xx_Onclick=new OnClickListener(){
							@Override
							public void onClick(View view) {
								intface_lymy.OnClick_xx(true, indexid_my[14]);
							}		      
			       };
		       
			       private OnClickListener ly_qcfw_Onclick=new OnClickListener(){
					    	@Override
					    	public void onClick(View view) {
					    		intface_lymy.OnClick_qcfw(true, indexid_my[15]);
					    	}     	  
				     };
				     
				       private OnClickListener ly_zhzx_Onclick=new OnClickListener(){
						    	@Override
						    	public void onClick(View view) {
						    		// Reports position 17, while the customer-service listener
						    		// below reports 16.
						    		intface_lymy.OnClick_zhzx(true, indexid_my[17]);
						    	}     	  
					     };
				     
					   //客服电话。
					       private OnClickListener ly_kfdh_Onclick=new OnClickListener(){
							    	@Override
							    	public void onClick(View view) {
							    		intface_lymy.OnClick_kfdh(true, indexid_my[16]);
							    	}     	  
						     };
					     
	//初始化当前界面对象。 
	private void initview()
	{
			        // Each cast assumes the id in newmyset belongs to that widget type. A mismatch
			        // throws ClassCastException here, and an id absent from the layout leaves the
			        // field null, so the matching setOnClickListener below would throw.
			        tv_gpstitle=(TextView)findViewById(R.id.newmyset_tv_gpstitle);
			        tv_wd=(TextView)findViewById(R.id.newmyset_tv_wd);
			        
			        tv_toptitle=(TextView) findViewById(R.id.newmyset_tv_toptitle);
					rl_gg=(RelativeLayout) findViewById(R.id.newmyset_rl_gg);
			        ige_gps=(ImageView)findViewById(R.id.newmyset_ige_gps);
			        ige_fx =(ImageView)findViewById(R.id.newmyset_ige_fx);
			        ige_xx=(ImageView)findViewById(R.id.newmyset_ige_xx);
			        ige_tq=(ImageView)findViewById(R.id.newmyset_ige_tq);
			        ige_gg=(ImageView)findViewById(R.id.newmyset_ige_gg);
					ige_logo=(ImageView) findViewById(R.id.newmyset_ige_logo);
					igebtn_logo=(ImageButton) findViewById(R.id.newmyset_igebtn_logo);
			        
			        ige_fwsq=(ImageButton)findViewById(R.id.newmyset_ige_fwsq);
			        ige_yysq=(ImageButton)findViewById(R.id.newmyset_ige_yysq);
			        ige_tjhy=(ImageButton)findViewById(R.id.newmyset_ige_tjhy);
			        ige_swhz=(ImageButton)findViewById(R.id.newmyset_ige_swhz);
			        ige_wdxx=(ImageButton)findViewById(R.id.newmyset_ige_wdxx);
			        
			        ige_mymj=(ImageView)findViewById(R.id.newmyset_ige_mymj);
			        ige_aboutus=(ImageView)findViewById(R.id.newmyset_ige_aboutus);
			        ige_syzn=(ImageView)findViewById(R.id.newmyset_ige_syzn);
			        ige_xgmm=(ImageView)findViewById(R.id.newmyset_ige_xgmm);
			        ige_wdpf=(ImageView)findViewById(R.id.newmyset_ige_wdpf);
			        ige_myjf=(ImageView)findViewById(R.id.newmyset_ige_myjf);
			        ige_tcdl=(ImageView)findViewById(R.id.newmyset_ige_tcdl);
			        
			        ly_wdxx=(LinearLayout)findViewById(R.id.newmyset_ly_wdxx);
			        ly_fwsq=(LinearLayout)findViewById(R.id.newmyset_ly_fwsq);
			        ly_yysq=(LinearLayout)findViewById(R.id.newmyset_ly_yysq);
			        ly_tjhy=(LinearLayout)findViewById(R.id.newmyset_ly_tjhy);
			        ly_swhz=(LinearLayout)findViewById(R.id.newmyset_ly_swhz);
			        ly_mymj=(LinearLayout)findViewById(R.id.newmyset_ly_mymj);
			        ly_aboutus=(LinearLayout)findViewById(R.id.newmyset_ly_aboutus);
			        
			        ly_qcfw=(LinearLayout)findViewById(R.id.newmyset_ly_qcfw);
			        ly_syzn=(LinearLayout)findViewById(R.id.newmyset_ly_syzn);
			        ly_xgmm=(LinearLayout)findViewById(R.id.newmyset_ly_xgmm);
			        ly_wdpf=(LinearLayout)findViewById(R.id.newmyset_ly_wdpf);
			        ly_myjf=(LinearLayout)findViewById(R.id.newmyset_ly_myjf);
			        ly_tcdl=(LinearLayout)findViewById(R.id.newmyset_ly_tcdl);
			        
			        ly_zhzx=(LinearLayout)findViewById(R.id.newmyset_ly_zhzx);
			        ly_kfdh=(LinearLayout)findViewById(R.id.newmyset_ly_kfdh);
			        
			        //gps事件。		    
			        ige_gps.setOnClickListener(On_igegps_click);
			        tv_gpstitle.setOnClickListener(On_tvgpstitle_click);
			        
			        //分享。
			        ige_fx.setOnClickListener(ige_fx_Onclick);
			        
			        //消息。
			        ige_xx.setOnClickListener(ige_xx_Onclick);
			        
			        //天气。
			        ige_tq.setOnClickListener(ige_tqwd_Onclick);
			        // Same listener instance as the weather icon, so both report index 12 to
			        // OnClick_tqwd.
			        tv_wd.setOnClickListener(ige_tqwd_Onclick);
			        
			        //我的消息。
			        ly_wdxx.setOnClickListener(ly_wdxx_Onclick);
			        //服务申请。
			        ly_fwsq.setOnClickListener(ly_fwsq_Onclick);
			        //预约申请。
			        ly_yysq.setOnClickListener(ly_yysq_Onclick);
			        //推荐好友。
			        ly_tjhy.setOnClickListener(ly_tjhy_Onclick);
			        ly_swhz.setOnClickListener(ly_swhz_Onclick);
			        //我的名片。
			        ly_mymj.setOnClickListener(ly_mymj_Onclick);
			        
			         //关于我们。
			        ly_aboutus.setOnClickListener(ly_aboutus_Onclick);
			        
			        ly_qcfw.setOnClickListener(ly_qcfw_Onclick);
			        //使用指南。
			        ly_syzn.setOnClickListener(ly_syzn_Onclick);
			        //修改密码。
			        ly_xgmm.setOnClickListener(ly_xgmm_Onclick);
			        
			        //我的评分。
			        ly_wdpf.setOnClickListener(ly_wdpf_Onclick);
			        
			         //我的积分。 
			        ly_myjf.setOnClickListener(ly_myjf_Onclick);
			        //退出登录。
			        ly_tcdl.setOnClickListener(ly_tcdl_Onclick);
			        
			        ly_zhzx.setOnClickListener(ly_zhzx_Onclick);
			        //客服电话。
			        ly_kfdh.setOnClickListener(ly_kfdh_Onclick);
			        
	}

}
