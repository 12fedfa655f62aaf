/*
 * Holds the data for one grid cell of the yhjy kind as a plain value object. The constructor
 * stores twelve arguments unchanged. Six placement values (section, header id and name, index,
 * path, time) have setters, so a caller can move an item to another position after creating it.
 * The yhjy_ values have only getters and stay as constructed.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class YhjyGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * These null and false initializers are never seen, because the constructor assigns every one
     * of these fields from its arguments.
     */
    private String yhjy_path = null;
    private String yhjy_type = null;
    private Uri yhjy_uri = null;
    private String yhjy_datab64 = null;
    private String yhjy_beizhu2 = null;
    private boolean yhjy_ischeck = false;

    /**
     * Arguments are stored without checks, so a null string or null uri comes back from its getter
     * as null. indexid and headerid are adjacent int parameters, so passing them in swapped order
     * compiles and goes unnoticed.
     */
    public YhjyGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String yhjy_path, String yhjy_type, Uri uri, String datab64, String beizhu2, boolean ischeck)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yhjy_path = yhjy_path;
        this.yhjy_type = yhjy_type;
        this.yhjy_uri = uri;
        this.yhjy_datab64 = datab64;
        this.yhjy_beizhu2 = beizhu2;
        this.yhjy_ischeck = ischeck;
    }

    public String getyhjy_path() {
        return yhjy_path;
    }

    public String getyhjy_type()
    {
        return yhjy_type;
    }

    public String getyhjy_datab64()
    {
        return yhjy_datab64;
    }

    public String getyhjy_beizhu2()
    {
        return yhjy_beizhu2;
    }

    public Uri getyhjy_uri()
    {
        return yhjy_uri;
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
