/*
 * Holds one notice as five strings, an HTML name, an id, a title and two publication-date fields,
 * each set and returned without conversion or checks. PUBDATE3 and PUBDATE4 are separate raw
 * strings, so nothing here keeps them consistent or parses either one.
 */
package com.belvitix.puyitou.model;

public class FundHomeNotice {

    private String HTMLNAME;
    private String ID;
    private String PUBDATE4;
    private String TITLE;
    private String PUBDATE3;

    public String getHTMLNAME() {
        return HTMLNAME;
    }

    public void setHTMLNAME(String htmlname) {
        HTMLNAME = htmlname;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getPUBDATE4() {
        return PUBDATE4;
    }

    public void setPUBDATE4(String pubdate4) {
        PUBDATE4 = pubdate4;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String title) {
        TITLE = title;
    }

    public String getPUBDATE3() {
        return PUBDATE3;
    }

    public void setPUBDATE3(String pubdate3) {
        PUBDATE3 = pubdate3;
    }
}
