/*
 * Bottom-tab descriptor with a numeric page id and a display title, both settable without any
 * checks.
 */
package com.android.business.bean;

/**
 * 底部tab：id决定显示哪个页面，name是tab标题
 */
public class TabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
