/*
 * Holds one entry's values as plain fields. They are text such as title, type, short description
 * and image address, ints for area number, status and ordering, two double prices and a checked
 * flag, plus the six placement values shared by the other item classes. The constructor assigns
 * all twenty-one arguments directly to their fields, and each setter and getter touches exactly
 * one field. Nothing here derives one value from another, so any comparison between ljgm_yuanjia
 * and ljgm_danjia has to be worked out by the caller.
 */
package com.quavalia.aka.typegriditem;

public class LjgmGridItem {

    /**
     * These fields have no initializers, so they would start as null, 0, 0.0 or false, but the
     * constructor assigns every one, so those defaults are never seen after construction.
     */
    private String ljgm_addTime;         //创建时间
    /**
     * The area number is an int here, while JrshGridItem keeps its field with the same comment
     * (jrsh_ano) as a String. Matching records across the two therefore needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private int ljgm_aid;                //小区编号
    private String ljgm_appusername;     //APP账号
    private String ljgm_area;            //小区名称
    private String ljgm_cjr;
    /**
     * Prices are binary doubles, so decimal amounts are not exact: 0.1 + 0.2 gives
     * 0.30000000000000004, and sums of several prices can drift by such amounts, so round or
     * format them before display or comparison.
     */
    private double ljgm_danjia;          //价格
    private double ljgm_yuanjia;         //原价
    private String ljgm_imguri;          //图片地址
    private int ljgm_status;             //状态
    /**
     * Only stored; nothing here sorts by it, so callers that order entries compare this int
     * themselves, and ties are left to whatever sort they use.
     */
    private int ljgm_theOrder;           //排序
    private String ljgm_title;           //套餐名称
    private String ljgm_type;            //套餐类型
    private String ljgm_url;
    private String ljgm_jianshu;         //简述
    private boolean ljgm_ischeck;
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    /**
     * The two prices are adjacent double parameters, _ljgm_danjia then _ljgm_yuanjia; swapping
     * them compiles and reverses which value ends up in which price field.
     */
    public LjgmGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                        String _ljgm_addTime, int _ljgm_aid, String _ljgm_appusername, String _ljgm_area, String _ljgm_cjr,
                        double _ljgm_danjia, double _ljgm_yuanjia, String _ljgm_imguri, int _ljgm_status, int _ljgm_theOrder,
                        String _ljgm_title, String _ljgm_type, String _ljgm_url, String _ljgm_jianshu,boolean _ljgm_ischeck) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.ljgm_addTime = _ljgm_addTime;
        this.ljgm_aid = _ljgm_aid;
        this.ljgm_appusername = _ljgm_appusername;
        this.ljgm_area = _ljgm_area;
        this.ljgm_cjr = _ljgm_cjr;
        this.ljgm_danjia = _ljgm_danjia;
        this.ljgm_yuanjia = _ljgm_yuanjia;
        this.ljgm_imguri = _ljgm_imguri;
        this.ljgm_status = _ljgm_status;
        this.ljgm_theOrder = _ljgm_theOrder;
        this.ljgm_title = _ljgm_title;
        this.ljgm_type = _ljgm_type;
        this.ljgm_url = _ljgm_url;
        this.ljgm_jianshu = _ljgm_jianshu;
        this.ljgm_ischeck = _ljgm_ischeck;
    }
    public void setljgm_jianshu(String ljgm_jianshu) {
        this.ljgm_jianshu = ljgm_jianshu;
    }
    public String getljgm_jianshu() {
        return ljgm_jianshu;
    }
    public void setljgm_url(String ljgm_url) {
        this.ljgm_url = ljgm_url;
    }
    public String getljgm_url() {
        return ljgm_url;
    }
    public void setljgm_type(String ljgm_type) {
        this.ljgm_type = ljgm_type;
    }
    public String getljgm_type() {
        return ljgm_type;
    }
    public void setljgm_title(String ljgm_title) {
        this.ljgm_title = ljgm_title;
    }
    public String getljgm_title() {
        return ljgm_title;
    }
    public void setljgm_theOrder(int ljgm_theOrder) {
        this.ljgm_theOrder = ljgm_theOrder;
    }
    public int getljgm_theOrder() {
        return ljgm_theOrder;
    }
    public void setljgm_status(int ljgm_status) {
        this.ljgm_status = ljgm_status;
    }
    public int getljgm_status() {
        return ljgm_status;
    }
    public void setljgm_imguri(String ljgm_imguri) {
        this.ljgm_imguri = ljgm_imguri;
    }
    public String getljgm_imguri() {
        return ljgm_imguri;
    }
    public void setljgm_yuanjia(double ljgm_yuanjia) {
        this.ljgm_yuanjia = ljgm_yuanjia;
    }
    public double getljgm_yuanjia() {
        return ljgm_yuanjia;
    }
    /**
     * Accepts any double, including negatives, NaN or a value above ljgm_yuanjia, because no
     * relation between the two prices is checked.
     */
    public void setljgm_danjia(double ljgm_danjia) {
        this.ljgm_danjia = ljgm_danjia;
    }
    public double getljgm_danjia() {
        return ljgm_danjia;
    }
    public void setljgm_cjr(String ljgm_cjr) {
        this.ljgm_cjr = ljgm_cjr;
    }
    public String getljgm_cjr() {
        return ljgm_cjr;
    }
    public void setljgm_area(String ljgm_area) {
        this.ljgm_area = ljgm_area;
    }
    public String getljgm_area() {
        return ljgm_area;
    }
    public void setljgm_appusername(String ljgm_appusername) {
        this.ljgm_appusername = ljgm_appusername;
    }
    public String getljgm_appusername() {
        return ljgm_appusername;
    }
    public void setljgm_aid(int ljgm_aid) {
        this.ljgm_aid = ljgm_aid;
    }
    public int getljgm_aid() {
        return ljgm_aid;
    }
    public void setljgm_addTime(String ljgm_addTime) {
        this.ljgm_addTime = ljgm_addTime;
    }
    public String getljgm_addTime() {
        return ljgm_addTime;
    }
    /**
     * The placement accessors below match those of the other item classes name for name, including
     * the mixed case of getindexid and getHeaderID.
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
    public void setSection(int section) {
        this.section = section;
    }
}
