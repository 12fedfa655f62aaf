/*
 * Holds one grid entry with an int id, two Strings and a boolean flag, all given to the
 * constructor and all replaceable later through setters with no validation. The six leading values
 * (path, time, section, indexid, headerid, headername) are stored next to them and have their own
 * accessors.
 */
package com.quavalia.aka.typegriditem;

public class PhoneGridItem {
    private String path;
    private String time;
    private int section;

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    private int phone_id;//主键id
    /**
     * The constructor assigns each of these fields, so the null and false initializers never
     * survive construction.
     */
    private String phone_name = null;//名称
    private String phone_no = null;//手机号
    private boolean phone_check = false;    //是否选择

    /**
     * Arguments are positional, and phone_name and phone_no are adjacent Strings, so swapping them
     * compiles and stores each value in the other field.
     */
    public PhoneGridItem(String path, String time,int section,   int indexid,int headerid,String headername,   int phone_id,String phone_name,String phone_no,boolean phone_check) {
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.phone_id = phone_id;//主键id
        this.phone_name = phone_name;
        this.phone_no = phone_no;
        this.phone_check = phone_check;
    }
    /**
     * Because this flag has a setter, it can be toggled on an existing instance without building a
     * new one.
     */
    public boolean getphone_check() {
        return phone_check;
    }
    public void setphone_check(boolean phone_check) {
        this.phone_check = phone_check;
    }

    public String getphone_name() {
        return phone_name;
    }
    public void setphone_name(String phone_name) {
        this.phone_name = phone_name;
    }
    public String getphone_no() {
        return phone_no;
    }
    public void setphone_no(String phone_no) {
        this.phone_no = phone_no;
    }
    public int getphone_id() {
        return phone_id;
    }
    public void setphone_id(int phone_id) {
        this.phone_id = phone_id;
    }

    /**
     * The accessors from here on touch only the shared values and leave the phone_ fields
     * unchanged.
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
