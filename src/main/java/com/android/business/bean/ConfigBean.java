/*
 * Holder for a cached app config whose appInfo object carries the list of bottom tabs.
 */
package com.android.business.bean;

import java.util.List;

/**
 * 缓存的app配置：{"appInfo":{"tabList":[{"id":60,"name":"明细"}]}}
 */
public class ConfigBean {
    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static class AppInfo {
        private List<TabBean> tabList;

        public List<TabBean> getTabList() {
            // Returns the stored list itself, not a copy, and null if it was never set.
            return tabList;
        }
    }
}
