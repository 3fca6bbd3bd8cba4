/*
 * Edits one ledger entry whose kind and type come fixed from the intent extras, while amount,
 * remarks and date are editable. initData fills the form from the extras, and the date text can be
 * changed through a picker limited to 2015–2099. Save parses the amount, builds a LifeBookRecord
 * and either inserts it (id 0) or updates the entry with that id, then closes the screen.
 */
package com.android.develop.cover.lifebook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.develop.R;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;
import com.android.develop.cover.lifebook.utils.LifeBookUtil;
import com.android.develop.cover.lifebook.widget.datepicker.CustomListener;
import com.android.develop.cover.lifebook.widget.datepicker.TimePickerView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 修改账目：id 为 0 时新增，否则修改该条账目
 */
public class EditRecordActivity extends RxAppCompatActivity implements View.OnClickListener {

    private EditText moneyView;
    private EditText remarksView;
    private TextView dateView;
    private TimePickerView timePickerView;

    private long id;
    private String kinds;
    private int type;
    /**
     * Must stay in the yyyy-MM-dd form: showTimePicker parses it with java.sql.Date.valueOf, and
     * save stores it as is.
     */
    private String date;    //yyyy-MM-dd

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lb_activity_edit);

        initView();
        initData();
    }

    public void initView() {
        moneyView = findViewById(R.id.lb_et_money);
        remarksView = findViewById(R.id.lb_et_remarks);
        dateView = findViewById(R.id.tv_date);

        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        dateView.setOnClickListener(this);
    }

    public void initData() {
        // 种类表只传 id、kinds、type；明细详情的编辑另传 money、date、remarks
        Bundle bundle = getIntent().getExtras();
        // getLong returns 0 for a missing key, so a bundle without "id" leads to a new record on
        // save.
        id = bundle.getLong("id");
        kinds = bundle.getString("kinds");
        type = bundle.getInt("type");
        // Falls back to today, formatted the same way, when the key is absent.
        date = bundle.getString("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // A missing "money" or "remarks" key passes null here, which leaves the field empty.
        moneyView.setText(bundle.getString("money"));
        remarksView.setText(bundle.getString("remarks"));
        dateView.setText(date);

        TextView kindsView = findViewById(R.id.tv_kinds);
        kindsView.setText(kinds);
        kindsView.setCompoundDrawablesWithIntrinsicBounds(0, LifeBookUtil.getKindIcon(kinds), 0, 0);
        ((TextView) findViewById(R.id.tv_type)).setText(type == 1 ? R.string.type_income : R.string.type_expenditure);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date:
                showTimePicker();
                break;
            case R.id.tv_save:
                LifeBookRecord record = new LifeBookRecord();
                try {
                    // Empty or non-numeric text throws here, and the break leaves the switch with
                    // the toast shown, nothing written and the screen still open.
                    record.setMoney(Float.parseFloat(moneyView.getText().toString()));
                } catch (NumberFormatException e) { //未填金额
                    Toast.makeText(this, R.string.lb_input_amount, Toast.LENGTH_SHORT).show();
                    break;
                }
                record.setKinds(kinds);
                record.setType(type);
                record.setDate(date);
                record.setRemarks(remarksView.getText().toString().trim());
                // id 0 marks a new entry, so save inserts a row; any other id is passed to update
                // so that the existing entry is overwritten.
                if (id == 0) {
                    record.save();
                } else {
                    record.update(id);
                }
                finish();
                break;
        }
    }

    // 日期选择器，打开时停在当前日期
    private void showTimePicker() {
        Calendar selected = Calendar.getInstance();
        // valueOf throws IllegalArgumentException if date is not in the yyyy-MM-dd form.
        selected.setTime(java.sql.Date.valueOf(date));
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based: 0 is January and 11 is December, so the range is
        // 2015-01-01 to 2099-12-31.
        start.set(2015, 0, 1);
        Calendar end = Calendar.getInstance();
        end.set(2099, 11, 31);
        // A new picker is built on each click; the button handlers below read this field, which is
        // set before they can run.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d, View v) {
                // Reformatting to yyyy-MM-dd keeps the next showTimePicker and the saved record
                // readable.
                date = new SimpleDateFormat("yyyy-MM-dd").format(d);
                dateView.setText(date);
            }
        })
                .setDate(selected)
                .setRangDate(start, end)
                .setLayoutRes(R.layout.l76257b55b338218bb08edb32381c5e5e, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish passes the chosen date on through returnData before
                                // closing; the cancel button below only dismisses.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        timePickerView.show();
    }
}
