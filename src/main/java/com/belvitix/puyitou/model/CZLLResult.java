package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * Where the pay page is posted: the URL, the form field's name and its content.
 */
public class CZLLResult implements Serializable {

    private String postUrl;
    private String fieldName;
    private String content;

    public CZLLResult(String postUrl, String fieldName, String content) {
        this.postUrl = postUrl;
        this.fieldName = fieldName;
        this.content = content;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getContent() {
        return content;
    }
}
