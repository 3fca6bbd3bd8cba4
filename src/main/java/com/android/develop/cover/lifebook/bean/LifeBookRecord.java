/*
 * One bookkeeping entry saved through LitePal's DataSupport; the details and report fragments load
 * every row with findAll and group rows by date, type and kind.
 */
package com.android.develop.cover.lifebook.bean;

import org.litepal.crud.DataSupport;

/**
 * 账目记录（数据库表）
 */
public class LifeBookRecord extends DataSupport {
    private long id;
    private String kinds;   //种类
    /**
     * Readers count only 1 as income; any other value is treated as cost.
     */
    private int type;       //支出为0，收入为1
    private float money;    //金额
    /**
     * Months are filtered by string prefix such as "2018-01", so a row is found only when its
     * month is written with two digits.
     */
    private String date;    //yyyy-MM-dd
    private String remarks; //备注

    public long getId() {
        return id;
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

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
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
