/*
 * Reformats an EditText on each edit: it parses the text with the supplied DecimalFormat and
 * writes back the formatted value, or restores the previous text when the value reaches 10^7.
 * beforeTextChanged saves the old text and onTextChanged does the work. The updating flag makes
 * the watcher skip the one callback caused by its own formatting setText, and that callback clears
 * the flag.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public final class DecimalLimitTextWatcher implements TextWatcher {

	private int maxIntegerDigits;
	private double value;
	private boolean updating = false;
	private DecimalFormat df = new DecimalFormat("##,###,###,##0.##");
	private EditText et;
	/**
	 * Set in the constructor to 10 to the power of scale, e.g. scale 2 gives 100.
	 */
	private long divisor = 1;
	private String beforeText;
	
	public void afterTextChanged(Editable s) {

	}

	public DecimalLimitTextWatcher(EditText editText,DecimalFormat format,int scale) {
		this.et = editText;
		this.df = format;
		this.maxIntegerDigits = 7;
		int place = scale;
		while (place>0) {
			divisor = divisor*10;
			place--;
		}
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		this.beforeText = s.toString();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!updating) {
			String parseText = s.toString();
			int length = s.length();
			if (length <= 0) {
			} else {
				char c = s.charAt(length - 1);
				// A trailing decimal point is left as typed so the user can go on to type
				// decimals; formatting the value would drop it.
				if (c == '.') {
					return;
				} else {
					double v = Double.parseDouble(AmountUtils.parseWithFormat(parseText, df));
					this.value  = v;
				}
				// 超出上限时恢复修改前的文本
				if (this.maxIntegerDigits > 0
						&& value >= Math.pow(10, this.maxIntegerDigits)) {
					// A value with more integer digits than maxIntegerDigits reverts to the
					// previous text.
					et.setText(beforeText);
					// Puts the cursor at the end of the restored text, since setText resets the
					// selection.
					et.setSelection(et.getText().toString().length());
				} else {
					updating = true;
					String formatted = df.format(value);
					et.setText(formatted);
					et.setSelection(et.getText().toString().length());
				}
			}
		} else {
			updating = false;
		}
	}
}
