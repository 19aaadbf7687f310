/*
 * Holds one page of notice list rows plus a total count, all as public fields with no logic.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class NoticeModel {

    public int total;

    public List<RowsEntity> rows;

    public static class RowsEntity {
        public int ID;
        public String CONTENT;
        public String HTMLNAME;
        public String PUBDATE3;
        public String PUBDATE4;
        public int isread;
        public String TITLE;
        /**
         * Typed Object, so it holds whatever value it is given, and callers must check its runtime
         * type before use.
         */
        public Object USER_NAME;
        /**
         * Not read or filled anywhere in this class. It is a plain slot that other code can set.
         */
        public String formatContent;

    }
}
