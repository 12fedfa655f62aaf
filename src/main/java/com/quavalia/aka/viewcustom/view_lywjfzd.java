/*
 * Shows records parsed from JSON in a sticky-header grid and passes item clicks on to a listener
 * set by the owner. The constructor inflates the layout and attaches Adapter_JfzdTypeStickyGrid to
 * the one shared list, mJfzdGridItemList. Each call to setgriditemdatas parses a JSON array,
 * appends the entries whose status is 0, sorts the list by year then month, and pushes it to the
 * adapter. The adapter reports clicks through itface_jfzd, which forwards them to the
 * interface_lywjfzd listener only when an item is selected and the list is not empty.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_JfzdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_jfzd_onclick;
import com.quavalia.aka.interfacetype.interface_lywjfzd;
import com.quavalia.aka.typegriditem.JfzdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lywjfzd extends LinearLayout {

    private String Tag_viewlywjfzd = "view_lywjfzd";
    private Context mContext;
    private StickyGridHeadersGridView sgv_view;

    private ayun_app myda;

    /**
     * Finds sgv_view before init_jfzdinfo runs, because that method binds the adapter to it; myda
     * is passed on to the adapter.
     */
    public view_lywjfzd(Context context, AttributeSet attrs, ayun_app myda_m) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_lywjfzd, this, true);
        mContext = context;
        myda = myda_m;
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lywjfzd_sgv_view);
        init_jfzdinfo();
    }

    /**
     * The one list shared with the adapter. setgriditemclear and getgriditemdatas work on this
     * same instance, and setgriditemdatas appends to it rather than replacing it.
     */
    private List<JfzdGridItem> mJfzdGridItemList = new ArrayList<JfzdGridItem>();
    private Adapter_JfzdTypeStickyGrid Adapter_JfzdType_mDataAdapter = null;

    /**
     * Empties the list, creates the adapter only on the first call, and binds it to the grid.
     * itface_jfzd is a field initialiser, so it is already set before the constructor body calls
     * this method.
     */
    private void init_jfzdinfo() {

        mJfzdGridItemList.clear();
        if (Adapter_JfzdType_mDataAdapter == null) {
            Adapter_JfzdType_mDataAdapter = new Adapter_JfzdTypeStickyGrid(mContext, myda, mJfzdGridItemList, itface_jfzd, 0);
        }

        Adapter_JfzdType_mDataAdapter.setupdateData(mJfzdGridItemList);
        sgv_view.setAdapter(Adapter_JfzdType_mDataAdapter);
    }

    private interface_lywjfzd intface_lywjfzd;

    /**
     * Must be called before the user selects items, because itface_jfzd calls intface_lywjfzd
     * directly.
     */
    public void Set_OnClick_interface(interface_lywjfzd intface_lywjfzd_m) {
        intface_lywjfzd = intface_lywjfzd_m;
    }


    /**
     * Filters adapter callbacks. Single and zgbsb clicks reach the owner's listener only when
     * isselect is true and the list has items, and double clicks are dropped.
     */
    private interface_jfzd_onclick itface_jfzd = new interface_jfzd_onclick() {
        @Override
        public void OnSingleClick_room(boolean isselect, int groupposition, int childposition, String zkje, String time) {
            if (isselect && (mJfzdGridItemList != null && mJfzdGridItemList.size() > 0)) {
                intface_lywjfzd.OnSingleClick_room(isselect, groupposition, childposition, zkje, time);
            }
        }


        @Override
        public void OnDoubleClick_room(boolean isselect, int groupposition) {

        }

        @Override
        public void OnZgbsbClick_room(boolean isselect, int groupposition, int childposition) {
            if (isselect && (mJfzdGridItemList != null && mJfzdGridItemList.size() > 0)) {
                intface_lywjfzd.OnZgbsbClick_room(isselect, groupposition, childposition);
            }
        }
    };

    /**
     * Clears the shared list in place without calling setupdateData on the adapter.
     */
    public void setgriditemclear() {
        mJfzdGridItemList.clear();
    }


    /**
     * Returns the live list rather than a copy, so any change the caller makes also changes what
     * the adapter holds.
     */
    public List<JfzdGridItem> getgriditemdatas() {
        return mJfzdGridItemList;
    }

    /**
     * Accepts any object whose toString gives JSON array text. Null, empty text, "[]" and "[null]"
     * return early and leave the list unchanged. A missing required key makes a getter throw; the
     * catch then ends processing, and items added so far stay in the list unsorted and are not
     * pushed to the adapter.
     */
    public void setgriditemdatas(Object datasJsonarray) {
        if (datasJsonarray == null || datasJsonarray.toString().equals("") || datasJsonarray == null) {
            return;
        }
        if (datasJsonarray.toString().equals("")
                || datasJsonarray.toString().equals("[]")
                || datasJsonarray.toString().equals("[null]")) {
            return;
        }
        try {

            JSONArray jsonArr = JSONArray
                    .fromString(datasJsonarray.toString().trim());

            if (jsonArr != null && jsonArr.length() > 0) {
                int child_lth = jsonArr.length();
                for (int j = 0; j <= child_lth - 1; j++) {
                    JSONObject jsonObj_child = jsonArr.getJSONObject(j);
                    int jfzd_zkje = jsonObj_child.getInt("zkje");
                    int jfzd_pay2 = jsonObj_child.getInt("pay2");
                    String jfzd_kssj = jsonObj_child.getString("kssj");
                    int jfzd_je = jsonObj_child.getInt("je");
                    String jfzd_payment = jsonObj_child.getString("payment");
                    String jfzd_cjr = jsonObj_child.getString("cjr");
                    String jfzd_cjrq = jsonObj_child.getString("cjrq");
                    int jfzd_bdang = jsonObj_child.getInt("bdang");
                    int jfzd_hcts = jsonObj_child.getInt("hcts");
                    String jfzd_years = jsonObj_child.getString("years");
                    int jfzd_payMoney = jsonObj_child.getInt("payMoney");
                    String jfzd_ano = jsonObj_child.getString("ano");
                    int jfzd_status = jsonObj_child.getInt("status");
                    String jfzd_jssj = jsonObj_child.getString("jssj");
                    String jfzd_propertyId = jsonObj_child.getString("propertyId");
                    String jfzd_bemo = jsonObj_child.getString("bemo");
                    String jfzd_tradeNo = jsonObj_child.getString("tradeNo");
                    String jfzd_jflb = jsonObj_child.getString("jflb");
                    int jfzd_xmid = jsonObj_child.getInt("xmid");
                    double jfzd_payje = jsonObj_child.getDouble("payje");
                    String jfzd_jfrq = jsonObj_child.getString("jfrq");
                    int jfzd_jianmian = jsonObj_child.getInt("jianmian");
                    String jfzd_bno = jsonObj_child.getString("bno");
                    String jfzd_yjrq = jsonObj_child.getString("yjrq");
                    String jfzd_hno = jsonObj_child.getString("hno");
                    double jfzd_wyhcq = jsonObj_child.getDouble("wyhcq");
                    String jfzd_tel = jsonObj_child.getString("tel");
                    int jfzd_totalMoney = jsonObj_child
                            .getInt("totalMoney");
                    int jfzd_yezhu = jsonObj_child.getInt("yezhu");
                    int jfzd_pay3 = jsonObj_child.getInt("pay3");
                    String jfzd_communityNo = jsonObj_child
                            .getString("communityNo");
                    String jfzd_months = jsonObj_child.getString("months");
                    int jfzd_overDays = 0;
                    // overDays and overMoney are optional and default to 0; every other key read
                    // above is required.
                    if (jsonObj_child.has("overDays")) {
                        jfzd_overDays = jsonObj_child.getInt("overDays");
                    }

                    double jfzd_overMoney = 0;
                    if (jsonObj_child.has("overMoney")) {
                        jfzd_overMoney = jsonObj_child.getDouble("overMoney");
                    }
                    boolean ischeck = false;
                    // Only entries with status 0 become items. The first two arguments join
                    // communityNo and index j with "=" and with "...". For example, communityNo C
                    // at index 2 gives "C=2" and "C...2". j counts all array elements, including
                    // skipped ones, so the indexes can have gaps.
                    if (jfzd_status == 0) {
                        JfzdGridItem mJfzdGridItemTmp = new JfzdGridItem(
                                jfzd_communityNo + "=" + j, jfzd_communityNo
                                + "..." + j, 0, j, 0, "headname",
                                jfzd_zkje, jfzd_pay2, jfzd_kssj,
                                jfzd_je, jfzd_payment, jfzd_cjr,
                                jfzd_cjrq, jfzd_bdang, jfzd_hcts,
                                jfzd_years, jfzd_payMoney, jfzd_ano,
                                jfzd_status, jfzd_jssj, jfzd_propertyId,
                                jfzd_bemo, jfzd_tradeNo, jfzd_jflb,
                                jfzd_xmid, jfzd_payje, jfzd_jfrq,
                                jfzd_jianmian, jfzd_bno, jfzd_yjrq,
                                jfzd_hno, jfzd_wyhcq, jfzd_tel,
                                jfzd_totalMoney, jfzd_yezhu, jfzd_pay3,
                                jfzd_communityNo, jfzd_months, jfzd_overDays,
                                jfzd_overMoney, ischeck);

                        mJfzdGridItemList.add(mJfzdGridItemTmp);
                    }


                }
                // Stable ascending sort by years, then by months, both parsed as integers. For
                // example, years 10 with months 3 comes before years 10 with months 7, and both
                // come before years 11 with months 1. If either value is not numeric, the
                // exception is printed and the pair compares as equal.
                Collections.sort(mJfzdGridItemList, new Comparator<JfzdGridItem>() {
                    @Override
                    public int compare(JfzdGridItem jfzdGridItem, JfzdGridItem jfzdGridItem1) {
                        int ret_comparevalue = 0;

                        try {


                            ret_comparevalue = Integer.parseInt(jfzdGridItem.getjfzd_years()) - Integer.parseInt(jfzdGridItem1.getjfzd_years());
                            if (ret_comparevalue == 0
                                    ) {
                                ret_comparevalue = Integer.parseInt(jfzdGridItem.getjfzd_months()) - Integer.parseInt(jfzdGridItem1.getjfzd_months());
                            }
                        } catch (Exception nufe) {
                            nufe.printStackTrace();
                        }

                        return ret_comparevalue;
                    }
                });
                // Pushes the whole list to the adapter, including items added by earlier calls.
                Adapter_JfzdType_mDataAdapter.setupdateData(mJfzdGridItemList);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


}
