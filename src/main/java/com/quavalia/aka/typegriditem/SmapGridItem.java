/*
 * Holds the WeChat pay parameters of one order exactly as received: app id, nonce, package,
 * partner id, signature, prepay id, sub-merchant id and timestamp. It also carries the common grid
 * fields, all set once through the constructor.
 */
package com.quavalia.aka.typegriditem;

/**
 * The WeChat prepay parameters of one car-wash order (the reply's smap), kept as received.
 */
public class SmapGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    /**
     * Every value stays a String, including the timestamp. The signature covers these values, so
     * changing any of them before handing them on would make it stop matching.
     */
    private String smap_appid;
    private String smap_noncestr;
    private String smap_package;
    private String smap_partnerid;
    private String smap_paySign;
    private String smap_prepayid;
    private String smap_sub_mch_id;
    private String smap_timestamp;
    private boolean smap_ischeck;

    public SmapGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                        String smap_appid, String smap_noncestr, String smap_package, String smap_partnerid,
                        String smap_paySign, String smap_prepayid, String smap_sub_mch_id, String smap_timestamp,
                        boolean smap_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.smap_appid = smap_appid;
        this.smap_noncestr = smap_noncestr;
        this.smap_package = smap_package;
        this.smap_partnerid = smap_partnerid;
        this.smap_paySign = smap_paySign;
        this.smap_prepayid = smap_prepayid;
        this.smap_sub_mch_id = smap_sub_mch_id;
        this.smap_timestamp = smap_timestamp;
        this.smap_ischeck = smap_ischeck;
    }
}
