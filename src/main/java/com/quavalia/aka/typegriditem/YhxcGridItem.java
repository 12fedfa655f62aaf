/*
 * Keeps the data behind one grid cell of the yhxc kind. It holds six placement values (section,
 * header id and name, index, path, time) and six yhxc_ values, among them an android Uri and a
 * string named datab64. The constructor fills all twelve fields from its arguments. Placement
 * fields can be changed later through setters, while the yhxc_ values can only be read.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class YhxcGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * The constructor assigns every one of these, so the null and false initializers are replaced
     * whenever an item is created.
     */
    private String yhxc_path = null;
    private String yhxc_type = null;
    private Uri yhxc_uri = null;
    private String yhxc_datab64 = null;
    private String yhxc_beizhu2 = null;
    private boolean yhxc_ischeck = false;

    /**
     * Nothing is validated: the same String and Uri references are kept and handed back by the
     * getters, so a null argument later reads back as null.
     */
    public YhxcGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                        String yhxc_path, String yhxc_type, Uri uri, String datab64, String beizhu2, boolean ischeck)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yhxc_path = yhxc_path;
        this.yhxc_type = yhxc_type;
        this.yhxc_uri = uri;
        this.yhxc_datab64 = datab64;
        this.yhxc_beizhu2 = beizhu2;
        this.yhxc_ischeck = ischeck;
    }

    public String getyhxc_path() {
        return yhxc_path;
    }

    public String getyhxc_type()
    {
        return yhxc_type;
    }

    public String getyhxc_datab64()
    {
        return yhxc_datab64;
    }

    public String getyhxc_beizhu2()
    {
        return yhxc_beizhu2;
    }

    public Uri getyhxc_uri()
    {
        return yhxc_uri;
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
