/*
 * Carries one entry's display values plus the id and type needed to open and edit it.
 */
package com.android.develop.cover.lifebook.bean;

/**
 * 每日账目中的一条，money 带符号（支出为 "-"）
 */
public class DetailsItemBean {
    /**
     * Passed on through the detail screen to the edit screen; 0 there makes save insert a new
     * entry.
     */
    private long id;
    /**
     * Shown signed in the day list but passed to the detail screen with the "-" removed.
     */
    private String money;
    private String kinds;
    /**
     * 1 is shown as income; every other value as expenditure.
     */
    private int type;
    /**
     * Must be yyyy-MM-dd or longer; the detail screen reads year, month and day by character
     * position.
     */
    private String date;
    private String remarks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
