package com.belvitix.puyitou.model;

/**
 * A warning notice for the home screen, filled by Gson from a "rows" entry.
 */
public class HomeNotice {

    private String ID;
    private String TITLE;

    public String getID() {
        return ID;
    }

    public String getTITLE() {
        return TITLE;
    }
}
