package com.library.base.manager;

import android.content.Context;

import com.android.develop.LoanApplication;

/**
 * Cached values kept in the app's SharedPreferences "cache".
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager ins() {
        return INSTANCE;
    }

    /**
     * The cached app-config JSON, "" when nothing is cached.
     */
    public String getConfigInfo() {
        return LoanApplication.getContext()
                .getSharedPreferences("cache", Context.MODE_PRIVATE).getString("configInfo", "");
    }
}
