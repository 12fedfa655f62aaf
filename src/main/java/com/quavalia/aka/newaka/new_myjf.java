/*
 * Shows the user's points screen: a balance figure above a two-tab pager ("收入"/"支出") whose pages
 * are list views. onCreate binds the views, builds the tabs and the pager, then starts a
 * background request for the points data. The worker thread's reply reaches mHandler on the main
 * thread, which hands the text to decodejifen; that method writes the balance and passes the log
 * array to both page views. Tab highlighting is kept in step with the pager by NewSwitchPage and
 * the tab click listener, and both restyle every tab through inittabonclick.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.viewcustom.view_lyaddjf;
import com.quavalia.aka.viewcustom.view_lyjshjf;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_myjf extends BaseAPPActivity {
    /**
     * Application object shared across screens; set in onCreate and used for the colour strings,
     * the page views and the registry slot cleared in onDestroy.
     */
    private ayun_app myda;
    private Context mContext;
    private String Tag_newmyjf = "new_myjf";

    //返回键
    private ImageView ige_fanhui;
    //积分数值
    private TextView tv_integraltext;
    //积分余额
    private TextView tv_userblance;
    //兑换按钮
    private Button btn_duihuanbtn;
    //选项卡1
    private TabLayout tablayout;
    //选项卡内容
    private Class_NoScrollViewPager mviewPager;
    /**
     * Last balance written by decodejifen; it stays 0 until a successful reply, and falls back to
     * 0 when the reply has no readable integer "integral".
     */
    private int getintegral = 0;
    //view适配器
    private ViewPagerAdapter mViewPagerAdapter = null;

    /**
     * Pages of the pager in tab order, index 0 being viewfirst and index 1 viewsecond; filled by
     * inittabview.
     */
    private List<View> mViews=new ArrayList<View>();
    /**
     * Tab labels copied from jftitleinfo by initviewtab; initTabItem and inittabonclick read them
     * by tab index, so its size must match the number of tabs.
     */
    private List<String> titles;
    private view_lyaddjf viewfirst;
    private view_lyjshjf viewsecond;

    //选项卡标题图片
    private int[] mImgs = new int[]{R.mipmap.newicon_sy, R.mipmap.newicon_sys, R.mipmap.newicon_ljpz,R.mipmap.newicon_ljpz};
    //选中时的标题图片
    private int[] mImgs_down = new int[]{R.mipmap.newicon_sy_down, R.mipmap.newicon_sys_down, R.mipmap.newicon_syljpz_down,R.mipmap.newicon_syljpz_down};

    //积分选项卡名称
    private String[] jftitleinfo = {"收入", "支出"};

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
        // Clears the slot that onCreate registered, so the application object no longer points at
        // this destroyed screen.
        if (myda.AcitvityW_Newmyjf != null) {
            myda.AcitvityW_Newmyjf = null;
        }
    }
    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the screen; repeats while the key is held fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 在这里处理back键事件
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //返回键 监听此监听器
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    //数据异步线程
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that builds this activity,
            // the main thread, so decodejifen may update views here; only what 22 is handled, with
            // msg.obj holding the reply text, and other codes are dropped.
            switch (msg.what) {
                case 22:
                    String s_result = msg.obj.toString().trim();
                    decodejifen(s_result);
                    break;
            }
        };
    };
    //查询用户积分
    MyRunnable getUserIntegralrunnable = new MyRunnable(22, 33, mHandler,
            new IThreadCallback() {
                // Runs on the worker thread started by requestgetUserIntegral and returns the raw
                // reply of getUserIntegral for {"key":..,"userid":..} taken from stored
                // preferences. This field is declared after mHandler, so the handler given to
                // MyRunnable is already built; declared above it, MyRunnable would receive null.
                public Object doInThread() throws Exception {
                    JSONObject obj = new JSONObject();
                    String userid=getSpStringForKey("userid");
                    obj.put("key", getSpStringForKey("encryption_key"));
                    obj.put("userid", userid);
                    String requestMsg = WebServiceHelper.sendPost("",
                            "getUserIntegral", obj.toString());
                    return requestMsg;
                }
            });
    //数据请求成功返回码处理
    @Override
    public void SuccessResult(Object spResult) {
    }
    //积分列表设置数据
    private void setmyjfleibiao(String s){
        // Each page is emptied before loading, so a later reply replaces rows rather than
        // appending; both pages receive the same full log array.
        if(viewfirst!=null){
            viewfirst.setgriditemclear();
            viewfirst.setgriditemdatas(s);
        }
        if(viewsecond!=null){
            viewsecond.setgriditemclear();
            viewsecond.setgriditemdatas(s);
        }
    }
    //处理获取积分数量返回
    private void decodejifen(Object spResult){
        // Expects text such as
        // {"errorCode":"S0000","msg":"..","datas":{"integral":120,"loglist":[..]}}. Empty, "{}",
        // "[]" and "[null]" are ignored. Any other errorCode shows its msg in a toast. Parse errors and
        // missing keys end in the catch, leaving the screen as it was.
        if(spResult !=null && !spResult.toString().equals("")) {
            if (spResult != null) {
                try {
                    if (!spResult.toString().equals("") && !spResult.toString().equals("{}") && !spResult.toString().equals("[]") && !spResult.toString().equals("[null]")) {
                        String o = spResult.toString().trim();
                        JSONObject jsonres = new JSONObject(o);
                        String errorCode = jsonres.getString("errorCode");
                        String msg = jsonres.getString("msg");
                        if (errorCode.equals("S0000")) {
                            //处理成功返回代码
                            String datares = jsonres.getString("datas");
                            // "datas" is read as a string and parsed again; a value of "{}" or
                            // "[]" skips both balance and list, leaving earlier values on screen.
                            if (datares != null && !datares.toString().equals("") && !datares.toString().equals("{}") && !datares.toString().equals("[]") && !datares.toString().equals("[null]")) {
                                JSONObject JSOdatares = new JSONObject(datares);
                                int jfint=0;
                                //积分余额
                                try{
                                    jfint=JSOdatares.getInt("integral");
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                getintegral=jfint;
                                tv_integraltext.setText(getintegral + "");
                                // If "loglist" is absent, getString throws and the outer catch
                                // ends processing, but the balance set just above stays on screen.
                                String datastrnew = JSOdatares.getString("loglist");
                                // An empty array "[]" skips setmyjfleibiao, so rows from an
                                // earlier reply remain.
                                if (datastrnew != null && !datastrnew.toString().equals("") && !datastrnew.toString().equals("[]") && !datastrnew.toString().equals("[null]")) {
                                    JSONArray ArrayList = JSONArray.fromString(datastrnew);
                                    if (ArrayList != null && ArrayList.length() > 0) {
                                        String knew = ArrayList.toString().trim();
                                        if (knew != null && !knew.equals("")) {
                                            //设置积分列表
                                            setmyjfleibiao(knew);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any errorCode other than "S0000" shows the server's msg text;
                            // balance and lists are left as they were.
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //查询用户积分 启动异步线程获取
    private void requestgetUserIntegral() {
        // A new Thread is created on each call and kept in mThread; only onCreate calls this, so
        // one request is made each time the screen opens.
        mThread = new Thread(getUserIntegralrunnable);
        mThread.start();
    }
    /**************************************选项卡初始化1content******************************************/
    //初始化选项卡1的listview内容
    private void inittabview(){
        if(viewfirst==null){
            viewfirst=new view_lyaddjf(mContext,null,myda,0);
        }
        if(viewsecond==null){
            viewsecond=new view_lyjshjf(mContext,null,myda,1);
        }
            // Adding in this order puts viewfirst under the first title and viewsecond under the
            // second.
            mViews.add(viewfirst);
            mViews.add(viewsecond);
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new ViewPagerAdapter(mViews);
        }
        //监听viewpager的光标
        mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //设置选项卡项图片
                NewSwitchPage(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        // The adapter is set before initviewtab links the TabLayout, because setupWithViewPager
        // takes its tabs from the pager's adapter.
        mviewPager.setAdapter(mViewPagerAdapter);
    }
    //初始化数据列表
    private void initviewtab(){
        // Two labels are appended per call; initviewtab runs only from onCreate, so titles ends
        // with the two entries of jftitleinfo.
        if(titles==null)
            titles = new ArrayList<String>();
        titles.add(jftitleinfo[0]);
        titles.add(jftitleinfo[1]);
        tablayout.addTab(tablayout.newTab().setText(titles.get(0)),true);
        tablayout.addTab(tablayout.newTab().setText(titles.get(1)),false);
        inittabview();
        // Order matters: the pager needs the adapter from inittabview before linking, and
        // initTabItem comes after linking so its custom views attach to the tabs that exist
        // afterwards.
        tablayout.setupWithViewPager(mviewPager);
        initTabItem();
        // Applies the highlight for page 0; inittabonclick relies on the custom views initTabItem
        // has just set.
        NewSwitchPage(0);
    }
    //选项卡点击事件
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab index that initTabItem put on the tab's container; this only
            // restyles the tabs and does not itself call setCurrentItem.
            int tag = (Integer) v.getTag();
            inittabonclick(tag);
        }
    };
    /**************************************选项卡初始化2ItemTitle******************************************/
    private void inittabonclick(int position){
        // Every tab is first reset to black text and its normal icon, then the one at position
        // gets the title colour and its pressed icon. Example: position 1 leaves tab 0 black with
        // mImgs[0] and gives tab 1 APP_Font_Color_title with mImgs_down[1]; a position outside the
        // tab range highlights nothing.
        int tabcount = tablayout.getTabCount();
        for (int i = 0; i < tabcount; i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            // The custom view is set only by initTabItem; before that getCustomView returns null
            // and this line throws.
            TextView TVview_tabtitle = (TextView) tabAt.getCustomView().findViewById(R.id.newtabview_wyjf_tv_font);
            TVview_tabtitle.setTag(i);
            TVview_tabtitle.setText(titles.get(i));
            TVview_tabtitle.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
            ImageButton ige_Btn = (ImageButton) tabAt.getCustomView().findViewById(R.id.newtabview_wyjf_ige_btn);
            ige_Btn.setImageResource(mImgs[i]);
            ige_Btn.setTag(i);

            if (i == position){
                TVview_tabtitle.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                ige_Btn.setImageResource(mImgs_down[i]);
            }
        }
    }
    //切换选项卡事件
    private void NewSwitchPage(int position){
        inittabonclick(position);
    }
    //初始化Item内容
    private void initTabItem() {
        // getTabAt returns null for an index past the last tab, which the check below guards.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            if (tabAt !=null) {
                tabAt.setCustomView(R.layout.newtabview_wyjf);
                TextView TVview_tabtitle = (TextView) tabAt.getCustomView().findViewById(R.id.newtabview_wyjf_tv_font);
                TVview_tabtitle.setTag(i);
                TVview_tabtitle.setText(titles.get(i));
                // Unselected tabs start grey (APP_Font_Color_huise), while inittabonclick later
                // resets them to black.
                TVview_tabtitle.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));
                ImageButton ige_Btn = (ImageButton) tabAt.getCustomView().findViewById(R.id.newtabview_wyjf_ige_btn);
                ige_Btn.setTag(i);
                ige_Btn.setImageResource(mImgs[i]);
                if(i==0){
                    //默认选中第一项
                    TVview_tabtitle.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                    ige_Btn.setImageResource(mImgs_down[i]);
                }
                if (tabAt.getCustomView() != null) {
                    // The listener goes on the parent of the custom view, the tab's own container,
                    // so a tap anywhere on the tab reaches mTabOnClickListener.
                    View tabview = (View) tabAt.getCustomView().getParent();
                    tabview.setTag(i);
                    tabview.setOnClickListener(mTabOnClickListener);
                }
            }
        }

        // Assumes at least one tab exists; with none, getTabAt(0) returns null.
        tablayout.getTabAt(0).getCustomView().setSelected(true);
    }
    /***************************************无标题************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_myjf);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext = this;
        myda.AcitvityW_Newmyjf=this;
        // Views must be bound before initviewtab uses tablayout and mviewPager, and both must be
        // done before the request whose reply writes tv_integraltext.
        initviewok();
        initviewtab();
        requestgetUserIntegral();
    }
    //初始化页面内容
    private void initviewok() {
        ige_fanhui=(ImageView) findViewById(R.id.newmyjf_ige_fanhui);
        tv_integraltext=(TextView) findViewById(R.id.newmyjf_tv_integraltext);
        tv_userblance=(TextView) findViewById(R.id.newmyjf_tv_userblance);
        btn_duihuanbtn=(Button) findViewById(R.id.newmyjf_btn_duihuanbtn);
        tablayout = (TabLayout) findViewById(R.id.newmyjf_tably_myjf);
        mviewPager = (Class_NoScrollViewPager) findViewById(R.id.newmyjf_viewpager);
        mviewPager.setNoScroll(true);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
    }
}
