// Stand-in for the Facebook Audience Network SDK (not served here): no ad service behind it.
package com.facebook.ads;

public class AdError {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
