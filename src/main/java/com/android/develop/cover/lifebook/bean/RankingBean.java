/*
 * Plain data holder for one ranking entry: a kind, an in/out marker and a percent, each with a
 * getter and setter, plus a toString for logging.
 */
package com.android.develop.cover.lifebook.bean;

/**
 * 排行榜条目
 */
public class RankingBean {
    /**
     * All fields are unparsed strings.
     */
    private String kinds;
    private String inout;
    private String percent;

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public String getInout() {
        return inout;
    }

    public void setInout(String inout) {
        this.inout = inout;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // Builds a readable dump with each field inside single quotes; a field that is null prints
        // as null.
        return "RankingBean{" +
                "kinds='" + kinds + '\'' +
                ", inout='" + inout + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }
}
