/*
 * Shows a resident's property-fee bills and prepayment packages in a four-page pager with custom
 * tab headers, and starts WeChat payments or late-fee relief requests from taps on those pages.
 * onCreate binds the views and builds the tabs, then starts two background requests, one for the
 * bill list and one for the packages. Each request is a MyRunnable that posts its result to
 * mHandler under a numeric code. The handler passes the result to a parser, which fills the four
 * custom views and copies their item lists into the fields that the click listeners index into. A
 * payment reply becomes a PayReq sent to WeChat. The static weixinPayResult hook then uses the
 * live instance to show the result and reload the bills.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.quavalia.aka.interfacetype.interface_lyjfyhj;
import com.quavalia.aka.interfacetype.interface_lyqbzd;
import com.quavalia.aka.interfacetype.interface_lywjfzd;
import com.quavalia.aka.interfacetype.interface_lyyjfzd;
import com.quavalia.aka.typegriditem.JfzdGridItem;
import com.quavalia.aka.typegriditem.TcanGridItem;
import com.quavalia.aka.viewcustom.view_lyjfyhj;
import com.quavalia.aka.viewcustom.view_lyqbzd;
import com.quavalia.aka.viewcustom.view_lywjfzd;
import com.quavalia.aka.viewcustom.view_lyyjfzd;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

//=======新版的物业缴费=========////
public class new_wyjf extends BaseAPPActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so the static weixinPayResult reaches only an
     * instance that has not been destroyed.
     */
    private static new_wyjf activity=null;
    private ImageView ige_fanhui=null;
    private TextView tv_yujiao=null;
    private TextView tv_title=null;
    private Class_NoScrollViewPager mviewPager = null;
    private ayun_app myda=null;
    private Context mContext=null;
    private  String Tag_newwyjf="new_wyjf";
    private TabLayout tablayout=null;
    private ViewPagerAdapter mViewPagerAdapter=null;
    /**
     * The four pager pages, in tab order (all, paid, unpaid, package). They are handed to
     * ViewPagerAdapter, so index i here must match titles.get(i) and mImgs[i].
     */
    private List<View> mViews=new ArrayList<View>();
    private String titlename="";
    /**
     * Normal tab icons, indexed by tab position. inittabonclick and initTabItem read mImgs[i] for
     * every tab, so the array needs at least as many entries as there are tabs.
     */
    private int [] mImgs={
            R.mipmap.newicon_sy,
            R.mipmap.newicon_sys,
            R.mipmap.newicon_ljpz,
            R.mipmap.newicon_ljpz};
    /**
     * Highlighted icons for the selected tab, using the same index as mImgs.
     */
    private int [] mImgs_down={
            R.mipmap.newicon_sy_down,
            R.mipmap.newicon_sys_down,
            R.mipmap.newicon_syljpz_down,
            R.mipmap.newicon_syljpz_down};
    private List<String> titles=null;
    /**
     * Tab captions in pager order. The styling code draws the last caption in red.
     */
    private String []jftitleinfo={
            "全部",
            "已缴",
            "未缴",
            "优惠缴"
    };
    //========//
    private view_lyqbzd viewfirst=null;
    private view_lyyjfzd viewsecond=null;
    private view_lywjfzd viewthree=null;
    private view_lyjfyhj viewfour=null;
    //========//
    private List<JfzdGridItem> mJfzdGridItemList0=new ArrayList<>();
    private  List<JfzdGridItem> mJfzdGridItemList1=new ArrayList<>();
    private List<JfzdGridItem> mJfzdGridItemList2=new ArrayList<>();
    /**
     * Package items copied from viewfour. taocanjiaofei only starts a package payment while this
     * list is non-empty.
     */
    private List<TcanGridItem> mTcanGridItemList=new ArrayList<>();

    /**
     * Written on the UI thread just before a request thread starts, then read by
     * payPropertyrunnable or applyForReliefPropertyrunnable on that thread. Payment and relief
     * requests therefore share this one value.
     */
    private String propertyId="";
    private String trade_type="";
    private String openId="";
    //=============//
    private int T_tcan_lid=0;
    private int T_tcan_xmid=0;
    private int T_tcan_xh=0;


    /**
     * Shared by Note_wyjfwxpayresult, Note_wyjf and Note_gettcanresult. Each of them resets the
     * title, message and positive button before create(), so the OK action is always the one set
     * by the latest caller.
     */
    private Dialogrequestsucess.Builder Dialogbuilder = null;
    private Dialogrequestsucess.Builder tjcg_Dialogbuilder = null;
    private Dialogrequestdelete.Builder sqjm_Dialogbuilder=null;

    /**
     * Confirmation text that Note_sqjm shows before a relief request is sent.
     */
    private String Note_str="您确认提交滞纳金减免申请？";
    private View.OnClickListener tv_yujiao_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            yujiaowuyefei();
        }
    };
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
    /**
     * 支付成功后
     */
    private void back() {
        Note_wyjfwxpayresult("支付成功");
    }
    /**
     * Only the result string "0" has any effect. When no instance is alive the static reference is
     * null and nothing is shown.
     */
    public static void weixinPayResult(String str){
        if(str.equals("0")) {
            if (activity != null) activity.back();
        }
    }
    /**
     * 跳转到预缴界面
     */
    private void yujiaowuyefei() {
        Intent intent=new Intent();
        intent.setClass(this,new_yjzd.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200,R.anim.out_from_right200);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    protected void onStop() {
        super.onStop();}

    protected void onPause() {
        super.onPause();}

    protected void onResume() {
        super.onResume();}

    protected void onStart() {
        super.onStart();}

    /**
     * Clears both the static reference and the application's reference, so pay callbacks and other
     * holders stop reaching this destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        activity=null;
        if(myda.AcitvityW_Newwyjf!=null){
            myda.AcitvityW_Newwyjf=null;
        }
    }
    /**
     * The builder is created once and then reused with a fresh message and fresh buttons. OK
     * dismisses the dialog and sends the relief request for repairIdstr; Cancel only dismisses it.
     */
    private void Note_sqjm(String str,String repairIdstr) {
        if(sqjm_Dialogbuilder==null) {
            sqjm_Dialogbuilder = new Dialogrequestdelete.Builder(mContext,"提示",str);
        }
        sqjm_Dialogbuilder.setTitle("提示");
        sqjm_Dialogbuilder.setMessage(str);
        sqjm_Dialogbuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                applyForReliefPropertyRun(repairIdstr);
            }
        });
        sqjm_Dialogbuilder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        sqjm_Dialogbuilder.create().show();
    }
    /**
     *@Note：添加自定义的view_tab
     **/
    private void inittabview(){
        if(viewfirst == null){
            viewfirst = new view_lyqbzd(mContext,null,myda);
        }
        if(viewsecond == null){
            viewsecond = new view_lyyjfzd(mContext,null,myda);
        }
        if(viewthree == null){
            viewthree = new view_lywjfzd(mContext,null,myda);
        }
        if(viewfour == null){
            viewfour = new view_lyjfyhj(mContext,null,myda);
        }
        mJfzdGridItemList0.clear();//先清除
        viewfirst.Set_OnClick_interface(itface_jfzd0);
        mJfzdGridItemList1.clear();//先清除
        viewsecond.Set_OnClick_interface(itface_jfzd1);
        mJfzdGridItemList2.clear();//先清除
        viewthree.Set_OnClick_interface(itface_jfzd2);
        mViews.add(viewfirst);
        mViews.add(viewsecond);
        mViews.add(viewthree);
        mViews.add(viewfour);

        if(mViewPagerAdapter==null){
            mViewPagerAdapter = new ViewPagerAdapter(mViews);
        }
        // Selecting a page restyles the tab headers, keeping the custom highlight in step with the
        // pager.
        mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageSelected(int position) {
                NewSwitchPage(position);
            }
        });
        // The adapter is attached after the listener, so setupWithViewPager in initviewtab finds a
        // populated pager.
        mviewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Looks up the header, tab bar and pager, and turns off swiping through setNoScroll. The title
     * extra replaces the header text only when it is non-null and non-empty. A missing extra
     * returns null and fails the null check, so the layout's own text stays.
     */
    private void initviewok(){
        ige_fanhui=(ImageView)findViewById(R.id.newwyjf_ige_fanhui);
        tv_yujiao=(TextView)findViewById(R.id.newwyjf_tv_yujiao);
        tv_title=(TextView)findViewById(R.id.newwyjf_tv_title);
        tablayout =(TabLayout) findViewById(R.id.newwyjf_tably_wyjf);
        mviewPager =(Class_NoScrollViewPager) findViewById(R.id.newwyjf_viewpager);
        mviewPager.setNoScroll(true);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_yujiao.setOnClickListener(tv_yujiao_onclick);
        try {
            titlename=getIntent().getStringExtra("title");
            if(!"".equals(titlename)&&titlename!=null){
                tv_title.setText(titlename);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The order matters. setupWithViewPager clears the tabs and rebuilds them from the adapter, so
     * the tabs added first are replaced. initTabItem must run afterwards to install the custom
     * header views, and NewSwitchPage(0) needs those views to exist.
     */
    private void initviewtab(){
        if(titles==null){
            titles=new ArrayList<String>();
        }
        titles.add(jftitleinfo[0]);
        titles.add(jftitleinfo[1]);
        titles.add(jftitleinfo[2]);
        titles.add(jftitleinfo[3]);
        tablayout.addTab(tablayout.newTab().setText(titles.get(0)),true);
        tablayout.addTab(tablayout.newTab().setText(titles.get(1)),false);
        tablayout.addTab(tablayout.newTab().setText(titles.get(2)),false);
        tablayout.addTab(tablayout.newTab().setText(titles.get(3)),false);
        inittabview();
        tablayout.setupWithViewPager(mviewPager);//注意这里一定要设置
        initTabItem();
        NewSwitchPage(0);
    }
    /**
     * Resets every tab to black text (red for the last tab) with its normal icon, then highlights
     * the chosen one. For example, position 1 of 4 gives tab 0 black, tab 1 in the title colour
     * with its down icon, tab 2 black, and tab 3 red. The method needs the custom views from
     * initTabItem, because getCustomView() is dereferenced for each tab.
     */
    private void inittabonclick(int position){
        int CountNum =tablayout.getTabCount();
        for(int i=0;i<CountNum;i++){
            TabLayout.Tab mTab = tablayout.getTabAt(i);
            TextView tv_tabFont =(TextView) mTab.getCustomView().findViewById(R.id.newtabview_wyjf_tv_font);
            tv_tabFont.setTag(i);
            tv_tabFont.setText(titles.get(i));
            tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
            if(i==CountNum-1){
                tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
            }
            ImageButton ige_tab= (ImageButton) mTab.getCustomView().findViewById(R.id.newtabview_wyjf_ige_btn);
            ige_tab.setImageResource(mImgs[i]);
            ige_tab.setTag(i);
            if(i==position){
                if(i==CountNum-1){
                    tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
                }else {
                    tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                }
                ige_tab.setImageResource(mImgs_down[i]);
            }
        }
    }
    /**
     * Single entry point for page changes; it only restyles the tab headers.
     */
    private void NewSwitchPage(int postition){
        inittabonclick(postition);
    }
    /***
     * -----tablayout每一个item的点击事件--------
     */
    private View.OnClickListener mTabOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int Ptag=(int)v.getTag();
            inittabonclick(Ptag);
        }
    };
    /**
     * Inflates newtabview_wyjf into each tab and tags its text, icon and container with the tab
     * index. The initial styling is: tab 0 in the title colour with its down icon, the last tab
     * red, and the others gray. The tab 0 check comes after the last-tab check, so it decides the
     * colour if the first tab is also the last one.
     */
    private void initTabItem(){
        for(int i=0;i<titles.size();i++){
            TabLayout.Tab mTab = tablayout.getTabAt(i);
            if(mTab!=null){
                mTab.setCustomView(R.layout.newtabview_wyjf);
                TextView tv_tabFont =(TextView) mTab.getCustomView().findViewById(R.id.newtabview_wyjf_tv_font);
                tv_tabFont.setTag(i);
                tv_tabFont.setText(titles.get(i));
                if(i==titles.size()-1){
                    tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
                }else {
                    tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));
                }
                ImageButton ige_tab= (ImageButton) mTab.getCustomView().findViewById(R.id.newtabview_wyjf_ige_btn);
                ige_tab.setTag(i);
                ige_tab.setImageResource(mImgs[i]);
                if(i==0){
                    tv_tabFont.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                    ige_tab.setImageResource(mImgs_down[i]);
                }
                /**----这里要注意了 很重要，本身所有的是父容器ViewGroup--点击事件的回调增加在了这里了
                 * ***/
                if(mTab.getCustomView()!=null){
                    // The custom view's parent is the whole tab container, so a tap anywhere on
                    // the tab reaches mTabOnClickListener, not only a tap on the text or icon.
                    View tabview = (View)mTab.getCustomView().getParent();
                    tabview.setTag(i);
                    tabview.setOnClickListener(mTabOnClickListener);
                }
            }
        }
        // Marks the first header as selected, to match NewSwitchPage(0).
        tablayout.getTabAt(0).getCustomView().setSelected(true);
    }
    /**
     * Sets the caller's result to the "resultCode" extra (31 when the extra is absent), adds a
     * "testdata" extra, and closes the activity.
     */
    private void finishs(){
        Intent intent=getIntent();
        intent.putExtra("testdata", "test");
        this.setResult(getIntent().getIntExtra("resultCode", 31), intent);
        finish();
    }
    /**
     * 对话框----支付结果提示
     */
    private void Note_wyjfwxpayresult(String str){
        if(Dialogbuilder==null) {
            Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",str);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(str);
        Dialogbuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                requestpropertyList();
            }
        });
        Dialogbuilder.create().show();

    }
    /**
     * 对话框----
     */
    private void Note_wyjf(String str){
        if(Dialogbuilder==null) {
            Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",str);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(str);
        Dialogbuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        Dialogbuilder.create().show();
    }
    /**
     * Refills the package page from the JSON array text, then takes the view's parsed list so the
     * itface_jfyhj clicks index the same items the user sees. It does nothing if viewfour has not
     * been created.
     */
    private void setwyjftaocan(String getdata){
        if(viewfour!=null){
            viewfour.setgriditemclear();
            viewfour.setgriditemdatas(getdata);
            mTcanGridItemList = viewfour.getgriditemdatas();
            viewfour.Set_OnClick_interface(itface_jfyhj);
        }
    }
    /**
     * Saves the raw bill JSON under "wy_jfzd", then gives the same array to all three bill pages.
     * Each page parses it on its own terms, and each list field is swapped for that page's parsed
     * list so click indexes match the displayed rows.
     */
    private void setwyjfzhangdan(String getdata){
        setSharedPreferences("wy_jfzd",getdata);//存储数据
        if(viewfirst!=null){
            viewfirst.setgriditemclear();//先清除
            viewfirst.setgriditemdatas(getdata);
            mJfzdGridItemList0 = viewfirst.getgriditemdatas();
            viewfirst.Set_OnClick_interface(itface_jfzd0);
        }
        if(viewsecond!=null){
            viewsecond.setgriditemclear();//先清除
            viewsecond.setgriditemdatas(getdata);
            mJfzdGridItemList1 = viewsecond.getgriditemdatas();
            viewsecond.Set_OnClick_interface(itface_jfzd1);
        }
        if(viewthree!=null){
            viewthree.setgriditemclear();//先清除
            viewthree.setgriditemdatas(getdata);
            mJfzdGridItemList2 = viewthree.getgriditemdatas();
            viewthree.Set_OnClick_interface(itface_jfzd2);
        }
    }
    /**
     * Accepts only a non-empty reply whose errorCode is "S0000" and whose datas holds a JSON array
     * with at least one element. That array's text goes to setwyjfzhangdan. For example,
     * {"errorCode":"S0000","datas":"[]"} stops at the datas check, and the pages keep whatever
     * they showed before. Other error codes and parse exceptions are also dropped without a
     * message.
     */
    private void decodewuyejiaofei(Object object){
        if(object!=null&&!object.toString().equals("")&&object!=null){
            try {
                if(!object.toString().equals("")&&!object.toString().equals("{}")
                        &&!object.toString().equals("[]")&&!object.toString().equals("[null]")){
                    String jsonobject=object.toString().trim();
                    JSONObject items=new JSONObject(jsonobject);
                    String errorcode=items.getString("errorCode");
                    if(errorcode.equals("S0000")){//返回成功
                        String datas=items.getString("datas");
                        if(datas!=null&&
                                !datas.equals("")&&
                                !datas.equals("{}")&&
                                !datas.equals("[]")&&
                                !datas.equals("[null]")){
                            JSONArray mJsonarray =JSONArray.fromString(datas);
                            if(mJsonarray!=null&&mJsonarray.length()>0){
                                String getdata=mJsonarray.toString().trim();
                                if(getdata!=null&&!getdata.equals("")){
                                    setwyjfzhangdan(getdata);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * 获取物业缴费--点击微信按钮后官方返回的数据----调用系统微信进行支付------------------
     */
    private void weixinfuhuan(String app_id,String noncestr,String mypackage,String partnerId,String sign,
                              String prepay,String sub_mch_id,String timestamp){
        PayReq  req = new PayReq ();
        req.appId =app_id;
        req.partnerId =partnerId;
        req.prepayId =prepay;
        req.nonceStr =noncestr;
        req.timeStamp =timestamp;
        req.packageValue =mypackage;
        req.sign =sign;
        req.extData ="batteryorder_wyjf";
        //获取微信的IWXAPI 实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, app_id);
        //将应用的appId注册到微信
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }
    //获取物业缴费----
    private  void autofgm(Object object){
        if(object!=null&&!object.toString().equals("")&&object!=null){
            try {
                if(!object.toString().equals("")&&!object.toString().equals("{}")
                        &&!object.toString().equals("[]")&&!object.toString().equals("[null]")){
                    String jsonobject=object.toString().trim();
                    JSONObject items=new JSONObject(jsonobject);
                    String errorcode=items.getString("errorCode");
                    String msg=items.getString("msg");
                    String datas="";
                    if(items.has("datas")){
                        datas=items.getString("datas");
                    }
                    if(errorcode.equals("E0031")||errorcode.equals("E00031")){
                        Note_wyjf(msg);
                    }
                    if(errorcode.equals("S0000")){
                        if(datas!=null&&
                                !datas.equals("")&&
                                !datas.equals("{}")&&
                                !datas.equals("[]")&&
                                !datas.equals("[null]")){
                            JSONObject mJsonarray =new JSONObject(datas);
                            String app_id =mJsonarray.getString("appid");
                            String nonceStr =mJsonarray.getString("noncestr");
                            String mypackage =mJsonarray.getString("package");
                            String partnerId =mJsonarray.getString("partnerid");
                            String sign =mJsonarray.getString("paySign");
                            String prepay =mJsonarray.getString("prepayid");
                            String sub_mch_id =mJsonarray.getString("sub_mch_id");
                            String timestamp =mJsonarray.getString("timestamp");
                            if(prepay.equals("")){
                                Note_wyjf("微信支付prepayid为空，请联系管理员查看物业缴费后台");
                            }else {
                                weixinfuhuan(app_id,nonceStr,mypackage,partnerId,sign,prepay,sub_mch_id,timestamp);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows a success dialog only for errorCode "S0000"; any other code shows a short failure
     * toast. The server's msg is read but not shown.
     */
    private  void decodesqjm(String object){
        if(object!=null&&!object.toString().equals("")&&object!=null){
            try {
                if(!object.toString().equals("")&&!object.toString().equals("{}")
                        &&!object.toString().equals("[]")&&!object.toString().equals("[null]")){
                    String jsonobject=object.toString().trim();
                    JSONObject items=new JSONObject(jsonobject);
                    String errorcode=items.getString("errorCode");
                    String msg=items.getString("msg");
                    if(errorcode.equals("S0000")){
                        Note_tishixinxi("提交成功");
                    }else {
                        Toast.makeText(mContext, "提交失败!",   Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses its own builder rather than Dialogbuilder, so this notice does not share button state
     * with the payment dialogs.
     */
    private  void  Note_tishixinxi(String str){
        if(tjcg_Dialogbuilder==null) {
            tjcg_Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",str);
        }
        tjcg_Dialogbuilder.setTitle("提示");
        tjcg_Dialogbuilder.setMessage(str);
        tjcg_Dialogbuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        tjcg_Dialogbuilder.create().show();
    }
    //获取预交费套餐
    private  void decodejiaofeitaocanlist(Object object){
        if(object!=null&&!object.toString().equals("")&&object!=null){
            try {
                if(!object.toString().equals("")&&!object.toString().equals("{}")
                        &&!object.toString().equals("[]")&&!object.toString().equals("[null]")){
                    String jsonobject=object.toString().trim();
                    JSONObject items=new JSONObject(jsonobject);
                    String errorcode=items.getString("errorCode");
                    String msg=items.getString("msg");
                    if(errorcode.equals("S0000")){//返回成功
                        String datas=items.getString("datas");
                        if(datas!=null&&
                                !datas.equals("")&&
                                !datas.equals("{}")&&
                                !datas.equals("[]")&&
                                !datas.equals("[null]")){
                            JSONArray mJsonarray =JSONArray.fromString(datas);
                            if(mJsonarray!=null&&mJsonarray.length()>0){
                                String getdata=mJsonarray.toString().trim();
                                if(getdata!=null&&!getdata.equals("")){
                                    setwyjftaocan(getdata);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * The three fields must be set before the thread starts, because the runnable reads propertyId
     * from the field on the worker thread. mThread holds only the latest thread started.
     */
    private void requestpayProperty(String properid,String type,String OpenID){//获取物业缴费
        propertyId=properid;
        trade_type=type;
        openId=OpenID;
        mThread = new Thread(payPropertyrunnable);
        mThread.start();
    }
    /**
     * Empties the three bill lists before fetching. Bill taps made while the request is running
     * fail the size check and do nothing until the reply refills the lists.
     */
    public void requestpropertyList(){
        mJfzdGridItemList0.clear();
        mJfzdGridItemList1.clear();
        mJfzdGridItemList2.clear();
        mThread = new Thread(propertyListrunnable);
        mThread.start();
    }
    /**
     * Overwrites the shared propertyId with the bill chosen for relief, then posts the request.
     */
    public void applyForReliefPropertyRun(String properid){//申请滞纳金减免--
        propertyId=properid;
        mThread = new Thread(applyForReliefPropertyrunnable);
        mThread.start();
    }
    /**
     * Empties the package list first, so taocanjiaofei reports that no package is set until the
     * reply reloads it.
     */
    private void requestgetAdvancePayment(){
        mTcanGridItemList.clear();
        mThread = new Thread(getAdvancePayment_runnable);
        mThread.start();
    }
    /**
     * 对话框----提交套餐的缴费结果
     */
    private void Note_gettcanresult(String str){
        if(Dialogbuilder==null) {
            Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",str);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(str);
        Dialogbuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        Dialogbuilder.create().show();

    }
    /**
     * Three outcomes. If packages are loaded and WeChat is installed, the prepayment order is
     * requested. If WeChat is missing, an install prompt is shown. If the package list is null or
     * empty, the myda.AYun_NameSetYj notice is shown.
     */
    private void taocanjiaofei(){
        if(mTcanGridItemList!=null){
            if(mTcanGridItemList.size()>0){
                if(myda.isWeixinAvilible(mContext)){
                    requestpayPrepaymentOrder();
                }else {
                    Note_tishixinxi(myda.AYun_NameInstallWx);
                }
            }else {
                Note_gettcanresult(myda.AYun_NameSetYj);
            }
        }else {
            Note_gettcanresult(myda.AYun_NameSetYj);
        }

    }
    private void requestpayPrepaymentOrder(){
        mThread = new Thread(payPrepaymentOrder_runnable);
        mThread.start();
    }
    /**
     * Listener for the first bill page. A confirmed single click (click_type true, index below the
     * list size) starts a WeChat payment for that bill, or asks the user to install WeChat. The
     * other click kind asks the user to confirm a relief request for the same bill.
     */
    private interface_lyqbzd itface_jfzd0=new interface_lyqbzd() {
        @Override
        public void OnSingleClick_room(boolean click_type, int click_item, int click, String Ptag, String Otherdate) {
            //物业缴费单击事件
            if(click_type){
               if (mJfzdGridItemList0!=null){
                   int istheitemobject=mJfzdGridItemList0.size();
                   if (istheitemobject>0){
                       if(click_item<istheitemobject) {
                           String propertyId=mJfzdGridItemList0.get(click_item).getjfzd_propertyId().toString().trim();
                           if(myda.isWeixinAvilible(mContext)){
                               requestpayProperty(propertyId,"","");
                           }else {
                               Note_tishixinxi(myda.AYun_NameInstallWx);
                           }
                       }

                   }
               }
            }
        }
        @Override
        public void OnDoubleClick_room(boolean click_type, int click_item) {

        }

        @Override
        public void OnZgbsbClick_room(boolean click_type, int click_item,int click) {
            if (click_type){
                if (mJfzdGridItemList0!=null){
                    int istheitemobject=mJfzdGridItemList0.size();
                    if (istheitemobject>0){
                        if(click_item<istheitemobject) {
                            String propertyId=mJfzdGridItemList0.get(click_item).getjfzd_propertyId().toString().trim();
                            Note_sqjm(Note_str,propertyId);
                        }

                    }
                }
            }
        }
    };
    /**
     * 已缴费账单
     */
    private interface_lyyjfzd itface_jfzd1=new interface_lyyjfzd() {
        @Override
        public void OnSingleClick_room(boolean click_type, int click_item, int click, String Ptag, String Otherdate) {
            //物业缴费单击事件
            if(click_type){
                if (mJfzdGridItemList1!=null){
                    int istheitemobject=mJfzdGridItemList1.size();
                    if (istheitemobject>0){
                        if(click_item<istheitemobject) {
                            String propertyId=mJfzdGridItemList1.get(click_item).getjfzd_propertyId().toString().trim();

                        }

                    }
                }
            }
        }
        @Override
        public void OnDoubleClick_room(boolean click_type, int click_item) {

        }

        @Override
        public void OnZgbsbClick_room(boolean click_type, int click_item,int click) {
            if (click_type){
                if (mJfzdGridItemList1!=null){
                    int istheitemobject=mJfzdGridItemList1.size();
                    if (istheitemobject>0){
                        if(click_item<istheitemobject) {
                            String propertyId=mJfzdGridItemList1.get(click_item).getjfzd_propertyId().toString().trim();
                            Note_sqjm(Note_str,propertyId);
                        }

                    }
                }
            }
        }
    };
    /**
     * Listener for the third bill page; it works like itface_jfzd0 but indexes mJfzdGridItemList2.
     */
    private interface_lywjfzd itface_jfzd2=new interface_lywjfzd() {
        @Override
        public void OnSingleClick_room(boolean click_type, int click_item, int click, String Ptag, String Otherdate) {
            //物业缴费单击事件
            if(click_type){
                if (mJfzdGridItemList2!=null){
                    int istheitemobject=mJfzdGridItemList2.size();
                    if (istheitemobject>0){
                        if(click_item<istheitemobject) {

                            String propertyId=mJfzdGridItemList2.get(click_item).getjfzd_propertyId().toString().trim();
                            if(myda.isWeixinAvilible(mContext)){
                                requestpayProperty(propertyId,"","");
                            }else {
                                Note_tishixinxi(myda.AYun_NameInstallWx);
                            }
                        }

                    }
                }
            }
        }
        @Override
        public void OnDoubleClick_room(boolean click_type, int click_item) {

        }

        @Override
        public void OnZgbsbClick_room(boolean click_type, int click_item,int click) {
            if (click_type){
                if (mJfzdGridItemList2!=null){
                    int istheitemobject=mJfzdGridItemList2.size();
                    if (istheitemobject>0){
                        if(click_item<istheitemobject) {

                            String propertyId=mJfzdGridItemList2.get(click_item).getjfzd_propertyId().toString().trim();
                            Note_sqjm(Note_str,propertyId);
                        }

                    }
                }
            }
        }

    };
    //-------预交费优惠-----------
    private interface_lyjfyhj itface_jfyhj=new interface_lyjfyhj() {
        @Override
        public void OnSingleClick_room(boolean click_type, int click_item, int T_lid, int T_xmid, int T_xh) {
            if(click_type){
                if (mTcanGridItemList!=null&&mTcanGridItemList.size()>0){
                    if(click_item>=0) {
                        T_tcan_lid=T_lid;
                        T_tcan_xmid=T_xmid;
                        T_tcan_xh=T_xh;
                        taocanjiaofei();
                    }

                }
            }

        }

        @Override
        public void OnDoubleClick_room(boolean click_type, int click_item) {

        }

        @Override
        public void OnZgbsbClick_room(boolean click_type, int click_item, int click) {

        }
    };
    /**
     * Overridden with an empty body, so results from started activities are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * Empty override; results from these requests arrive through mHandler instead.
     */
    @Override
    public void SuccessResult(Object object) {

    }
    /**
     * requestWindowFeature has to come before setContentView, or Android rejects it. myda must be
     * assigned before initviewtab, because the tab styling reads colours from it. The two requests
     * started at the end run on separate threads, and their replies can arrive in either order.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_wyjf);
        myda=(ayun_app)getApplication();
        myda.setstatetitle(this);
        mContext=this;
        activity=this;
        myda.AcitvityW_Newwyjf=this;
        /**
         * 初始化页面views
         */
        initviewok();
        initviewtab();
        //--这里应该是网络请求----//
        requestpropertyList();
        requestgetAdvancePayment();

    }
    /**
     * 线程结束后的handler回调处理
     */
    protected  Handler   mHandler  =  new  Handler()  {
        public  void  handleMessage(Message msg)  {
            switch  (msg.what)  {
                //物业缴费账单列表
                case 22:{
                    // Bill list reply from propertyListrunnable.
                    decodewuyejiaofei(msg.obj.toString().trim());
                }
                break;
                case  44:  {
                    // Reply from payPropertyrunnable. It carries the same WeChat payment fields as
                    // code 100, so both codes use autofgm.
                    autofgm(msg.obj.toString().trim());
                }
                break;
                case  66:{//减免申请结果
                    decodesqjm(msg.obj.toString().trim());
                }
                break;
                case  88:{//预交费套餐
                    decodejiaofeitaocanlist(msg.obj.toString().trim());
                }
                break;
                case  100:{
                    // Package order reply from payPrepaymentOrder_runnable.
                    autofgm(msg.obj.toString().trim());
                }
                break;
                case  33:
                case  55:
                case  77:
                case  99:
                // The second code of each of the five runnables; every one of them shows the same
                // request-failed toast.
                case  110:{
                    Toast.makeText(mContext, "请求失败!",   Toast.LENGTH_SHORT).show();
                }
                break;
                default:{

                }
                break;
            }
        }
    };
    //==============================线程调用===========================================
    /**
     * 获取指定房产的缴费路由记录的对应信息
     */
    MyRunnable payPropertyrunnable = new MyRunnable( 44, 55, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            //doInThread();它的执行是在别的线程中
            JSONObject jsonObject = new JSONObject();
            String userid=getSpStringForKey("userid");
            jsonObject.put("key",getSpStringForKey("encryption_key"));
            jsonObject.put("userid",userid);
            jsonObject.put("propertyId",propertyId);
            jsonObject.put("trade_type","WXAPP");
            Object returnObj = WebServiceHelper.sendPost("", "payProperty", jsonObject.toString());
            return returnObj;
        }
    });
    /**
     * 获取物业缴费账单列表
     */
    MyRunnable propertyListrunnable = new MyRunnable( 22, 33, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            //doInThread();它的执行是在别的线程中
            JSONArray JsonArrayz=JSONArray.fromString(getSpStringForKey("User_household"));
            JSONObject mJSONObject_user =JsonArrayz.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
            String communityNoStr =mJSONObject_user.getString("communityNo");
            String bnoStr =mJSONObject_user.getString("bno");
            String anoStr =mJSONObject_user.getString("ano");
            String hnoStr =mJSONObject_user.getString("hno");
            JSONObject jsonObject = new JSONObject();
            String userid=getSpStringForKey("userid");
            jsonObject.put("key",getSpStringForKey("encryption_key"));
            jsonObject.put("userid",userid);
            jsonObject.put("communityNo",communityNoStr);
            jsonObject.put("bno",bnoStr);
            jsonObject.put("ano",anoStr);
            jsonObject.put("hno",hnoStr);
            Object returnObj = WebServiceHelper.sendPost("", "propertyList", jsonObject.toString());
            return returnObj;
        }
    });
    /**
     * 申请滞纳金减免
     */
    MyRunnable applyForReliefPropertyrunnable = new MyRunnable( 66, 77, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject jsonObject = new JSONObject();
            String userid=getSpStringForKey("userid");
            jsonObject.put("key",getSpStringForKey("encryption_key"));
            jsonObject.put("userid",userid);
            jsonObject.put("propertyId",propertyId);
            Object returnObj = WebServiceHelper.sendPost("", "applyForReliefProperty", jsonObject.toString());
            return returnObj;
        }
    });
    /**
     * 获取预交费套餐
     */
    MyRunnable getAdvancePayment_runnable = new MyRunnable( 88, 99, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            //doInThread();它的执行是在别的线程中
            JSONArray JsonArrayz=JSONArray.fromString(getSpStringForKey("User_household"));
            JSONObject mJSONObject_user =JsonArrayz.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
            String communityNoStr =mJSONObject_user.getString("communityNo");
            String bnoStr =mJSONObject_user.getString("bno");
            String anoStr =mJSONObject_user.getString("ano");
            String hnoStr =mJSONObject_user.getString("hno");
            JSONObject jsonObject = new JSONObject();
            String userid=getSpStringForKey("userid");
            jsonObject.put("key",getSpStringForKey("encryption_key"));
            jsonObject.put("userid",userid);
            jsonObject.put("communityNo",communityNoStr);
            jsonObject.put("bno",bnoStr);
            jsonObject.put("ano",anoStr);
            jsonObject.put("hno",hnoStr);
            Object returnObj = WebServiceHelper.sendPost("", "getAdvancePayment", jsonObject.toString());
            return returnObj;
        }
    });
    /**
     * 获取预交费套餐缴费操作操作
     */
    MyRunnable payPrepaymentOrder_runnable = new MyRunnable(100 ,110, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            //doInThread();它的执行是在别的线程中
            JSONArray JsonArrayz=JSONArray.fromString(getSpStringForKey("User_household"));
            JSONObject mJSONObject_user =JsonArrayz.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
            String communityNoStr =mJSONObject_user.getString("communityNo");
            String bnoStr =mJSONObject_user.getString("bno");
            String anoStr =mJSONObject_user.getString("ano");
            String hnoStr =mJSONObject_user.getString("hno");
            JSONObject jsonObject = new JSONObject();
            String userid=getSpStringForKey("userid");
            jsonObject.put("key",getSpStringForKey("encryption_key"));
            jsonObject.put("userid",userid);
            jsonObject.put("trade_type","WXAPP");
            jsonObject.put("communityNo",communityNoStr);
            jsonObject.put("bno",bnoStr);
            jsonObject.put("ano",anoStr);
            jsonObject.put("hno",hnoStr);
            jsonObject.put("xmid",T_tcan_xmid);
            jsonObject.put("lid",T_tcan_lid);
            jsonObject.put("xh",T_tcan_xh);
            Object returnObj = WebServiceHelper.sendPost("", "payPrepaymentOrder", jsonObject.toString());
            return returnObj;
        }
    });

}
