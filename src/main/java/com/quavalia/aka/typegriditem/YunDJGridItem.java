/*
 * Carries the data for one grid cell of the yundj kind. The constructor takes the six placement
 * values, then an int id, eight strings and a check flag, and stores each one unchanged. Every
 * yundj_ value has a matching getter and setter. This lets callers change an item in place, for
 * example toggling its check flag, without rebuilding it.
 */
package com.quavalia.aka.typegriditem;

public class YunDJGridItem {
    private int section;
    private int headerid;
    private String headername;
    private int indexid;
    private String path;
    private String time;

    /**
     * The constructor assigns every field in this group, so these initial nulls and false are
     * replaced before any getter can run.
     */
    private int yundj_id;
    private String yundj_cno = null;
    private String yundj_bno = null;
    private String yundj_ano = null;
    private String yundj_ft = null;
    private String yundj_communityName = null;
    private String yundj_hno = null;
    private String yundj_snj = null;
    private String yundj_ip = null;
    private boolean yundj_check = false;

    /**
     * The eight String parameters after id are positional: cno, bno, ano, ft, name, hno, snj, ip.
     * Passing two of them in the wrong order compiles and silently mixes their values. No argument
     * is checked, so nulls are kept as given.
     */
    public YunDJGridItem(String path, String time, int section,
                        int indexid, int headerid, String headername,
                         int id, String cno, String bno, String ano, String ft, String name,
                         String hno, String snj, String ip, boolean check)
    {
        super();
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.yundj_id = id;
        this.yundj_cno = cno;
        this.yundj_bno = bno;
        this.yundj_ano = ano;
        this.yundj_ft = ft;
        // The name parameter is stored in yundj_communityName, which getyundj_name and
        // setyundj_name read and write.
        this.yundj_communityName = name;
        this.yundj_hno = hno;
        this.yundj_snj = snj;
        this.yundj_ip = ip;
        this.yundj_check = check;

    }

    /**
     * The check flag starts from the constructor argument and afterwards changes only through
     * setyundj_check.
     */
    public boolean getyundj_check() {
        return yundj_check;
    }

    public void setyundj_check(boolean check) {
        this.yundj_check = check;
    }

    public String getyundj_name() {
        return yundj_communityName;
    }

    public void setyundj_name(String communityName) {
        this.yundj_communityName = communityName;
    }

    public String getyundj_cno() {
        return yundj_cno;
    }

    public void setyundj_cno(String cno) {
        this.yundj_cno = cno;
    }

    public String getyundj_bno() {
        return yundj_bno;
    }

    public void setyundj_bno(String bno) {
        this.yundj_bno = bno;
    }

    public String getyundj_ano() {
        return yundj_ano;
    }

    public void setyundj_ano(String ano) {
        this.yundj_ano = ano;
    }

    public String getyundj_ft() {
        return yundj_ft;
    }

    public void setyundj_ft(String ft) {
        this.yundj_ft = ft;
    }

    public String getyundj_hno() {
        return yundj_hno;
    }

    public void setyundj_hno(String hno) {
        this.yundj_hno = hno;
    }

    public String getyundj_snj() {
        return yundj_snj;
    }

    public void setyundj_snj(String snj) {
        this.yundj_snj = snj;
    }

    public int getyundj_id()
    {
        return yundj_id;
    }
    public void setyundj_id(int id){this.yundj_id = id;}
    public String getyundj_ip(){return yundj_ip;}
    public void setyundj_ip(String ip){this.yundj_ip = ip;}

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
