package com.android.develop.cover.lifebook.widget.datepicker;

import android.view.View;

/**
 * 自定义布局回调，v 为 setLayoutRes 传入的布局
 */
public interface CustomListener {
    void customLayout(View v);
}
