/*
 * Holds one message record in public mutable fields, read and written directly without accessors.
 */
package com.belvitix.puyitou.model;

public class MessageDetialModel {

    public int ID;
    public String TITLE;
    public String CONTENT;
    public int TYPE;
    public String SEND_TIME;
    public String S_USER_ID;
    public String R_USER_ID;
    public int LEVEL;
    public int STATUS;

}
