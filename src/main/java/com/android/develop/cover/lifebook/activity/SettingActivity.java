/*
 * A checkbox turns the budget on or off in Configs.budgetEnabled and shows or hides the budget
 * row, its divider and its details text to match. Tapping the row opens BudgetActivity. onResume
 * reads Configs again each time the screen returns, so the saved amount and switch state appear
 * after coming back.
 */
package com.android.develop.cover.lifebook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.Configs;
import com.library.base.utils.StatusBarUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 系统设置
 */
public class SettingActivity extends RxAppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageButton backButton;
    private CheckBox budgetCheckBox;
    private RelativeLayout feedbackLayout;
    private View lineView;
    private TextView budgetDetailsView;
    private TextView budgetMoneyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        StatusBarUtils.with(this).init();
        StatusBarUtils.changeStatusBarTextColor(this, false);

        initView();
        initData();
    }

    protected int getLayoutId() {
        return R.layout.le51977bfa236fc3251e99c67b3d0a5bb;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void initView() {
        backButton = findViewById(R.id.ib_back);
        budgetCheckBox = findViewById(R.id.cb_set_budget);
        feedbackLayout = findViewById(R.id.rl_feedback);
        budgetDetailsView = findViewById(R.id.tv_budget_setting_details);
        lineView = findViewById(R.id.vLine);
        budgetMoneyView = findViewById(R.id.tv_budget_money);

        backButton.setOnClickListener(this);
        budgetCheckBox.setOnCheckedChangeListener(this);
        feedbackLayout.setOnClickListener(this);
    }

    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setChecked calls onCheckedChanged only when the state changes, and that handler sets the
        // same views and flag. The block below therefore also covers the no-change case.
        budgetCheckBox.setChecked(Configs.budgetEnabled);
        // Shows the raw text saved by BudgetActivity, which is "0.00" until a budget is entered.
        budgetMoneyView.setText(Configs.budgetMoney);

        if (Configs.budgetEnabled) {
            lineView.setVisibility(View.VISIBLE);
            feedbackLayout.setVisibility(View.VISIBLE);
            budgetDetailsView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            budgetDetailsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The row can only be tapped while it is visible, which means the budget is on. Coming
            // back here runs onResume, which refreshes the amount.
            case R.id.rl_feedback:
                startActivity(new Intent(SettingActivity.this, BudgetActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // This stores the switch in Configs.budgetEnabled. The budget screen reads that
        // flag to decide whether to show the saved amount.
        if (compoundButton.getId() == R.id.cb_set_budget) {
            // These three views must match the onResume branch. Change both together so that
            // toggling the box and returning to the screen show the same state.
            if (budgetCheckBox.isChecked()) {
                lineView.setVisibility(View.VISIBLE);
                feedbackLayout.setVisibility(View.VISIBLE);
                budgetDetailsView.setVisibility(View.VISIBLE);
                Configs.budgetEnabled = true;
            } else {
                lineView.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.GONE);
                budgetDetailsView.setVisibility(View.GONE);
                Configs.budgetEnabled = false;
            }
        }
    }
}
