/*
 * Lets the user type a budget amount and tick a budget box, and writes both into the shared
 * Configs fields. onResume fills the amount from Configs.budgetMoney only when the switch on the
 * settings screen is on. A text watcher keeps the input to a money form with at most two decimals
 * and no stray leading zero. Saving copies the trimmed text back only if the field is not empty.
 */
package com.android.develop.cover.lifebook.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.Configs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 预算设置
 */
public class BudgetActivity extends RxAppCompatActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private LinearLayout budgetLayout;
    private CheckBox budgetCheckBox;
    private EditText budgetEditText;

    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getLayoutId() > 0)
            setContentView(getLayoutId());

        initView();
        initData();
    }

    protected int getLayoutId() {
        return R.layout.l152470d502fa390758126acf40c0c5d7;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (budgetEditText != null) {
            // "0.00" is the starting value of Configs.budgetMoney, so it counts as no budget. In
            // that case, or when the budget is off, the field keeps its text and only shows the
            // 0.00 hint.
            if (Configs.budgetEnabled && !Configs.budgetMoney.equals("0.00")) {
                budgetEditText.setText(Configs.budgetMoney);
            } else {
                budgetEditText.setHint("0.00");
            }
        }
    }

    public void initView() {
        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_title);
        budgetLayout = findViewById(R.id.ll_budget);
        budgetCheckBox = findViewById(R.id.cb_budget);
        saveButton = findViewById(R.id.tv_save);
        budgetEditText = findViewById(R.id.et_budget_money);
        // The box starts from Configs.budgetChecked, so its state carries over when this screen is
        // closed and opened again while the process lives.
        budgetCheckBox.setChecked(Configs.budgetChecked);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        budgetLayout.setOnClickListener(this);
        budgetEditText.addTextChangedListener(budgetTextWatcher);
    }

    public void initData() {
    }

    /**
     * Each rule below rewrites the field with setText, which calls this watcher again with the new
     * text. The rewritten text passes every check, so it settles after one extra pass.
     */
    TextWatcher budgetTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().contains(".")) {
                // The count of digits after the dot is the length minus one minus the dot index.
                // For "1.234" that is 5 - 1 - 1 = 3, so the text is cut at index 1 + 3, becomes
                // "1.23", and the cursor moves to the end.
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                    budgetEditText.setText(charSequence);
                    budgetEditText.setSelection(charSequence.length());
                }
            }
            // A lone "." (surrounding spaces ignored) becomes "0.", and the cursor goes after the
            // dot at position 2.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                budgetEditText.setText(charSequence);
                budgetEditText.setSelection(2);
            }
            // A leading zero may only be followed by a dot, so "05" is cut back to "0", while
            // "0.5" is left alone.
            if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    budgetEditText.setText(charSequence.subSequence(0, 1));
                    budgetEditText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_save:
                // Empty text leaves Configs.budgetMoney as it was. The screen closes either way,
                // and budgetEnabled is never changed here.
                if (!TextUtils.isEmpty(budgetEditText.getText())) {
                    Configs.budgetMoney = budgetEditText.getText().toString().trim();
                }
                finish();
                break;
            case R.id.ll_budget:
                // Clicking anywhere on the row toggles the box and mirrors its new state into
                // Configs.budgetChecked.
                budgetCheckBox.setChecked(!budgetCheckBox.isChecked());
                if (budgetCheckBox.isChecked()) {
                    Configs.budgetChecked = true;
                } else {
                    Configs.budgetChecked = false;
                }
                break;
        }
    }
}
