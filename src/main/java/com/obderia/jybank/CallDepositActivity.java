/*
 * Notice-deposit calculator: the user picks store and extract dates through two date-picker
 * dialogs, enters an amount and gets an annual rate from the notice-deposit rates or from another
 * page's result. The page then shows principal plus simple interest on a 360-day basis.
 * updateMoneySum recomputes the sum through calcInterest and dayCount and warns when the term is
 * shorter than minDays, unless suppressWarning or resetting is set. The picker fields, minDays and
 * those two flags are state shared between the page, its static helpers and the listeners built
 * with it.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CallDepositActivity extends YTActivity {
    EditText storeDateInput;
    EditText extractDateInput;
    EditText rateInput;
    EditText moneyInput;
    TextView oneDayView;
    TextView sevenDayView;
    /**
     * Date shown by the next picker; pickerMonth is zero-based as in Calendar, so the helpers add
     * 1 when formatting.
     */
    int pickerYear;
    int pickerMonth;
    int pickerDay;
    private Calendar calendar;
    String storeDateText;
    String extractDateText;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date today = new Date();
    /**
     * Fixed when the activity is constructed; resetForm puts it back into both date fields.
     */
    String todayText = dateFormat.format(today);
    private TitleBar titleBar;
    private LinearLayout titleLayout;
    private int layoutId;
    String oneDayRate;
    String sevenDayRate = "";
    /**
     * Minimum term in days: below it calcInterest returns the bare amount and updateMoneySum
     * warns.
     */
    int minDays = 1;
    String rateText = "";
    /**
     * One-shot: updateMoneySum clears it after every run, so it silences only the next warning.
     */
    boolean suppressWarning = false;
    private DatePickerDialog.OnDateSetListener storeDateListener = new DepositDateSetListener(this);
    private DatePickerDialog.OnDateSetListener extractDateListener = new DepositPeriodDateSetListener(this);
    boolean resetting = false;

    /** 按选择的年月日填写存入日期 **/
    static void updateStoreDate(CallDepositActivity page) {
        // Month and day are padded to two digits, so pickerMonth 2 and pickerDay 5 give -03-05
        // followed by a space; the parse in dayCount ignores that trailing space.
        String month = String.valueOf(page.pickerMonth + 1);
        String monthText = month.length() < 2 ? "0" + month : month;
        String day = String.valueOf(page.pickerDay);
        String dayText = day.length() < 2 ? "0" + day : day;
        page.storeDateInput.setText(new StringBuilder().append(page.pickerYear).append("-").append(monthText)
                .append("-").append(dayText).append(" "));
    }

    static void setViewText(CallDepositActivity page, Integer viewId, String text) {
        BankUtils.setViewText(page, viewId, text);
    }

    final long dayCount() {
        long days = 0;
        String storeDateText = storeDateInput.getText().toString();
        String extractDateText = extractDateInput.getText().toString();
        try {
            // Both fields must start with yyyy-MM-dd text; a parse failure leaves days at 0.
            Date storeDate = new SimpleDateFormat("yyyy-MM-dd").parse(storeDateText);
            Date extractDate = new SimpleDateFormat("yyyy-MM-dd").parse(extractDateText);
            long diff = (storeDate.getTime() - extractDate.getTime()) / (1000 * 60 * 60 * 24);
            // If the store date is after the extract date the result stays 0; otherwise the
            // difference is truncated to whole days, so the 1st to the 8th gives 7.
            if (diff > 0) {
            }
            else {
                days = (extractDate.getTime() - storeDate.getTime()) / (1000 * 60 * 60 * 24);
            }
        } catch (ParseException e) {
        }
        return days;
    }

    /** 按选择的年月日填写提取日期 **/
    static void updateExtractDate(CallDepositActivity page) {
        String month = String.valueOf(page.pickerMonth + 1);
        String monthText = month.length() < 2 ? "0" + month : month;
        String day = String.valueOf(page.pickerDay);
        String dayText = day.length() < 2 ? "0" + day : day;
        page.extractDateInput.setText(new StringBuilder().append(page.pickerYear).append("-").append(monthText)
                .append("-").append(dayText).append(" "));
    }

    final double calcInterest() {
        double result = 0.0D;
        String moneyText;
        String rateInputText;
        long days;
        moneyText = BankUtils.getTrimmedText(moneyInput);
        rateInputText = rateInput.getText().toString();
        days = dayCount();
        try {
            // Terms shorter than minDays earn no interest, so the sum is the amount alone.
            if (days < minDays) {
                result = Double.parseDouble(moneyText);
            }
            else {
                // Simple interest on a 360-day year: 36000 at 1.0% for 7 days adds 36000 * 0.01 *
                // 7 / 360 = 7, giving 36007.
                result = Double.parseDouble(moneyText)
                        + Double.parseDouble(moneyText) * ((Double.parseDouble(rateInputText) / 100)) * days
                        / 360;
            }
        } catch (NumberFormatException e) {
        }
        // A non-numeric amount or rate is swallowed, and 0.0 is returned.
        return result;
    }

    /** 刷新本息合计，存期不足时给出提示 **/
    static void updateMoneySum(CallDepositActivity page) {
        double sum = page.calcInterest();
        String sumText = BankUtils.addThousandsSeparators(new DecimalFormat("0.00").format(sum));
        BankUtils.setViewText(page, R.id.call_moneySum, sumText);
        // resetForm sets resetting so that no warning appears during a reset, and suppressWarning
        // skips a single warning.
        if (page.dayCount() < page.minDays && !page.suppressWarning && !page.resetting) {
            DialogUtil.showMessage((Context) page.activity,
                    "初始存入日期须在提取日期前" + page.minDays
                    + "" + page.minDays + "");
        }
        page.suppressWarning = false;
    }

    public final void resetForm() {
        // setText runs the field's text watchers right away, so the flag must be set before these
        // calls and cleared only after performClick.
        resetting = true;
        storeDateInput.setText(todayText);
        extractDateInput.setText(todayText);
        BankUtils.setViewText(this, R.id.call_apr, "0.95");
        BankUtils.setViewText(this, R.id.call_money, "0");
        BankUtils.setViewText(this, R.id.call_moneySum, "0.00");
        oneDayView.performClick();
        resetting = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Request code 1 carries the chosen rate back in result_data; other codes and
                // cancelled results leave the field untouched.
                String result = data.getStringExtra("result_data");
                rateInput.setText(result);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.call_deposit_layout_0;
        setContentView(layoutId);
        activity = this;
        calendar = Calendar.getInstance();
        // storeDateText becomes tomorrow and extractDateText a week from today; only storeDateText
        // is used below, as the initial extract date.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        storeDateText = dateFormat.format(calendar.getTime());
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        extractDateText = dateFormat.format(calendar.getTime());
        titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
        titleBar = new TitleBar(activity);
        titleLayout.addView(titleBar.getView());
        titleBar.setTag("");
        titleBar.setText("");
        titleBar.setRightButtonText("");
        titleBar.setPrimaryClickListener(new CloseClickListener(this));
        titleBar.setSecondaryClickListener(new ConfirmClickListener(this));
        storeDateInput = (EditText) findViewById(R.id.call_storeDate);
        extractDateInput = (EditText) findViewById(R.id.call_extractDate);
        rateInput = (EditText) findViewById(R.id.call_apr);
        // The rate field takes no keyboard input; its value is set by code, such as
        // onActivityResult and the rate lookup below.
        rateInput.setInputType(InputType.TYPE_NULL);
        rateInput.setOnClickListener(new DepositRateClickListener(this));
        moneyInput = (EditText) findViewById(R.id.call_money);
        oneDayView = (TextView) findViewById(R.id.one_day);
        sevenDayView = (TextView) findViewById(R.id.seven_day);
        storeDateInput.setText(todayText);
        extractDateInput.setText(storeDateText);
        moneyInput.setText("0");
        rateInput.setText("0.0");
        storeDateInput.setOnClickListener(new CallDepositStoreDateListener(this));
        extractDateInput.setOnClickListener(new CallDepositExtractDateListener(this));
        oneDayView.setOnClickListener(new RateTabOneClickListener(this));
        sevenDayView.setOnClickListener(new RateTabTwoClickListener(this));
        oneDayView.setBackgroundColor(BankUtils.parseColor("004a7d"));
        sevenDayView.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The watchers are attached after the initial setText calls, so those calls trigger none
        // of them; the rate set below does trigger the rate watcher.
        storeDateInput.addTextChangedListener(new AmountTextWatcher(this));
        extractDateInput.addTextChangedListener(new TermTextWatcher(this));
        rateInput.addTextChangedListener(new FormatTextWatcher(this));
        // Rates are matched by rate_name in AssistantMenuActivity.rateList; oneDayRate stays null
        // if the list is missing or has no one-day entry.
        if (AssistantMenuActivity.rateList != null) {
            for (Map map : AssistantMenuActivity.rateList) {
                if (map.get("rate_name").toString().trim().equals("一天通知存款")) {
                    oneDayRate = map.get("rate_index").toString().trim();
                }
                else {
                    if (map.get("rate_name").toString().trim().equals("七天通知存款")) {
                        sevenDayRate = map.get("rate_index").toString().trim();
                    }
                }
            }
        }
        rateInput.setText(oneDayRate);
        moneyInput.setOnFocusChangeListener(new MinimumDepositFocusListener(this));
        moneyInput.addTextChangedListener(new AmountFormatWatcher(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 opens the store-date picker and id 1 the extract-date picker, both starting at the
        // picker fields; other ids give no dialog. The framework reuses a managed dialog for each
        // id after it is first created.
        switch (id) {
            case 0:
                return new DatePickerDialog(this, storeDateListener, pickerYear, pickerMonth, pickerDay);
            case 1:
                return new DatePickerDialog(this, extractDateListener, pickerYear, pickerMonth, pickerDay);
        }
        return null;
    }
}
