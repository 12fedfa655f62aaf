/*
 * Shows a sticky-header grid filled with twenty locally generated items, under a title taken from
 * the launching intent. onCreate sets up the window and layout and registers the activity on the
 * shared application object. It then runs initview to bind views and the title, and after that
 * init_sbxjinfo, which builds the list and attaches the adapter and so needs sgv_view already
 * found. The grid click callbacks have empty bodies, so the back button and the back key, which
 * both finish the activity, are the only actions that do anything.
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
import com.quavalia.aka.adaptertype.Adapter_SbxjTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_sbxj_onclick;
import com.quavalia.aka.typegriditem.SbxjGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class new_sbxjlist extends BaseAPPActivity {
    private String Tag_newsbxjlist = "newsbxjlist";
    private Context mContext;
    private ayun_app myda;

    private String titlename = "";

    //title
    private ImageView ige_fanhui;
    private TextView tv_title;

    private StickyGridHeadersGridView sgv_view;

    private List<SbxjGridItem> mSbxjGridItemList = new ArrayList<SbxjGridItem>();
    private Adapter_SbxjTypeStickyGrid Adapter_SbxjType_mDataAdapter = null;

    /**
     * Consumes only the first back-key event; key repeats and all other keys go to the base
     * handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
        // Clears the application's reference to this activity so the application object does not
        // keep a destroyed screen reachable.
        if (myda.AcitvityW_Newsbxjlist != null) {
            myda.AcitvityW_Newsbxjlist = null;
        }
    }

    private void initview() {
        ige_fanhui = findViewById(R.id.newsbxjlist_ige_fanhui);
        tv_title = findViewById(R.id.newsbxjlist_tv_title);


        sgv_view = findViewById(R.id.newsbxjlist_sgv_view);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        try {
            Intent intent = getIntent();
            titlename = intent.getStringExtra("title");
            // A null extra fails the equals test, because "".equals(null) is false, and is then
            // stopped by the null check, so a missing or empty extra keeps the layout's own title
            // text.
            if (!"".equals(titlename) && titlename != null) {
                tv_title.setText(titlename);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init_sbxjinfo() {
        // Clearing first keeps repeated calls from stacking items; each run yields exactly twenty
        // entries, with ids "i=0" through "i=19".
        mSbxjGridItemList.clear();


        for (int i = 0; i < 20; i++) {
            SbxjGridItem mSbxjGridItem = new SbxjGridItem("i=" + i, "..." + i, 0, i, 0, "0",
                    "2020-11-19", "01号", "1栋1单元", "1栋1单元", false);

            mSbxjGridItemList.add(mSbxjGridItem);
        }


        // The adapter is created once and reused; later calls only hand it the refreshed list.
        if (Adapter_SbxjType_mDataAdapter == null) {
            Adapter_SbxjType_mDataAdapter = new Adapter_SbxjTypeStickyGrid(mContext, myda, mSbxjGridItemList, itface_sbxj);
        }
        Adapter_SbxjType_mDataAdapter.setupdateData(mSbxjGridItemList);
        // Needs sgv_view from initview, which onCreate runs before this method.
        sgv_view.setAdapter(Adapter_SbxjType_mDataAdapter);
    }

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    /**
     * 列表点击回调
     */
    private interface_sbxj_onclick itface_sbxj = new interface_sbxj_onclick() {

        @Override
        public void OnSingleClick_room(boolean flag, int position, int idostatus, String vid, String type) {

        }

        @Override
        public void OnDoubleClick_room(boolean flag, int position) {


        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int row) {
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 去掉标题

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.new_sbxjlist);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        // Set here and nulled again in onDestroy, so the application field points at this screen
        // only between those two calls.
        myda.AcitvityW_Newsbxjlist = this;


        initview();
        init_sbxjinfo();
    }

    @Override
    public void SuccessResult(Object paraObject) {

    }


}
