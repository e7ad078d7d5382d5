/*
 * Shows a loan repayment schedule. createView inflates the result layout and adds a title bar with
 * a back button; showRepaymentList then fills the list with one header row of column titles and
 * one row per period. Each amount is formatted by BankUtils, given thousands separators and stored
 * as a string under one of five keys that RepaymentAdapter maps to the row's text views.
 * createView must run first, because showRepaymentList looks up its list inside the inflated view.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RepaymentResultView extends View {
    private Context context = null;

    /**
     * Rebuilt on each showRepaymentList call; its first map is always the header row.
     */
    private List<Map<String, String>> items;

    /**
     * Scratch strings for the row being built; after the loop they hold only the last row's
     * values.
     */
    private String indexText = null;
    private String interestText = null;
    private String principalText = null;
    private String paymentText = null;
    private String remainingText = null;

    /**
     * Package-visible so ResultBackClickListener can change their visibility.
     */
    LinearLayout inputLayout = null;
    LinearLayout resultLayout = null;
    LinearLayout buttonLayout = null;
    private View view;
    private ListView listView;

    /**
     * Container that receives the MapTitleBar view in createView.
     */
    LinearLayout titleBar = null;

    public RepaymentResultView(Context context, LinearLayout resultLayout,
            LinearLayout inputLayout, LinearLayout buttonLayout) {
        super(context);
        this.context = context;
        this.resultLayout = resultLayout;
        this.inputLayout = inputLayout;
        this.buttonLayout = buttonLayout;
    }

    public final View createView() {
        view = LayoutInflater.from(context).inflate(
                R.layout.finance_count_result, null);

        titleBar = (LinearLayout) view
                .findViewById(R.id.finance_result_titleBar);
        // The title bar's view is added to the container first, then given its icon, hint, title
        // text and click listener.
        MapTitleBar menuTitle = new MapTitleBar(this.context);
        titleBar.addView(menuTitle.getView());
        menuTitle.setLeftIcon(R.drawable.titleleftbtn4word_n, "返回");
        menuTitle.setHint(null);
        menuTitle.setTag(getResources().getString(R.string.finance_result));
        // Back taps go to ResultBackClickListener, which switches the three layouts passed to the
        // constructor.
        menuTitle.setPrimaryClickListener(new ResultBackClickListener(this));

        return view;

    }

    /**
     * Reads size items from repaymentList, so size must not exceed the list's length; a null list
     * yields only the header row.
     */
    public final void showRepaymentList(final int size,
            final ArrayList<RepaymentItem> repaymentList) {
        listView = (ListView) view.findViewById(R.id.financeListView);
        items = new ArrayList<Map<String, String>>();
        // The header uses the same keys as the data rows, so the adapter shows it as row zero.
        Map<String, String> titleItem = new HashMap<String, String>();
        titleItem.put("number", "期次");
        titleItem.put("strCHLixi", "偿还利息");
        titleItem.put("strCHBenJin", "偿还本金");
        titleItem.put("strCHBenXi", "偿还本息");
        titleItem.put("strSYBenJin", "剩余本金");
        items.add(titleItem);
        if (repaymentList != null) {
            for (int i = 0; i < size; i++) {
                Map<String, String> map = new HashMap<String, String>();
                // Each amount is unboxed with doubleValue, so an item with a null amount throws
                // here.
                interestText = BankUtils.formatDouble(repaymentList.get(i)
                        .getInterest().doubleValue());
                principalText = BankUtils.formatDouble(repaymentList.get(i)
                        .getPrincipal().doubleValue());
                paymentText = BankUtils.formatDouble(repaymentList.get(i)
                        .getTotalPayment().doubleValue());
                remainingText = BankUtils.formatDouble(repaymentList.get(i)
                        .getRemainingPrincipal().doubleValue());

                // Periods count from 1: the item at index 0 is labelled "1".
                indexText = (i + 1) + "";
                map.put("number", indexText);
                map.put("strCHLixi", BankUtils.addThousandsSeparators(interestText));
                map.put("strCHBenJin",
                        BankUtils.addThousandsSeparators(principalText));
                map.put("strCHBenXi", BankUtils.addThousandsSeparators(paymentText));
                map.put("strSYBenJin",
                        BankUtils.addThousandsSeparators(remainingText));
                items.add(map);
            }
        }
        // Keys and ids line up by position: number goes to repayment_list_indextxt, strCHLixi to
        // textView1, and so on until strSYBenJin goes to textView4.
        RepaymentAdapter listAdapter = new RepaymentAdapter(context, items,
                new String[] { "number", "strCHLixi", "strCHBenJin",
                        "strCHBenXi", "strSYBenJin" }, new int[] {
                        R.id.repayment_list_indextxt, R.id.textView1,
                        R.id.textView2, R.id.textView3, R.id.textView4 });
        listView.setAdapter(listAdapter);
    }

    @Override
    protected final void onLayout(final boolean changed, final int l, final int t,
            final int r, final int b) {

    }

}
