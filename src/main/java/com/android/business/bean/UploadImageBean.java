/*
 * Result of an image upload holding the image type and index. extra_param can be set but has no
 * getter.
 */
package com.android.business.bean;

/**
 * 上传图片的结果: 图片类型和序号
 */
public class UploadImageBean {

    private String type;
    private String extra_param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }
}
