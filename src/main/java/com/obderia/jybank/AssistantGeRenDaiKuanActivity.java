/*
 * Personal loan calculator page: onCreate binds the amount, annual-rate and term fields and the
 * two repayment-type buttons, places a RepaymentResultView in a hidden result area, and attaches
 * the listeners and watchers that drive the page. The static calculate reads the three fields and
 * validates them. It then builds one RepaymentItem per month for the chosen mode, writes the
 * totals, and for action 2 swaps the input area for the schedule table. Results are kept on the
 * page in rows and currentRow, so each call replaces the previous schedule.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AssistantGeRenDaiKuanActivity extends YTActivity {
    int repaymentMode = 0;
    ArrayList<RepaymentItem> rows = null;
    LinearLayout inputLayout = null;
    LinearLayout loanTitleLayout = null;
    LinearLayout resultLayout = null;
    String loanAmountText = "";
    private DecimalFormat decimalFormat = new DecimalFormat("");
    String displayText = "";
    int selectedMode = 1;
    int selectedType = 1;
    EditText loanAmountInput;
    EditText rateInput;
    EditText termInput;
    Button equalPaymentButton;
    Button equalPrincipalButton;
    TextView totalPaymentView;
    TextView totalInterestView;
    RepaymentItem currentRow;
    RepaymentResultView repaymentTable;
    private LinearLayout titleLayout;
    private int layoutId;
    /**
     * Built when the activity is constructed, before onCreate, and handed to the title bar's right
     * button.
     */
    private View.OnClickListener rightClickListener = new AssistantLoanTabClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.ge_ren_dai_kuan_0;

        setContentView(layoutId);
        activity = this;
        titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
        Button leftButton = (Button) findViewById(R.id.title_bar_left_button);
        Button rightButton = (Button) findViewById(R.id.title_bar_right_btntwo);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(rightClickListener);
        Button resetButton = (Button) findViewById(R.id.title_reset);
        resetButton.setOnClickListener(new AssistantRestartClickListener(this));
        loanAmountInput = (EditText) findViewById(R.id.daikuanjiner);
        rateInput = (EditText) findViewById(R.id.daikuanlilv);
        termInput = (EditText) findViewById(R.id.nianxian);
        totalPaymentView = (TextView) findViewById(R.id.summoney);
        totalInterestView = (TextView) findViewById(R.id.sumlixi);
        equalPaymentButton = (Button) findViewById(R.id.debx);
        equalPrincipalButton = (Button) findViewById(R.id.debj);
        loanTitleLayout = (LinearLayout) findViewById(R.id.finance_loanBarTitle);
        inputLayout = (LinearLayout) findViewById(R.id.inputLinearLayout);
        resultLayout = (LinearLayout) findViewById(R.id.resultLinearLayout);
        // The table gets the input, result and title layouts so it can switch between them; its
        // view goes into the result area, which stays hidden until a calculation runs with action
        // 2.
        repaymentTable = new RepaymentResultView(this, inputLayout, resultLayout, loanTitleLayout);
        resultLayout.addView(repaymentTable.createView());
        resultLayout.setVisibility(View.GONE);
        equalPrincipalButton.setOnClickListener(new LoanTypeClickListener(this));
        equalPaymentButton.setOnClickListener(new LoanTypeClickListener(this));
        loanAmountInput.addTextChangedListener(new LoanAmountWatcher(this));
        termInput.setOnFocusChangeListener(new TermFocusListener(this));
        termInput.addTextChangedListener(new LoanAmountTextWatcher(this));
        rateInput.addTextChangedListener(new LoanTextWatcher(this));
        equalPaymentButton.addTextChangedListener(new DecimalLimitTextWatcher(loanAmountInput, decimalFormat, 7));
        equalPrincipalButton.addTextChangedListener(new DecimalLimitTextWatcher(loanAmountInput, decimalFormat, 7));
        rateInput.addTextChangedListener(new RateLimitWatcher(rateInput));
        rateInput.setOnFocusChangeListener(new DecimalFocusListener(this));
    }

    /**
     * Months as a whole number: the two-decimal text of the value is cut at its first dot, so a
     * 20-year term (240.0 months) gives 240; the formatted text must contain a dot or substring
     * fails.
     */
    static int monthCount(Double months) {
        return Integer.parseInt(BankUtils.formatTwoDecimals(String.valueOf(months)).substring(0,
                BankUtils.formatTwoDecimals(String.valueOf(months)).indexOf(".")));
    }

    /** 计算还款明细：mode 为 1 时等额本息，为 2 时等额本金；action 为 2 时显示明细表 **/
    static void calculate(AssistantGeRenDaiKuanActivity page, int mode, int action) {
        // rows is replaced on every call, so a validation failure below leaves it empty.
        page.loanAmountText = BankUtils.getTrimmedText(page.loanAmountInput);
        page.rows = new ArrayList<RepaymentItem>();
        Double accumulatedInterest = 0.0;
        Double paidPrincipal = 0.0;
        Double totalPayment = 0.0;
        boolean amountEmpty = BankUtils.isEmpty(page.loanAmountText);
        String termText = page.termInput.getText().toString().trim();
        // An empty term falls back to 20 years.
        if (BankUtils.isEmpty(termText)) {
            termText = "20";
        }
        String rateText = page.rateInput.getText().toString().trim();
        boolean rateEmpty = BankUtils.isEmpty(rateText);
        // The checks run in order, and the first failure shows its message and skips the
        // calculation; a rate starting with a dot also resets the rate field to 0.
        if (amountEmpty) {
            DialogUtil.showMessage((Context) page.activity, "");
        } else if (rateEmpty) {
            DialogUtil.showMessage((Context) page.activity, "");
        } else if (Double.valueOf(Double.parseDouble(rateText)).compareTo(Double.valueOf(100.0)) > 0) {
            DialogUtil.showMessage((Context) page.activity, "");
        } else if (rateText.charAt(0) == '.') {
            DialogUtil.showMessage((Context) page.activity,
                    "");
            page.rateInput.setText("0");
        } else {
            Double principal = Double.parseDouble(page.loanAmountText);
            Double months = Double.parseDouble(termText) * 12.0;
            Double yearRate = Double.parseDouble(rateText) / 100.0;
            int periods;
            if (mode == 1) {
                // Equal instalments: payment = P*r*(1+r)^n / ((1+r)^n - 1) with monthly rate r =
                // annual/12; for example 120000 at 6% for 12 months gives r = 0.005, (1+r)^12
                // about 1.061678 and a payment near 10327.97.
                periods = monthCount(months);
                Double monthlyFactor = 1.0 + yearRate / 12.0;
                Double power = 1.0;
                for (int i = 1; i <= periods; i++) {
                    power = power * monthlyFactor;
                }
                Double monthlyPayment;
                // A 0% rate makes the factor exactly 1.0, so the principal is split evenly; for
                // example 1200 over 12 months is 100 a month.
                if (monthlyFactor.doubleValue() == 1.0) {
                    monthlyPayment = principal / periods;
                } else if (power.doubleValue() == 1.0) {
                    monthlyPayment = principal * power * (yearRate / 12.0);
                } else {
                    monthlyPayment = principal * power * (yearRate / 12.0) / (power - 1.0);
                }
                Double remaining = principal;
                for (int i = 1; i <= periods; i++) {
                    page.currentRow = new RepaymentItem();
                    // Interest is charged on the balance before this month, and the rest of the
                    // fixed payment repays principal.
                    Double interest = remaining * (yearRate / 12.0);
                    Double principalPart = monthlyPayment - interest;
                    remaining = remaining - principalPart;
                    // Floating-point drift can push the final balance slightly below zero, so it
                    // is clamped.
                    if (remaining < 0.0) {
                        remaining = 0.0;
                    }
                    accumulatedInterest = accumulatedInterest + interest * 10.0;
                    page.currentRow.setEffectiveDate(String.valueOf(i));
                    page.currentRow.setInterest(interest);
                    page.currentRow.setPrincipal(principalPart);
                    page.currentRow.setTotalPayment(monthlyPayment);
                    page.currentRow.setRemainingPrincipal(remaining);
                    page.rows.add(page.currentRow);
                }
                totalPayment = monthlyPayment * periods;
            } else if (mode == 2) {
                periods = monthCount(months);
                // Equal principal: each month repays P/n plus interest on the balance left after
                // the previous months; for example 1200 over 12 months at 12% (r = 0.01) gives 100
                // + 12 in month 1, 100 + 11 in month 2, and so on down to 100 + 1.
                Double monthlyPrincipal = principal / periods;
                for (int i = 1; i <= periods; i++) {
                    page.currentRow = new RepaymentItem();
                    Double interest = (principal - (i - 1) * monthlyPrincipal) * (yearRate / 12.0);
                    Double payment = interest + monthlyPrincipal;
                    Double remaining = principal - i * monthlyPrincipal;
                    if (remaining < 0.0) {
                        remaining = 0.0;
                    }
                    accumulatedInterest = accumulatedInterest + interest;
                    // After the last month paidPrincipal equals P and totalPayment is P plus all
                    // interest, 1278 in the example above.
                    paidPrincipal = monthlyPrincipal * i;
                    totalPayment = paidPrincipal + accumulatedInterest;
                    page.currentRow.setEffectiveDate(String.valueOf(i));
                    page.currentRow.setInterest(interest);
                    page.currentRow.setPrincipal(monthlyPrincipal);
                    page.currentRow.setTotalPayment(payment);
                    page.currentRow.setRemainingPrincipal(remaining);
                    page.rows.add(page.currentRow);
                }
                // Setting principal to what was repaid makes totalInterest below equal the summed
                // interest.
                principal = paidPrincipal;
            } else {
                // Any other mode produces no rows, and both totals come out as 0.
                periods = 0;
                principal = paidPrincipal;
            }
            // Action 2 hides the input area and title bar, shows the result area and hands the
            // rows to the table; other actions only update the totals.
            if (action == 2) {
                page.inputLayout.setVisibility(View.GONE);
                page.loanTitleLayout.setVisibility(View.GONE);
                page.resultLayout.setVisibility(View.VISIBLE);
                page.repaymentTable.showRepaymentList(periods, page.rows);
            }
            Double totalInterest = totalPayment - principal;
            // Negative totals are shown as empty text rather than as a formatted number.
            if (totalPayment < 0.0) {
                page.totalPaymentView.setText("");
            } else {
                page.totalPaymentView.setText(
                        BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(totalPayment))));
            }
            // The text just set is also written by view id through BankUtils.setViewText.
            BankUtils.setViewText(page, R.id.summoney, page.totalPaymentView.getText().toString());
            if (totalInterest < 0.0) {
                page.totalInterestView.setText("");
            } else {
                page.totalInterestView.setText(
                        BankUtils.addThousandsSeparators(BankUtils.formatTwoDecimals(String.valueOf(totalInterest))));
            }
            BankUtils.setViewText(page, R.id.sumlixi, page.totalInterestView.getText().toString());
        }
    }
}
