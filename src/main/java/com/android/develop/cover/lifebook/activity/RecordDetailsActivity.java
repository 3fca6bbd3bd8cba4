/*
 * Shows one saved record passed in through the intent extras and offers to edit or delete it.
 * initData reads the record's values from the extras, builds a readable date line with the weekday
 * and fills the views. With no extras it falls back to today's date and the field defaults. Edit
 * forwards the same values under the same keys to EditRecordActivity. Delete asks for confirmation
 * in a PromptDialog, removes the row by id through LitePal, and then closes the screen.
 */
package com.android.develop.cover.lifebook.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;
import com.android.develop.cover.lifebook.utils.LifeBookUtil;
import com.android.develop.cover.lifebook.widget.PromptDialog;
import com.library.base.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Calendar;

import org.litepal.crud.DataSupport;

/**
 * 明细详情
 */
public class RecordDetailsActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the Logger calls in initData.
     */
    private static final String TAG = "明细详情";
    private ImageButton backButton;
    private TextView kindsView;
    private TextView typeView;
    private TextView moneyView;
    private TextView dateView;
    private TextView remarksView;
    private TextView editView;
    private TextView deleteView;

    /**
     * These defaults are shown as-is when the screen opens without extras: id 0, type 0 (shown as
     * expenditure), money "0.00" and empty remarks.
     */
    private long id;
    private String kinds;
    private int type;
    private String money = "0.00";
    private String date;
    private String dateTime;
    private String remarks = "";
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resources are only reachable once the activity is attached
        kinds = getString(R.string.restaurant);

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        StatusBarUtils.with(this).init();
        StatusBarUtils.changeStatusBarTextColor(this, false);

        initView();
        initData();
    }

    protected int getLayoutId() {
        return R.layout.lc19b3f03d80a88f324899800aa5b86fc;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void initView() {
        backButton = findViewById(R.id.ib_back);
        kindsView = findViewById(R.id.tv_kinds);
        typeView = findViewById(R.id.tv_type);
        moneyView = findViewById(R.id.tv_money);
        dateView = findViewById(R.id.tv_date);
        remarksView = findViewById(R.id.tv_remarks);
        editView = findViewById(R.id.tv_edit);
        deleteView = findViewById(R.id.tv_delete);

        backButton.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Bundle getters return 0 or null for a missing key, so a partial bundle replaces the
            // defaults above with null text.
            id = bundle.getLong("id");
            kinds = bundle.getString("kinds");
            type = bundle.getInt("type");
            money = bundle.getString("money");
            date = bundle.getString("date");
            remarks = bundle.getString("remarks");
            // date must have fixed-width fields: characters 0–3 are the year, 5–6 the month and
            // 8–9 the day. It needs at least ten characters or substring throws. The dashed date
            // itself is what LifeBookUtil.getWeekday receives.
            dateTime = date.substring(0, 4) + getString(R.string.year) + date.substring(5, 7) + getString(R.string.month) + date.substring(8, 10) + getString(R.string.day) + " " + getString(R.string.week_xq) + LifeBookUtil.getWeekday(date);

            Logger.i(TAG, "--> initData -if- id = " + id);
            Logger.i(TAG, "--> initData -if- kinds = " + kinds);
            Logger.i(TAG, "--> initData -if- type = " + type);
            Logger.i(TAG, "--> initData -if- money = " + money);
            Logger.i(TAG, "--> initData -if- date = " + date);
            Logger.i(TAG, "--> initData -if- remarks = " + remarks);
            Logger.i(TAG, "--> initData -if- dateTime = " + dateTime);
        } else {
            id = 0;
            Calendar calendar = Calendar.getInstance();

            // str is the dashed form given to getWeekday. Month and day are not zero-padded, and
            // Calendar.MONTH is zero-based, hence the + 1.
            String str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

            date = calendar.get(Calendar.YEAR) + getString(R.string.year) + (calendar.get(Calendar.MONTH) + 1) + getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.day) + " " + getString(R.string.week_xq) + LifeBookUtil.getWeekday(str);
            // In this branch date already holds the display text, so both fields match, and the
            // edit button forwards this text under "date".
            dateTime = date;

            Logger.i(TAG, "--> initData -else- id = " + id);
            Logger.i(TAG, "--> initData -else- kinds = " + kinds);
            Logger.i(TAG, "--> initData -else- type = " + type);
            Logger.i(TAG, "--> initData -else- money = " + money);
            Logger.i(TAG, "--> initData -else- date = " + date);
            Logger.i(TAG, "--> initData -else- remarks = " + remarks);
            Logger.i(TAG, "--> initData -else- dateTime = " + dateTime);
        }

        kindsView.setText(kinds);
        // LifeBookUtil.getKindIcon maps the category text to a drawable id. Bounds come from the
        // drawable's minimum size because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the bounds exactly as given.
        Drawable drawable = getResources().getDrawable(LifeBookUtil.getKindIcon(kinds));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        kindsView.setCompoundDrawables(null, drawable, null, null);

        // Only 1 means income; any other value, including the default 0, is labelled expenditure.
        if (type == 1) {
            typeView.setText(getString(R.string.type_income));
        } else {
            typeView.setText(getString(R.string.type_expenditure));
        }

        moneyView.setText(getString(R.string.amount) + "：" + money);

        dateView.setText(getString(R.string.date) + "：" + dateTime);

        remarksView.setText(getString(R.string.remarks) + "：" + remarks);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_edit:
                // The edit screen gets the same keys that initData reads. This
                // screen then finishes, so going back from the edit screen skips it.
                Intent intent = new Intent(RecordDetailsActivity.this, EditRecordActivity.class);

                Bundle bundle = new Bundle();

                bundle.putLong("id", id);
                bundle.putString("kinds", kinds);
                bundle.putInt("type", type);
                bundle.putString("money", money);
                bundle.putString("date", date);
                bundle.putString("remarks", remarks);
                intent.putExtras(bundle);

                startActivity(intent);
                finish();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    // 删除对话框
    private void showDeleteDialog() {
        // Any dialog button closes the dialog, but only mTvSure deletes. Other buttons just
        // dismiss it and leave the record and this screen open.
        promptDialog = new PromptDialog(RecordDetailsActivity.this, new PromptDialog.onPromptClickListener() {
            @Override
            public void onPromptClick(View view) {
                if (null != promptDialog && promptDialog.isShowing()) {
                    promptDialog.cancel();
                }
                switch (view.getId()) {
                    case R.id.mTvSure:
                        // Deletes the LifeBookRecord row by primary key, then closes this screen
                        // so it no longer shows the removed record.
                        DataSupport.delete(LifeBookRecord.class, id);
                        finish();
                        break;
                }
            }
        });
        // With both flags false, the back key and outside touches do not dismiss the dialog; only
        // its buttons do.
        promptDialog.setCancelable(false);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
    }

}
