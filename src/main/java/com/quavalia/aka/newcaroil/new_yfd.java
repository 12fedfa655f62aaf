/*
 * Shows four tab pages in a pager that cannot be swiped, each page a view_yhyfdtype built with the
 * application object and this activity. onCreate finds the views, then initviewtab fills the
 * titles, adds tabs, builds the pages and adapter, and links the TabLayout to the pager. It also
 * gives each tab a custom icon-and-label view and highlights tab 0. After that, a tab tap
 * (mTabOnClickListener) and a page change (onPageSelected through NewSwitchPage) both call
 * inittabonclick. inittabonclick repaints every tab so only the chosen one shows the title color
 * and pressed icon.
 */
package com.quavalia.aka.newcaroil;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.viewcustom.view_yhyfdtype;
import com.quavalia.common.BaseAPPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: new_yfd
 * @Description: TODO(优惠预付款)
 */
public class new_yfd extends BaseAPPActivity {
    private String Tag_newyfd = "new_yfd";
    private Context mContext;
    private ayun_app myda;

    private ImageView ige_fanhui;
    private TabLayout tablayout;


    /**
     * Built once in inittabview over mViews, the pages in tab order.
     */
    private ViewPagerAdapter mViewPagerAdapter = null; //ViewPager数据适配器
    private Class_NoScrollViewPager mviewPager;
    private List<View> mViews = new ArrayList<View>(); //存放view
    private List<String> titles;// 存放标题
    //定义数组： 未选中
    private int[] mImgs = new int[]{
            R.mipmap.newicon_sy,
            R.mipmap.newicon_sys,
            R.mipmap.newicon_ljpz,
            R.mipmap.newicon_ljpz
    };
    //定义数组： 选中
    private int[] mImgs_down = new int[]{
            R.mipmap.newicon_sy_down,
            R.mipmap.newicon_sys_down,
            R.mipmap.newicon_syljpz_down,
            R.mipmap.newicon_syljpz_down
    };


    /**
     * Created once in inittabview; its null checks only skip re-creating these fields.
     */
    private view_yhyfdtype viewfirst;// view
    private view_yhyfdtype viewsecond;// view
    private view_yhyfdtype viewthree;// view
    private view_yhyfdtype viewfour;// view

    /**
     * These titles, together with mImgs and mImgs_down, are indexed by tab position 0 to 3. All
     * three must keep the same length as the tab count, or the loops in inittabonclick and
     * initTabItem run past an array end.
     */
    private String[] titleinfo = new String[]{"教育优先", "价格优先", "评价优先", "会员折扣"};//标题

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag is the Integer position that initTabItem set on the tab's parent view; the
            // cast unboxes it, so a view without an Integer tag would throw.
            int m_postion = (int) view.getTag();

            inittabonclick(m_postion);
        }

    };

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {//返回
        @Override
        public void onClick(View arg0) {
            finish();
        }
    };


    /*
     * 重写这个方法就可以了，Android默认捕捉BACK键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press finishes the screen and is consumed; repeats and other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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

        // Drops the reference set in onCreate so the application object no longer holds this
        // finished activity.
        if (myda.AcitvityW_Newyfd != null) {
            myda.AcitvityW_Newyfd = null;
        }
    }


    @Override
    public void SuccessResult(Object data) {

    }


    private void inittabview() {


        // The null checks reuse existing pages, but the adds below append on every call, so a
        // second call would leave eight entries in mViews; it runs once, from initviewtab.
        if (viewfirst == null)
            viewfirst = new view_yhyfdtype(mContext, null, myda, new_yfd.this);

        if (viewsecond == null)
            viewsecond = new view_yhyfdtype(mContext, null, myda, new_yfd.this);

        if (viewthree == null)
            viewthree = new view_yhyfdtype(mContext, null, myda, new_yfd.this);

        if (viewfour == null)
            viewfour = new view_yhyfdtype(mContext, null, myda, new_yfd.this);

        mViews.add(viewfirst);
        mViews.add(viewsecond);
        mViews.add(viewthree);
        mViews.add(viewfour);

        if (mViewPagerAdapter == null)
            mViewPagerAdapter = new ViewPagerAdapter(mViews);


        // Keeps the tab highlight in step whenever the pager lands on a new page, including page
        // changes caused by selecting a tab once the TabLayout is linked.
        mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }

            @Override
            public void onPageSelected(int arg0) {
                NewSwitchPage(arg0);


            }
        });


        mViewPagerAdapter.notifyDataSetChanged();
        mviewPager.setAdapter(mViewPagerAdapter);

    }


    private void initviewtab() {

        if (titles == null)
            titles = new ArrayList<String>();

        titles.add(titleinfo[0]);// 教育优先
        titles.add(titleinfo[1]);// 价格优先
        titles.add(titleinfo[2]);// 评价优先
        titles.add(titleinfo[3]);// 会员折扣

        // Tab 0 is added as selected and the other three as unselected.
        tablayout.addTab(tablayout.newTab().setText(titles.get(0)), true);
        tablayout.addTab(tablayout.newTab().setText(titles.get(1)), false);
        tablayout.addTab(tablayout.newTab().setText(titles.get(2)), false);
        tablayout.addTab(tablayout.newTab().setText(titles.get(3)), false);



        // inittabview must run before setupWithViewPager so the pager already has its adapter.
        // setupWithViewPager then rebuilds the tabs from that adapter, which is why initTabItem
        // attaches the custom views after it, not before.
        inittabview();

        //设置 ViewPager
        tablayout.setupWithViewPager(mviewPager);

        //为每个tab设置自定义布局
        initTabItem();

        // Paints the first highlight on tab 0; this also resets the other labels to the black
        // color, replacing the grey and red set in initTabItem.
        NewSwitchPage(0);

    }


    private void inittabonclick(int pos) {

        // Repaints all tabs rather than just the old and new one. Each label is reset to black
        // with its mImgs icon, then only the tab at pos gets the title color and its mImgs_down
        // icon. For pos 2, tabs 0, 1 and 3 end up black with normal icons, and tab 2 shows the
        // title color with the third pressed icon. getCustomView() is used without a null check,
        // so initTabItem must have run first.
        int mcount = tablayout.getTabCount();

        for (int i = 0; i < mcount; i++) {

            TabLayout.Tab mtab = tablayout.getTabAt(i);
            TextView tab_tv = (TextView) mtab.getCustomView().findViewById(R.id.newtabview_yfd_tv_font);


            tab_tv.setTag(i);
            tab_tv.setText(titles.get(i));
            tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_black));

            ImageButton m_imagebutton = (ImageButton) mtab.getCustomView().findViewById(R.id.newtabview_yfd_ige_btn);

            m_imagebutton.setImageResource(mImgs[i]);
            m_imagebutton.setTag(i);

            if (i == pos) {

                //选中-点击后（变成主题色的）
                tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                m_imagebutton.setImageResource(mImgs_down[i]);

            }

        }

    }

    /**
     * Single entry point for page changes; it only delegates to inittabonclick.
     */
    private void NewSwitchPage(int mposition) {

        //刷新各tab的选中状态
        inittabonclick(mposition);

    }


    /**
     * 为每个tab设置自定义布局
     */
    private void initTabItem() {
        // Loops over titles rather than the tab count and skips positions that have no tab.
        for (int i = 0; i < titles.size(); i++) {

            TabLayout.Tab mtab = tablayout.getTabAt(i);

            if (mtab != null) {

                mtab.setCustomView(R.layout.newtabview_yfd);
                TextView tab_tv = (TextView) mtab.getCustomView().findViewById(R.id.newtabview_yfd_tv_font);


                tab_tv.setTag(i);
                tab_tv.setText(titles.get(i));
                // The last label starts red and the others grey; tab 0 is then overridden below
                // with the title color and pressed icon.
                if (i == titles.size() - 1) {//最后一个

                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
                } else {

                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));// 灰色
                }

                ImageButton m_imagebutton = (ImageButton) mtab.getCustomView().findViewById(R.id.newtabview_yfd_ige_btn);

                m_imagebutton.setTag(i);
                m_imagebutton.setImageResource(mImgs[i]);

                if (i == 0) {

                    //选中-点击后（变成主题色的）
                    tab_tv.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
                    m_imagebutton.setImageResource(mImgs_down[i]);

                }

                if (mtab.getCustomView() != null) {

                    // The position tag and click listener go on the custom view's parent, so a tap
                    // anywhere on the tab reaches mTabOnClickListener with its index.
                    View mparentView = (View) mtab.getCustomView().getParent();
                    mparentView.setTag(i);
                    mparentView.setOnClickListener(mTabOnClickListener);
                }

            }

        }

        // Marks tab 0's custom view as selected, which drives any selected-state drawables in the
        // newtabview_yfd layout.
        tablayout.getTabAt(0).getCustomView().setSelected(true);//设置第一个tab的TextView是被选择的样式
    }


    private void initview() {

        ige_fanhui = (ImageView) findViewById(R.id.newyfd_ige_fanhui);//返回
        tablayout = (TabLayout) findViewById(R.id.newyfd_tably_wyjf);
        mviewPager = (Class_NoScrollViewPager) findViewById(R.id.newyfd_viewpager);
        mviewPager.setNoScroll(true);//禁止滑动

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);//返回


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_yfd);

        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        myda.AcitvityW_Newyfd= new_yfd.this;



        // initview has to come first, because initviewtab uses the tablayout and mviewPager found
        // there. It also relies on myda and mContext, set above, for the page views and label
        // colors.
        initview();

        initviewtab();


    }





}
