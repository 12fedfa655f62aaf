/*
 * Shows a list of community activities in a sticky-header grid and opens a detail screen when one
 * is tapped. onCreate binds the views, attaches an adapter to an emptied list, then starts a
 * background thread that posts the user's key, id and community number to the activityList
 * service. The response string reaches mHandler, which parses it into SqhdGridItem entries added
 * to mSqhdGridItemList and hands that list to the adapter. The same list is read by position when
 * an item is clicked. Returning from the detail screen with result code 31 clears the list and
 * requests it again.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_SqhdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_sqhd_onclick;
import com.quavalia.aka.typegriditem.SqhdGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_sqhd extends BaseAPPActivity {

    private String Tag_newsqhd = "new_sqhd";
    private StickyGridHeadersGridView sgv_view;
    private TextView tv_title;
    private ImageView ige_fanhui;
    private TextView tv_fqhd;
    /**
     * Filled from the launching intent's title extra in initviewok; it becomes null when that
     * extra is absent, which is why the later check tests for null as well as empty.
     */
    private String titlename = "";

    private Context mContext;
    /**
     * Application object; onCreate stores this activity in its AcitvityW_Newsqhd field and
     * onDestroy clears that field again.
     */
    private ayun_app myda;

    // 社区活动
    private Adapter_SqhdTypeStickyGrid Adapter_SqhdType_mDataAdapter = null;
    /**
     * The one list instance shared by the parser, the adapter and the click callback: it is
     * cleared before each request, appended to in response order, and indexed by position when an
     * item is tapped.
     */
    private List<SqhdGridItem> mSqhdGridItemList = new ArrayList<SqhdGridItem>();

    // 发起活动监听器
    private View.OnClickListener tv_fqhd_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Started with startActivity, not startActivityForResult, so closing the new_fqhd
            // screen brings no result back here and the list is not reloaded afterwards.
            Intent inet = new Intent();
            inet.setClass(new_sqhd.this, new_fqhd.class);
            startActivity(inet);
            overridePendingTransition(R.anim.in_from_left200,R.anim.out_from_right200);
        }
    };

    // 返回按钮监听器
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Handed to the adapter in init_sqhdinfo; only the single-click callback does anything, and
     * the other two bodies are empty.
     */
    private interface_sqhd_onclick itface_sqhd = new interface_sqhd_onclick() {

        public void OnSingleClick_room(boolean is_clickble, int whichcolumn,
                int whichrow, String video1type, String video2type) {
            if (is_clickble && mSqhdGridItemList != null) {
                int sizei = mSqhdGridItemList.size();
                // whichcolumn is used directly as the index into the flat list, so with 3 items
                // loaded a whichcolumn of 3 or more is ignored rather than indexing past the end.
                if (sizei > 0 && whichcolumn < sizei) {
                    // Each field is read from the item and trimmed; all nineteen values are passed
                    // on, although the detail screen receives only five of them.
                    String sqhd_adddate = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_adddate().toString().trim();
                    String sqhd_ano = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_ano().toString().trim();
                    String sqhd_bemo = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_bemo().toString().trim();
                    String sqhd_bno = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_bno().toString().trim();
                    int sqhd_btop = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_btop();
                    int sqhd_bzt = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_bzt();
                    String sqhd_communityName = mSqhdGridItemList
                            .get(whichcolumn).getsqhd_communityName().toString()
                            .trim();
                    String sqhd_communityNo = mSqhdGridItemList
                            .get(whichcolumn).getsqhd_communityNo().toString()
                            .trim();
                    String sqhd_createPerson = mSqhdGridItemList
                            .get(whichcolumn).getsqhd_createPerson().toString()
                            .trim();
                    String sqhd_enddate = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_enddate().toString().trim();
                    String sqhd_hno = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_hno().toString().trim();
                    String sqhd_huodongId = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_huodongId().toString().trim();
                    int sqhd_lx = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_lx();
                    String sqhd_nickname = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_nickname().toString().trim();
                    int sqhd_ns = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_ns();
                    String sqhd_tel = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_tel().toString().trim();
                    String sqhd_title = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_title().toString().trim();
                    int sqhd_tuisong = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_tuisong();
                    String sqhd_typeId = mSqhdGridItemList.get(whichcolumn)
                            .getsqhd_typeId().toString().trim();

                    // 进入社区活动详情
                    xiaoquhoudongxiangqing(sqhd_adddate, sqhd_ano, sqhd_bemo,
                            sqhd_bno, sqhd_btop, sqhd_bzt,
                            sqhd_communityName, sqhd_communityNo,
                            sqhd_createPerson, sqhd_enddate, sqhd_hno,
                            sqhd_huodongId, sqhd_lx, sqhd_nickname, sqhd_ns,
                            sqhd_tel, sqhd_title, sqhd_tuisong, sqhd_typeId);

                }
            }
        }

        public void OnZgbsbClick_room(boolean is_clickble, int whichcolumn,
                int whichrow) {

        }

        public void OnDoubleClick_room(boolean is_clickble, int whichcolumn) {

        }

    };

    /**
     * A Handler built without a Looper argument binds to the thread that creates it, here the
     * activity's main thread, so parsing and adapter updates run there. Only messages whose what
     * is 22, the first code given to MyRunnable, are handled; any other code, such as 33, is
     * ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                decodexiaoquhoudongliebiao(msg.obj.toString().trim());
            }
        }
    };

    /**
     * doInThread runs on the thread started in requestshequhoudongleibiao, so it does network work
     * only and leaves every view and list change to the handler.
     */
    MyRunnable activityListrunnable = new MyRunnable(22, 33, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {

                    String usercommunityNo = "";
                    // User_household holds a JSON array of households and User_household_index
                    // picks one of them; for example an index of "1" takes communityNo from the
                    // second entry. A non-numeric index makes parseInt throw, and that exception
                    // leaves doInThread without any request being sent.
                    JSONArray User_household_arr = JSONArray
                            .fromString(getSpStringForKey("User_household"));
                    int ui_user_household_index = Integer
                            .parseInt(getSpStringForKey("User_household_index"));
                    usercommunityNo = User_household_arr.getJSONObject(
                            ui_user_household_index).getString("communityNo");

                    // Request body carries the stored encryption key, the user id and the chosen
                    // community number; the raw response string is returned unparsed.
                    JSONObject reObj = new JSONObject();
                    String username = getSpStringForKey("userid");
                    reObj.put("key", getSpStringForKey("encryption_key"));
                    reObj.put("userid", username);
                    reObj.put("communityNo", usercommunityNo);

                    String result = WebServiceHelper.sendPost("", "activityList",
                            reObj.toString());

                    return result;
                }
            });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of Back closes the screen at once; repeated events from a held key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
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
    };

    @Override
    protected void onStart() {
        super.onStart();
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the application's reference to this activity so the application object no longer
        // points at a destroyed screen.
        if (myda.AcitvityW_Newsqhd != null) {
            myda.AcitvityW_Newsqhd = null;
        }
    }

    /**
     * 功 能：打开社区活动详情<BR>
     */
    private void xiaoquhoudongxiangqing(String sqhd_adddate, String sqhd_ano,
            String sqhd_bemo, String sqhd_bno, int sqhd_btop, int sqhd_bzt,
            String sqhd_communityName, String sqhd_communityNo,
            String sqhd_createPerson, String sqhd_enddate, String sqhd_hno,
            String sqhd_huodongId, int sqhd_lx, String sqhd_nickname,
            int sqhd_ns, String sqhd_tel, String sqhd_title, int sqhd_tuisong,
            String sqhd_typeId) {

        // Request code 100 is the value onActivityResult checks to decide whether to reload; only
        // huodongId, title, nickname, bemo and enddate are sent as extras.
        Intent inet = new Intent(new_sqhd.this, new_xqhddetail.class);

        inet.putExtra("huodongId", sqhd_huodongId);
        inet.putExtra("title", sqhd_title);
        inet.putExtra("nickname", sqhd_nickname);

        inet.putExtra("bemo", sqhd_bemo);
        inet.putExtra("enddate", sqhd_enddate);
        startActivityForResult(inet, 100);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    };

    /**
     * 功 能：清空活动列表并绑定适配器<BR>
     */
    private void init_sqhdinfo() {
        // 清空数据
        mSqhdGridItemList.clear();
        // The adapter is created once and reused; it and setupdateData both receive the same list
        // instance that the parser later fills.
        if (Adapter_SqhdType_mDataAdapter == null) {
            Adapter_SqhdType_mDataAdapter = new Adapter_SqhdTypeStickyGrid(
                    mContext, myda, mSqhdGridItemList, itface_sqhd);
        }
        Adapter_SqhdType_mDataAdapter.setupdateData(mSqhdGridItemList);

        // sgv_view must already be bound by initviewok, which is why onCreate calls that method
        // first.
        sgv_view.setAdapter(Adapter_SqhdType_mDataAdapter);
    }

    private void decodexiaoquhoudongliebiao(Object datastr) {
        // Input arrives as the trimmed response string; an empty string skips parsing entirely and
        // leaves the grid as it was.
        if (datastr != null && !datastr.toString().equals("") && datastr != null) {

            try {

                // Empty-looking replies such as "{}", "[]" or "[null]" are rejected before they
                // reach the JSON parser.
                if (!datastr.toString().equals("")
                        && !datastr.toString().equals("{}")
                        && !datastr.toString().equals("[]")
                        && !datastr.toString().equals("[null]")) {

                    String tempStr = datastr.toString().trim();

                    JSONObject jsonObject = new JSONObject(tempStr);
                    // Only errorCode "S0000" counts as success; any other code leaves the list
                    // empty, as it was cleared before the request.
                    String errorCode = jsonObject.getString("errorCode");
                    jsonObject.getString("msg");

                    // 成功返回数据
                    if (errorCode.equals("S0000")) {
                        String users = jsonObject.getString("datas");

                        // datas is read as a string and then parsed again as an array, with the
                        // same empty-value checks applied to it.
                        if (users != null && !users.toString().equals("")
                                && !users.toString().equals("{}")
                                && !users.toString().equals("[]")
                                && !users.toString().equals("[null]")) {

                            JSONArray tempjsonDataObject = JSONArray
                                    .fromString(users);

                            // 返回数据不为空
                            if (tempjsonDataObject != null
                                    && tempjsonDataObject.length() > 0) {
                                int countSize = tempjsonDataObject.length();

                                // iposition always equals i; it builds per-item strings such as
                                // "C1=2" and "C1...2" for the third item of a community numbered
                                // C1, and is also passed as a numeric argument.
                                int iposition = 0;
                                for (int i = 0; i <= countSize - 1; i++) {
                                    iposition = i;
                                    JSONObject info = tempjsonDataObject
                                            .getJSONObject(i);
                                    // Every field is read with getString or getInt, so one missing
                                    // or mistyped field in any object throws and sends control to
                                    // the catch block.
                                    String sqhd_adddate = info
                                            .getString("adddate");
                                    String sqhd_ano = info.getString("ano");
                                    String sqhd_bemo = info.getString("bemo");
                                    String sqhd_bno = info.getString("bno");
                                    int sqhd_btop = info.getInt("btop");
                                    int sqhd_bzt = info.getInt("bzt");
                                    String sqhd_communityName = info
                                            .getString("communityName");
                                    String sqhd_communityNo = info
                                            .getString("communityNo");
                                    String sqhd_createPerson = info
                                            .getString("createPerson");
                                    String sqhd_enddate = info
                                            .getString("enddate");
                                    String sqhd_hno = info.getString("hno");
                                    String sqhd_huodongId = info
                                            .getString("huodongId");
                                    int sqhd_lx = info.getInt("lx");
                                    String sqhd_nickname = info
                                            .getString("nickname");
                                    int sqhd_ns = info.getInt("ns");
                                    String sqhd_tel = info.getString("tel");
                                    String sqhd_title = info.getString("title");
                                    int sqhd_tuisong = info.getInt("tuisong");
                                    String sqhd_typeId = info
                                            .getString("typeId");

                                    // Items are appended in response order, and the same fixed
                                    // "headname" string, zeros and false are passed for every
                                    // item.
                                    SqhdGridItem oneGridItem = new SqhdGridItem(
                                            sqhd_communityNo + "=" + iposition,
                                            sqhd_communityNo + "..." + iposition, 0,
                                            iposition, 0, "headname",
                                            sqhd_adddate, sqhd_ano, sqhd_bemo,
                                            sqhd_bno, sqhd_btop, sqhd_bzt,
                                            sqhd_communityName,
                                            sqhd_communityNo, sqhd_createPerson,
                                            sqhd_enddate, sqhd_hno,
                                            sqhd_huodongId, sqhd_lx,
                                            sqhd_nickname, sqhd_ns, sqhd_tel,
                                            sqhd_title, sqhd_tuisong,
                                            sqhd_typeId, false);
                                    mSqhdGridItemList.add(oneGridItem);
                                }
                                // The adapter is refreshed once, after all objects are parsed,
                                // rather than once per item.
                                Adapter_SqhdType_mDataAdapter
                                        .setupdateData(mSqhdGridItemList);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // The failure is printed, and the adapter is still given the list, which holds
                // whatever items were added before the exception.
                e.printStackTrace();
                Adapter_SqhdType_mDataAdapter
                        .setupdateData(mSqhdGridItemList);
            }
        }
    }

    private void requestshequhoudongleibiao() {
        // Clearing the list and refreshing the adapter first empties the grid while the new
        // request runs; the adapter must already exist, so init_sqhdinfo has to run before this
        // method.
        mSqhdGridItemList.clear();
        Adapter_SqhdType_mDataAdapter.setupdateData(mSqhdGridItemList);
        mThread = new Thread(activityListrunnable);
        mThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the detail screen opened with request code 100 returning result code 31 triggers a
        // reload; any other result keeps the current list.
        if (requestCode == 100 && resultCode == 31) {
            requestshequhoudongleibiao();
        }
    }

    /**
     * 方法名：void<BR>
     * 功 能：初始化控件<BR>
     * 参 数：@param:
     * void<BR>
     * 返回值：void<BR>
     */
    private void initviewok() {

        tv_title = (TextView) findViewById(R.id.newsqhd_tv_title);
        ige_fanhui = (ImageView) findViewById(R.id.newsqhd_ige_fanhui);
        tv_fqhd = (TextView) findViewById(R.id.newsqhd_tv_fqhd);
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newsqhd_sgv_view);

        // 返回按钮监听器
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        // 发起活动监听器
        tv_fqhd.setOnClickListener(tv_fqhd_onclick);

        try {
            titlename = getIntent().getStringExtra("title");
            // "".equals never matches null, so the null test that follows is what keeps a missing
            // extra away from setText.
            if (!"".equals(titlename) && titlename != null) {
                tv_title.setText(titlename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        setContentView(R.layout.new_sqhd);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        // Registered in the application object here and cleared in onDestroy.
        myda.AcitvityW_Newsqhd = this;

        // Order matters: views are bound first, then the adapter is created on them, and only then
        // is the request started, since the request path uses both.
        initviewok();
        // 每次到这控件后都刷新数据
        init_sqhdinfo();
        requestshequhoudongleibiao();

    }

	/**
	 * Body is empty, so calls to this method have no effect on this screen.
	 */
	@Override
	public void SuccessResult(Object result) {

	}

}
