/*
 * Holds one grid entry as a plain mutable record of thirty-five jfzd_-prefixed strings, ints,
 * doubles and one boolean, alongside the same six shared fields and accessors as IndexadGridItem.
 * The single constructor fills every field from one long positional argument list. After that,
 * getters and setters only read or overwrite single fields, and none of them validates, converts
 * or derives anything. Nothing is computed from other fields, so a value like jfzd_totalMoney
 * changes only when its own setter is called.
 */
package com.quavalia.aka.typegriditem;

public class JfzdGridItem {

    /**
     * The constructor is the only way to create an instance and replaces all of these defaults, so
     * no caller sees them.
     */
    private int jfzd_zkje = 0;
    private int jfzd_pay2 = 0;
    private String jfzd_kssj = null;
    private int jfzd_je = 0;
    private String jfzd_payment = null;
    private String jfzd_cjr = null;
    private String jfzd_cjrq = null;
    private int jfzd_bdang = 0;
    private int jfzd_hcts = 0;
    private String jfzd_years = null;
    private int jfzd_payMoney = 0;
    private String jfzd_ano = null;
    private int jfzd_status = 0;
    private String jfzd_jssj = null;
    private String jfzd_propertyId = null;
    private String jfzd_bemo = null;
    private String jfzd_tradeNo = null;
    private String jfzd_jflb = null;
    private int jfzd_xmid = 0;
    /**
     * jfzd_payje, jfzd_wyhcq, jfzd_totalMoney and jfzd_overMoney are the only double fields; the
     * other numeric jfzd_ fields are int. A fractional value passed to an int field needs an
     * explicit cast and loses its fraction, e.g. (int) 12.75 stores 12.
     */
    private double jfzd_payje = 0;
    private String jfzd_jfrq = null;
    private int jfzd_jianmian = 0;
    private String jfzd_bno = null;
    private String jfzd_yjrq = null;
    private String jfzd_hno = null;
    private double jfzd_wyhcq = 0;
    private String jfzd_tel = null;
    private double jfzd_totalMoney = 0;
    private int jfzd_yezhu = 0;
    private int jfzd_pay3 = 0;
    private String jfzd_communityNo = null;
    private String jfzd_months = null;
    private int jfzd_overDays = 0;
    private double jfzd_overMoney = 0;
    private boolean jfzd_ischeck = false;

    /**
     * These are the same six fields as in IndexadGridItem. They start at null or 0, and the
     * constructor then sets them.
     */
    private String  path;
    private String  time;
    private int indexid = 0;
    private int headerid = 0;
    private String headername = null;
    private int section;

    /**
     * The first six parameters are the shared fields, followed by the jfzd_ values in field order,
     * for 41 in all. Swapping two of the same type, such as jfzd_kssj and jfzd_payment, still
     * compiles and stores each in the other's field. An int passed for a double parameter such as
     * jfzd_payje widens silently, so 5 becomes 5.0.
     */
    public JfzdGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                        int jfzd_zkje, int jfzd_pay2, String jfzd_kssj, int jfzd_je, String jfzd_payment, String jfzd_cjr, String jfzd_cjrq,
                        int jfzd_bdang, int jfzd_hcts, String jfzd_years, int jfzd_payMoney, String jfzd_ano, int jfzd_status, String jfzd_jssj,
                        String jfzd_propertyId, String jfzd_bemo, String jfzd_tradeNo, String jfzd_jflb, int jfzd_xmid, double jfzd_payje,
                        String jfzd_jfrq, int jfzd_jianmian, String jfzd_bno, String jfzd_yjrq, String jfzd_hno, double jfzd_wyhcq,
                        String jfzd_tel, double jfzd_totalMoney, int jfzd_yezhu, int jfzd_pay3, String jfzd_communityNo, String jfzd_months,
                        int jfzd_overDays, double jfzd_overMoney, boolean jfzd_ischeck) {
        // Explicit call to Object's constructor. The language inserts the same call when it is
        // left out, so removing it changes nothing.
        super();

        // Shared fields are assigned first and jfzd_ fields after. The order has no effect,
        // because no assignment reads another field.
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.jfzd_zkje = jfzd_zkje;
        this.jfzd_pay2 = jfzd_pay2;
        this.jfzd_kssj = jfzd_kssj;
        this.jfzd_je = jfzd_je;
        this.jfzd_payment = jfzd_payment;
        this.jfzd_cjr = jfzd_cjr;
        this.jfzd_cjrq = jfzd_cjrq;
        this.jfzd_bdang = jfzd_bdang;
        this.jfzd_hcts = jfzd_hcts;
        this.jfzd_years = jfzd_years;
        this.jfzd_payMoney = jfzd_payMoney;
        this.jfzd_ano = jfzd_ano;
        this.jfzd_status = jfzd_status;
        this.jfzd_jssj = jfzd_jssj;
        this.jfzd_propertyId = jfzd_propertyId;
        this.jfzd_bemo = jfzd_bemo;
        this.jfzd_tradeNo = jfzd_tradeNo;
        this.jfzd_jflb = jfzd_jflb;
        this.jfzd_xmid = jfzd_xmid;
        this.jfzd_payje = jfzd_payje;
        this.jfzd_jfrq = jfzd_jfrq;
        this.jfzd_jianmian = jfzd_jianmian;
        this.jfzd_bno = jfzd_bno;
        this.jfzd_yjrq = jfzd_yjrq;
        this.jfzd_hno = jfzd_hno;
        this.jfzd_wyhcq = jfzd_wyhcq;
        this.jfzd_tel = jfzd_tel;
        this.jfzd_totalMoney = jfzd_totalMoney;
        this.jfzd_yezhu = jfzd_yezhu;
        this.jfzd_pay3 = jfzd_pay3;
        this.jfzd_communityNo = jfzd_communityNo;
        this.jfzd_months = jfzd_months;
        this.jfzd_overDays = jfzd_overDays;
        this.jfzd_overMoney = jfzd_overMoney;
        this.jfzd_ischeck = jfzd_ischeck;
    }

    /**
     * Accessors here run in roughly reverse field order, starting from jfzd_overDays. Each getter
     * returns the stored value or reference unchanged, and each setter overwrites it without
     * checks, so null strings and negative numbers are accepted.
     */
    public int getjfzd_overDays() {return jfzd_overDays;}
    public void setjfzd_overDays(int jfzd_overDays) {this.jfzd_overDays = jfzd_overDays;}
    public double getjfzd_overMoney() {return jfzd_overMoney;}
    public void setjfzd_overMoney(double jfzd_overMoney) {this.jfzd_overMoney = jfzd_overMoney;}
    /**
     * jfzd_totalMoney is stored apart from every other field. After setjfzd_overMoney(3.5), for
     * example, getjfzd_totalMoney still returns whatever it held before.
     */
    public double getjfzd_totalMoney() {return jfzd_totalMoney;}
    public void setjfzd_totalMoney(double jfzd_totalMoney) {this.jfzd_totalMoney = jfzd_totalMoney;}
    public double getjfzd_wyhcq() {return jfzd_wyhcq;}
    public void setjfzd_wyhcq(double jfzd_wyhcq) {this.jfzd_wyhcq = jfzd_wyhcq;}
    public int getjfzd_jianmian() {return jfzd_jianmian;}
    public void setjfzd_jianmian(int jfzd_jianmian) {this.jfzd_jianmian = jfzd_jianmian;}
    public int getjfzd_hcts() {return jfzd_hcts;}
    public void setjfzd_hcts(int jfzd_hcts) {this.jfzd_hcts = jfzd_hcts;}
    public String getjfzd_months() {return jfzd_months;}
    public void setjfzd_months(String jfzd_months) {this.jfzd_months = jfzd_months;}
    public String getjfzd_communityNo() {return jfzd_communityNo;}
    public void setjfzd_communityNo(String jfzd_communityNo) {this.jfzd_communityNo = jfzd_communityNo;}
    public int getjfzd_pay3() {return jfzd_pay3;}
    public void setjfzd_pay3(int jfzd_pay3) {this.jfzd_pay3 = jfzd_pay3;}
    public int getjfzd_yezhu() {return jfzd_yezhu;}
    public void setjfzd_yezhu(int jfzd_yezhu) {this.jfzd_yezhu = jfzd_yezhu;}
    public String getjfzd_tel() {return jfzd_tel;}
    public void setjfzd_tel(String jfzd_tel) {this.jfzd_tel = jfzd_tel;}
    public String getjfzd_hno() {return jfzd_hno;}
    public void setjfzd_hno(String jfzd_hno) {this.jfzd_hno = jfzd_hno;}
    public String getjfzd_yjrq() {return jfzd_yjrq;}
    public void setjfzd_yjrq(String jfzd_yjrq) {this.jfzd_yjrq = jfzd_yjrq;}
    public String getjfzd_bno() {return jfzd_bno;}
    public void setjfzd_bno(String jfzd_bno) {this.jfzd_bno = jfzd_bno;}
    public String getjfzd_jfrq() {return jfzd_jfrq;}
    public void setjfzd_jfrq(String jfzd_jfrq) {this.jfzd_jfrq = jfzd_jfrq;}
    public double getjfzd_payje() {return jfzd_payje;}
    public void setjfzd_payje(double jfzd_payje) {this.jfzd_payje = jfzd_payje;}
    public int getjfzd_xmid() {return jfzd_xmid;}
    public void setjfzd_xmid(int jfzd_xmid) {this.jfzd_xmid = jfzd_xmid;}
    public String getjfzd_jflb() {return jfzd_jflb;}
    public void setjfzd_jflb(String jfzd_jflb) {this.jfzd_jflb = jfzd_jflb;}
    public String getjfzd_tradeNo() {return jfzd_tradeNo;}
    public void setjfzd_tradeNo(String jfzd_tradeNo) {this.jfzd_tradeNo = jfzd_tradeNo;}
    public String getjfzd_bemo() {return jfzd_bemo;}
    public void setjfzd_bemo(String jfzd_bemo) {this.jfzd_bemo = jfzd_bemo;}
    public String getjfzd_propertyId() {return jfzd_propertyId;}
    public void setjfzd_propertyId(String jfzd_propertyId) {this.jfzd_propertyId = jfzd_propertyId;}
    public String getjfzd_jssj() {return jfzd_jssj;}
    public void setjfzd_jssj(String jfzd_jssj) {this.jfzd_jssj = jfzd_jssj;}
    public int getjfzd_status() {return jfzd_status;}
    public void setjfzd_status(int jfzd_status) {this.jfzd_status = jfzd_status;}
    public String getjfzd_ano() {return jfzd_ano;}
    public void setjfzd_ano(String jfzd_ano) {this.jfzd_ano = jfzd_ano;}
    /**
     * jfzd_payMoney is an int while jfzd_payje is a double, so their setters take different
     * argument types.
     */
    public int getjfzd_payMoney() {return jfzd_payMoney;}
    public void setjfzd_payMoney(int jfzd_payMoney) {this.jfzd_payMoney = jfzd_payMoney;}
    public String getjfzd_years() {return jfzd_years;}
    public void setjfzd_years(String jfzd_years) {this.jfzd_years = jfzd_years;}
    public int getjfzd_bdang() {return jfzd_bdang;}
    public void setjfzd_bdang(int jfzd_bdang) {this.jfzd_bdang = jfzd_bdang;}
    public String getjfzd_cjr() {return jfzd_cjr;}
    public void setjfzd_cjr(String jfzd_cjr) {this.jfzd_cjr = jfzd_cjr;}
    public String getjfzd_cjrq() {return jfzd_cjrq;}
    public void setjfzd_cjrq(String jfzd_cjrq) {this.jfzd_cjrq = jfzd_cjrq;}
    public String getjfzd_payment() {return jfzd_payment;}
    public void setjfzd_payment(String jfzd_payment) {this.jfzd_payment = jfzd_payment;}
    public int getjfzd_je() {return jfzd_je;}
    public void setjfzd_je(int jfzd_je) {this.jfzd_je = jfzd_je;}
    public String getjfzd_kssj() {return jfzd_kssj;}
    public void setjfzd_kssj(String jfzd_kssj) {this.jfzd_kssj = jfzd_kssj;}
    public int getjfzd_pay2() {return jfzd_pay2;}
    public void setjfzd_pay2(int jfzd_pay2) {this.jfzd_pay2 = jfzd_pay2;}
    public int getjfzd_zkje() {return jfzd_zkje;}
    public void setjfzd_zkje(int jfzd_zkje) {this.jfzd_zkje = jfzd_zkje;}

    /**
     * These shared accessors match IndexadGridItem's one for one, including the HeaderID and
     * HeaderName spellings. Both classes use the same method names, yet they declare no common
     * supertype beyond Object and no interface.
     */
    public int getindexid() {
        return indexid;
    }

    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    public int getHeaderID() {
        return headerid;
    }

    public void setHeaderID(int headerid) {
        this.headerid = headerid;
    }

    public String getHeaderName() {
        return headername;
    }

    public void setHeaderName(String headername) {
        this.headername = headername;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSection() {
        return section;
    }

    /**
     * section has no range check, so any int, including a negative one, is stored as given.
     */
    public void setSection(int section) {
        this.section = section;
    }

}
