package com.belvitix.puyitou.model;

import com.google.gson.annotations.SerializedName;

/**
 * A question of a help sub-column (TITLE, CONTENT as HTML), or, with questionTitle set, the
 * heading row the request puts before them. opened is the row's expanded state in the list.
 */
public class HelpCategoryDetail {

    private String questionTitle;
    @SerializedName("TITLE")
    private String title;
    @SerializedName("CONTENT")
    private String content;
    private boolean opened;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
