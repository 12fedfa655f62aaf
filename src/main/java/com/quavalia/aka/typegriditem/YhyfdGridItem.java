/*
 * Stores the fields for one grid cell of the yhyfd kind. Six placement values can be read and
 * rewritten through getters and setters. Six yhyfd_ values, including an android Uri and a datab64
 * string, are set once by the constructor and are then only read.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class YhyfdGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * Each of these defaults is replaced by the constructor, so an item's yhyfd_ values are
     * exactly what was passed in, nulls included.
     */
    private String yhyfd_path = null;
    private String yhyfd_type = null;
    private Uri yhyfd_uri = null;
    private String yhyfd_datab64 = null;
    private String yhyfd_beizhu2 = null;
    private boolean yhyfd_ischeck = false;

    /**
     * Parameters are taken positionally. For example, passing headerid's value in indexid's slot
     * compiles, because both are int, and leaves getindexid and getHeaderID returning each other's
     * numbers.
     */
    public YhyfdGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String yhyfd_path, String yhyfd_type, Uri uri, String datab64, String beizhu2, boolean ischeck)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yhyfd_path = yhyfd_path;
        this.yhyfd_type = yhyfd_type;
        this.yhyfd_uri = uri;
        this.yhyfd_datab64 = datab64;
        this.yhyfd_beizhu2 = beizhu2;
        this.yhyfd_ischeck = ischeck;
    }

    public String getyhyfd_path() {
        return yhyfd_path;
    }

    public String getyhyfd_type()
    {
        return yhyfd_type;
    }

    public String getyhyfd_datab64()
    {
        return yhyfd_datab64;
    }

    public String getyhyfd_beizhu2()
    {
        return yhyfd_beizhu2;
    }

    public Uri getyhyfd_uri()
    {
        return yhyfd_uri;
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
