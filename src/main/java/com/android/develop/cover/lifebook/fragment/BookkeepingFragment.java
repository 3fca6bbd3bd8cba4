/*
 * Shows a four-column grid of bookkeeping kinds and opens EditRecordActivity for the kind the user
 * taps. initView binds the views, sets the starting type from the cost button and wires the radio
 * group. initData and the radio listener both refill the single kindsList in place, from the
 * costKinds or incomeKinds string array, and then notify the adapter. The type field is sent with
 * the chosen kind, so it must stay in step with the checked button.
 */
package com.android.develop.cover.lifebook.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.develop.R;
import com.android.develop.cover.lifebook.activity.EditRecordActivity;
import com.android.develop.cover.lifebook.adapter.KindsAdapter;
import com.develop.widget.recycle.BaseRecyclerAdapter;
import com.develop.widget.recycle.WrapRecyclerView;
import com.library.base.base.BaseFragment;
import com.library.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改记录fragment
 */
public class BookkeepingFragment extends BaseFragment<BookkeepingContract.View, BookkeepingContract.Presenter> implements BookkeepingContract.View, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Read by onItemClick; set only in initView and in the radio listener.
     */
    private int type; //当前账目类型 ，支出为0，收入为1

    private RadioGroup inoutGroup;
    private RadioButton costButton, //支出按钮
            incomeButton;    //收入按钮
    private WrapRecyclerView kindsRecyclerView; //账目种类列表
    private KindsAdapter kindsAdapter; //账目种类列表的适配器
    private NestedScrollView scrollView;

    /**
     * 账目种类列表
     */
    private List<String> kindsList = new ArrayList<>();

    @Override
    public BookkeepingContract.Presenter createPresenter() {
        // Returns the concrete BookkeepingPresenter, built with the fragment's current Context.
        return new BookkeepingPresenter(getContext());
    }

    @Override
    public BookkeepingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l21b02e5a4e8c65a8b72a4c7b7bf1e161;
    }

    @Override
    public void initView(View convertView, ViewGroup container) {
        inoutGroup = convertView.findViewById(R.id.rg_inout);
        costButton = convertView.findViewById(R.id.rb_cost);
        incomeButton = convertView.findViewById(R.id.rb_income);
        kindsRecyclerView = convertView.findViewById(R.id.wrv_inout);
        scrollView = convertView.findViewById(R.id.nestedScrollView);

        // The starting type follows whichever button the layout leaves checked; any state other
        // than cost checked counts as income.
        if (costButton.isChecked()) {  //初始化要选择的账目种类
            type = 0;   //支出
        } else {
            type = 1;
        }

        //API 9 及以上去掉过度滑动的阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //将WrapRecyclerView的过度滑动模式设置为OVER_SCROLL_NEVER。
            kindsRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        /**
         * 初始化账目种类列表，每行4个
         */
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Every item takes one of the four spans, so each row holds four kinds and the last row
        // may be partial; e.g. 10 kinds give rows of 4, 4 and 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        kindsRecyclerView.setLayoutManager(gridLayoutManager);

        // A fresh, empty list; the grid shows nothing until initData or the radio listener fills
        // it.
        kindsList = new ArrayList<>();

        // The adapter keeps this list instance. Assigning a new list to kindsList after
        // this point would leave the grid showing the old one.
        kindsAdapter = new KindsAdapter(getActivity(), kindsList);
        kindsRecyclerView.setAdapter(kindsAdapter);    //账目种类列表中添加适配器
        //设置账目种类列表的条目点击事件
        kindsAdapter.setOnItemClickListener(this);

        /**
         * RadioGroup的监听器，按下RadioButton后切换为要记录的账目的种类
         */
        inoutGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int ids) {
                // Both branches clear, refill, notify and then set type, so the grid contents and
                // type match the button just checked; an id matching neither case changes nothing.
                switch (ids) {
                    case R.id.rb_cost:// 支出按钮
                        if (kindsList != null) {
                            kindsList.clear();
                        }
                        String[] costKinds = getResources().getStringArray(R.array.costKinds);
                        for (int i = 0; i < costKinds.length; i++) {
                            kindsList.add(costKinds[i]);
                        }
                        // Full refresh, since every item in the list was replaced.
                        kindsAdapter.notifyDataSetChanged();
                        type = 0;
                        break;
                    case R.id.rb_income:  //收入按钮
                        if (kindsList != null) {
                            kindsList.clear();
                        }
                        String[] incomeKinds = getResources().getStringArray(R.array.incomeKinds);
                        for (int i = 0; i < incomeKinds.length; i++) {
                            kindsList.add(incomeKinds[i]);
                        }
                        kindsAdapter.notifyDataSetChanged();
                        type = 1;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        //点击账目种类，进入修改账目界面并传递参数
        Intent intent = new Intent(getActivity(), EditRecordActivity.class);
        // Sends 0 as the record id, along with the tapped kind and the current type.
        Bundle bundle = new Bundle();
        bundle.putLong("id", 0);
        // position indexes kindsList directly, so it must fall inside the list as it is now.
        bundle.putString("kinds", kindsList.get(position));
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar setup is redone each time the fragment comes
        // back to the foreground.
        StatusBarUtils.with(getActivity()).init();
        StatusBarUtils.changeStatusBarTextColor(getActivity(), false);

    }

    @Override
    public void initData() {
        // Needs initView to have run first, since it reads incomeButton and kindsAdapter. The
        // array is chosen from incomeButton's checked state, so any other state loads cost kinds.
        // Unlike the radio listener, this leaves type unchanged.
        if (kindsList != null) {
            kindsList.clear();
        }
        if (incomeButton.isChecked()) {
            String[] incomeKinds = getResources().getStringArray(R.array.incomeKinds);
            for (int i = 0; i < incomeKinds.length; i++) {
                kindsList.add(incomeKinds[i]);
            }
        } else {
            String[] costKinds = getResources().getStringArray(R.array.costKinds);
            for (int i = 0; i < costKinds.length; i++) {
                kindsList.add(costKinds[i]);
            }
        }
        kindsAdapter.notifyDataSetChanged();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
