package com.belvitix.puyitou.model;

import java.util.List;

/**
 * One page of my messages. STATUS 0 is unread, 1 read. formatContent is not in the reply: the list
 * fills it from CONTENT before showing the rows.
 */
public class MyMessageModel {

    public int total;

    public List<RowsEntity> rows;

    public static class RowsEntity {
        public int ID;
        public String TITLE;
        public String CONTENT;
        public String SEND_TIME;
        public int STATUS;
        public String formatContent;
    }
}
