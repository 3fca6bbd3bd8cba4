/*
 * Shows each ledger kind as its name with its icon.
 */
package com.android.develop.cover.lifebook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.utils.LifeBookUtil;
import com.develop.widget.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * 账目种类列表的适配器：图标和名称
 */
public class KindsAdapter extends BaseRecyclerAdapter<String> {

    public KindsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.lb_item_kind;
    }

    @Override
    protected void bindData(ViewHolder holder, String item, int position) {
        TextView kindView = holder.getView(R.id.lb_tv_kind);
        kindView.setText(item);
        // The icon goes in the top slot, above the name, at its intrinsic size.
        kindView.setCompoundDrawablesWithIntrinsicBounds(0, LifeBookUtil.getKindIcon(item), 0, 0);
    }
}
