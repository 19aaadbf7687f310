/*
 * Holds one file entry: an int id plus three strings, ATTACHMENTKEY, FILENAME and UPLOAD_FILENAME.
 * Each has a plain getter and setter, and nothing is derived or checked, so strings stay null and
 * id stays 0 until set.
 */
package com.belvitix.puyitou.model;

public class ProductDetailFile {
    private int id;
    private String ATTACHMENTKEY;
    private String FILENAME;
    private String UPLOAD_FILENAME;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getATTACHMENTKEY() {
        return ATTACHMENTKEY;
    }

    public void setATTACHMENTKEY(String ATTACHMENTKEY) {
        this.ATTACHMENTKEY = ATTACHMENTKEY;
    }

    public String getFILENAME() {
        return FILENAME;
    }

    public void setFILENAME(String FILENAME) {
        this.FILENAME = FILENAME;
    }

    public String getUPLOAD_FILENAME() {
        return UPLOAD_FILENAME;
    }

    public void setUPLOAD_FILENAME(String UPLOAD_FILENAME) {
        this.UPLOAD_FILENAME = UPLOAD_FILENAME;
    }
}
