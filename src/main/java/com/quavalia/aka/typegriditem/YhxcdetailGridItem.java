/*
 * Represents one grid cell of the yhxcdetail kind. It pairs six placement values, which setters
 * can change later, with six yhxcdetail_ values that have only getters and so stay as constructed.
 * A caller builds the item with all twelve arguments and then reads the fields back.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class YhxcdetailGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * These initial values are never observed, because the constructor overwrites each one.
     */
    private String yhxcdetail_path = null;
    private String yhxcdetail_type = null;
    private Uri yhxcdetail_uri = null;
    private String yhxcdetail_datab64 = null;
    private String yhxcdetail_beizhu2 = null;
    private boolean yhxcdetail_ischeck = false;

    /**
     * Argument order differs from field order: path and time come first, then section, indexid,
     * headerid and headername, then the six yhxcdetail_ values. Neighbouring parameters of the
     * same type can be swapped without a compile error.
     */
    public YhxcdetailGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String yhxcdetail_path, String yhxcdetail_type, Uri uri, String datab64, String beizhu2, boolean ischeck)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yhxcdetail_path = yhxcdetail_path;
        this.yhxcdetail_type = yhxcdetail_type;
        // The uri argument is stored by reference. android.net.Uri is immutable, so sharing it
        // with the caller cannot change this item.
        this.yhxcdetail_uri = uri;
        this.yhxcdetail_datab64 = datab64;
        this.yhxcdetail_beizhu2 = beizhu2;
        this.yhxcdetail_ischeck = ischeck;
    }

    public String getyhxcdetail_path() {
        return yhxcdetail_path;
    }

    public String getyhxcdetail_type()
    {
        return yhxcdetail_type;
    }

    public String getyhxcdetail_datab64()
    {
        return yhxcdetail_datab64;
    }

    public String getyhxcdetail_beizhu2()
    {
        return yhxcdetail_beizhu2;
    }

    public Uri getyhxcdetail_uri()
    {
        return yhxcdetail_uri;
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
