package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error: a code and a message.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
