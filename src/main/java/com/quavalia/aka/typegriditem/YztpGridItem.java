/*
 * Stores one grid cell's data for the yztp kind. The constructor copies six placement values, four
 * yztp_ strings and a check flag into fields. The placement values can be read and changed
 * afterwards through the getters and setters below.
 */
package com.quavalia.aka.typegriditem;

public class YztpGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * The constructor assigns each of these fields, so the initial nulls and false are always
     * replaced when an item is created.
     */
    private String yztp_title = null;
    private String yztp_fqr = null;
    private String yztp_jzsj = null;
    private String yztp_cjrs = null;
    private boolean yztp_ischeck = false;


    /**
     * Four String parameters sit side by side (title, fqr, jzsj, cjrs), so a swapped pair still
     * compiles. Values, including null, are stored exactly as passed.
     */
    public YztpGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String yztp_title, String yztp_fqr, String yztp_jzsj, String yztp_cjrs, boolean ischeck) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yztp_title = yztp_title;
        this.yztp_fqr = yztp_fqr;
        this.yztp_jzsj = yztp_jzsj;
        this.yztp_cjrs = yztp_cjrs;
        this.yztp_ischeck = ischeck;

    }


    public int getindexid(){ return indexid;}
    public void setindexid(int indexid){ this.indexid = indexid;}

    public int getHeaderID() {
        return headerid;
    }

    public void setHeaderID(int headerid){ this.headerid = headerid;}

    public String getHeaderName(){return headername;}
    public void setHeaderName(String headername){ this.headername = headername;}

    public String getPath() {
        return path;
    }

    public void setPath(String path){ this.path = path;}

    public String getTime(){return time;}
    public void setTime(String time){ this.time = time;}

    public int getSection(){return section;}
    public void setSection(int section){this.section = section;}

}
