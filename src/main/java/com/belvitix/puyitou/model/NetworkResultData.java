/*
 * Generic response envelope that Gson can fill from several reply shapes, carrying the result as T
 * in data, rows or the nested RETURN block.
 */
package com.belvitix.puyitou.model;

public class NetworkResultData<T> {

    /**
     * Nested shape for replies that wrap the result under RETURN. DATA and rows share the same
     * type T.
     */
    public static class ResultDataStyle2Info<T> {

        public String FLAG;

        public String MSG;

        public String SESSION_TIMEOUT;

        public String STATUS;

        public T DATA;

        public T rows;
    }

    public String EXCEPTION;
    public String ERROR;
    public String SESSION_TIMEOUT;
    public ResultDataStyle2Info<T> RETURN;

    public T data;

    public T rows;

    public String status;
    public String errorCode;
    public String errorMessage;

}
