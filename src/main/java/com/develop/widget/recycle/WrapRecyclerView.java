/*
 * A RecyclerView subclass that adds nothing but the code and XML constructors.
 */
package com.develop.widget.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for layouts.
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context) {
        super(context);
    }

    /**
     * XML inflation calls this two-argument constructor.
     */
    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
