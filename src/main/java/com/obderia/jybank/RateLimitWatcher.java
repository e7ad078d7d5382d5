/*
 * Keeps a rate field at or below 100. It saves the text before each edit and puts it back when the
 * new text parses above 100; text that does not parse as a number empties the field. The cursor is
 * then moved to the end.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 利率输入监听.
 * 
 */
public final class RateLimitWatcher implements TextWatcher {
    /** Log tag name. */
    private String tag = "FinanceRateInputListener";
    /** 输入前字符. */
    private String beforeSting;

    private EditText editText;

    public RateLimitWatcher(EditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {

        beforeSting = s.toString();
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        if (!"".equals(s.toString())) {
            try {
                double rate = Double.parseDouble(s.toString());
                // Example: "99.5" stays, while "101" is replaced by the text saved before the
                // edit.
                if (rate > 100) {
                    editText.setText(beforeSting);
                }
            } catch (Exception e) {
                // For example "." or "1.2.3" makes parseDouble throw, so the field is emptied.
                editText.setText("");
            }
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
