/*
 * Holds one grid cell's data for the zsyhj kind. It has six placement values with getters and
 * setters, and six zsyhj_ values with getters only. The constructor fills every field from its
 * arguments, so what a caller passes in is what the getters return until a placement setter
 * changes that part.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class ZsyhjGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * These initializers are always overwritten in the constructor, so they never act as fallbacks
     * for missing arguments.
     */
    private String zsyhj_path = null;
    private String zsyhj_type = null;
    private Uri zsyhj_uri = null;
    private String zsyhj_datab64 = null;
    private String zsyhj_beizhu2 = null;
    private boolean zsyhj_ischeck = false;

    /**
     * No argument is checked or copied. A null path, type, uri, datab64 or beizhu2 is kept as
     * null, and the Uri reference returned by getzsyhj_uri is the one that was passed in.
     */
    public ZsyhjGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String zsyhj_path, String zsyhj_type, Uri uri, String datab64, String beizhu2, boolean ischeck)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.zsyhj_path = zsyhj_path;
        this.zsyhj_type = zsyhj_type;
        this.zsyhj_uri = uri;
        this.zsyhj_datab64 = datab64;
        this.zsyhj_beizhu2 = beizhu2;
        this.zsyhj_ischeck = ischeck;
    }

    public String getzsyhj_path() {
        return zsyhj_path;
    }

    public String getzsyhj_type()
    {
        return zsyhj_type;
    }

    public String getzsyhj_datab64()
    {
        return zsyhj_datab64;
    }

    public String getzsyhj_beizhu2()
    {
        return zsyhj_beizhu2;
    }

    public Uri getzsyhj_uri()
    {
        return zsyhj_uri;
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
