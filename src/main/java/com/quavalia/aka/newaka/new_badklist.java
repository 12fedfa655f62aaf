/*
 * Shows a full-screen, keep-screen-on activity that lists twenty built-in entries in a
 * sticky-header grid and opens a detail screen for a tapped entry. onCreate sets the layout,
 * registers this activity on the application object, reads the title passed by the launching
 * intent, then fills the list and binds the adapter. The adapter reports taps through the listener
 * field. A single tap copies that entry's time, number, name and location, with the title, into
 * the intent for the detail screen.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_BadkTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_badk_onclick;
import com.quavalia.aka.typegriditem.BadkGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class new_badklist extends BaseAPPActivity{
	private String Tag_newbadklist="newbadklist";
	private Context mContext;
	private ayun_app myda;
	//标题栏
	private ImageView ige_fanhui;
	private TextView tv_title;
	private String titlename="";
	
	private StickyGridHeadersGridView sgv_view;//网格
	private List<BadkGridItem> mBadkGridItemList=new ArrayList<BadkGridItem>();
	private Adapter_BadkTypeStickyGrid Adapter_BadkType_mDataAdapter=null;//网格适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题
		Window mwindow=getWindow();
		mwindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
		setContentView(R.layout.new_badklist);	
		myda=(ayun_app)getApplication();
		myda.setstatetitle(this);
		mContext=this;
		// The application holds this reference until onDestroy clears it.
		myda.AcitvityW_Newbadklist=this;
		// initview must run first, because init_badkinfo needs sgv_view to be found already.
		initview();
		init_badkinfo();
	}
	
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	private void initview(){
		ige_fanhui=(ImageView)findViewById(R.id.newbadklist_ige_fanhui);
		tv_title=(TextView)findViewById(R.id.newbadklist_tv_title);
		sgv_view=(StickyGridHeadersGridView)findViewById(R.id.newbadklist_sgv_view);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		//获取主界面传来的数据
		try{
			titlename=getIntent().getStringExtra("title");
			// The title is shown only when it is neither null nor empty; otherwise the layout's
			// own text stays.
			if(!"".equals(titlename)&&titlename!=null){
				tv_title.setText(titlename);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the single-click callback acts; the double-click and the other room callback do
	 * nothing.
	 */
	private interface_badk_onclick itface_badk=new interface_badk_onclick(){
		@Override
		public void OnDoubleClick_room(boolean isbo, int position) {
		}
		@Override
		public void OnZgbsbClick_room(boolean isbo,int roompostion, int badkposition) {
		}
		@Override
		public void OnSingleClick_room(boolean isbo, int position, int lable, String firstText,String secondText) {
			if(isbo){
				if(mBadkGridItemList!=null){
					int bsize=mBadkGridItemList.size();
					// With 20 entries, position 19 opens a detail screen and position 20 is
					// ignored; nothing happens when isbo is false.
					if(bsize>0&&position<bsize){
						String time=mBadkGridItemList.get(position).getbadk_time().toString().trim();
						String bianhao=mBadkGridItemList.get(position).getbadk_bianhao().toString().trim();
						String mingc=mBadkGridItemList.get(position).getbadk_name().toString().trim();
						String weizhi=mBadkGridItemList.get(position).getbadk_weizhi().toString().trim();
						// The list's title is passed on, so the detail screen shows the same
						// heading.
						baoandakadetail(titlename,time,bianhao,mingc,weizhi);
					}					
				}
			}
		}	
	};
	
	private void baoandakadetail(String title,String time,String bianhao,String mingc,String weizhi){//查看报案单
		Intent intent=new Intent();
		intent.setClass(new_badklist.this,new_badkdetail.class);
		intent.putExtra("title", title);
		intent.putExtra("time", time);
		intent.putExtra("bianhao", bianhao);
		intent.putExtra("mingc", mingc);
		intent.putExtra("weizhi", weizhi);
        startActivity(intent);
        // Slides the new screen in from the right as this one leaves to the left.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void init_badkinfo(){
		// Clearing first keeps a second call from doubling the list.
		mBadkGridItemList.clear();
		// Fills in exactly 20 entries, svc 0 to 19, so the first fields read "i=0" to "i=19" and
		// "...0" to "...19"; the remaining fields are the same for every entry.
		for(int svc=0;svc<20;svc++){
			BadkGridItem mBadkGridItem=new BadkGridItem(("i="+svc),"..."+svc, 
					0,svc,0,"0","2020-11-19",
					"01号","保安1","1栋1单元",false);
			mBadkGridItemList.add(mBadkGridItem);
		}
		// The adapter is built once and reused; setupdateData then hands it the current list.
		if(Adapter_BadkType_mDataAdapter==null){
			Adapter_BadkType_mDataAdapter=new Adapter_BadkTypeStickyGrid(mContext,myda,mBadkGridItemList,itface_badk);
		}
		Adapter_BadkType_mDataAdapter.setupdateData(mBadkGridItemList);
		sgv_view.setAdapter(Adapter_BadkType_mDataAdapter);	
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only the first back-key event finishes; repeats from a held key go to the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		if(myda.AcitvityW_Newbadklist!=null){
			myda.AcitvityW_Newbadklist=null;
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Overrides the base class callback and ignores whatever result it gets.
	 */
	@Override
	public void SuccessResult(Object paramObject) {
		
	}




}
