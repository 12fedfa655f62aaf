/*
 * Holds one grid cell's data for the gunNo kind. It has the same six placement fields as the other
 * grid item classes, plus a gasId string, an int gunNo and a check flag. The constructor stores
 * each argument as given, and every field has a getter and a setter. Callers can therefore update
 * an item in place, for instance by toggling gunNo_ischeck.
 */
package com.quavalia.aka.typegriditem;

public class gunNoGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * The constructor overwrites these defaults. gunNo_gunNo is an int, so it can never be absent
     * the way gunNo_gasId can be null.
     */
    private String gunNo_gasId = null;
    private int gunNo_gunNo = 0;
    private boolean gunNo_ischeck = false;


    /**
     * Because gunNo_gunNo follows a String, the compiler catches a swap with gasId, but not a swap
     * between the two placement ints indexid and headerid.
     */
    public gunNoGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                         String gunNo_gasId, int gunNo_gunNo, boolean ischeck) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.gunNo_gasId = gunNo_gasId;
        this.gunNo_gunNo = gunNo_gunNo;
        this.gunNo_ischeck = ischeck;

    }

    public String getgunNo_gasId() {
        return gunNo_gasId;
    }

    public void setgunNo_gasId(String gasId) {
        this.gunNo_gasId = gasId;
    }

    public boolean getgunNo_ischeck() {
        return gunNo_ischeck;
    }

    public void setgunNo_ischeck(boolean ischeck) {
        this.gunNo_ischeck = ischeck;
    }

    public int getgunNo_gunNo()
    {
        return gunNo_gunNo;
    }
    public void setgunNo_gunNo(int gunNo){this.gunNo_gunNo = gunNo;}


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
