/*
 * Builds a home screen panel: it inflates the mainhome layout into this LinearLayout, keeps its
 * child views and five pager fragments in fields, and hands them out through getview_ getters so
 * outside code can fill and show them. Taps on a fixed set of those views become calls on one
 * interface_lysy listener, and each call passes true and a fixed number read from indexid_sy.
 * Order matters here. The constructor inflates the layout before initview looks anything up, and
 * Set_OnClick_interface must be called before the first tap. setfuzhiview can later swap four of
 * the kept views for views the caller supplies.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleAkaViewPager;
import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lysy;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * Holds references and routes taps; it puts no data into any view itself. Apart from the hidden
 * tv_sqmj and the background of rl_sys set in initview, all text, images and visibility are set by
 * callers through the getters.
 */
public class view_lysy extends LinearLayout {
    /**
     * tag
     */
    private String Tag_viewlysy = "view_lysy";

    /**
     * This is the one receiver for every tap handled here. It is null until Set_OnClick_interface
     * runs, and no listener checks for null, so a tap before then throws NullPointerException.
     */
    private interface_lysy intface_lysy;
    /**
     * Each entry equals its own position, so indexid_sy[27] is 27 and a listener that reads
     * indexid_sy[n] passes the plain number n. The listeners below use the numbers 0 to 5, 27 to
     * 32 and 35 to 38.
     */
    private int[] indexid_sy = new int[]{0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            27,
            28,
            29,
            30,
            31,
            32,
            33,
            34,
            35,
            36,
            37,
            38,
            39};
    /**
     * initview asks this activity's fragment manager for the pager fragments. It is passed in
     * separately from the context because only an Activity offers getFragmentManager.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Inflates R.layout.mainhome with attachToRoot set to true, so the layout's views become
     * children of this view and findViewById on this view can reach them. The listener fields
     * declared further down are already built when this body runs, because Java runs field
     * initializers after super returns and before the rest of the constructor.
     */
    public view_lysy(Context context, AttributeSet attrs, Activity activitySY) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mainhome, this, true);
        mActivity = activitySY;
        mContext = context;
        // initview must come after the inflate and after mActivity is set, because it searches
        // this view's children and also calls mActivity.getFragmentManager().
        initview();
    }

    /**
     * Replaces any earlier listener, and only the latest one receives taps. Passing null makes
     * every later tap throw.
     */
    public void Set_OnClick_interface(interface_lysy listener){
        intface_lysy = listener;

    }

    //fragmentactivity
    private CycleViewPager cycleViewPager;
    private CycleAkaViewPager cycleakaViewPager;
    //切换的图片
    private CycleViewPager cycleViewPager1,cycleViewPager2;
    /**
     * This is the fifth pager fragment. Like the other four, it is looked up once in initview and
     * never looked up again.
     */
    private CycleViewPager wuxiaoquGG;

    //右上角分享   定位标志  温度
    private TextView tv_shequ,tv_wd;
    private ImageView ige_gps,ige_fx,ige_tq;
    public ImageView getview_ige_gps(){return ige_gps;}
    public ImageView getview_ige_tq(){return ige_tq;}
    public ImageView getview_ige_fx(){return ige_fx;}
    public TextView getview_tv_wd(){return tv_wd;}

    private TextView tv_zhjy,tv_wyfw,tv_shfw;
    public TextView getview_tv_zhjy(){return tv_zhjy;}
    public TextView getview_tv_wyfw(){return tv_wyfw;}
    public TextView getview_tv_shfw(){return tv_shfw;}

    //开门功能
    private TextView tv_geifangkeka,tv_saoyisao;
    private ImageView ige_xx,ige_geifangkeka,ige_saoyisao;
    public TextView getview_tv_geifangkeka(){return tv_geifangkeka;}
    public TextView getview_tv_saoyisao(){return tv_saoyisao;}

    public ImageView getview_ige_xx(){return ige_xx;}
    public ImageView getview_ige_geifangkeka(){return ige_geifangkeka;}
    public ImageView getview_ige_saoyisao(){return ige_saoyisao;}

    //小区消息标题  内容
    private TextView tv_xiaoqutitle, tv_xiaoqucontext,tv_zanwugonggao;
    private LinearLayout ly_wuxiaoqugg;
    public TextView getview_tv_xiaoqutitle(){return tv_xiaoqutitle;}
    public TextView getview_tv_zanwugonggao(){return tv_zanwugonggao;}
    public TextView getview_tv_xiaoqucontext(){return tv_xiaoqucontext;}
    public LinearLayout getview_ly_wuxiaoqugg(){return ly_wuxiaoqugg;}

    //更多小区显示消息内容
    private LinearLayout ly_gg,ly_gg1,ly_gg2,ly_backgengduo;
    /**
     * tv_gdtj has no listener of its own. It shares the one on ly_titleshfw, so a tap on it
     * reports OnClick_titleshfw with 37.
     */
    private TextView tv_gdtj;public TextView getview_tv_gdtj(){return tv_gdtj;}
    public LinearLayout getview_ly_gg(){return ly_gg;}
    public LinearLayout getview_ly_gg1(){return ly_gg1;}
    public LinearLayout getview_ly_gg2(){return ly_gg2;}
    public CycleViewPager getview_wuxiaoquGG(){return wuxiaoquGG;}
    public LinearLayout getview_ly_backgengduo(){return ly_backgengduo;}

    //功能按钮
    private RelativeLayout rl_zhjy,rl_wyfw,rl_shfw,rl_yhjy,rl_newcy,rl_newyh,rl_newqt,rl_saomakaimen,rl_erwm,rl_sys,rl_zanwugonggao;
    /**
     * ry_backfont is declared further down. Java lets a method body use a field declared later in
     * the class, and its value is set in initview.
     */
    public RelativeLayout getview_ry_backfont(){return ry_backfont;}
    public RelativeLayout getview_rl_saomakaimen(){return rl_saomakaimen;}
    public RelativeLayout getview_rl_zanwugonggao(){return rl_zanwugonggao;}
    public LinearLayout getview_ly_titlezhjy(){return ly_titlezhjy;}
    public LinearLayout getview_ly_titlewyfw(){return ly_titlewyfw;}
    public LinearLayout getview_ly_titleshfw(){return ly_titleshfw;}
    public RelativeLayout getview_rl_zhjy(){return rl_zhjy;}
    public RelativeLayout getview_rl_wyfw(){return rl_wyfw;}
    public RelativeLayout getview_rl_shfw(){return rl_shfw;}
    public RelativeLayout getview_rl_newcy(){return rl_newcy;}
    public RelativeLayout getview_rl_newyh(){return rl_newyh;}
    public RelativeLayout getview_rl_newqt(){return rl_newqt;}
    public RelativeLayout getview_rl_erwm(){return rl_erwm;}


    //小区选择标志
    private Spinner spinnerName;
    private TextView tv_gpstitle;
    private ImageView ige_syscode,ige_gg1,ige_gg2;
    private TextView tv_sqmj;
    public Spinner getview_spinnerName(){return spinnerName;}
    /**
     * Each getter returns the field as it stands at call time. That is the view kept by initview
     * unless setfuzhiview has replaced it, and only tv_gpstitle, ige_syscode, rl_sys and
     * ly_newkjkm can be replaced.
     */
    public TextView getview_tv_gpstitle(){return tv_gpstitle;}
    public ImageView getview_ige_syscode(){return ige_syscode;}
    public ImageView getview_ige_gg1(){return ige_gg1;}
    public ImageView getview_ige_gg2(){return ige_gg2;}
    public TextView getview_tv_sqmj(){return tv_sqmj;}
    public RelativeLayout getview_rl_sys(){return rl_sys;}

    private LinearLayout ly_titlezhjy,ly_titlewyfw,ly_titleshfw;

    //缴费
    private TextView tv_qkwyfjf0,tv_qkwyfjf1,tv_qkwyfjfsure,tv_qkwyfjfcancel;
    private LinearLayout ly_qkwyfjf;
    public LinearLayout getview_ly_qkwyfjf(){return ly_qkwyfjf;}

    private RelativeLayout ry_backfont;

    public RelativeLayout getview_rl_yhjy() {
        return rl_yhjy;
    }

    //便民资讯线性布局
    private LinearLayout ly_newkjkm,ly_newzhjy,ly_newwyfw,ly_newshfw,ly_newyhjy,ly_newcy,ly_newyh,ly_newqt;
    public LinearLayout getview_ly_newkjkm(){return ly_newkjkm;}
    public LinearLayout getview_ly_newzhjy(){return ly_newzhjy;}
    public LinearLayout getview_ly_newwyfw(){return ly_newwyfw;}
    public LinearLayout getview_ly_newshfw(){return ly_newshfw;}
    public LinearLayout getview_ly_newyhjy(){return ly_newyhjy;}
    public LinearLayout getview_ly_newcy(){return ly_newcy;}
    public LinearLayout getview_ly_newyh(){return ly_newyh;}
    public LinearLayout getview_ly_newqt(){return ly_newqt;}

    //日常统计布局
    private LinearLayout ly_backrmtj,ly_rmtjsgview;
    public LinearLayout getview_ly_backrmtj(){return  ly_backrmtj;}
    public LinearLayout getview_ly_rmtjsgview(){return  ly_rmtjsgview;}
    private StickyGridHeadersGridView sgv_rmtjview;
    public StickyGridHeadersGridView getview_sgv_rmtjview(){return sgv_rmtjview;}

    public CycleAkaViewPager getview_cycleakaViewPager(){return cycleakaViewPager;}
    public CycleViewPager getview_cycleViewPager(){return cycleViewPager;}
    public CycleViewPager getview_cycleViewPager1(){return cycleViewPager1;}
    public CycleViewPager getview_cycleViewPager2(){return cycleViewPager2;}

    /**
     * Only the four fields change. The click listeners registered in initview stay on the views
     * inflated at first. After this call the getters and the OnClick_syscode arguments refer to
     * the passed-in views, but a tap on the new tv_gpstitle or ige_syscode does not reach the
     * listeners of this class.
     */
    public void setfuzhiview(TextView od_gpstitle,
                             ImageView od_syscode,
                             RelativeLayout od_sys,
                             LinearLayout od_newkjkm){
        tv_gpstitle = od_gpstitle;
        ige_syscode = od_syscode;
        rl_sys = od_sys;
        ly_newkjkm = od_newkjkm;
    }

    /**
     * Fills every cached field once per instance. A findViewById that finds no match returns null,
     * and the later setVisibility, setBackgroundResource or setOnClickListener on such a field
     * would throw.
     */
    private void initview() {
        // Searches the activity's fragment manager, not this view, so each field holds whatever
        // fragment that manager has under the id at construction time, or null if it has none. The
        // casts assume those fragments are CycleViewPager, or CycleAkaViewPager for the akaGG id.
        cycleViewPager = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_GG);
        cycleakaViewPager = (CycleAkaViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_akaGG);
        cycleViewPager1 = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_GG1);
        cycleViewPager2 = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_GG2);
        wuxiaoquGG = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_wuxiaoquGG);

        ly_gg = (LinearLayout) findViewById(R.id.mainhome_ly_gg);
        ly_gg1 =(LinearLayout) findViewById(R.id.mainhome_ly_gg1);
        ly_gg2 = (LinearLayout) findViewById(R.id.mainhome_ly_gg2);
        ly_wuxiaoqugg = (LinearLayout) findViewById(R.id.mainhome_ly_wuxiaoqugg);
        ly_backgengduo = (LinearLayout) findViewById(R.id.mainhome_ly_backgengduo);

        // This field and the ones below are looked up among this view's inflated children. Each id
        // must exist in mainhome for the cast and the later calls to work.
        spinnerName = (Spinner) findViewById(R.id.mainhome_spinnerName);
        tv_gpstitle = (TextView) findViewById(R.id.mainhome_tv_gpstitle);

        tv_wd = (TextView) findViewById(R.id.mainhome_tv_wd);
        tv_shequ = (TextView) findViewById(R.id.mainhome_tv_shequ);
        tv_sqmj = (TextView) findViewById(R.id.mainhome_tv_sqmj);

        tv_xiaoqutitle = (TextView) findViewById(R.id.mainhome_tv_xiaoqutitle);
        tv_zanwugonggao = (TextView) findViewById(R.id.mainhome_tv_zanwugonggao);
        tv_xiaoqucontext = (TextView) findViewById(R.id.mainhome_tv_xiaoqucontext);

        tv_zhjy = (TextView) findViewById(R.id.mainhome_tv_zhjy);
        tv_wyfw = (TextView) findViewById(R.id.mainhome_tv_wyfw);
        tv_shfw = (TextView) findViewById(R.id.mainhome_tv_shfw);

        tv_geifangkeka = (TextView) findViewById(R.id.mainhome_tv_geifangkeka);
        tv_saoyisao = (TextView) findViewById(R.id.mainhome_tv_saoyisao);
        ige_gps = (ImageView) findViewById(R.id.mainhome_ige_gps);
        ige_fx = (ImageView) findViewById(R.id.mainhome_ige_fx);
        ige_tq = (ImageView) findViewById(R.id.mainhome_ige_tq);
        ige_syscode = (ImageView) findViewById(R.id.mainhome_ige_syscode);
        ige_gg1 = (ImageView) findViewById(R.id.mainhome_ige_gg1);
        ige_gg2 = (ImageView) findViewById(R.id.mainhome_ige_gg2);
        ige_xx = (ImageView) findViewById(R.id.mainhome_ige_xx);
        ige_geifangkeka = (ImageView) findViewById(R.id.mainhome_ige_geifangkeka);
        ige_saoyisao = (ImageView) findViewById(R.id.mainhome_ige_saoyisao);

        ry_backfont = (RelativeLayout) findViewById(R.id.mainhome_ry_backfont);
        rl_zhjy = (RelativeLayout) findViewById(R.id.mainhome_rl_zhjy);
        rl_wyfw = (RelativeLayout) findViewById(R.id.mainhome_rl_wyfw);
        rl_shfw = (RelativeLayout) findViewById(R.id.mainhome_rl_shfw);
        rl_yhjy = (RelativeLayout) findViewById(R.id.mainhome_rl_yhjy);
        rl_saomakaimen = (RelativeLayout) findViewById(R.id.mainhome_rl_saomakaimen);
        rl_newcy = (RelativeLayout) findViewById(R.id.mainhome_rl_newcy);
        rl_newyh = (RelativeLayout) findViewById(R.id.mainhome_rl_newyh);
        rl_newqt = (RelativeLayout) findViewById(R.id.mainhome_rl_newqt);
        rl_zanwugonggao = (RelativeLayout) findViewById(R.id.mainhome_rl_zanwugonggao);
        rl_erwm = (RelativeLayout) findViewById(R.id.mainhome_rl_erwm);
        rl_sys = (RelativeLayout) findViewById(R.id.mainhome_rl_sys);
        // rl_sys gets its starting background here. The same rl_sys object is also passed to
        // OnClick_syscode on every tap of ige_syscode.
        rl_sys.setBackgroundResource(R.mipmap.newback_sqyz);

        tv_qkwyfjf0 = (TextView) findViewById(R.id.mainhome_tv_qkwyfjf0);
        tv_qkwyfjf1 = (TextView) findViewById(R.id.mainhome_tv_qkwyfjf1);
        tv_qkwyfjfsure = (TextView) findViewById(R.id.mainhome_tv_qkwyfjfsure);
        tv_qkwyfjfcancel = (TextView) findViewById(R.id.mainhome_tv_qkwyfjfcancel);
        tv_gdtj = (TextView) findViewById(R.id.mainhome_tv_gdtj);
        ly_qkwyfjf = (LinearLayout) findViewById(R.id.mainhome_ly_qkwyfjf);


        ly_newkjkm = (LinearLayout) findViewById(R.id.mainhome_ly_newkjkm);
        ly_newzhjy = (LinearLayout) findViewById(R.id.mainhome_ly_newzhjy);
        ly_newwyfw = (LinearLayout) findViewById(R.id.mainhome_ly_newwyfw);
        ly_newshfw = (LinearLayout) findViewById(R.id.mainhome_ly_newshfw);
        ly_newyhjy = (LinearLayout) findViewById(R.id.mainhome_ly_newyhjy);
        ly_newcy = (LinearLayout) findViewById(R.id.mainhome_ly_newcy);
        ly_newyh = (LinearLayout) findViewById(R.id.mainhome_ly_newyh);
        ly_newqt = (LinearLayout) findViewById(R.id.mainhome_ly_newqt);

        ly_titlezhjy = (LinearLayout) findViewById(R.id.mainhome_ly_titlezhjy);
        ly_titlewyfw = (LinearLayout) findViewById(R.id.mainhome_ly_titlewyfw);
        ly_titleshfw = (LinearLayout) findViewById(R.id.mainhome_ly_titleshfw);

        //日常统计布局
        ly_backrmtj = (LinearLayout) findViewById(R.id.mainhome_ly_backrmtj);
        ly_rmtjsgview = (LinearLayout) findViewById(R.id.mainhome_ly_rmtjsgview);
        sgv_rmtjview = (StickyGridHeadersGridView) findViewById(R.id.mainhome_sgv_rmtjview);


        //点击状态
        tv_sqmj.setVisibility(View.GONE);
        tv_shequ.setOnClickListener(On_tvshequ_click);
        ry_backfont.setOnClickListener(On_rybackfont_click);
        ige_gps.setOnClickListener(On_igegps_click);
        tv_gpstitle.setOnClickListener(On_tvgpstitle_click);
        ige_fx.setOnClickListener(ige_fx_Onclick);
        ige_syscode.setOnClickListener(ige_syscode_Onclick);
        // The weather icon and the temperature text share one listener. A tap on either reports
        // OnClick_tqwd with 31, and the receiver cannot tell the two apart from these arguments.
        ige_tq.setOnClickListener(ige_tqwd_Onclick);
        tv_wd.setOnClickListener(ige_tqwd_Onclick);
        tv_sqmj.setOnClickListener(tv_sqmj_Onclick);

        ige_xx.setOnClickListener(On_igexx_click);
        ige_geifangkeka.setOnClickListener(On_igegeifangkeka_click);
        ige_saoyisao.setOnClickListener(On_igesaoyisao_click);

        tv_qkwyfjfsure.setOnClickListener(tv_qkwyfjfsure_Onclick);
        tv_qkwyfjfcancel.setOnClickListener(tv_qkwyfjfcancel_Onclick);

        ly_titlezhjy.setOnClickListener(ly_titlezhjy_Onclick);
        ly_titlewyfw.setOnClickListener(ly_titlewyfw_Onclick);
        ly_titleshfw.setOnClickListener(ly_titleshfw_Onclick);
        // ly_backgengduo reuses the listener of ly_titlewyfw and reports OnClick_titlewyfw with
        // 32. On the next line, tv_gdtj does the same with the ly_titleshfw listener and 37.
        ly_backgengduo.setOnClickListener(ly_titlewyfw_Onclick);
        tv_gdtj.setOnClickListener(ly_titleshfw_Onclick);

    }

    /**
     * The listeners are fields, and each ignores the tapped View v. What reaches the interface is
     * only true and the listener's number, here 0 through OnClick_gpstitle.
     */
    private View.OnClickListener On_tvgpstitle_click = new OnClickListener(){

        @Override
        public void onClick(View v) {
            intface_lysy.OnClick_gpstitle(true,indexid_sy[0]);
        }
    };
    private View.OnClickListener ige_fx_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            intface_lysy.OnClick_fx(true,indexid_sy[1]);
        }
    };

    private View.OnClickListener ige_syscode_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Reads ige_syscode and rl_sys at tap time, not at registration. After setfuzhiview,
            // this callback therefore receives the replacement views, although the listener stays
            // attached to the ige_syscode inflated at first.
            intface_lysy.OnClick_syscode(true,indexid_sy[2],ige_syscode,rl_sys);
        }
    };
    /*更多小区信息*/
    private View.OnClickListener On_tvshequ_click = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // A tap on tv_shequ reports 27. No other view shares this listener.
            intface_lysy.OnClick_sqgg(true,indexid_sy[27]);
        }
    };
    //确定缴费
    private View.OnClickListener tv_qkwyfjfsure_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // The two buttons of the ly_qkwyfjf group report numbers next to each other. Here
            // tv_qkwyfjfsure reports 28 to OnClick_qkwyfjfsure, and the cancel button below
            // reports 29 to its own callback.
            intface_lysy.OnClick_qkwyfjfsure(true,indexid_sy[28]);
        }
    };
    //取消缴费
    private View.OnClickListener tv_qkwyfjfcancel_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            intface_lysy.OnClick_qkwyfjfcancel(true,indexid_sy[29]);
        }
    };

    //定位图片点击显示更改小区
    private View.OnClickListener On_igegps_click = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Tapping ige_gps reports 30 through OnClick_gps. Tapping tv_gpstitle reports 0
            // through OnClick_gpstitle, so the two taps reach different callbacks.
            intface_lysy.OnClick_gps(true,indexid_sy[30]);
        }
    };
    //跳转天气界面
    private View.OnClickListener ige_tqwd_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            intface_lysy.OnClick_tqwd(true,indexid_sy[31]);
        }
    };

    private View.OnClickListener On_rybackfont_click = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Bound only to ry_backfont in initview, and reports 35.
            intface_lysy.OnClick_sqggxiangqing(true,indexid_sy[35]);
        }
    };

    private View.OnClickListener ly_titlezhjy_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Runs only for ly_titlezhjy, with 36. The listeners for the other two titles are the
            // ones also bound to extra views.
            intface_lysy.OnClick_titlezhjy(true,indexid_sy[36]);
        }
    };
    private View.OnClickListener ly_titlewyfw_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Runs for both ly_titlewyfw and ly_backgengduo and passes 32 either way, so the
            // receiver cannot tell which one was tapped.
            intface_lysy.OnClick_titlewyfw(true, indexid_sy[32]);
        }
    };
    private View.OnClickListener ly_titleshfw_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Runs for both ly_titleshfw and tv_gdtj and passes 37 in both cases.
            intface_lysy.OnClick_titleshfw(true, indexid_sy[37]);
        }
    };
    //社区名称跳转
    private View.OnClickListener tv_sqmj_Onclick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Reached only while tv_sqmj is visible, since initview sets it to GONE. It reports 38
            // through OnClick_sqmj.
            intface_lysy.OnClick_sqmj(true,indexid_sy[38]);
        }
    };

    //消息逻辑
    private View.OnClickListener On_igexx_click= new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // ige_xx, ige_geifangkeka and ige_saoyisao report 3, 4 and 5, the numbers that follow
            // the 2 used by ige_syscode. Each goes to its own callback.
            intface_lysy.OnClick_xx(true,indexid_sy[3]);
        }
    };
    //开门逻辑
    private View.OnClickListener On_igegeifangkeka_click= new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            intface_lysy.OnClick_gfkk(true,indexid_sy[4]);
        }
    };
    //扫一扫逻辑
    private View.OnClickListener On_igesaoyisao_click= new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            // Like every listener here, it only forwards the tap. Whatever a tap on ige_saoyisao
            // leads to lives in the interface_lysy implementation passed to Set_OnClick_interface.
            intface_lysy.OnClick_saoyisao(true,indexid_sy[5]);
        }
    };
}
