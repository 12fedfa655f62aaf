/*
 * Holds five string values set together through the constructor, each read and replaced through
 * its own getter and setter. Nothing is checked or derived, so null or empty values are stored and
 * returned exactly as given.
 */
package com.quavalia.common;

public class AutoFaceItem {
    private String cno;
    private String ano;
    private String bno;
    private String hno;
    private String cname;


    /**
     * Arguments are assigned to fields in parameter order, so swapping two strings at a call site
     * mixes their values without any error.
     */
    public AutoFaceItem(String cno, String ano, String bno, String hno, String cname) {
        this.cno = cno;
        this.ano = ano;
        this.bno = bno;
        this.hno = hno;
        this.cname = cname;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getBno() {
        return bno;
    }

    public void setBno(String bno) {
        this.bno = bno;
    }

    public String getHno() {
        return hno;
    }

    public void setHno(String hno) {
        this.hno = hno;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
