/*
 * Builds an on-screen numeric keypad for entering an amount. createView inflates the layout, finds
 * the ten digit buttons, the dot, clear and OK buttons and the EditText, and wires them to
 * DigitClickListener and OkClickListener. The amount lives in amountText, which those listeners
 * and the methods here share; appendDigit and deleteLastDigit store the new text and also return
 * it. createView must run before anything that touches digitEdit or the buttons.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obderia.base.StringUtils2;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;

/**
 * 数字键盘.
 */
public final class DigitKeypad extends View {
    /**
     * Root of the inflated keypad layout; every button and the EditText are looked up inside it,
     * and createView returns it.
     */
    private View keypadView;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button button0;
    private Button dotButton;
    private Button clearButton;
    private Button okButton;
    /**
     * Shows the amount; package-visible because DigitClickListener writes to it and moves its
     * cursor.
     */
    EditText digitEdit;
    private View selfView;
    /**
     * Receives the final amount when OK is tapped.
     */
    SysClientJsImpl client;

    private Context context = null;

    /**
     * The amount being typed, starting empty; it may hold commas, which appendDigit,
     * deleteLastDigit and OkClickListener strip before they use it.
     */
    String amountText = "";

    /**
     * "####" prints a whole number with no grouping and no decimals, so 123.0 becomes "123";
     * deleteLastDigit uses it only when no dot is present.
     */
    DecimalFormat formatter = new DecimalFormat("####");

    public DigitKeypad(Context context, SysClientJsImpl client) {
        super(context);
        this.context = context;
        this.selfView = this;
        this.client = client;
    }

    /**
     * 创建键盘.
     */
    public final View createView() {
        keypadView = LayoutInflater.from(context).inflate(
                R.layout.control_digitkeypad, null);

        button1 = (Button) keypadView.findViewById(R.id.digitkeypad_1);
        button2 = (Button) keypadView.findViewById(R.id.digitkeypad_2);
        button3 = (Button) keypadView.findViewById(R.id.digitkeypad_3);
        button4 = (Button) keypadView.findViewById(R.id.digitkeypad_4);
        button5 = (Button) keypadView.findViewById(R.id.digitkeypad_5);
        button6 = (Button) keypadView.findViewById(R.id.digitkeypad_6);
        button7 = (Button) keypadView.findViewById(R.id.digitkeypad_7);
        button8 = (Button) keypadView.findViewById(R.id.digitkeypad_8);
        button9 = (Button) keypadView.findViewById(R.id.digitkeypad_9);
        button0 = (Button) keypadView.findViewById(R.id.digitkeypad_0);
        clearButton = (Button) keypadView.findViewById(R.id.digitkeypad_c);
        dotButton = (Button) keypadView.findViewById(R.id.digitkeypad_d);
        okButton = (Button) keypadView.findViewById(R.id.digitkeypad_ok);
        digitEdit = (EditText) keypadView.findViewById(R.id.digitpadedittext);

        // One listener instance serves all digit, dot and clear keys and tells them apart by view
        // id.
        DigitClickListener digitListener = new DigitClickListener(this);
        button1.setOnClickListener(digitListener);
        button2.setOnClickListener(digitListener);
        button3.setOnClickListener(digitListener);
        button4.setOnClickListener(digitListener);
        button5.setOnClickListener(digitListener);
        button6.setOnClickListener(digitListener);
        button7.setOnClickListener(digitListener);
        button8.setOnClickListener(digitListener);
        button9.setOnClickListener(digitListener);
        button0.setOnClickListener(digitListener);
        clearButton.setOnClickListener(digitListener);
        dotButton.setOnClickListener(digitListener);
        okButton.setOnClickListener(new OkClickListener(this));
        return keypadView;

    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
    }

    /**
     * 添加数字.
     */
    public final String appendDigit(final int digit) {
        // Commas are dropped before appending unless the text ends in "." or ".0": "1,234" plus 5
        // gives "12345", but "1,234." plus 5 keeps the comma and gives "1,234.5".
        String amt = amountText.replace(",", "");
        if (amt.endsWith(".") || amt.endsWith(".0")) {
            amountText = amountText + digit;
        } else {
            amountText = amt + digit;
        }
        return amountText;
    }

    /**
     * Throws if text is null. Call createView first, because digitEdit must exist.
     */
    public final void setAmountText(final String text) {
        amountText = text.trim();
        digitEdit.setText(amountText);
        digitEdit.setSelection(digitEdit.getText().length());
        // Reading the text back makes amountText match exactly what the field now displays.
        amountText = digitEdit.getText().toString();
    }

    /**
     * 删除最后一位数字.
     */
    public final String deleteLastDigit() {
        // Drops the last character, then reformats a whole number only: "12.35" gives "12.3" and
        // "123" gives "12". One character or less leaves an empty string.
        String amt = amountText.replace(",", "");
        if (!StringUtils2.isEmpty(amt) && amt.length() > 1) {
            amountText = amt.substring(0, amt.length() - 1);
        } else {
            amountText = "";
        }
        // Text that still has a dot is left as is, so "120.5" becomes "120." and keeps its dot;
        // "1,234" loses its comma and last digit and becomes "123".
        if (StringUtils2.isNotEmpty(amountText) && amountText.indexOf('.') < 0) {
            // Commas were removed above, so parseDouble sees digits only.
            double d = Double.parseDouble(amountText);
            amountText = formatter.format(d);
        }
        return amountText;
    }
}
