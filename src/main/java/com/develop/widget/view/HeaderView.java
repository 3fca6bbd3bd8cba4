/*
 * Top bar inflated from base_header_view into this RelativeLayout, keeping its back button and
 * title view. It has only the XML constructor.
 */
package com.develop.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.develop.R;

/**
 * Top bar: a back button (shown once it has a listener) and a title.
 */
public class HeaderView extends RelativeLayout {
    private final ImageButton backButton;
    private final TextView titleView;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view as root, the layout's views are attached as its children.
        inflate(context, R.layout.base_header_view, this);
        backButton = findViewById(R.id.base_ivBack);
        titleView = findViewById(R.id.base_tvTitle);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        // Setting a listener also shows the button, and nothing here hides it again.
        backButton.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
