/*
 * Builds a home-screen panel by inflating the mainnewhome layout into this LinearLayout, caching
 * its child views and several cycle view pager fragments held by the host Activity, and handing
 * them out through getters so the host can fill and show them. Construction inflates first, then
 * stores the Activity, then runs initview, which needs both the inflated children and the
 * Activity's FragmentManager. Taps on selected views are all forwarded to one interface_lysy
 * callback set through Set_OnClick_interface, each passing true plus a fixed number read from
 * indexid_sy. setfuzhiview can later swap four of the cached references.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleAkaViewPager;
import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lysy;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class view_lynewsy extends LinearLayout {

    /**
     * Read only by initview for its FragmentManager lookups, so the constructor must assign it
     * before calling initview.
     */
    private Activity mActivity;
    private String Tag_viewlynewsy = "view_lynewsy";
    private Context mContext;

    /**
     * Filled by initview from the inflated layout; only some of these views get click listeners
     * there, and the rest are only held or exposed through getters.
     */
    private TextView tv_gpstitle, tv_wd, tv_shequ, tv_sqmj, tv_xiaoqutitle, tv_zanwugonggao, tv_xiaoqucontext, tv_ggtime,
            tv_zhjy, tv_wyfw, tv_shfw, tv_geifangkeka, tv_saoyisao,tv_qkwyfjf0,tv_qkwyfjf1,tv_qkwyfjfsure,
            tv_qkwyfjfcancel,tv_gdtj, tv_zbcf, tv_mrbp,tv_zbcfckqb,tv_mrbpckqb;

    private Spinner spinnerName;

    private LinearLayout ly_sycenter, ly_gg1, ly_gg2,
            ly_titlezhjy, ly_titlewyfw, ly_titleshfw, ly_newallback,
            ly_newkjkm, ly_newzhjy, ly_newwyfw, ly_newshfw, ly_newyhjy, ly_newcy, ly_newyh, ly_newqt,ly_qkwyfjf,
            ly_backrmtj,ly_rmtjsgview,ly_guanggao1, ly_guanggao2, ly_guanggao22,ly_guanggao23,ly_sgv_zbcf,ly_sgv_mrbp
            ,ly_newflone,ly_newfltwo,ly_gg,ly_wuxiaoqugg,ly_backgengduo;

    private ImageView ige_gps, ige_fx, ige_saoyisao,
            ige_geifangkeka, ige_syscode, ige_tq, ige_ydj, ige_gg1, ige_gg2, ige_xx,
            ige_guanggao1, ige_guanggao2, ige_guanggao22,ige_guanggao23,ige_guanggao24;
    private ScrollView sv_newallback;

    private RelativeLayout ry_backfont, rl_sys,rl_zanwugonggao,rl_guanggao24,
            rl_zhjy, rl_wyfw, rl_shfw, rl_yhjy, rl_saomakaimen, rl_newcy, rl_newyh, rl_newqt, rl_erwm;
    private StickyGridHeadersGridView sgv_zbcf,sgv_mrbp,sgv_rmtjview;
    /**
     * Unlike the view fields, this and the pagers below are fragments found through the Activity's
     * FragmentManager, not children of this view.
     */
    private CycleAkaViewPager cycleakaViewPager;
    private CycleViewPager cycleViewPager ,cycleViewPager1,cycleViewPager2,wuxiaoquGG;


    // 代理的接口类
    private interface_lysy intface_lysy;

    /**
     * Each element equals its own index, so indexid_sy[n] always yields n; the listeners pass
     * these numbers so the callback receives the same fixed code for a given listener.
     */
    private int[] indexid_sy = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24
            , 25, 26, 27, 28,29, 30,31,32,33,34,35,36,37,38,39};

    /**
     * Each getter returns the reference initview cached; it is null if the layout has no view with
     * that id, and the tv_gpstitle, ige_syscode, rl_sys and ly_newkjkm getters return whatever
     * setfuzhiview last stored.
     */
    public ScrollView getview_sv_newallback() {
        return sv_newallback;
    }

    public LinearLayout getview_ly_newallback() {
        return ly_newallback;
    }

    public LinearLayout getview_ly_sycenter() {
        return ly_sycenter;
    }

    public LinearLayout getview_ly_sgv_mrbp() {
        return ly_sgv_mrbp;
    }

    public LinearLayout getview_ly_sgv_zbcf() {
        return ly_sgv_zbcf;
    }

    public LinearLayout getview_ly_newflone() {
        return ly_newflone;
    }

    public LinearLayout getview_ly_newfltwo() {
        return ly_newfltwo;
    }

    public TextView getview_tv_mrbp() {
        return tv_mrbp;
    }

    public TextView getview_tv_zbcf() {
        return tv_zbcf;
    }

    public TextView getview_tv_mrbpckqb() {
        return tv_mrbpckqb;
    }

    public TextView getview_tv_zbcfckqb() {
        return tv_zbcfckqb;
    }

    public StickyGridHeadersGridView getview_sgv_mrbp() {
        return sgv_mrbp;
    }

    public StickyGridHeadersGridView getview_sgv_zbcf() {
        return sgv_zbcf;
    }

    public ImageView getview_ige_guanggao24() {
        return ige_guanggao24;
    }

    public ImageView getview_ige_guanggao23() {
        return ige_guanggao23;
    }

    public ImageView getview_ige_guanggao22() {
        return ige_guanggao22;
    }

    public ImageView getview_ige_guanggao2() {
        return ige_guanggao2;
    }

    public ImageView getview_ige_guanggao1() {
        return ige_guanggao1;
    }

    public TextView getview_tv_ggtime() {
        return tv_ggtime;
    }

    public RelativeLayout getview_rl_guanggao24() {
        return rl_guanggao24;
    }

    public LinearLayout getview_ly_guanggao23() {
        return ly_guanggao23;
    }

    public LinearLayout getview_ly_guanggao22() {
        return ly_guanggao22;
    }

    public LinearLayout getview_ly_guanggao1() {
        return ly_guanggao1;
    }

    public LinearLayout getview_ly_guanggao2() {
        return ly_guanggao2;
    }

    /**
     * Must be called before the user can tap any wired view, because every listener calls
     * intface_lysy without a null check; a later call replaces the target for all listeners at
     * once, since they read the field at click time.
     */
    public void Set_OnClick_interface(interface_lysy irfaceinterface) {
        this.intface_lysy = irfaceinterface;
    }

    public ImageView getview_ige_gps() {
        return ige_gps;
    }

    public ImageView getview_ige_tq() {
        return ige_tq;
    }

    public ImageView getview_ige_ydj() {
        return ige_ydj;
    }

    public ImageView getview_ige_fx() {
        return ige_fx;
    }

    public TextView getview_tv_wd() {
        return tv_wd;
    }

    public TextView getview_tv_zhjy() {
        return tv_zhjy;
    }

    public TextView getview_tv_wyfw() {
        return tv_wyfw;
    }

    public TextView getview_tv_shfw() {
        return tv_shfw;
    }

    public TextView getview_tv_geifangkeka() {
        return tv_geifangkeka;
    }

    public TextView getview_tv_saoyisao() {
        return tv_saoyisao;
    }

    public TextView getview_tv_xiaoqutitle() {
        return tv_xiaoqutitle;
    }

    public TextView getview_tv_zanwugonggao() {
        return tv_zanwugonggao;
    }

    public TextView getview_tv_gdtj() {
        return tv_gdtj;
    }

    public RelativeLayout getview_ry_backfont() {
        return ry_backfont;
    }

    public RelativeLayout getview_rl_saomakaimen() {
        return rl_saomakaimen;
    }

    public RelativeLayout getview_rl_zanwugonggao() {
        return rl_zanwugonggao;
    }

    public LinearLayout getview_ly_titlezhjy() {
        return ly_titlezhjy;
    }

    public LinearLayout getview_ly_titlewyfw() {
        return ly_titlewyfw;
    }

    public LinearLayout getview_ly_titleshfw() {
        return ly_titleshfw;
    }

    public RelativeLayout getview_rl_zhjy() {
        return rl_zhjy;
    }

    public RelativeLayout getview_rl_wyfw() {
        return rl_wyfw;
    }

    public RelativeLayout getview_rl_shfw() {
        return rl_shfw;
    }

    public RelativeLayout getview_rl_yhjy() {
        return rl_yhjy;
    }

    public RelativeLayout getview_rl_newcy() {
        return rl_newcy;
    }

    public RelativeLayout getview_rl_newyh() {
        return rl_newyh;
    }

    public RelativeLayout getview_rl_newqt() {
        return rl_newqt;
    }

    public RelativeLayout getview_rl_erwm() {
        return rl_erwm;
    }

    public TextView getview_tv_xiaoqucontext() {
        return tv_xiaoqucontext;
    }

    public Spinner getview_spinnerName() {
        return spinnerName;
    }

    /**
     * After setfuzhiview this returns the replacement view, which has no listener from this class;
     * the view found by initview keeps On_tvgpstitle_click.
     */
    public TextView getview_tv_gpstitle() {
        return tv_gpstitle;
    }

    public ImageView getview_ige_syscode() {
        return ige_syscode;
    }

    public ImageView getview_ige_gg1() {
        return ige_gg1;
    }

    public ImageView getview_ige_gg2() {
        return ige_gg2;
    }

    public TextView getview_tv_sqmj() {
        return tv_sqmj;
    }

    /**
     * The replacement from setfuzhiview does not get the background that initview set on the
     * original rl_sys.
     */
    public RelativeLayout getview_rl_sys() {
        return rl_sys;
    }

    public ImageView getview_ige_xx() {
        return ige_xx;
    }

    public ImageView getview_ige_geifangkeka() {
        return ige_geifangkeka;
    }

    public ImageView getview_ige_saoyisao() {
        return ige_saoyisao;
    }

    public LinearLayout getview_ly_newkjkm() {
        return ly_newkjkm;
    }

    public LinearLayout getview_ly_newzhjy() {
        return ly_newzhjy;
    }

    public LinearLayout getview_ly_newwyfw() {
        return ly_newwyfw;
    }

    public LinearLayout getview_ly_newshfw() {
        return ly_newshfw;
    }

    public LinearLayout getview_ly_newyhjy() {
        return ly_newyhjy;
    }

    public LinearLayout getview_ly_newcy() {
        return ly_newcy;
    }

    public LinearLayout getview_ly_newyh() {
        return ly_newyh;
    }

    public LinearLayout getview_ly_newqt() {
        return ly_newqt;
    }

    public LinearLayout getview_ly_qkwyfjf() {
        return ly_qkwyfjf;
    }

    public LinearLayout getview_ly_backrmtj() {
        return ly_backrmtj;
    }

    public LinearLayout getview_ly_rmtjsgview() {
        return ly_rmtjsgview;
    }

    public StickyGridHeadersGridView getview_sgv_rmtjview() {
        return sgv_rmtjview;
    }

    /**
     * Comes from the Activity's FragmentManager, so it is null when the Activity has no fragment
     * with that id.
     */
    public CycleAkaViewPager getview_cycleakaViewPager() {
        return cycleakaViewPager;
    }

    public CycleViewPager getview_cycleViewPager() {
        return cycleViewPager;
    }

    public CycleViewPager getview_cycleViewPager1() {
        return cycleViewPager1;
    }

    public CycleViewPager getview_cycleViewPager2() {
        return cycleViewPager2;
    }

    public CycleViewPager getview_wuxiaoquGG() {
        return wuxiaoquGG;
    }

    public LinearLayout getview_ly_gg2() {
        return ly_gg2;
    }

    public LinearLayout getview_ly_gg1() {
        return ly_gg1;
    }

    public LinearLayout getview_ly_gg() {
        return ly_gg;
    }

    public LinearLayout getview_ly_wuxiaoqugg() {
        return ly_wuxiaoqugg;
    }

    public LinearLayout getview_ly_backgengduo() {
        return ly_backgengduo;
    }

    /**
     * Takes the Activity as an extra parameter, so it has to be built in code; LayoutInflater only
     * calls the (Context, AttributeSet) constructor when inflating a view from XML.
     */
    public view_lynewsy(Context context, AttributeSet attrs,Activity Activity) {
        // Instance field initializers, including every OnClickListener field, run right after this
        // super call and before the lines below, so the listeners exist by the time initview wires
        // them.
        super(context, attrs);
        // Passing this with attachToRoot true adds the layout's root as a child of this view,
        // which is what lets findViewById in initview reach the layout's ids.
        LayoutInflater.from(context).inflate(R.layout.mainnewhome, this, true);
        // Assigned before initview runs, since initview calls mActivity.getFragmentManager();
        // swapping these two steps would throw a NullPointerException.
        this.mActivity = Activity;
        mContext = context;

        initview();
}

    /**
     * Replaces four cached references without re-wiring listeners. ige_syscode_Onclick reads
     * ige_syscode and rl_sys when tapped, so after this call a tap on the original icon passes the
     * new views to OnClick_syscode.
     */
    public void setfuzhiview(TextView tv_gpstitle,ImageView ige_syscode,RelativeLayout rl_sys,LinearLayout ly_newkjkm){
        this.tv_gpstitle = tv_gpstitle;
        this.ige_syscode = ige_syscode;
        this.rl_sys = rl_sys;
        this.ly_newkjkm = ly_newkjkm;
    }


    /**
     * Called once from the constructor; every lookup depends on the layout already being inflated
     * into this view.
     */
    private void initview() {
        sv_newallback = (ScrollView) findViewById(R.id.mainhome_sv_newallback);
        ly_newallback = (LinearLayout) findViewById(R.id.mainhome_ly_newallback);
        ly_sycenter = (LinearLayout) findViewById(R.id.mainhome_ly_sycenter);
        ly_sgv_mrbp = (LinearLayout) findViewById(R.id.mainhome_ly_sgv_mrbp);
        ly_sgv_zbcf = (LinearLayout) findViewById(R.id.mainhome_ly_sgv_zbcf);
        ly_newflone = (LinearLayout) findViewById(R.id.mainhome_ly_newflone);
        ly_newfltwo = (LinearLayout) findViewById(R.id.mainhome_ly_newfltwo);
        tv_mrbp = (TextView) findViewById(R.id.mainhome_tv_mrbp);
        tv_zbcf = (TextView) findViewById(R.id.mainhome_tv_zbcf);
        tv_mrbpckqb = (TextView) findViewById(R.id.mainhome_tv_mrbpckqb);
        tv_zbcfckqb = (TextView) findViewById(R.id.mainhome_tv_zbcfckqb);
        sgv_mrbp = (StickyGridHeadersGridView) findViewById(R.id.mainhome_sgv_mrbp);
        sgv_zbcf = (StickyGridHeadersGridView) findViewById(R.id.mainhome_sgv_zbcf);
        ly_guanggao1 = (LinearLayout) findViewById(R.id.mainhome_ly_guanggao1);
        ly_guanggao2 = (LinearLayout) findViewById(R.id.mainhome_ly_guanggao2);
        ige_guanggao1 = (ImageView) findViewById(R.id.mainhome_ige_guanggao1);
        ige_guanggao2 = (ImageView) findViewById(R.id.mainhome_ige_guanggao2);
        ige_guanggao22 = (ImageView) findViewById(R.id.mainhome_ige_guanggao22);
        ige_guanggao23 = (ImageView) findViewById(R.id.mainhome_ige_guanggao23);
        ige_guanggao24 = (ImageView) findViewById(R.id.mainhome_ige_guanggao24);
        ly_guanggao22 = (LinearLayout) findViewById(R.id.mainhome_ly_guanggao22);
        ly_guanggao23 = (LinearLayout) findViewById(R.id.mainhome_ly_guanggao23);
        rl_guanggao24 = (RelativeLayout) findViewById(R.id.mainhome_rl_guanggao24);
        tv_ggtime = (TextView) findViewById(R.id.mainhome_tv_ggtime);

        // 轮播广告使用 Activity 的 getFragmentManager()
        cycleViewPager = (CycleViewPager) mActivity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_GG);

        // Each pager is looked up by fragment id in the Activity's FragmentManager; a cast of null
        // succeeds, so a missing fragment leaves the field null here instead of failing.
        cycleakaViewPager = (CycleAkaViewPager) mActivity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_akaGG);
        cycleViewPager1 = (CycleViewPager) mActivity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_GG1);
        cycleViewPager2 = (CycleViewPager) mActivity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_GG2);
        wuxiaoquGG = (CycleViewPager) mActivity.getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_wuxiaoquGG);
        // Back to ordinary child-view lookups in the inflated layout.
        ly_gg = (LinearLayout) findViewById(R.id.mainhome_ly_gg);
        ly_gg1 = (LinearLayout) findViewById(R.id.mainhome_ly_gg1);
        ly_gg2 = (LinearLayout) findViewById(R.id.mainhome_ly_gg2);
        ly_wuxiaoqugg = (LinearLayout) findViewById(R.id.mainhome_ly_wuxiaoqugg);
        ly_backgengduo = (LinearLayout) findViewById(R.id.mainhome_ly_backgengduo);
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
        ige_ydj = (ImageView) findViewById(R.id.mainhome_ige_ydj);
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
        // Sets rl_sys's background once at setup; nothing later in this class changes it.
        rl_sys.setBackgroundResource(R.mipmap.newback_sqyz);
        tv_qkwyfjf0= (TextView) findViewById(R.id.mainhome_tv_qkwyfjf0);
        tv_qkwyfjf1= (TextView) findViewById(R.id.mainhome_tv_qkwyfjf1);
        tv_qkwyfjfsure= (TextView) findViewById(R.id.mainhome_tv_qkwyfjfsure);
        tv_qkwyfjfcancel= (TextView) findViewById(R.id.mainhome_tv_qkwyfjfcancel);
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

        // 热门推荐
        ly_backrmtj = (LinearLayout) findViewById(R.id.mainhome_ly_backrmtj);
        ly_rmtjsgview = (LinearLayout) findViewById(R.id.mainhome_ly_rmtjsgview);
        sgv_rmtjview = (StickyGridHeadersGridView) findViewById(R.id.mainhome_sgv_rmtjview);

        // Hidden at start, yet still given tv_sqmj_Onclick below; it can only be tapped after a
        // caller shows it again through getview_tv_sqmj.
        tv_sqmj.setVisibility(GONE);

        // Each listener forwards to intface_lysy; none checks which view fired, so views sharing a
        // listener produce identical callbacks.
        tv_shequ.setOnClickListener(On_tvshequ_click);
        ry_backfont.setOnClickListener(On_rybackfont_click);
        ige_gps.setOnClickListener(On_igegps_click);
        tv_gpstitle.setOnClickListener(On_tvgpstitle_click);
        ige_fx.setOnClickListener(ige_fx_Onclick);
        ige_syscode.setOnClickListener(ige_syscode_Onclick);
        // ige_tq and tv_wd share one listener, so both produce OnClick_tqwd with 31.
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
        // ly_backgengduo reuses ly_titlewyfw_Onclick, so it sends OnClick_titlewyfw with 32, the
        // same call as tapping ly_titlewyfw.
        ly_backgengduo.setOnClickListener(ly_titlewyfw_Onclick);
        // tv_gdtj reuses ly_titleshfw_Onclick, so it sends OnClick_titleshfw with 37, the same
        // call as tapping ly_titleshfw.
        tv_gdtj.setOnClickListener(ly_titleshfw_Onclick);
    }

    /**
     * tv_gpstitle
     */
    private OnClickListener On_tvgpstitle_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexid_sy[0] is 0, so the callback receives (true, 0).
            intface_lysy.OnClick_gpstitle(true, indexid_sy[0]);
        }
    };

    /**
     * ige_fx
     */
    private OnClickListener ige_fx_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 1) to OnClick_fx.
            intface_lysy.OnClick_fx(true, indexid_sy[1]);
        }
    };

    /**
     * ige_syscode
     */
    private OnClickListener ige_syscode_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Passes the current ige_syscode and rl_sys fields along with (true, 2), so the
            // callback can work on those views directly; after setfuzhiview these are the
            // replacement views.
            intface_lysy.OnClick_syscode(true, indexid_sy[2], ige_syscode, rl_sys);
        }
    };

    /**
     * tv_shequ
     */
    private OnClickListener On_tvshequ_click = new OnClickListener() {
        public void onClick(View v) {
            // Sends (true, 27) to OnClick_sqgg when tv_shequ is tapped; tv_shequ has no getter, so
            // this listener is its only link to the host.
            intface_lysy.OnClick_sqgg(true, indexid_sy[27]);
        }
    };

    private OnClickListener tv_qkwyfjfsure_Onclick = new OnClickListener() {
        public void onClick(View v) {
            // Sends (true, 28) to OnClick_qkwyfjfsure; paired with the cancel listener below,
            // which sends 29.
            intface_lysy.OnClick_qkwyfjfsure(true, indexid_sy[28]);
        }
    };

    private OnClickListener tv_qkwyfjfcancel_Onclick = new OnClickListener() {
        public void onClick(View v) {
            // Sends (true, 29) to OnClick_qkwyfjfcancel.
            intface_lysy.OnClick_qkwyfjfcancel(true, indexid_sy[29]);
        }
    };
    /**
     * ige_gps
     */
    private OnClickListener On_igegps_click = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 30) to OnClick_gps.
            intface_lysy.OnClick_gps(true, indexid_sy[30]);
        }
    };
    /**
     * ige_tqwd
     */
    private OnClickListener ige_tqwd_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 31) to OnClick_tqwd, whichever of ige_tq or tv_wd was tapped.
            intface_lysy.OnClick_tqwd(true, indexid_sy[31]);
        }
    };


    /**
     * ry_backfont
     */
    private OnClickListener On_rybackfont_click = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 35) to OnClick_sqggxiangqing when ry_backfont is tapped.
            intface_lysy.OnClick_sqggxiangqing(true, indexid_sy[35]);
        }
    };




    private OnClickListener ly_titlezhjy_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 36) to OnClick_titlezhjy; the three title listeners do not use
            // consecutive numbers (36, 32, 37).
            intface_lysy.OnClick_titlezhjy(true, indexid_sy[36]);
        }
    };

    private OnClickListener ly_titlewyfw_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 32) to OnClick_titlewyfw, for ly_titlewyfw and ly_backgengduo alike.
            intface_lysy.OnClick_titlewyfw(true, indexid_sy[32]);
        }
    };

    private OnClickListener ly_titleshfw_Onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends (true, 37) to OnClick_titleshfw, for ly_titleshfw and tv_gdtj alike.
            intface_lysy.OnClick_titleshfw(true, indexid_sy[37]);
        }
    };
    /**
     * tv_sqmj
     */
    private OnClickListener tv_sqmj_Onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends (true, 38) to OnClick_sqmj; reachable only while tv_sqmj is visible.
            intface_lysy.OnClick_sqmj(true, indexid_sy[38]);
        }
    };

    /**
     * ige_xx
     */
    private OnClickListener On_igexx_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends (true, 3) to OnClick_xx.
            intface_lysy.OnClick_xx(true, indexid_sy[3]);
        }
    };

    /**
     * ige_geifangkeka
     */
    private OnClickListener On_igegeifangkeka_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends (true, 4) to OnClick_gfkk when ige_geifangkeka is tapped.
            intface_lysy.OnClick_gfkk(true, indexid_sy[4]);
        }
    };

    /**
     * ige_saoyisao
     */
    private OnClickListener On_igesaoyisao_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends (true, 5) to OnClick_saoyisao when ige_saoyisao is tapped.
            intface_lysy.OnClick_saoyisao(true, indexid_sy[5]);
        }
    };

}
