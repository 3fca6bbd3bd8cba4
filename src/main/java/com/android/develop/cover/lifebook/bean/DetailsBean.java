/*
 * Groups one day's entries with that day's income and cost totals, kept as display strings for
 * DetailsAdapter.
 */
package com.android.develop.cover.lifebook.bean;

import java.util.List;

/**
 * 每日账目：日期、日收入、日支出及当日各条账目
 */
public class DetailsBean {
    private String date;
    private String income;
    /**
     * Holds a negative value with a leading "-"; the adapter strips every "-" before showing it.
     */
    private String cost;
    /**
     * DetailsAdapter iterates this list directly, so it must be set before binding.
     */
    private List<DetailsItemBean> subItemList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public List<DetailsItemBean> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(List<DetailsItemBean> subItemList) {
        this.subItemList = subItemList;
    }
}
