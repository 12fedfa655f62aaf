/*
 * Holds one entry's id, name, key text and checked flag alongside the same six placement values
 * the other item classes carry. The constructor assigns each argument to its field without checks,
 * and each getter and setter reads or overwrites one field, so no call order matters.
 */
package com.quavalia.aka.typegriditem;

public class KjLockGridItem {

    private String kj_name = null;                   //钥匙名称
    private String kj_key = null;                    //钥匙
    private boolean kj_check = false;
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;
    /**
     * Declared last but passed first among the kj_ constructor arguments; its initial 0, like the
     * other field defaults, is always replaced there.
     */
    private int kj_id;

    /**
     * _kj_name and _kj_key are adjacent String parameters, so passing them in swapped order
     * compiles and stores the key text as the name.
     */
    public KjLockGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                          int _kj_id, String _kj_name,String _kj_key,boolean _kj_check) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.kj_id = _kj_id;
        this.kj_name = _kj_name;
        this.kj_key = _kj_key;
        this.kj_check = _kj_check;
    }
    public boolean getkj_check() {
        return kj_check;
    }
    /**
     * Only changes this item's flag; nothing clears the flag on other items.
     */
    public void setkj_check(boolean kj_check) {
        this.kj_check = kj_check;
    }
    public String getkj_name() {
        return kj_name;
    }
    public void setkj_name(String kj_name) {
        this.kj_name = kj_name;
    }
    public String getkj_key() {
        return kj_key;
    }
    public void setkj_key(String kj_key) {
        this.kj_key = kj_key;
    }
    public int getkj_id() {
        return kj_id;
    }
    public void setkj_id(int kj_id) {
        this.kj_id = kj_id;
    }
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
