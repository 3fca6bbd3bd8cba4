/*
 * Shows the lb_dialog_prompt layout as a title-less dialog and sends clicks on both its cancel and
 * sure views to one listener, which tells them apart by the clicked view.
 */
package com.android.develop.cover.lifebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.android.develop.R;

/**
 * 提示对话框：取消和确定（mTvSure）都交给监听器
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private onPromptClickListener listener;

    public PromptDialog(Context context, onPromptClickListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lb_dialog_prompt);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog never dismisses itself, so the listener has to.
        listener.onPromptClick(view);
    }

    public interface onPromptClickListener {
        void onPromptClick(View view);
    }
}
