/*
 * Shows the current household's family-member applications on two tabs, pending and reviewed, and
 * lets the user approve or reject a pending one. onCreate binds the views, builds the tabs and
 * pages, then starts a background getHomeList request; its reply comes back through mHandler, and
 * decodeshenhe passes the JSON array to both page views. Tapping a pending item stores its keys in
 * the T_ fields and shows a confirmation dialog; confirming sends checkHomeUser. After a
 * successful reply, the ischeck flag lets the result dialog reload the list.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.dialogcustom.Dialogrequestdelete;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_lyjrdsh;
import com.quavalia.aka.interfacetype.interface_lyjrysh;
import com.quavalia.aka.typegriditem.JrshGridItem;
import com.quavalia.aka.viewcustom.view_lyjrdsh;
import com.quavalia.aka.viewcustom.view_lyjrysh;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_jrsh extends BaseAPPActivity {
	private ayun_app myda;
	private Context mContext;
	private String Tag_newjrsh="new_jrsh";

	private TabLayout tablayout;
	private List<String> titles;
	private Class_NoScrollViewPager mviewPager;
	private ViewPagerAdapter mViewPagerAdapter=null;
	private List<View> mViews = new ArrayList<>();
	private List<JrshGridItem> mJrshGridItemList0=new ArrayList<JrshGridItem>();
	private List<JrshGridItem> mJrshGridItemList1=new ArrayList<JrshGridItem>();
	private view_lyjrdsh viewfirst;
	private view_lyjrysh viewsecond;
	private Dialogrequestsucess.Builder Dialogbuilder=null;


	private ImageView ige_fanhui;



	/**
	 * Keys and target status of the application being approved or rejected. They are set on the UI
	 * thread before checkHomeUserrunnable starts, and that runnable reads them on its worker
	 * thread.
	 */
	private String T_communityNo;
	private String T_bno;
	private String T_ano;
	private String T_hno;
	private int T_uid;
	private int T_status;


	/**
	 * True only between confirming an approve or reject and dismissing the result dialog, so only
	 * that dialog triggers a list reload.
	 */
	private boolean ischeck;


 /**
  * Indexed by tab position; with two titles only indices 0 and 1 are reached. mImgs_down holds the
  * matching highlighted icons.
  */
 private int[] mImgs ={R.mipmap.newicon_sy,R.mipmap.newicon_sys,R.mipmap.newicon_ljpz,R.mipmap.newicon_ljpz,};
 private int[] mImgs_down ={R.mipmap.newicon_sy_down,R.mipmap.newicon_sys_down,R.mipmap.newicon_syljpz_down,R.mipmap.newicon_syljpz_down,};
 /**
  * Tab titles in page order, pending then reviewed, matching the order in which inittabview adds
  * viewfirst and viewsecond to mViews.
  */
 private String[] jrtitleinfo = {"待审核","已审核"};

 private String Note_shenhestr="您确认通过家人申请？";
	private String Note_jujuestr="您确认拒绝家人申请？";

	private Dialogrequestdelete.Builder alrt_Dialogbuilder = null;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity; repeated events from a held key go
		// to the default handling.
		if(keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Empty; network results reach this activity through mHandler instead.
	 */
	@Override
	public void SuccessResult(Object response) {
	}


	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			finish();
		}
	};


	private void Note_tjsh(final String note) {
		// The builder is created once and reused, so title, message and both listeners are reset
		// on every call to show the latest note.
		if(alrt_Dialogbuilder==null){
			alrt_Dialogbuilder = new Dialogrequestdelete.Builder(mContext,"提示", note);
		}
		alrt_Dialogbuilder.setTitle("提示");
		alrt_Dialogbuilder.setMessage(note);
		alrt_Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The flag is set before the request starts, so the result dialog from
				// decodeshshenhe knows to reload the list.
				ischeck=true;
				requestcheckHomeUser();
			}
		});

		alrt_Dialogbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alrt_Dialogbuilder.create().show();
	}



	private void Note_jrsh(final String note) {
		if(Dialogbuilder==null){
			Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示", note);
		}
		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage(note);
		Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Without this check, an error message shown while loading the list (ischeck
				// false) would start another load on each dismissal; the flag is cleared first so
				// the reload happens only once.
				if(ischeck){
					ischeck=false;
					requestgetHomeList();
				}
			}
		});
		Dialogbuilder.create().show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide reference to this activity that onCreate registered.
        if(myda.AcitvityW_Newjrsh!=null){
            myda.AcitvityW_Newjrsh=null;
        }

}





	private interface_lyjrdsh itface_lyjrdsh=new interface_lyjrdsh(){

		@Override
		public void OnDoubleClick_room(boolean istype, int selectposition) {

		}

		@Override
		public void OnSingleClick_room(boolean istype, int selectposition, int state_id, String state_name, String state_deftext) {

			// Acts only when istype is true and the position lies inside the current pending list;
			// after requestgetHomeList clears the list, len is 0 and the tap is ignored.
			if(istype&&mJrshGridItemList0!=null){
				int len=mJrshGridItemList0.size();
				if(len>0&&selectposition<len){
					String communityNo = mJrshGridItemList0.get(selectposition).getjrsh_communityNo().toString().trim();
					String bno = mJrshGridItemList0.get(selectposition).getjrsh_bno().toString().trim();
					String ano = mJrshGridItemList0.get(selectposition).getjrsh_ano().toString().trim();
					String hno = mJrshGridItemList0.get(selectposition).getjrsh_hno().toString().trim();
					int uid = Integer.valueOf(mJrshGridItemList0.get(selectposition).getjrsh_uid());


					// state_id 0 stores status 1 and asks to confirm approval; state_id 1 stores
					// status 0 and asks to confirm rejection; any other state_id does nothing.
					if(state_id==0){
						T_communityNo=communityNo;
						T_bno=bno;
						T_ano=ano;
						T_hno=hno;
						T_uid=uid;
						T_status=1;
						jrshshenhe(state_id);
					}else if(state_id==1){
						T_communityNo=communityNo;
						T_bno=bno;
						T_ano=ano;
						T_hno=hno;
						T_uid=uid;
						T_status=0;
						jrshshenhe(state_id);
					}
				}
			}
		}

		@Override
		public void OnZgbsbClick_room(boolean istype, int selectposition, int state_id) {

		}
	};


	/**
	 * Every callback is empty, so taps on the reviewed page have no effect.
	 */
	private interface_lyjrysh itface_lyjrysh=new interface_lyjrysh(){
		@Override
		public void OnDoubleClick_room(boolean istype, int selectposition) {

		}

		@Override
		public void OnSingleClick_room(boolean istype, int selectposition, int state_id, String state_name, String state_deftext) {

		}

		@Override
		public void OnZgbsbClick_room(boolean istype, int selectposition, int state_id) {

		}
	};


	/**
	 * Picks the prompt text from state_id: 0 uses the approve question, 1 uses the reject
	 * question.
	 */
	private void jrshshenhe(int state_id){
		if(state_id==0){
			Note_tjsh(Note_shenhestr);
		}else if(state_id==1){
			Note_tjsh(Note_jujuestr);
		}
	}


	private void initviewok() {
		ige_fanhui = (ImageView)findViewById(R.id.newjrsh_ige_fanhui);
		tablayout= (TabLayout)findViewById(R.id.newjrsh_tably_wyjf);
		mviewPager=(Class_NoScrollViewPager)findViewById(R.id.newjrsh_viewpager);
		mviewPager.setNoScroll(true);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
	}
/**
 * Both page views receive the same JSON array string. The lists are then replaced with what each
 * view reports, and the click listener is attached again after the reload.
 */
private  void setjrshshenhe(String datastr){
	if(viewfirst!=null){
		viewfirst.setgriditemclear();
		viewfirst.setgriditemdatas(datastr);
		mJrshGridItemList0=viewfirst.getgriditemdatas();
		viewfirst.Set_OnClick_interface(itface_lyjrdsh);
	}

	if(viewsecond!=null){
		viewsecond.setgriditemclear();
		viewsecond.setgriditemdatas(datastr);
		mJrshGridItemList1=viewsecond.getgriditemdatas();
		viewsecond.Set_OnClick_interface(itface_lyjrysh);
	}
}


	private void decodeshenhe(Object response){
		if (response ==null||response.toString().equals("")) {
			return;
		}
		if(response!=null){
			try {
				// Bodies that are an empty object or array, or "[null]", are skipped. Parse errors
				// or missing keys are caught below and only logged, so the pages stay unchanged.
				if (!response.toString().equals("") && !response.toString().equals("{}")
						&&!response.toString().equals("[]")&&!response.toString().equals("[null]")) {
					String str =  response.toString().trim();  //去除空格
					JSONObject jsonObject = new JSONObject(str);
					String errorCode=jsonObject.getString("errorCode");
					String msg=jsonObject.getString("msg");
					// For this code the server's msg text is shown through the result dialog;
					// ischeck is false here, so dismissing it does not reload.
					if(errorCode.equals("E0002"))
					{
						Note_jrsh(msg);
					}

				 	//提示请求成功
					if(errorCode.equals("S0000"))
					{
						String datas=jsonObject.getString("datas");
						// The same empty-value checks are applied to the datas field before it is
						// parsed as an array.
						if(datas!=null&&!datas.equals("")&&!datas.equals("{}")&&!datas.equals("[]")&&!datas.equals("[null]")){
							JSONArray jsons = JSONArray.fromString(datas);
							if(jsons!=null&&jsons.length()>0){
								String str_datas =  jsons.toString().trim();  //去除空格
								if(str_datas!=null&&!str_datas.equals("")){
									setjrshshenhe(str_datas);
								}
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}


	private void decodeshshenhe(Object response){
		if (response ==null||response.toString().equals("")) {
			return;
		}
		if(response!=null){
			try {
				if (!response.toString().equals("") && !response.toString().equals("{}")
						&&!response.toString().equals("[]")&&!response.toString().equals("[null]")) {
					String str =  response.toString().trim();  //去除空格
					JSONObject jsonObject = new JSONObject(str);
					String errorCode=jsonObject.getString("errorCode");
					String msg =jsonObject.getString("msg");
					// Only S0000 counts as success; it shows the success dialog, whose OK button
					// reloads the list because ischeck is still true. Any other code shows a
					// failure toast, and ischeck stays true until a later success dialog is
					// dismissed.
					if(errorCode.equals("S0000")){
						Note_jrsh("提交成功");
					}else{
						Toast.makeText(mContext, "提交失败!",Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Both lists are cleared before the thread starts, so the bounds check in OnSingleClick_room
	 * ignores taps until new data arrives. Each call starts a new thread and overwrites mThread.
	 */
	private void requestgetHomeList(){
		mJrshGridItemList0.clear();
		mJrshGridItemList1.clear();
		mThread = new Thread(getHomeListrunnable);
		mThread.start();
	}


	private void requestcheckHomeUser(){
		mThread = new Thread(checkHomeUserrunnable);
		mThread.start();
	}



	/**
	 * The page views and the adapter are created only if absent. Adding to mViews fixes the page
	 * index: 0 is pending, 1 is reviewed.
	 */
	private void inittabview(){
		if(viewfirst==null){
			viewfirst=new view_lyjrdsh(mContext, null, myda);
		}
		if(viewsecond==null){
			viewsecond=new view_lyjrysh(mContext, null, myda);
		}


		mJrshGridItemList0.clear();
		viewfirst.Set_OnClick_interface(itface_lyjrdsh);
		mJrshGridItemList1.clear();
		viewsecond.Set_OnClick_interface(itface_lyjrysh);



		mViews.add(viewfirst);
		mViews.add(viewsecond);
		if(mViewPagerAdapter==null){
			mViewPagerAdapter=new ViewPagerAdapter(mViews);
		}
		mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int i) {
				// Swiping or switching pages restyles the tabs so the highlighted tab follows the
				// visible page.
				NewSwitchPage(i);
			}
			//state ==1的时候表示正在滑动，==2的时候表示滑动完毕了，==0的时候表示什么都没做
			@Override
			public void onPageScrollStateChanged(int i) {
			}

		});
		mviewPager.setAdapter(mViewPagerAdapter);
	}



	private void initviewtab(){
		if(titles==null){
			titles= new ArrayList<>();
		}
		titles.add(jrtitleinfo[0]);
		titles.add(jrtitleinfo[1]);
		// setupWithViewPager rebuilds the tabs from the adapter, so initTabItem must run after it
		// to attach custom views to the final tabs.
		tablayout.addTab(tablayout.newTab().setText(titles.get(0)), true);
		tablayout.addTab(tablayout.newTab().setText(titles.get(1)), false);
		inittabview();
		tablayout.setupWithViewPager(mviewPager);
		initTabItem();
	}


	/**
	 * Created during activity construction on the main thread, so decoding, dialogs and view
	 * updates run on the UI thread. Case 22 matches getHomeListrunnable's first code and case 44
	 * checkHomeUserrunnable's; case 33 is ignored.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 22:
					decodeshenhe(msg.obj.toString().trim());
					break;
				case 33:
					break;
				case 44:
					decodeshshenhe(msg.obj.toString().trim());
					break;
			}
		}
	};




	MyRunnable getHomeListrunnable = new MyRunnable(22, 33, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					String webServiceName = "";
					// 要调用的WebService方法名
					String methodName = "getHomeList";

					// Runs on a worker thread and reads its inputs from saved preferences. The
					// household keys come from the User_household JSON array entry at
					// User_household_index; for example, index "1" selects the second entry.
					String userid= getSpStringForKey("userid");

					JSONObject params = new JSONObject();

					String User_household_str=getSpStringForKey("User_household");
					JSONArray User_household_json= JSONArray.fromString(User_household_str);
					JSONObject itemsobj=  User_household_json.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));

					String communityNo=itemsobj.getString("communityNo");
					String bno=itemsobj.getString("bno");
					String ano=itemsobj.getString("ano");
					String hno=itemsobj.getString("hno");


					params.put("key", getSpStringForKey("encryption_key"));
					// 传递参数
					params.put("userid",userid);
					params.put("communityNo", communityNo);
					params.put("bno", bno);
					params.put("ano", ano);
					params.put("hno", hno);
					String msg = WebServiceHelper.sendPost(webServiceName,
							methodName, params.toString());
					return msg;
				}
			});



	MyRunnable checkHomeUserrunnable = new MyRunnable(44, 55, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					String webServiceName = "";
					// 要调用的WebService方法名
					String methodName = "checkHomeUser";
					String userid= getSpStringForKey("userid");
					JSONObject params = new JSONObject();
					// 传递参数

					params.put("key", getSpStringForKey("encryption_key"));
					params.put("userid",userid);
					// Sends the values stored by OnSingleClick_room; status is 1 for approve and 0
					// for reject.
					params.put("communityNo",T_communityNo);
					params.put("bno", T_bno);
					params.put("ano",T_ano);
					params.put("hno", T_hno);
					params.put("uid",T_uid);
					params.put("status", T_status);
					String msg = WebServiceHelper.sendPost(webServiceName,
							methodName, params.toString());
					return msg;
				}
			});




	// Tab点击事件
	private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the tab index set in initTabItem.
			int position = (int) v.getTag();
			inittabonclick(position);
		}
	};

	/**
	 * Resets every tab to black text and its plain icon, then highlights the one at index. For
	 * index 1, tab 0 becomes black with mImgs[0] and tab 1 takes the title colour with
	 * mImgs_down[1].
	 */
	private void inittabonclick(int index){
		int mTabCount=tablayout.getTabCount();
		for (int i = 0; i < mTabCount; i++) {
			TabLayout.Tab tab = tablayout.getTabAt(i);
			TextView tv_tabtext = (TextView) tab.getCustomView().findViewById(R.id.newtabview_jrsh_tv_font);
			tv_tabtext.setTag(i);
			tv_tabtext.setText(titles.get(i));//标题
			tv_tabtext.setTextColor(Color.parseColor(myda.APP_Font_Color_black));//黑色
			ImageButton ige_icon = (ImageButton) tab.getCustomView().findViewById(R.id.newtabview_jrsh_ige_btn);
			ige_icon.setImageResource(mImgs[i]);
			ige_icon.setTag(i);
			if(i==index){
				tv_tabtext.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
				ige_icon.setImageResource(mImgs_down[i]);
			}
		}
	}

	private void NewSwitchPage(int index) {
		inittabonclick(index);
	}

	/**
	 * Sets the first look before any selection: every tab gets grey text and its plain icon, then
	 * tab 0 is highlighted. The click listener goes on the custom view's parent, which is the
	 * whole tab cell.
	 */
	private void initTabItem() {
		for(int i=0;i<titles.size();i++) {
			TabLayout.Tab tab = tablayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(R.layout.newtabview_jrsh);
				TextView tv_tabtext = (TextView) tab.getCustomView().findViewById(R.id.newtabview_jrsh_tv_font);
				tv_tabtext.setTag(i);
				tv_tabtext.setText(titles.get(i));//标题
				tv_tabtext.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));//没选中(APP_Font_Color_huise)灰色
				ImageButton ige_icon = (ImageButton) tab.getCustomView().findViewById(R.id.newtabview_jrsh_ige_btn);
				ige_icon.setTag(i);
				ige_icon.setImageResource(mImgs[i]);//非选中的
				if(i==0){
					tv_tabtext.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
					ige_icon.setImageResource(mImgs_down[i]);
				}
//Tab点击事件
				if (tab.getCustomView() != null) {
					View tabView = (View) tab.getCustomView().getParent();
					tabView.setTag(i);
					tabView.setOnClickListener(mTabOnClickListener);
				}
			}
		}
		tablayout.getTabAt(0).getCustomView().setSelected(true);//默认选中第一页
	}



	/**
	 * requestWindowFeature must come before setContentView. initviewok must come before
	 * initviewtab, which uses tablayout and mviewPager, and the first list request starts only
	 * after the pages exist to receive it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_jrsh);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext=this;
		myda.AcitvityW_Newjrsh=this;
		ischeck=false;
		initviewok();
		initviewtab();
		requestgetHomeList();

	}
}
