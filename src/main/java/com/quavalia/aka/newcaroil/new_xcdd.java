/*
 * Shows the user's car wash orders in a paged sticky-header grid, filtered by one of three status
 * tabs, and opens an order's detail screen when an item is tapped. onCreate builds the views,
 * binds the grid adapter, and then sets up the tabs, which selects the first tab and starts the
 * first query. Every tab tap or pull gesture goes through tadidclick to
 * requestpost_getUserCarWashOrders, which starts a worker thread that posts the query. mHandler
 * receives the reply on the UI thread, parses it into mOrderGridItemList and pushes that list to
 * the adapter. The page fields, the chosen status and T_requestSeq are shared between the UI
 * callbacks and the worker thread.
 */
package com.quavalia.aka.newcaroil;

import android.content.Context;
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
import com.quavalia.aka.adaptertype.Adapter_OrderXcTypeStickyGrid;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.interfacetype.interface_orderxc_onclick;
import com.quavalia.aka.typegriditem.OrderGridItem;
import com.quavalia.aka.viewcustom.view_yhxcdetail;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableStickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

//当前activit:洗车订单
public class new_xcdd extends BaseAPPActivity {
    private Context mContext;
    /**
     * Application object that supplies the font colour strings and holds a reference to this
     * activity, which onDestroy clears.
     */
    private ayun_app myda;
    private String Tag_newxcdd="new_xcdd";
    //定义GSH-2
    private ViewPagerAdapter mViewPagerAdapter = null;
    //定义GSH-3
    private List<View> mViews=new ArrayList<View>();
    //
    private String titlename="订单列表";
    private TextView tv_title;
    private ImageView ige_fanhui;
    /**
     * These four fields remember the last order tapped in the grid, and they are passed on to the
     * detail screen.
     */
    private String outOrderNo="";
    private String shop_Name="";
    private String shop_Code="";
    private String service_Code="";
    /**
     * Status code sent with each query; tadidclick sets it to the code that matches the chosen
     * tab.
     */
    private String orderstatus="2";
    /**
     * totalCount from the last reply; it is reset to 0 before each request.
     */
    private int T_totalCount=0;
    /**
     * Remembered tab position, so pull gestures can re-query the same status.
     */
    private int T_tabIndex=0;
    /**
     * Incremented on the UI thread for each request and read by the worker thread to detect a
     * superseded request; it is volatile so the worker sees the latest value.
     */
    private volatile int T_requestSeq=0;
    /**
     * Paging values are doubles, so when they are concatenated into the query they are sent as
     * strings such as "1.0" and "20.0".
     */
    private double DefaultpageNum=1,DefaultpageSize=20;
    /**
     * New_pageMaxNum starts at one page and is raised only when a reply reports a positive
     * totalCount.
     */
    private double New_pageNum=DefaultpageNum,New_pageSize=DefaultpageSize, New_pageMaxNum=DefaultpageNum;
    private view_yhxcdetail viewfirst, viewsecond, viewthree;

    private TabLayout tablayout;
    private Class_NoScrollViewPager mviewPager;
    private PullToRefreshLayout rl_pullback;
    private StickyGridHeadersGridView sgv_view;
    private List<String> titles;
    /**
     * Delay in milliseconds before a pull indicator is closed and the page number is clamped.
     */
    private long delayMillisTime=3000;
    /**
     * Icons indexed by tab position; mImgs_down holds the variant for the selected tab.
     */
    private int[] mImgs = new int[]{R.mipmap.newicon_sy, R.mipmap.newicon_sys, R.mipmap.newicon_ljpz, R.mipmap.newicon_ljpz, R.mipmap.newicon_ljpz};
    private int[] mImgs_down = new int[]{R.mipmap.newicon_sy_down, R.mipmap.newicon_sys_down, R.mipmap.newicon_syljpz_down, R.mipmap.newicon_syljpz_down, R.mipmap.newicon_syljpz_down};

    //Adater
    private Adapter_OrderXcTypeStickyGrid Adapter_OrderXcType_mDataAdapter;
    /**
     * A single list instance shared with the adapter; it is cleared and refilled rather than
     * replaced.
     */
    private List<OrderGridItem> mOrderGridItemList=new ArrayList<OrderGridItem>();

    //重写返回键
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Only the first press (repeat count 0) closes the screen; auto-repeats of a held key fall
        // through to super.
        if ((keyCode==KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount()==0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        // Drops the app-level reference that onCreate set, so the application object no longer
        // points at a finished activity.
        if(myda.AcitvityW_Newxcdd!=null){
            myda.AcitvityW_Newxcdd=null;
        }
    }
    private void initview(){
        rl_pullback=(PullToRefreshLayout)findViewById(R.id.newxcdd_rl_pullback);
        sgv_view=(PullableStickyGridHeadersGridView)findViewById(R.id.newxcdd_sgv_view);
        rl_pullback.setOnRefreshListener(sbrefreshok);
        //
        tv_title=(TextView)findViewById(R.id.newxcdd_tv_title);
        ige_fanhui=(ImageView)findViewById(R.id.newxcdd_ige_fanhui);
        tablayout=(TabLayout) findViewById(R.id.newxcdd_tably_wyjf);
        mviewPager=(Class_NoScrollViewPager)findViewById(R.id.newxcdd_viewpager);
        mviewPager.setNoScroll(true);
        //
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        //intent动态参数从接口界面获取
        try{
            Intent intent=getIntent();
            titlename=intent.getStringExtra("title");
        }catch(Exception e){
            e.printStackTrace();
        }
        //
        tv_title.setText(titlename);
    }
    //
    private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    //下拉翻到下一页,上拉翻回上一页
    private PullToRefreshLayout.OnRefreshListener sbrefreshok=new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Pulling down moves one page forward, and a request is sent only if the new number
            // lies within [1, max]. For example, with max 3 at page 3 the number becomes 4 and
            // nothing is sent; after the delay it is clamped back to 3 and the toast is shown.
            New_pageNum=New_pageNum+1;
            if(New_pageNum<=New_pageMaxNum && New_pageNum>=1){
                tadidclick(T_tabIndex);
            }
            // This handler is created on the UI thread. After delayMillisTime it ends the refresh
            // animation, whether or not the request has returned.
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayout.refreshFinish(0);
                    if(New_pageNum>New_pageMaxNum){
                        New_pageNum=New_pageMaxNum;
                        Toast.makeText(mContext,"尾页数据刷新已到底啦！",Toast.LENGTH_SHORT).show();
                    }
                }
            }.sendEmptyMessageDelayed(0,delayMillisTime);
        }
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Pulling up moves one page back. For example, from page 1 the number becomes 0 and
            // nothing is sent; after the delay it is reset to 1 and the toast is shown.
            New_pageNum=New_pageNum-1;
            if(New_pageNum<=New_pageMaxNum && New_pageNum>=1){
                tadidclick(T_tabIndex);
            }
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayout.loadmoreFinish(0);
                    if(New_pageNum<=0){
                        New_pageNum=1;
                        Toast.makeText(mContext,"首页数据刷新已到顶啦！",Toast.LENGTH_SHORT).show();
                    }
                }
            }.sendEmptyMessageDelayed(0,delayMillisTime);
        }
        @Override
        public void onLoadMoreing(PullToRefreshLayout layout) { }
        @Override
        public void onRefreshing(PullToRefreshLayout layout) { }
    };
    //
    private String[] titleinfo=new String[]{"未使用","已取消", "已使用"};
    //创建视图GSH
    private void initviewtab() {
        if (titles == null){
            titles = new ArrayList<String>();
        }
        titles.add(titleinfo[0]);
        titles.add(titleinfo[1]);
        titles.add(titleinfo[2]);
        // The first tab is added as selected and the other two as unselected.
        tablayout.addTab(tablayout.newTab().setText(titles.get(0)), true);
        tablayout.addTab(tablayout.newTab().setText(titles.get(1)), false);
        tablayout.addTab(tablayout.newTab().setText(titles.get(2)), false);
        //初始化视图
        inittabview();
        //关联适配器
        tablayout.setupWithViewPager(mviewPager);
        initTabItem();
        //默认首页显示
        NewSwitchPage(0);
    }
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab position that initTabItem stored on the tab's view.
            int index=(int)v.getTag();
            inittabonclick(index);
        }
    };
    /**
     * Restyles every tab: each gets black text and its normal icon, and the tapped one gets the
     * title colour and its down icon. It then resets the current and maximum page to the first
     * page before querying, so a page number from another tab is never reused.
     */
    private void inittabonclick(int indexid){
        int tagcount=tablayout.getTabCount();
        for(int i=0;i<tagcount;i++){
            TabLayout.Tab tab = tablayout.getTabAt(i);
            TextView tab_tv=(TextView)tab.getCustomView().findViewById(R.id.newtabview_xcdd_tv_font);
            tab_tv.setTag(i);
            tab_tv.setText(titles.get(i));
            tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
            ImageButton btn_ige=(ImageButton)tab.getCustomView().findViewById(R.id.newtabview_xcdd_ige_btn);
            btn_ige.setImageResource(mImgs[i]);
            btn_ige.setTag(i);
            if(i==indexid){
                tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                btn_ige.setImageResource(mImgs_down [i]);
            }
        }
        //点入相对应的tab类型,刷新数据
        New_pageNum=DefaultpageNum;
        New_pageMaxNum=DefaultpageNum;
        tadidclick(indexid);
    }
    //创建视图子项
    private void initTabItem() {
        // Gives each tab the custom layout. The last tab gets red text and the others grey; tab 0
        // is then overridden with the selected colour and its down icon.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.newtabview_xcdd);
                TextView tab_tv=(TextView)tab.getCustomView().findViewById(R.id.newtabview_xcdd_tv_font);
                tab_tv.setTag(i);
                tab_tv.setText(titles.get(i));
                //
                if(i==titles.size()-1){
                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
                }else{
                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));
                }
                ImageButton btn_ige=(ImageButton)tab.getCustomView().findViewById(R.id.newtabview_xcdd_ige_btn);
                btn_ige.setTag(i);
                btn_ige.setImageResource(mImgs [i]);
                //
                if(i==0){
                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                    btn_ige.setImageResource(mImgs_down [i]);
                }
                //设置全局的监听事件
                if (tab.getCustomView() != null) {
                    // The listener goes on the parent of the custom view, so a tap anywhere on the
                    // tab reaches mTabOnClickListener with its position as the tag.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
        //默认首页显示
        tablayout.getTabAt(0).getCustomView().setSelected(true);
    }
    private void NewSwitchPage(int position) {
        inittabonclick(position);
    }
    private void inittabview(){
        // Three pager pages are created once and reused if this method runs again.
        if(viewfirst==null){viewfirst=new view_yhxcdetail(mContext,null,myda,this);}
        if(viewsecond==null){viewsecond=new view_yhxcdetail(mContext,null,myda,this);}
        if(viewthree==null){viewthree=new view_yhxcdetail(mContext,null,myda,this);}
        mViews.add(viewfirst);
        mViews.add(viewsecond);
        mViews.add(viewthree);
        if (mViewPagerAdapter==null){
            mViewPagerAdapter = new ViewPagerAdapter(mViews);
        }
        mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        mviewPager.setAdapter(mViewPagerAdapter);
    }
    //点击订单项进入订单详情
    private interface_orderxc_onclick itface_orderxc=new interface_orderxc_onclick() {
        @Override
        public void OnSingleClick_room(boolean isBtn, int page, int itemIndex, String outorder_id, String Name, String Code, String ServiceCode) {
            // Opens the detail screen only for taps flagged by isBtn and only while the list has
            // items; the chosen order's fields are stored first.
            if(isBtn && mOrderGridItemList!=null && mOrderGridItemList.size()>0 ){
                outOrderNo=outorder_id;
                shop_Name=Name;
                shop_Code=Code;
                service_Code=ServiceCode;
                xcqueryOrderState("订单详情",outOrderNo,shop_Name,shop_Code,service_Code);
            }
        }
        @Override
        public void OnDoubleClick_room(boolean isBtn, int page) { }
        @Override
        public void OnZgbsbClick_room(boolean isBtn, int page, int position) { }
    };
    //点击某个tab切换订单状态
    private void tadidclick(int indexid){
        // Stored before the switch, so even an index with no matching case becomes the tab that
        // pull gestures re-query.
        T_tabIndex=indexid;//index
        // Maps tab positions 0 to 3 to server status codes 2, 5, 7 and 9; any other index sends
        // nothing.
        switch (indexid){
            case 0:
                requestpost_getUserCarWashOrders("2");
                break;
            case 1:
                requestpost_getUserCarWashOrders("5");
                break;
            case 2:
                requestpost_getUserCarWashOrders("7");
                break;
            case 3:
                requestpost_getUserCarWashOrders("9");
                break;
        }
    }
    /**
     * Parses a reply string from mHandler. An empty string, "{}", "[]" or "[null]" skips parsing,
     * but the adapter is still refreshed with the list that requestpost_getUserCarWashOrders
     * already cleared.
     */
    private void decodegetUserCarWashOrders(Object obj) {
        //Result that as follows
        /*
            {"success":true,"datas":[{"outOrderNo":"0074280406202142431","shopName":"体验门店","shopCode":"DJ999001","serviceCode":"A0000002","amount":0.01,"payAmount":0.01,"status":7},{"outOrderNo":"0074280406202034407","shopName":"体验门店","shopCode":"DJ999001","serviceCode":"A0000001","amount":0.01,"payAmount":0.01,"status":7},{"outOrderNo":"0074280406202027807","shopName":"体验门店","shopCode":"DJ999001","serviceCode":"A0000002","amount":0.01,"payAmount":0.01,"status":7}],"lasttime":1617775196220,"totalCount":3}
         */
        if (obj == null || obj.toString().equals("") || obj.toString().equals("{}") || obj.equals("[]") || obj.equals("[null]")) {
        } else if (obj != null && !obj.toString().equals("") && !obj.toString().equals("{}") && !obj.equals("[]") && !obj.equals("[null]")) {
            //准备解析数据
            String resultstr1 = obj.toString().trim();
            try{
            JSONObject jobject = new JSONObject(resultstr1);
            String datas=jobject.getString("datas");
            // If "datas" or "totalCount" is missing, getString or getInt throws, and the catch
            // empties the list.
            T_totalCount=jobject.getInt("totalCount");
            if(T_totalCount>0){
                //Pagecount
                double Double_New_pageNum=T_totalCount;
                double Double_New_pageSize=New_pageSize;
                int itotalcount= T_totalCount;
                Double_New_pageNum=Double_New_pageNum/Double_New_pageSize;
                int ImaxNum = ((int) Double_New_pageNum);
                int last=(int)(itotalcount % Double_New_pageSize);
                if(last > 0){
                    New_pageMaxNum=(ImaxNum+1);
                }
                if(last==0){
                    New_pageMaxNum=(ImaxNum);
                }
            }
            if (datas==null || datas.toString().equals("") || datas.toString().equals("{}") || datas.equals("[]") || datas.equals("[null]")) {
               //数据出错
            }else{
                // Cleared before the refill, so each reply replaces the previous page instead of
                // appending to it.
                mOrderGridItemList.clear();
                //begin
                JSONArray jarr= JSONArray.fromString(datas);
                if(jarr!=null && jarr.length()>0){
                    int arr_count=jarr.length();
                    for(int i = 0;i < arr_count; i++){
                        JSONObject item= jarr.getJSONObject(i);
                        String outOrderNo = item.getString("outOrderNo");
                        String shop_Name = item.getString("shopName");
                        String shop_Code = item.getString("shopCode");
                        String service_Code = item.getString("serviceCode");
                        double order_acount = item.getDouble("amount");
                        double order_Paymaount = item.getDouble("payAmount");
                        int order_status = item.getInt("status");
                        // Each order becomes one grid item, keyed by its order number plus the row
                        // index i, carrying its shop, service, amounts and status.
                        OrderGridItem mm = new OrderGridItem(outOrderNo+"..."+i, outOrderNo, 0, i, 0, "headname", outOrderNo, shop_Name, shop_Code,service_Code,order_acount,order_Paymaount, "2021-04-18 14:58:20",order_status,false);
                        mOrderGridItemList.add(mm);
                    }
                }
            }
            }catch(Exception e){
                e.printStackTrace();
                // Any parse failure leaves an empty list, so no partially built page is shown.
                mOrderGridItemList.clear();
            }
        }
        // Runs on every path, including skipped and empty replies, so the grid always reflects the
        // current list.
        Adapter_OrderXcType_mDataAdapter.setupdateData(mOrderGridItemList);
    }
    //handler&runable-beginA
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5://post_getUserCarWashOrders
                    Object obj_getUserCarWashOrders = msg.obj;
                    String resultstrgetUserCarWashOrders = obj_getUserCarWashOrders.toString().trim();
                    decodegetUserCarWashOrders(resultstrgetUserCarWashOrders);
                    break;
            }
        }
    };
    //按页码和订单状态查询洗车订单
    MyRunnable post_getUserCarWashOrders = new MyRunnable(5, 6, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            // Snapshot of the sequence number taken when the thread starts. For example, if tab 0
            // starts request 1 and the user taps tab 1 (request 2) before the reply arrives, this
            // thread sees 1 != 2 and returns "", which decoding treats as empty.
            int seq=T_requestSeq;
            JSONObject jobject = new JSONObject();
            String userid = getSpStringForKey("userid");
            String key = getSpStringForKey("encryption_key");
            // Ensures the page sent is at least 1.
            if(New_pageNum<=0){
                New_pageNum=1;
            }
            // The page and the status are read when the thread runs, from fields written on the UI
            // thread.
            double pageNum=New_pageNum;
            double pageSize=New_pageSize;
            String status=orderstatus;
            jobject.put("userid",userid);
            jobject.put("key",key);
            jobject.put("pageSize",""+pageSize);
            jobject.put("page",""+pageNum);
            jobject.put("status",status);
            Object result=WebServiceHelper.sendXiChePost("","3app/getUserCarWashOrders",jobject.toString());
            if(seq!=T_requestSeq){
                return "";
            }
            return result;
        }
    });
    /**
     * Clears the list and total on the UI thread before the thread starts, so old rows don't
     * survive an empty reply. It increments the sequence number before starting, so any request
     * still in flight is superseded.
     */
    private void requestpost_getUserCarWashOrders(String status) {
        //需要记住没有数据的情况下也要清空mOrderGridItemList
        mOrderGridItemList.clear();
        T_totalCount=0;
        this.orderstatus=status;
        T_requestSeq++;
        mThread = new Thread(post_getUserCarWashOrders);
        mThread.start();
    }
    //handler&runable-endA
    @Override
    public void SuccessResult(Object obj) {
    }
    //跳转订单详情界面
    private void xcqueryOrderState(String title,String outorderid,String Name,String Code,String serviceCode){
        // Passes the order number, shop name, shop code and service code to new_xcdetail, then
        // plays a right-to-left slide transition.
        Intent intent = new Intent();
        intent.setClass(mContext,new_xcdetail.class);
        intent.putExtra("title",title);
        intent.putExtra("outOrderNo",outorderid);
        intent.putExtra("shopName",Name);
        intent.putExtra("shopCode",Code);
        intent.putExtra("serviceCode",serviceCode);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    //初始化订单数据
    private void init_yhxcddinfo(){
        //需要记住没有数据的情况下也要清空mOrderGridItemList
        mOrderGridItemList.clear();
        // The adapter is created only once, with the shared list and itface_orderxc as its click
        // listener.
        if(Adapter_OrderXcType_mDataAdapter==null){
            Adapter_OrderXcType_mDataAdapter=new Adapter_OrderXcTypeStickyGrid(mContext,myda,mOrderGridItemList,itface_orderxc);
        }
        //初始化数据
        Adapter_OrderXcType_mDataAdapter.setupdateData(mOrderGridItemList);
        sgv_view.setAdapter(Adapter_OrderXcType_mDataAdapter);
    }
    //onCreate-new_xcdd-beginA
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_xcdd);
        //myapp
        myda=(ayun_app)(getApplication());
        myda.setstatetitle(this);//设置颜色状态栏
        mContext=this;
        // Registers this activity on the application object; onDestroy clears the reference.
        myda.AcitvityW_Newxcdd=this;
        // Order matters: views first, then the adapter, then the tabs, since setting up the tabs
        // sends the first query, whose reply is pushed to the adapter.
        initview();
        init_yhxcddinfo();
        initviewtab();
    }
    //onCreate-new_xcdd-endA
}
