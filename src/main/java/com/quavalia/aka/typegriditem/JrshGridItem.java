/*
 * Holds one record's values as plain mutable fields: a block of text, int and boolean values
 * prefixed jrsh_, plus six placement values (path, time, section, indexid, headerid, headername)
 * that the other item classes here repeat field for field. Values enter through the single
 * constructor, which assigns each argument straight to its field with no checks. They leave
 * through the matching getters, and each setter overwrites one field and does nothing else. No
 * method reads a second field or depends on call order, so after construction values can be read
 * or changed in any sequence.
 */
package com.quavalia.aka.typegriditem;

public class JrshGridItem {

    /**
     * The constructor assigns every field, so the null, 0 and false initial values written on this
     * and the following declarations are always replaced by whatever the caller passes, including
     * null.
     */
    private String jrsh_zzcs = null;
    private String jrsh_memo = null;
    private String jrsh_idcard = null;                      //身份证
    private String jrsh_hname = null;                       //姓名
    private String jrsh_phone = null;                       //手机号
    private String jrsh_zjlx = null;                        //证件类型
    private String jrsh_cname = null;
    private String jrsh_zhuzai = null;                      //是否在住
    /**
     * Times such as this one, jrsh_etime and jrsh_edittime are held as text and never parsed here,
     * so their format, and whether sorting them as strings matches time order, depends entirely on
     * whatever produced them.
     */
    private String jrsh_addtime = null;                     //添加时间
    /**
     * Kept as a raw int with no range check, so any int a caller passes, negatives included, is
     * stored and returned unchanged.
     */
    private int jrsh_status = 0;                            //状态
    private String jrsh_ano = null;                         //小区编号
    private String jrsh_zzsy = null;                        //入住事由
    private String jrsh_yhlx = null;                        //用户类型
    private int jrsh_htype = 0;
    private String jrsh_bname = null;                       //楼号
    /**
     * Although its comment describes a flag, this is an int, as is jrsh_isgly; with nothing
     * checking the value, any int is accepted, so callers must agree among themselves on which
     * values count as set.
     */
    private int jrsh_ishead = 0;                            //是否是户主
    private String jrsh_zzmm = null;                        //政治面貌
    private String jrsh_xingb = null;                       //性别
    private String jrsh_bzdz = null;
    private String jrsh_yxq = null;	                        //有效期
    private String jrsh_etime = null;                       //到期时间
    private String jrsh_nzzqx = null;
    private int jrsh_istpdm = 0;
    private String jrsh_bno = null;                         //楼栋编号
    private String jrsh_hno = null;                         //住户编号
    private String jrsh_username = null;                    //住户名称
    private String jrsh_aname = null;                       //小区名称
    /**
     * Since the constructor always assigns this int, a stored 0 may be a real value passed in, so
     * 0 alone cannot tell an unfilled id from a real one.
     */
    private int jrsh_uid = 0;                               //用户标识
    private String jrsh_account = null;                     //用户APP标识
    private String jrsh_edittime = null;                    //修改时间
    private String jrsh_cardpiture = null;                  //证件图片
    private int jrsh_isgly = 0;                             //是否管理员
    private String jrsh_communityNo = null;
    /**
     * The six fields from here to headername carry no jrsh_ prefix and are declared identically in
     * KjLockGridItem, LjgmGridItem and ModeGridItem; with no shared superclass or interface,
     * keeping them alike means repeating any change in each class by hand.
     */
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;
    /**
     * The only boolean field; setjrsh_ischeck changes it in place without telling anything else,
     * so code that displays the item has to read it again after a change.
     */
    private boolean jrsh_ischeck = false;

    /**
     * The six placement values come first, then the jrsh_ values in the same order as the field
     * declarations, with _jrsh_ischeck last. Many neighbouring parameters are Strings, so swapping
     * two arguments, for example _jrsh_hname and _jrsh_phone, still compiles and silently stores
     * each value in the other's field.
     */
    public JrshGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                        String _jrsh_zzcs, String _jrsh_memo, String _jrsh_idcard, String _jrsh_hname, String _jrsh_phone,
                        String _jrsh_zjlx, String _jrsh_cname, String _jrsh_zhuzai, String _jrsh_addtime, int _jrsh_status,
                        String _jrsh_ano, String _jrsh_zzsy, String _jrsh_yhlx, int _jrsh_htype, String _jrsh_bname, int _jrsh_ishead,
                        String _jrsh_zzmm, String _jrsh_xingb, String _jrsh_bzdz, String _jrsh_yxq, String _jrsh_etime, String _jrsh_nzzqx,
                        int _jrsh_istpdm, String _jrsh_bno, String _jrsh_hno, String _jrsh_username, String _jrsh_aname, int _jrsh_uid,
                        String _jrsh_account, String _jrsh_edittime, String _jrsh_cardpiture, int _jrsh_isgly, String _jrsh_communityNo,
                        boolean _jrsh_ischeck) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        // References are stored as given; null is accepted for every String argument and is later
        // returned unchanged by the matching getter.
        this.jrsh_zzcs = _jrsh_zzcs;
        this.jrsh_memo = _jrsh_memo;
        this.jrsh_idcard = _jrsh_idcard;
        this.jrsh_hname = _jrsh_hname;
        this.jrsh_phone = _jrsh_phone;
        this.jrsh_zjlx = _jrsh_zjlx;
        this.jrsh_cname = _jrsh_cname;
        this.jrsh_zhuzai = _jrsh_zhuzai;
        this.jrsh_addtime = _jrsh_addtime;
        this.jrsh_status = _jrsh_status;
        this.jrsh_ano = _jrsh_ano;
        this.jrsh_zzsy = _jrsh_zzsy;
        this.jrsh_yhlx = _jrsh_yhlx;
        this.jrsh_htype = _jrsh_htype;
        this.jrsh_bname = _jrsh_bname;
        this.jrsh_ishead = _jrsh_ishead;
        this.jrsh_zzmm = _jrsh_zzmm;
        this.jrsh_xingb = _jrsh_xingb;
        this.jrsh_bzdz = _jrsh_bzdz;
        this.jrsh_yxq = _jrsh_yxq;
        this.jrsh_etime = _jrsh_etime;
        this.jrsh_nzzqx = _jrsh_nzzqx;
        this.jrsh_istpdm = _jrsh_istpdm;
        this.jrsh_bno = _jrsh_bno;
        this.jrsh_hno = _jrsh_hno;
        this.jrsh_username = _jrsh_username;
        this.jrsh_aname = _jrsh_aname;
        this.jrsh_uid = _jrsh_uid;
        this.jrsh_account = _jrsh_account;
        this.jrsh_edittime = _jrsh_edittime;
        this.jrsh_cardpiture = _jrsh_cardpiture;
        this.jrsh_isgly = _jrsh_isgly;
        this.jrsh_communityNo = _jrsh_communityNo;
        this.jrsh_ischeck = _jrsh_ischeck;
    }
    /**
     * Each getter returns its field as stored; for String fields that is the same reference the
     * constructor or setter received.
     */
    public String getjrsh_zzcs() {
        return jrsh_zzcs;
    }
    public void setjrsh_zzcs(String jrsh_zzcs) {
        this.jrsh_zzcs = jrsh_zzcs;
    }
    public String getjrsh_memo() {
        return jrsh_memo;
    }
    public void setjrsh_memo(String jrsh_memo) {
        this.jrsh_memo = jrsh_memo;
    }
    public String getjrsh_idcard() {
        return jrsh_idcard;
    }
    public void setjrsh_idcard(String jrsh_idcard) {
        this.jrsh_idcard = jrsh_idcard;
    }
    public String getjrsh_hname() {
        return jrsh_hname;
    }
    public void setjrsh_hname(String jrsh_hname) {
        this.jrsh_hname = jrsh_hname;
    }
    public String getjrsh_phone() {
        return jrsh_phone;
    }
    public void setjrsh_phone(String jrsh_phone) {
        this.jrsh_phone = jrsh_phone;
    }
    public String getjrsh_zjlx() {
        return jrsh_zjlx;
    }
    public void setjrsh_zjlx(String jrsh_zjlx) {
        this.jrsh_zjlx = jrsh_zjlx;
    }
    public String getjrsh_cname() {
        return jrsh_cname;
    }
    public void setjrsh_cname(String jrsh_cname) {
        this.jrsh_cname = jrsh_cname;
    }
    public String getjrsh_zhuzai() {
        return jrsh_zhuzai;
    }
    public void setjrsh_zhuzai(String jrsh_zhuzai) {
        this.jrsh_zhuzai = jrsh_zhuzai;
    }
    public String getjrsh_addtime() {
        return jrsh_addtime;
    }
    public void setjrsh_addtime(String jrsh_addtime) {
        this.jrsh_addtime = jrsh_addtime;
    }
    public int getjrsh_status() {
        return jrsh_status;
    }
    public void setjrsh_status(int jrsh_status) {
        this.jrsh_status = jrsh_status;
    }
    public String getjrsh_ano() {
        return jrsh_ano;
    }
    public void setjrsh_ano(String jrsh_ano) {
        this.jrsh_ano = jrsh_ano;
    }
    public String getjrsh_zzsy() {
        return jrsh_zzsy;
    }
    public void setjrsh_zzsy(String jrsh_zzsy) {
        this.jrsh_zzsy = jrsh_zzsy;
    }
    public String getjrsh_yhlx() {
        return jrsh_yhlx;
    }
    public void setjrsh_yhlx(String jrsh_yhlx) {
        this.jrsh_yhlx = jrsh_yhlx;
    }
    public int getjrsh_htype() {
        return jrsh_htype;
    }
    public void setjrsh_htype(int jrsh_htype) {
        this.jrsh_htype = jrsh_htype;
    }
    public String getjrsh_bname() {
        return jrsh_bname;
    }
    public void setjrsh_bname(String jrsh_bname) {
        this.jrsh_bname = jrsh_bname;
    }
    public int getjrsh_ishead() {
        return jrsh_ishead;
    }
    //int 重载设置的是 jrsh_ishead
    public void setjrsh_zzmm(int jrsh_ishead) {
        this.jrsh_ishead = jrsh_ishead;
    }
    public String getjrsh_zzmm() {
        return jrsh_zzmm;
    }
    public void setjrsh_zzmm(String jrsh_zzmm) {
        this.jrsh_zzmm = jrsh_zzmm;
    }
    public String getjrsh_xingb() {
        return jrsh_xingb;
    }
    public void setjrsh_xingb(String jrsh_xingb) {
        this.jrsh_xingb = jrsh_xingb;
    }
    public String getjrsh_bzdz() {
        return jrsh_bzdz;
    }
    public void setjrsh_bzdz(String jrsh_bzdz) {
        this.jrsh_bzdz = jrsh_bzdz;
    }
    public String getjrsh_yxq() {
        return jrsh_yxq;
    }
    public void setjrsh_yxq(String jrsh_yxq) {
        this.jrsh_yxq = jrsh_yxq;
    }
    public String getjrsh_etime() {
        return jrsh_etime;
    }
    public void setjrsh_etime(String jrsh_etime) {
        this.jrsh_etime = jrsh_etime;
    }
    public String getjrsh_nzzqx() {
        return jrsh_nzzqx;
    }
    public void setjrsh_nzzqx(String jrsh_nzzqx) {
        this.jrsh_nzzqx = jrsh_nzzqx;
    }
    public int getjrsh_istpdm() {
        return jrsh_istpdm;
    }
    public void setjrsh_istpdm(int jrsh_istpdm) {
        this.jrsh_istpdm = jrsh_istpdm;
    }
    public String getjrsh_bno() {
        return jrsh_bno;
    }
    public void setjrsh_bno(String jrsh_bno) {
        this.jrsh_bno = jrsh_bno;
    }
    public String getjrsh_hno() {
        return jrsh_hno;
    }
    public void setjrsh_hno(String jrsh_hno) {
        this.jrsh_hno = jrsh_hno;
    }
    public String getjrsh_username() {
        return jrsh_username;
    }
    public void setjrsh_username(String jrsh_username) {
        this.jrsh_username = jrsh_username;
    }
    public String getjrsh_aname() {
        return jrsh_aname;
    }
    public void setjrsh_aname(String jrsh_aname) {
        this.jrsh_aname = jrsh_aname;
    }
    public int getjrsh_uid() {
        return jrsh_uid;
    }
    public void setjrsh_uid(int jrsh_uid) {
        this.jrsh_uid = jrsh_uid;
    }
    public String getjrsh_account() {
        return jrsh_account;
    }
    public void setjrsh_account(String jrsh_account) {
        this.jrsh_account = jrsh_account;
    }
    public String getjrsh_edittime() {
        return jrsh_edittime;
    }
    public void setjrsh_edittime(String jrsh_edittime) {
        this.jrsh_edittime = jrsh_edittime;
    }
    public String getjrsh_cardpiture() {
        return jrsh_cardpiture;
    }
    public void setjrsh_cardpiture(String jrsh_cardpiture) {
        this.jrsh_cardpiture = jrsh_cardpiture;
    }
    public int getjrsh_isgly() {
        return jrsh_isgly;
    }
    public void setjrsh_isgly(int jrsh_isgly) {
        this.jrsh_isgly = jrsh_isgly;
    }
    public String getjrsh_communityNo() {
        return jrsh_communityNo;
    }
    public void setjrsh_communityNo(String jrsh_communityNo) {
        this.jrsh_communityNo = jrsh_communityNo;
    }
    /**
     * Named with get rather than is, so code that calls this flag's reader by name must use
     * getjrsh_ischeck.
     */
    public boolean getjrsh_ischeck() {
        return jrsh_ischeck;
    }
    /**
     * Only assigns this item's flag; marking several items means calling it on each, and nothing
     * stops more than one item from being checked at once.
     */
    public void setjrsh_ischeck(boolean jrsh_ischeck) {
        this.jrsh_ischeck = jrsh_ischeck;
    }
    /**
     * The placement accessors mix cases (getindexid but getHeaderID, getHeaderName, getPath), the
     * same spelling the other item classes use, so code calling them on more than one class
     * depends on these exact names.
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
    /**
     * section, indexid and headerid are independent ints; no relation between them is checked
     * here, so any grouping rule is up to the caller.
     */
    public int getSection() {
        return section;
    }
    public void setSection(int section) {
        this.section = section;
    }
}
