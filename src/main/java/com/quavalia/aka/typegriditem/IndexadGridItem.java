/*
 * Holds one grid entry as a plain mutable record: nine indexad_-prefixed values plus six fields
 * (path, time, section, indexid, headerid, headername) whose names and accessors recur unchanged
 * in JfzdGridItem. The single constructor copies every value in, and each field then has a plain
 * getter and setter with no checks. Callers may store null strings or any int, and may overwrite
 * fields in any order. No equals or hashCode is declared, so two items holding equal values stay
 * distinct in sets and as map keys.
 */
package com.quavalia.aka.typegriditem;

public class IndexadGridItem {

    /**
     * These initial values are always overwritten, because the only constructor assigns every
     * field after the initializers run.
     */
    private String indexad_imguri = null;
    private String indexad_aid = null;
    private String indexad_url = null;
    private String indexad_fenlei = null;
    private int indexad_theOrder = 0;
    private String indexad_ctype = null;
    private String indexad_type = null;
    private String indexad_title = null;
    private boolean indexad_ischeck = false;

    /**
     * path and time have no initializer and start as null, and section starts at 0, but the
     * constructor sets all three.
     */
    private String  path;
    private String  time;
    private int indexid = 0;
    private int headerid = 0;
    private String headername = null;
    private int section;

    /**
     * Arguments are matched purely by position, and many adjacent ones share a type. Swapping two
     * Strings such as indexad_url and indexad_fenlei still compiles and stores each in the other's
     * field. References are kept as given, with no null check.
     */
    public IndexadGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                           String indexad_imguri, String indexad_aid, String indexad_url, String indexad_fenlei,
                           int indexad_theOrder, String indexad_ctype, String indexad_type, String indexad_title,
                           boolean indexad_ischeck) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.indexad_imguri = indexad_imguri;
        this.indexad_aid = indexad_aid;
        this.indexad_url = indexad_url;
        this.indexad_fenlei = indexad_fenlei;
        this.indexad_theOrder = indexad_theOrder;
        this.indexad_ctype = indexad_ctype;
        this.indexad_type = indexad_type;
        this.indexad_title = indexad_title;
        this.indexad_ischeck = indexad_ischeck;
    }

    public String getindexad_imguri() {
        return indexad_imguri;
    }

    public void setindexad_imguri(String indexad_imguri) {
        this.indexad_imguri = indexad_imguri;
    }

    public String getindexad_aid() {
        return indexad_aid;
    }

    public void setindexad_aid(String indexad_aid) {
        this.indexad_aid = indexad_aid;
    }

    public String getindexad_url() {
        return indexad_url;
    }

    public void setindexad_url(String indexad_url) {
        this.indexad_url = indexad_url;
    }

    public String getindexad_fenlei() {
        return indexad_fenlei;
    }

    public void setindexad_fenlei(String indexad_fenlei) {
        this.indexad_fenlei = indexad_fenlei;
    }

    public int getindexad_theOrder() {
        return indexad_theOrder;
    }

    public void setindexad_theOrder(int indexad_theOrder) {
        this.indexad_theOrder = indexad_theOrder;
    }

    public String getindexad_ctype() {
        return indexad_ctype;
    }

    public void setindexad_ctype(String indexad_ctype) {
        this.indexad_ctype = indexad_ctype;
    }

    public String getindexad_type() {
        return indexad_type;
    }

    public void setindexad_type(String indexad_type) {
        this.indexad_type = indexad_type;
    }

    public String getindexad_title() {
        return indexad_title;
    }

    public void setindexad_title(String indexad_title) {
        this.indexad_title = indexad_title;
    }

    /**
     * Uses a get prefix rather than is for this boolean, so callers must use this exact name.
     */
    public boolean getindexad_ischeck() { return  indexad_ischeck; }

    public void setindexad_ischeck(boolean indexad_ischeck) { this.indexad_ischeck = indexad_ischeck; }

    public int getindexid() {
        return indexid;
    }

    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    /**
     * The accessors spell headerid as HeaderID and headername as HeaderName, while indexid keeps
     * the field's lower case. Code that looks accessors up by name has to use these exact
     * spellings.
     */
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
