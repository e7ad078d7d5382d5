/*
 * Computes a loan repayment schedule whose annual rate can change up to three times, so the term
 * is split into as many as four segments. The term in months comes from the year and month fields,
 * and each segment's length is the month difference between the first repayment date and each
 * new-rate date. recalculate handles the first segment. When a later segment has months, it passes
 * that segment the rounded remaining principal and the running totals through
 * calculateSecondSegment, calculateThirdSegment and calculateFourthSegment in turn. Every segment
 * uses its own rate field and appends its monthly rows to the shared scheduleRows list. The last
 * segment reached writes the total payment and interest, and the radio buttons choose
 * equal-payment or equal-principal mode for all segments alike.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Inputs (amount, term, four rates, four dates) and the derived segment lengths live in fields, so
 * recalculate and the segment methods share them through the instance. Only the carried-over
 * principal and the running totals are passed as parameters.
 */
public class AssistantLilv extends Activity {
    //首期还款日期与各次新利率执行日期的年、月，以及各段还款期数
    public int spareTerm,startYear,startMonth;
    /**
     * Segment lengths in months: first from the first repayment date to the first new-rate date,
     * second from the first to the second new-rate date, third from the second to the third.
     * recalculate zeroes all of them before deriving them, and a value of 0 means that segment is
     * skipped.
     */
    public int firstChangeYear,firstChangeMonth,firstSegmentMonths;
    public int secondChangeYear,secondChangeMonth,secondSegmentMonths;
    public int thirdChangeYear,thirdChangeMonth,thirdSegmentMonths;
    /**
     * Months of the fourth segment. It stays 0 unless both the second and third new-rate dates are
     * filled, and calculateFourthSegment runs only when it is non-zero.
     */
    public int remainingMonths;
    TextView startDateText;
    TextView firstChangeDateText;
    TextView secondChangeDateText;
    TextView thirdChangeDateText;
    private TextView firstSegmentPaymentText;
    LinearLayout titleLayout;
    /**
     * Scratch reference reused by every loop that builds a schedule row; each iteration assigns a
     * fresh RepaymentItem before filling it, so rows in the list are distinct objects.
     */
    private RepaymentItem currentRow;
    private RadioGroup rateTypeGroup;
    private RadioButton equalPaymentRadio;
    private RadioButton equalPrincipalRadio;
    EditText loanAmountEdit;
    /**
     * rateEdit serves the first segment, rateEdit2 the second, rateEdit3 the third and rateEdit4
     * the fourth. Each segment method reads only its own field, so a later rate is only checked
     * once the chain reaches it.
     */
    EditText rateEdit;
    EditText rateEdit2;
    EditText rateEdit3;
    TextView totalTermText;
    TextView totalPaymentText;
    TextView totalInterestText;
    /**
     * The per-segment payment views are offset by one from the segment numbers. The first segment
     * writes firstSegmentPaymentText, the second writes firstSegmentResultText, the third writes
     * secondSegmentResultText and the fourth writes thirdSegmentResultText.
     */
    TextView firstSegmentResultText;
    TextView secondSegmentResultText;
    public Activity activity;
    RepaymentResultView resultView;
    LinearLayout resultLayout;
    /**
     * yearEdit and monthEdit stay null until onCreate binds them, so updateTotalTerm must not run
     * before onCreate.
     */
    EditText yearEdit=null;
    EditText monthEdit=null;
    EditText rateEdit4=null;
    TextView thirdSegmentResultText=null;
    LinearLayout inputLayout=null;
    //默认贷款20年
    int loanTermMonths=240;
    /**
     * These listeners are built during field initialisation with this activity passed in. The one
     * date-click instance is shared by all four date views, and the one rate watcher is shared by
     * all four rate fields.
     */
    TextWatcher rateWatcher=new LilvTextWatcher(this);
    View.OnClickListener dateClickListener = new DateFieldClickListener(this);
    DatePickerDialog.OnDateSetListener dateSetListener=new LilvDateSetListener(this);
    /**
     * Holds the trimmed loan amount while recalculate runs. Each segment method then overwrites it
     * with the formatted principal it received, so after a multi-segment calculation it no longer
     * holds the user's amount.
     */
    private String amountText = "";
    /**
     * Stays null until a recalculate gets past date validation. It is then replaced by a new list,
     * and every segment method appends its rows to that same list in segment order. Row numbering
     * restarts at 1 in each segment.
     */
    ArrayList<RepaymentItem> scheduleRows = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise the lookups return
        // null.
        setContentView(com.brinevik.jybank.R.layout.load_lilv);
        // Used as the dialog context by showMessage and by every DialogUtil call in the
        // calculation methods.
        activity=this;
        rateTypeGroup = (RadioGroup) findViewById(com.brinevik.jybank.R.id.rg_money);
        yearEdit = (EditText) findViewById(com.brinevik.jybank.R.id.ed_year);
        monthEdit = (EditText) findViewById(com.brinevik.jybank.R.id.ed_month);
        loanAmountEdit = (EditText) findViewById(com.brinevik.jybank.R.id.txtLoadAmt_12);
        rateEdit = (EditText) findViewById(com.brinevik.jybank.R.id.txtYearRate);
        rateEdit2 = (EditText) findViewById(com.brinevik.jybank.R.id.txtYearRate2);
        rateEdit3 = (EditText) findViewById(com.brinevik.jybank.R.id.txtYearRate3);
        rateEdit4 = (EditText) findViewById(com.brinevik.jybank.R.id.txtYearRate4);
        totalTermText=(TextView) findViewById(com.brinevik.jybank.R.id.tv_timesum);
        startDateText=(TextView) findViewById(com.brinevik.jybank.R.id.tv_data1);
        firstChangeDateText=(TextView) findViewById(com.brinevik.jybank.R.id.tv_data2);
        secondChangeDateText=(TextView) findViewById(com.brinevik.jybank.R.id.tv_data3);
        thirdChangeDateText=(TextView) findViewById(com.brinevik.jybank.R.id.tv_data4);

        firstSegmentPaymentText =(TextView) findViewById(com.brinevik.jybank.R.id.tv1);
        firstSegmentResultText =(TextView) findViewById(com.brinevik.jybank.R.id.tv2);
        secondSegmentResultText =(TextView) findViewById(com.brinevik.jybank.R.id.tv4);
        thirdSegmentResultText =(TextView) findViewById(com.brinevik.jybank.R.id.tv6);
        totalTermText =(TextView) findViewById(com.brinevik.jybank.R.id.tv_timesum);
        equalPaymentRadio = (RadioButton) findViewById(com.brinevik.jybank.R.id.radio0);
        equalPrincipalRadio = (RadioButton) findViewById(com.brinevik.jybank.R.id.radio1);

        startDateText.setOnClickListener(dateClickListener);
        firstChangeDateText.setOnClickListener(dateClickListener);
        secondChangeDateText.setOnClickListener(dateClickListener);
        thirdChangeDateText.setOnClickListener(dateClickListener);

        totalPaymentText=(TextView) findViewById(com.brinevik.jybank.R.id.tv5);
        totalInterestText=(TextView) findViewById(com.brinevik.jybank.R.id.tv3);

        titleLayout=(LinearLayout) findViewById(com.brinevik.jybank.R.id.content_title_layout);
        resultLayout=(LinearLayout) findViewById(com.brinevik.jybank.R.id.resultLinearLayout);
        inputLayout=(LinearLayout) findViewById(com.brinevik.jybank.R.id.inputLinearLayout);

        // resultView gets the input, result and title layouts. Its view is added to resultLayout,
        // which starts hidden (GONE) after being filled.
        resultView=new RepaymentResultView(this,inputLayout,resultLayout,titleLayout);

        resultLayout.addView(resultView.createView());
        resultLayout.setVisibility(LinearLayout.GONE);
        rateEdit.addTextChangedListener(rateWatcher);
        rateEdit2.addTextChangedListener(rateWatcher);
        rateEdit3.addTextChangedListener(rateWatcher);
        rateEdit4.addTextChangedListener(rateWatcher);

        // Title bar buttons: reset, calculate (the right button) and back. Each gets a listener
        // built with this activity.
        Button btnBack = (Button) findViewById(com.brinevik.jybank.R.id.title_bar_left_button);
        Button btnRight = (Button) findViewById(com.brinevik.jybank.R.id.title_bar_right_btntwo);
        Button btnReset = (Button) findViewById(com.brinevik.jybank.R.id.title_reset);
        btnReset.setOnClickListener(new RestartClickListener(this));
        btnRight.setOnClickListener(new CalculateClickListener(this));
        btnBack.setOnClickListener(new LilvFinishClickListener(this));
        // The watcher class names do not follow the fields they watch: AmountWatcher is on
        // yearEdit and RateWatcher is on monthEdit. When tracing an edit, go by the field, not the
        // class name.
        loanAmountEdit.addTextChangedListener(new ValueTextWatcher(this));
        yearEdit.addTextChangedListener(new AmountWatcher(this));
        monthEdit.addTextChangedListener(new RateWatcher(this));
        rateTypeGroup.setOnCheckedChangeListener(new LilvRadioListener(this));
    }

    /**
     * Derives the segment lengths from the dates, checks their order, computes the first segment,
     * then starts the chain into later segments. The month arithmetic uses only the year and month
     * fields; the date text views are read only to see whether a date was picked. A failed date
     * check shows a dialog and returns before scheduleRows is replaced, so the previous rows and
     * displayed totals stay. The segment month fields have already been zeroed or partly rewritten
     * by then.
     */
    final void recalculate(){
            // Zeroed first so any segment the branches below leave unset counts as absent; every
            // later step treats 0 as "no such segment".
            firstSegmentMonths=0;
            secondSegmentMonths=0;
            thirdSegmentMonths=0;
            remainingMonths=0;
            // Without both a first repayment date and a first new-rate date, the whole term is one
            // segment at rateEdit's rate. The other counts stay 0, so second and third dates are
            // ignored in this case.
            if(startDateText.getText().toString().equals("")||firstChangeDateText.getText().toString().equals("")){
                firstSegmentMonths=loanTermMonths;
            }
            else {//开始日期和第一次新利率日期都不为空
                // A first new-rate date in an earlier year, or in the same or an earlier month of
                // the same year, is rejected. Because equal months are rejected too, the first
                // segment always has at least one month once these checks pass.
                if(firstChangeYear<startYear){
                    showMessage("第一次新利率执行日期不应在初始还款日期前");
                    return;
                }
                else if(firstChangeYear==startYear){
                    if(firstChangeMonth<=startMonth){
                        showMessage("第一次新利率执行日期不应在初始还款日期前");
                        return;
                    }
                }
                //校验通过
                if(firstChangeYear-startYear==0){
                    firstSegmentMonths=firstChangeMonth-startMonth;
                }
                else {
                    firstSegmentMonths=firstChangeYear*12+firstChangeMonth-startYear*12-startMonth;
                }

                //如果第二次利率执行日期不为空,判断日期大小。如果不在第一次执行日期后就提示并返回
                if(!secondChangeDateText.getText().toString().equals("")){
                    if(secondChangeYear<firstChangeYear){
                        showMessage("第二次新利率执行日期不应在第一次新利率执行日期前");
                        return;
                    }
                    else if(secondChangeYear==firstChangeYear){
                        if(secondChangeMonth<=firstChangeMonth){
                            showMessage("第二次新利率执行日期不应在第一次新利率执行日期前");
                            return;
                        }
                    }
                    //校验通过
                    if(secondChangeYear-firstChangeYear==0){
                        secondSegmentMonths=secondChangeMonth-firstChangeMonth;
                    }
                    else {
                        // Example: first change 2021-01 and second 2023-01 give
                        // 2023*12+1-2021*12-1 = 24 months.
                        secondSegmentMonths=secondChangeYear*12+secondChangeMonth-firstChangeYear*12-firstChangeMonth;
                    }

                }
                else {
                    //第二段还款期数
                    secondSegmentMonths=loanTermMonths-firstSegmentMonths;
                }

                //如果第三次利率执行日期不为空,判断日期大小。如果不在第二次执行日期后就提示并返回
                if(!thirdChangeDateText.getText().toString().equals("")&&!secondChangeDateText.getText().toString().equals("")){
                    // This is compared with secondChangeYear/Month only when the second date text
                    // is set as well.
                    if(thirdChangeYear<secondChangeYear){
                        showMessage("第三次新利率执行日期不应在第二次新利率执行日期前");
                        return;
                    }
                    else if(thirdChangeYear==secondChangeYear){
                        if(thirdChangeMonth<=secondChangeMonth){
                            showMessage("第三次新利率执行日期不应在第二次新利率执行日期前");
                            return;
                        }
                    }
                    //校验通过
                    if(thirdChangeYear-secondChangeYear==0){
                        // With all three dates set, the third segment spans the second to the
                        // third change, and the fourth takes what the term has left. Example: term
                        // 240 with changes 12, 24 and 12 months apart gives 240-12-24-12 = 192.
                        // Otherwise the fallback gives the third segment everything after the
                        // first two. That is 0 when no second date was set, because the second
                        // segment already took the rest, so a third date without a second is
                        // ignored.
                        thirdSegmentMonths=thirdChangeMonth-secondChangeMonth;
                    }
                    else {
                        thirdSegmentMonths=thirdChangeYear*12+thirdChangeMonth-secondChangeYear*12-secondChangeMonth;
                    }
                    //第四段还款期数
                    remainingMonths=loanTermMonths-firstSegmentMonths-secondSegmentMonths-thirdSegmentMonths;
                }
                else {
                    //第三段还款期数
                    thirdSegmentMonths=loanTermMonths-secondSegmentMonths-firstSegmentMonths;
                }
            }

            // Reached only past date validation. The schedule list is rebuilt from here, so rows
            // from an earlier calculation are discarded only once this point is hit.
            amountText = BankUtils.getTrimmedText(this.loanAmountEdit);
            scheduleRows = new ArrayList<>();
            Double annualInterestRateDouble;
            Double fixedPrincipalDouble;
            Double remainingPrincipalDouble;
            Double monthlyPaymentDouble;
            Double monthlyInterestDouble;
            Double monthlyPrincipalDouble;
            Double numberRemainingMonthsDouble;
            Double totalInterestDouble2;

            // Running totals for the first segment. They start at 0, so if neither radio button is
            // checked no rows are built and every total stays 0.
            Double totalInterestDouble=0d;
            Double totalPrincipalDouble=0d;
            Double totalPaymentDouble=0d;
            Double remainingPrincipalDouble2=0d;

            // Only the amount and the first rate are checked here. Each later segment checks its
            // own rate when the chain reaches it, and an empty value stops with a DialogUtil
            // message before any parsing.
            boolean amountEmpty = BankUtils.isEmpty(amountText);
            String rateStr= rateEdit.getText().toString().trim();
            boolean rateEmpty = BankUtils.isEmpty(rateStr);
            if (amountEmpty) {
                DialogUtil.showMessage(this.activity, "请输入贷款金额！");
            } else if (rateEmpty) {
                DialogUtil.showMessage(this.activity, "请输入贷款年利率！");
            } else {
                // A rate starting with '.' is given 0 for the range test, so it always falls to
                // the next branch, which shows a dialog and resets the field to "0". The range
                // test uses compareTo(...) > 0, so "100" passes while "101" is rejected.
                Double rateValue = rateStr.charAt(0) == '.' ? Double.valueOf(0) : Double.valueOf(rateStr);
                if (rateValue.compareTo(Double.valueOf(100)) > 0) {
                    DialogUtil.showMessage(this.activity, "年利率请设置在合理范围内！");
                } else if (rateStr.charAt(0) == '.') {
                    DialogUtil.showMessage(this.activity, "您输入的年利率不能以.开头！");
                    rateEdit.setText("0");
                } else {
                    //本金
                    remainingPrincipalDouble = Double.parseDouble(amountText) * 10000;
                    // The payment is sized over the whole term, not just this segment, so the
                    // first segment pays as if its rate lasted to the end of the loan.
                    numberRemainingMonthsDouble = Double.parseDouble(loanTermMonths + "");
                    annualInterestRateDouble = Double.parseDouble(rateStr) / 100;
                    if (equalPaymentRadio.isChecked()) {
                        //每月等额还款额
                        int num = parseWholeMonths(numberRemainingMonthsDouble);
                        // Builds (1 + monthly rate)^num by repeated multiplication, one step per
                        // month. Example: 4.8% a year over 240 months gives 1.004^240, about
                        // 2.607.
                        Double monthlyFactor = 1.0 + (annualInterestRateDouble / 12);
                        Double power = 1.0;
                        //(1+月利率)^期数
                        for (int i = 1; i <= num; i++) {
                            power = power * (monthlyFactor);
                        }
                        // A zero rate makes monthlyFactor exactly 1, and the principal is split evenly
                        // over the months. The test compares numbers because 1.0 is a primitive, so the
                        // Double is unboxed. Comparing two Double objects with == would compare
                        // references instead.
                        if (monthlyFactor == 1.0) {
                            monthlyPaymentDouble = remainingPrincipalDouble / num;
                        } else if (power == 1.0) {
                            // Reached when num is 0, so the loop never ran and power is still 1.
                            // Taking this branch avoids dividing by power-1, which would be
                            // zero.
                            monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                        } else {
                            // Level-payment formula P*r*(1+r)^n/((1+r)^n-1). Example: 120000 at
                            // 0.004 a month over 240 months gives 120000*0.004*2.607/1.607, about
                            // 778.75 a month.
                            monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                            monthlyPaymentDouble = monthlyPaymentDouble / (power - 1);
                        }
                        // The displayed payment is formatted to two decimals with thousands
                        // separators. The loop below keeps using the unformatted double.
                        this.firstSegmentPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                        // Walks only the first segment's months. Each month charges interest on
                        // the current balance, and the rest of the payment repays principal.
                        // Example continued: month 1 is 480 interest and about 298.75 principal,
                        // leaving about 119701.25.
                        for (int i = 1; i <= firstSegmentMonths; i++) {
                            currentRow = new RepaymentItem();

                            monthlyInterestDouble = remainingPrincipalDouble * (annualInterestRateDouble / 12);
                            monthlyPrincipalDouble = monthlyPaymentDouble - monthlyInterestDouble;
                            remainingPrincipalDouble = remainingPrincipalDouble - monthlyPrincipalDouble;
                            // The balance is floored at 0 so no row ever shows a negative
                            // remaining principal.
                            if (remainingPrincipalDouble < 0) {
                                remainingPrincipalDouble = Double.valueOf(0);
                            }
                            totalInterestDouble = totalInterestDouble + (monthlyInterestDouble *10);
                            totalPrincipalDouble = totalPrincipalDouble + (monthlyPrincipalDouble);//本金总额

                            // Rows store the month index within this segment as their date text,
                            // not a calendar date, so each segment's rows start again at "1".
                            currentRow.setEffectiveDate(i + "");
                            currentRow.setInterest(monthlyInterestDouble);
                            currentRow.setPrincipal(monthlyPrincipalDouble);
                            currentRow.setTotalPayment(monthlyPaymentDouble);
                            currentRow.setRemainingPrincipal(remainingPrincipalDouble);
                            scheduleRows.add(currentRow);

                            if(i==firstSegmentMonths){//第一段最后一期剩余本金作为第二段的本金
                                remainingPrincipalDouble2=remainingPrincipalDouble;
                            }
                        }
                        //第一段总还款额
                        totalPaymentDouble=monthlyPaymentDouble*firstSegmentMonths;
                    } else if (equalPrincipalRadio.isChecked()) {
                        //等额本金下处理
                        int num = parseWholeMonths(numberRemainingMonthsDouble);
                        //每月应还本金
                        fixedPrincipalDouble = remainingPrincipalDouble / num;
                        // Equal principal mode: fixedPrincipalDouble holds the fixed
                        // principal per month, which is the balance divided by the months left in
                        // the whole loan. Each month's interest is charged on the balance before
                        // that month. For example, 120000 over 240 months gives 500 per month. At
                        // 4.8% (0.004 a month), month 1 is 480 interest plus 500 principal, 980 in
                        // all. Month 2 is 478 interest plus 500.
                        for (int i = 1; i <= firstSegmentMonths; i++) {
                            currentRow = new RepaymentItem();

                            //本期利息
                            monthlyInterestDouble = (remainingPrincipalDouble - (i - 1) * (fixedPrincipalDouble)) * (annualInterestRateDouble / 12);
                            monthlyPaymentDouble = monthlyInterestDouble + fixedPrincipalDouble;
                            //第一期应还款
                            if(i==1){
                                // Only the first month's payment is displayed; in equal-principal
                                // mode later payments shrink as the balance falls.
                                this.firstSegmentPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                            }
                            //剩余本金
                            Double remainingBalanceDouble = remainingPrincipalDouble - i * (fixedPrincipalDouble);
                            // The balance after month i is the opening principal minus i fixed
                            // parts, floored at 0. Each row is computed from the opening value,
                            // not from the previous row.
                            if (remainingBalanceDouble < 0) {
                                remainingBalanceDouble = Double.valueOf(0);
                            }
                            //利息总额
                            totalInterestDouble = totalInterestDouble + monthlyInterestDouble;
                            //本金总额
                            totalPrincipalDouble = fixedPrincipalDouble * i;

                            // After the loop these hold the segment's principal repaid (fixed part
                            // times months) and principal plus interest. The segment interest
                            // computed after the mode branches relies on both.
                            totalPaymentDouble = totalPrincipalDouble + totalInterestDouble;

                            currentRow.setEffectiveDate(i + "");
                            currentRow.setInterest(monthlyInterestDouble);
                            currentRow.setPrincipal(fixedPrincipalDouble);
                            currentRow.setTotalPayment(monthlyPaymentDouble);
                            currentRow.setRemainingPrincipal(remainingBalanceDouble);
                            scheduleRows.add(currentRow);
                            if(i==firstSegmentMonths){//第一段最后一期剩余本金作为第二段的本金
                                remainingPrincipalDouble2=remainingBalanceDouble;
                            }
                        }
                    }
                    //第一段的总利息
                    totalInterestDouble2=(totalPaymentDouble-totalPrincipalDouble);

                    //判断是否有第二段
                    if(secondSegmentMonths!=0){
                        // Negative segment totals are floored at 0 before being passed on. The
                        // remaining principal is handed over as a two-decimal string with
                        // thousands separators, which the next segment strips of commas before
                        // parsing, so the balance is carried over in its two-decimal text form at
                        // each boundary.
                        Double paymentTotal = totalPaymentDouble < 0 ? Double.valueOf(0) : totalPaymentDouble;
                        Double interestTotal = totalInterestDouble2 < 0 ? Double.valueOf(0) : totalInterestDouble2;
                        calculateSecondSegment(
                                BankUtils.addThousandsSeparators(
                                BankUtils.formatTwoDecimals(
                                        String.valueOf(remainingPrincipalDouble2))),
                                    paymentTotal, interestTotal);
                    }
                    else {
                        // With no second segment, the first segment's totals are the loan's totals
                        // and are written straight to the views, each floored at 0.
                        if(totalPaymentDouble<0){
                            totalPaymentText.setText("0.00");
                        }
                        else {
                            totalPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(totalPaymentDouble))));
                        }
                        if(totalInterestDouble2<0){
                            totalInterestText.setText("0.00");
                        }
                        else {
                            totalInterestText.setText(
                                    BankUtils.addThousandsSeparators(
                                            BankUtils.formatTwoDecimals(
                                                    String.valueOf(totalInterestDouble2))));
                        }
                    }
                }
            }
    }

    /**
     * Plain alert with a fixed title and a confirm button that only dismisses it. The date-order
     * checks use this, while the amount and rate checks go through DialogUtil.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    /**
     * 计算第二段
     * @param remainingPrincipalText 上一段结束时的剩余本金（带千分位）
     * @param previousPaymentTotal 之前各段的还款总额
     * @param previousInterestTotal 之前各段的利息总额
     */
    private void calculateSecondSegment(String remainingPrincipalText,
                                        Double previousPaymentTotal,
                                        Double previousInterestTotal) {
        // Same steps as the first segment, but starting from the carried-over principal and
        // rateEdit2, and adding this segment's totals to the ones passed in. amountText is
        // overwritten here, so it stops holding the user's loan amount.
        amountText = remainingPrincipalText;

        Double annualInterestRateDouble;
        Double fixedPrincipalDouble;
        Double remainingPrincipalDouble;
        Double monthlyPaymentDouble;
        Double monthlyInterestDouble;
        Double monthlyPrincipalDouble;
        Double numberRemainingMonthsDouble;
        Double totalInterestDouble2;

        Double totalPaymentDouble2 = 0d;
        Double totalInterestSumDouble2 = 0d;
        Double totalPrincipalDouble2 = 0d;
        Double remainingPrincipalDouble2 = 0d;

        boolean amountEmpty = BankUtils.isEmpty(amountText);
        // If this rate is empty, starts with '.', or exceeds 100, the chain stops with a dialog.
        // By then the first segment's rows are already in scheduleRows and its payment is shown,
        // but no totals are written.
        String rateStr= this.rateEdit2.getText().toString().trim();
        boolean rateEmpty = BankUtils.isEmpty(rateStr);
        if (amountEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款金额！");
        } else if (rateEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款年利率！");
        } else {
            Double rateValue = rateStr.charAt(0) == '.' ? Double.valueOf(0) : Double.valueOf(rateStr);
            if (rateValue.compareTo(Double.valueOf(100)) > 0) {
                DialogUtil.showMessage(this.activity, "年利率请设置在合理范围内！");
            } else if (rateStr.charAt(0) == '.') {
                DialogUtil.showMessage(this.activity, "您输入的年利率不能以.开头！");
                rateEdit2.setText("0");
            } else {
                //本金
                amountText = amountText.replaceAll(",", "");
                remainingPrincipalDouble = Double.parseDouble(amountText);
                // Months left in the whole loan after the first segment, used to size this
                // segment's payment. Example: a 240-month term with a 12-month first segment gives
                // 228.
                numberRemainingMonthsDouble = Double.parseDouble(loanTermMonths-firstSegmentMonths+"");
                annualInterestRateDouble = Double.parseDouble(rateStr) / 100;
                if (equalPaymentRadio.isChecked()) {
                    //每月等额还款额
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    Double monthlyFactor = 1.0 + (annualInterestRateDouble / 12);
                    Double power = 1.0;
                    for (int i = 1; i <= num; i++) {
                        power = power * (monthlyFactor);
                    }
                    // Same three-way choice as in recalculate: a zero rate splits the balance
                    // evenly, zero months avoids dividing by zero, and otherwise the level-payment
                    // formula applies.
                    if (monthlyFactor == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble / num;
                    } else if (power == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                    } else {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyPaymentDouble / (power - 1);
                    }
                    // This segment's payment goes to firstSegmentResultText.
                    this.firstSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                    // The loop runs secondSegmentMonths times, which can be fewer than the months
                    // used for sizing. The balance left after its last month is what carries to
                    // the third segment.
                    for (int i = 1; i <= secondSegmentMonths; i++) {
                        currentRow = new RepaymentItem();

                        monthlyInterestDouble = remainingPrincipalDouble * (annualInterestRateDouble / 12);
                        monthlyPrincipalDouble = monthlyPaymentDouble - monthlyInterestDouble;
                        remainingPrincipalDouble = remainingPrincipalDouble - monthlyPrincipalDouble;
                        if (remainingPrincipalDouble < 0) {
                            remainingPrincipalDouble = 0.0D;
                        }
                        totalInterestSumDouble2 = totalInterestSumDouble2 + (monthlyInterestDouble *10);
                        totalPrincipalDouble2 = totalPrincipalDouble2 + (monthlyPrincipalDouble);

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(monthlyPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingPrincipalDouble);
                        scheduleRows.add(currentRow);

                        if(i==secondSegmentMonths){
                            remainingPrincipalDouble2=remainingPrincipalDouble;
                        }
                    }
                    // Segment total payment is the constant payment times this segment's months.
                    // The segment interest below is this minus the principal repaid in the loop.
                    totalPaymentDouble2=monthlyPaymentDouble*secondSegmentMonths;
                } else if (equalPrincipalRadio.isChecked()) {
                    //等额本金下处理
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    //每月应还本金
                    fixedPrincipalDouble = remainingPrincipalDouble / num;
                    // The fixed principal here is the carried balance divided by all months left
                    // in the loan, not by this segment's months.
                    for (int i = 1; i <= secondSegmentMonths; i++) {
                        currentRow = new RepaymentItem();

                        //本期利息
                        monthlyInterestDouble = (remainingPrincipalDouble - (i - 1) * (fixedPrincipalDouble)) * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyInterestDouble + fixedPrincipalDouble;
                        //第一期应还款
                        if(i==1){
                            // Shows only this segment's first-month payment.
                            this.firstSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                        }
                        //剩余本金
                        Double remainingBalanceDouble = remainingPrincipalDouble - i * (fixedPrincipalDouble);
                        if (remainingBalanceDouble < 0) {
                            remainingBalanceDouble = 0.0D;
                        }
                        //利息总额
                        totalInterestSumDouble2 = totalInterestSumDouble2 + monthlyInterestDouble;
                        //本金总额
                        totalPrincipalDouble2 = fixedPrincipalDouble * i;

                        totalPaymentDouble2 = totalPrincipalDouble2 + totalInterestSumDouble2;

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(fixedPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingBalanceDouble);
                        scheduleRows.add(currentRow);
                        if(i==secondSegmentMonths){
                            remainingPrincipalDouble2=remainingBalanceDouble;
                        }
                    }
                }

                // Segment interest is total payment minus principal repaid. A negative result
                // counts as 0 when added to the running totals.
                totalInterestDouble2 = totalPaymentDouble2 - totalPrincipalDouble2 ;//本段的总利息
                // A third segment exists only if the date logic gave it months. It receives
                // running totals that already include this segment.
                if(thirdSegmentMonths!=0){
                    Double paymentTotal;
                    if(totalPaymentDouble2<0){
                        paymentTotal=0+previousPaymentTotal;
                    }
                    else {
                        paymentTotal=totalPaymentDouble2+previousPaymentTotal;
                    }
                    Double interestTotal;
                    if(totalInterestDouble2<0){
                        interestTotal=0+previousInterestTotal;
                    }
                    else {
                        interestTotal=totalInterestDouble2+previousInterestTotal;
                    }
                    calculateThirdSegment(
                            BankUtils.addThousandsSeparators(
                                    BankUtils.formatTwoDecimals(
                                            String.valueOf(remainingPrincipalDouble2))),
                            paymentTotal, interestTotal);
                }
                else {
                    //设置展示还款总额与利息
                    if(totalPaymentDouble2<0){
                        // The chain ends at this segment, so the running totals plus this
                        // segment's values become the loan's totals.
                        Double paymentTotal=0+previousPaymentTotal;
                        totalPaymentText.setText(BankUtils.addThousandsSeparators(
                                BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                    }
                    else {
                        Double paymentTotal=totalPaymentDouble2+previousPaymentTotal;
                        totalPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                    }
                    if(totalInterestDouble2<0){
                        Double interestTotal=0+previousInterestTotal;
                        totalInterestText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(interestTotal))));
                    }
                    else {
                        Double interestTotal=totalInterestDouble2+previousInterestTotal;
                        totalInterestText.setText(
                                BankUtils.addThousandsSeparators(
                                        BankUtils.formatTwoDecimals(
                                                String.valueOf(interestTotal))));
                    }
                }
            }
        }
    }

    /**
     * 计算第三段
     * @param remainingPrincipalText 上一段结束时的剩余本金（带千分位）
     * @param previousPaymentTotal 之前各段的还款总额
     * @param previousInterestTotal 之前各段的利息总额
     */
    private void calculateThirdSegment(String remainingPrincipalText,
                                        Double previousPaymentTotal,
                                        Double previousInterestTotal) {
        // Same steps as calculateSecondSegment, using rateEdit3 and sizing over the months left
        // after the first two segments. It moves on to calculateFourthSegment only when
        // remainingMonths is non-zero.
        amountText = remainingPrincipalText;

        Double annualInterestRateDouble;
        Double fixedPrincipalDouble;
        Double remainingPrincipalDouble;
        Double monthlyPaymentDouble;
        Double monthlyInterestDouble;
        Double monthlyPrincipalDouble;
        Double numberRemainingMonthsDouble;
        Double totalInterestDouble2;

        Double totalPaymentDouble2 = 0d;
        Double totalInterestSumDouble2 = 0d;
        Double totalPrincipalDouble2 = 0d;
        Double remainingPrincipalDouble2 = 0d;

        boolean amountEmpty = BankUtils.isEmpty(amountText);
        String rateStr= this.rateEdit3.getText().toString().trim();
        boolean rateEmpty = BankUtils.isEmpty(rateStr);
        if (amountEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款金额！");
        } else if (rateEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款年利率！");
        } else {
            Double rateValue = rateStr.charAt(0) == '.' ? Double.valueOf(0) : Double.valueOf(rateStr);
            if (rateValue.compareTo(Double.valueOf(100)) > 0) {
                DialogUtil.showMessage(this.activity, "年利率请设置在合理范围内！");
            } else if (rateStr.charAt(0) == '.') {
                DialogUtil.showMessage(this.activity, "您输入的年利率不能以.开头！");
                rateEdit3.setText("0");
            } else {
                //本金
                amountText = amountText.replaceAll(",", "");
                remainingPrincipalDouble = Double.parseDouble(amountText);
                // Example: 240 - 12 - 24 = 204 months left in the loan.
                numberRemainingMonthsDouble = Double.parseDouble(loanTermMonths-firstSegmentMonths-secondSegmentMonths+"");
                annualInterestRateDouble = Double.parseDouble(rateStr) / 100;
                if (equalPaymentRadio.isChecked()) {
                    //每月等额还款额
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    Double monthlyFactor = 1.0 + (annualInterestRateDouble / 12);
                    Double power = 1.0;
                    for (int i = 1; i <= num; i++) {
                        power = power * (monthlyFactor);
                    }
                    if (monthlyFactor == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble / num;
                    } else if (power == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                    } else {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyPaymentDouble / (power - 1);
                    }
                    // This segment's payment goes to secondSegmentResultText.
                    this.secondSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                    for (int i = 1; i <= thirdSegmentMonths; i++) {
                        currentRow = new RepaymentItem();

                        monthlyInterestDouble = remainingPrincipalDouble * (annualInterestRateDouble / 12);
                        monthlyPrincipalDouble = monthlyPaymentDouble - monthlyInterestDouble;
                        remainingPrincipalDouble = remainingPrincipalDouble - monthlyPrincipalDouble;
                        if (remainingPrincipalDouble < 0) {
                            remainingPrincipalDouble = 0.0D;
                        }
                        totalInterestSumDouble2 = totalInterestSumDouble2 + (monthlyInterestDouble *10);
                        totalPrincipalDouble2 = totalPrincipalDouble2 + (monthlyPrincipalDouble);

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(monthlyPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingPrincipalDouble);
                        scheduleRows.add(currentRow);

                        if(i==thirdSegmentMonths){
                            remainingPrincipalDouble2=remainingPrincipalDouble;
                        }
                    }
                    // Segment total payment is the constant payment times this segment's months.
                    totalPaymentDouble2=monthlyPaymentDouble*thirdSegmentMonths;
                } else if (equalPrincipalRadio.isChecked()) {
                    //等额本金下处理
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    //每月应还本金
                    fixedPrincipalDouble = remainingPrincipalDouble / num;
                    for (int i = 1; i <= thirdSegmentMonths; i++) {
                        currentRow = new RepaymentItem();

                        //本期利息
                        monthlyInterestDouble = (remainingPrincipalDouble - (i - 1) * (fixedPrincipalDouble)) * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyInterestDouble + fixedPrincipalDouble;
                        //第一期应还款
                        if(i==1){
                            this.secondSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                        }
                        //剩余本金
                        Double remainingBalanceDouble = remainingPrincipalDouble - i * (fixedPrincipalDouble);
                        if (remainingBalanceDouble < 0) {
                            remainingBalanceDouble = 0.0D;
                        }
                        //利息总额
                        totalInterestSumDouble2 = totalInterestSumDouble2 + monthlyInterestDouble;
                        //本金总额
                        totalPrincipalDouble2 = fixedPrincipalDouble * i;

                        totalPaymentDouble2 = totalPrincipalDouble2 + totalInterestSumDouble2;

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(fixedPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingBalanceDouble);
                        scheduleRows.add(currentRow);
                        if(i==thirdSegmentMonths){
                            remainingPrincipalDouble2=remainingBalanceDouble;
                        }
                    }
                }

                // Interest for this segment, later floored at 0 before being added to the running
                // totals.
                totalInterestDouble2 = totalPaymentDouble2 - totalPrincipalDouble2 ;//本段的总利息
                // remainingMonths is non-zero only when both the second and the third new-rate
                // dates were set.
                if(remainingMonths!=0){
                    Double paymentTotal;
                    if(totalPaymentDouble2<0){
                        paymentTotal=0+previousPaymentTotal;
                    }
                    else {
                        paymentTotal=totalPaymentDouble2+previousPaymentTotal;
                    }
                    Double interestTotal;
                    if(totalInterestDouble2<0){
                        interestTotal=0+previousInterestTotal;
                    }
                    else {
                        interestTotal=totalInterestDouble2+previousInterestTotal;
                    }
                    calculateFourthSegment(
                            BankUtils.addThousandsSeparators(
                                    BankUtils.formatTwoDecimals(
                                            String.valueOf(remainingPrincipalDouble2))),
                            paymentTotal, interestTotal);
                }
                else {
                    //设置展示还款总额与利息
                    if(totalPaymentDouble2<0){
                        // No fourth segment: running totals plus this segment's become the loan's
                        // totals.
                        Double paymentTotal=0+previousPaymentTotal;
                        totalPaymentText.setText(BankUtils.addThousandsSeparators(
                                BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                    }
                    else {
                        Double paymentTotal=totalPaymentDouble2+previousPaymentTotal;
                        totalPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                    }
                    if(totalInterestDouble2<0){
                        Double interestTotal=0+previousInterestTotal;
                        totalInterestText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(interestTotal))));
                    }
                    else {
                        Double interestTotal=totalInterestDouble2+previousInterestTotal;
                        totalInterestText.setText(
                                BankUtils.addThousandsSeparators(
                                        BankUtils.formatTwoDecimals(
                                                String.valueOf(interestTotal))));
                    }
                }
            }
        }
    }

    /**
     * 计算第四段
     * @param remainingPrincipalText 上一段结束时的剩余本金（带千分位）
     * @param previousPaymentTotal 之前各段的还款总额
     * @param previousInterestTotal 之前各段的利息总额
     */
    private void calculateFourthSegment(String remainingPrincipalText,
                                       Double previousPaymentTotal,
                                       Double previousInterestTotal) {
        // Final segment, using rateEdit4. It carries no balance onward and writes the loan totals
        // whenever its amount and rate checks pass.
        amountText = remainingPrincipalText;

        Double annualInterestRateDouble;
        Double fixedPrincipalDouble;
        Double remainingPrincipalDouble;
        Double monthlyPaymentDouble;
        Double monthlyInterestDouble;
        Double monthlyPrincipalDouble;
        Double numberRemainingMonthsDouble;
        Double totalInterestDouble2;

        Double totalPaymentDouble2 = 0d;
        Double totalInterestSumDouble2 = 0d;
        Double totalPrincipalDouble2 = 0d;

        boolean amountEmpty = BankUtils.isEmpty(amountText);
        String rateStr= this.rateEdit4.getText().toString().trim();
        boolean rateEmpty = BankUtils.isEmpty(rateStr);
        if (amountEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款金额！");
        } else if (rateEmpty) {
            DialogUtil.showMessage(this.activity, "请输入贷款年利率！");
        } else {
            Double rateValue = rateStr.charAt(0) == '.' ? Double.valueOf(0) : Double.valueOf(rateStr);
            if (rateValue.compareTo(Double.valueOf(100)) > 0) {
                DialogUtil.showMessage(this.activity, "年利率请设置在合理范围内！");
            } else if (rateStr.charAt(0) == '.') {
                DialogUtil.showMessage(this.activity, "您输入的年利率不能以.开头！");
                rateEdit4.setText("0");
            } else {
                //本金
                amountText = amountText.replaceAll(",", "");
                remainingPrincipalDouble = Double.parseDouble(amountText);
                // Here the months used for sizing equal the months looped, since this segment runs
                // to the end of the loan.
                numberRemainingMonthsDouble = Double.parseDouble(remainingMonths+"");
                annualInterestRateDouble = Double.parseDouble(rateStr) / 100;
                if (equalPaymentRadio.isChecked()) {
                    //每月等额还款额
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    Double monthlyFactor = 1.0 + (annualInterestRateDouble / 12);
                    Double power = 1.0;
                    for (int i = 1; i <= num; i++) {
                        power = power * (monthlyFactor);
                    }
                    if (monthlyFactor == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble / num;
                    } else if (power == 1.0) {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                    } else {
                        monthlyPaymentDouble = remainingPrincipalDouble * power * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyPaymentDouble / (power - 1);
                    }
                    // This segment's payment goes to thirdSegmentResultText.
                    this.thirdSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                    for (int i = 1; i <= remainingMonths; i++) {
                        currentRow = new RepaymentItem();

                        monthlyInterestDouble = remainingPrincipalDouble * (annualInterestRateDouble / 12);
                        monthlyPrincipalDouble = monthlyPaymentDouble - monthlyInterestDouble;
                        remainingPrincipalDouble = remainingPrincipalDouble - monthlyPrincipalDouble;
                        if (remainingPrincipalDouble < 0) {
                            remainingPrincipalDouble = 0.0D;
                        }
                        totalInterestSumDouble2 = totalInterestSumDouble2 + (monthlyInterestDouble *10);
                        totalPrincipalDouble2 = totalPrincipalDouble2 + (monthlyPrincipalDouble);

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(monthlyPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingPrincipalDouble);
                        scheduleRows.add(currentRow);
                    }
                    // Segment total payment is the constant payment times remainingMonths.
                    totalPaymentDouble2=monthlyPaymentDouble*remainingMonths;
                } else if (equalPrincipalRadio.isChecked()) {
                    //等额本金下处理
                    int num = parseWholeMonths(numberRemainingMonthsDouble);
                    //每月应还本金
                    fixedPrincipalDouble = remainingPrincipalDouble / num;
                    for (int i = 1; i <= remainingMonths; i++) {
                        currentRow = new RepaymentItem();

                        //本期利息
                        monthlyInterestDouble = (remainingPrincipalDouble - (i - 1) * (fixedPrincipalDouble)) * (annualInterestRateDouble / 12);
                        monthlyPaymentDouble = monthlyInterestDouble + fixedPrincipalDouble;
                        //第一期应还款
                        if(i==1){
                            this.thirdSegmentResultText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(monthlyPaymentDouble))));
                        }
                        //剩余本金
                        Double remainingBalanceDouble = remainingPrincipalDouble - i * (fixedPrincipalDouble);
                        if (remainingBalanceDouble < 0) {
                            remainingBalanceDouble = 0.0D;
                        }
                        //利息总额
                        totalInterestSumDouble2 = totalInterestSumDouble2 + monthlyInterestDouble;
                        //本金总额
                        totalPrincipalDouble2 = fixedPrincipalDouble * i;

                        totalPaymentDouble2 = totalPrincipalDouble2 + totalInterestSumDouble2;

                        currentRow.setEffectiveDate(i + "");
                        currentRow.setInterest(monthlyInterestDouble);
                        currentRow.setPrincipal(fixedPrincipalDouble);
                        currentRow.setTotalPayment(monthlyPaymentDouble);
                        currentRow.setRemainingPrincipal(remainingBalanceDouble);
                        scheduleRows.add(currentRow);
                    }
                }

                totalInterestDouble2 = totalPaymentDouble2 - totalPrincipalDouble2 ;//本段的总利息
                // Totals written here add up every segment reached, with any negative segment
                // value counted as 0.
                if(totalPaymentDouble2<0){
                    Double paymentTotal=0+previousPaymentTotal;
                    totalPaymentText.setText(BankUtils.addThousandsSeparators(
                            BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                }
                else {
                    Double paymentTotal=totalPaymentDouble2+previousPaymentTotal;
                    totalPaymentText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(paymentTotal))));
                }
                if(totalInterestDouble2<0){
                    Double interestTotal=0+previousInterestTotal;
                    totalInterestText.setText(BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(interestTotal))));
                }
                else {
                    Double interestTotal=totalInterestDouble2+previousInterestTotal;
                    totalInterestText.setText(
                            BankUtils.addThousandsSeparators(
                                    BankUtils.formatTwoDecimals(
                                            String.valueOf(interestTotal))));
                }
            }
        }
    }

    /**
     * Converts a month count held as a Double to an int by formatting it with
     * BankUtils.formatTwoDecimals and parsing only the text before the first '.'. Every caller
     * passes a value built from an int, so only the integer part matters.
     */
    private static int parseWholeMonths(Double value){
        int start = 0;
        int end =BankUtils.formatTwoDecimals(String.valueOf(value)).indexOf(".");
        return Integer.parseInt(BankUtils.formatTwoDecimals(String.valueOf(value)).substring(start,end));
    }

    /**
     * Rebuilds the term in months from the year and month fields, shows it as "共N期", and reruns
     * the whole calculation. Starting from 0 means that two empty fields give a 0-month term, not
     * the 240 default. Example: 20 years and 6 months give 20*12+6 = 246.
     */
    public final void updateTotalTerm() {
        loanTermMonths=0;
        if (!yearEdit.getText().toString().trim().equals("")){
            loanTermMonths = Integer.parseInt(yearEdit.getText().toString()) * 12 + loanTermMonths;
        }
        if (!monthEdit.getText().toString().trim().equals("")) {
            loanTermMonths = Integer.parseInt(monthEdit.getText().toString()) + loanTermMonths;
        }
        totalTermText.setText("共" + loanTermMonths + "期");
        recalculate();
    }
}
