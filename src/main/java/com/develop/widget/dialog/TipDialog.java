/*
 * Shows base_tip_dialog as a title-less dialog whose title, description and two button texts are
 * set after construction. Each button click goes to its listener together with this dialog, which
 * stays open unless the listener dismisses it.
 */
package com.develop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.develop.R;

/**
 * A dialog with a title, a description and two buttons.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView desView;
    private final TextView button1;
    private final TextView button2;

    public TipDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_tip_dialog);
        titleView = findViewById(R.id.base_tvDialogTitle);
        desView = findViewById(R.id.base_tvDialogDes);
        button1 = findViewById(R.id.base_btnDialog1);
        button2 = findViewById(R.id.base_btnDialog2);
    }

    public void setTextTitle(String title) {
        titleView.setText(title);
    }

    public void setTextDes(String des) {
        desView.setText(des);
    }

    public void setButton1(String text, DialogButtonOnClickListener listener) {
        setButton(button1, text, listener);
    }

    public void setButton2(String text, DialogButtonOnClickListener listener) {
        setButton(button2, text, listener);
    }

    /**
     * Each call replaces the button's earlier click listener. The listener given here is called on
     * every click with the view and this dialog.
     */
    private void setButton(TextView button, String text, final DialogButtonOnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, TipDialog.this);
            }
        });
    }

    public interface DialogButtonOnClickListener {
        void onClick(View v, TipDialog dialog);
    }
}
