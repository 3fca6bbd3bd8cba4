/*
 * Result of comparing the submitted name and ID number with the photos, holding a pass flag and a
 * message.
 */
package com.android.business.bean;

/**
 * 身份证与照片比对结果
 */
public class PictureComparisonBean {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
