/*
 * Recalculates income tax whenever any of the three amount fields changes, and keeps each field's
 * input in a plain decimal form. afterTextChanged reads all three fields from the shared fragment,
 * counting a blank field as 0. It applies a seven-rate progressive table to income minus insurance
 * minus levy and writes tax and net income back. onTextChanged rewrites the edited field in place,
 * which calls the watcher again.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class IncomeTaxTextWatcher implements TextWatcher {
	
	private EditText editText;
	final IncomeTaxFragment fragment;

	public IncomeTaxTextWatcher(IncomeTaxFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		double income = 0d, insurance = 0d, levy = 0d;
		if (!fragment.incomeEdit.getText().toString().equals("")) {
			income = Double.parseDouble(fragment.incomeEdit.getText().toString());
		}
		if (!fragment.insuranceEdit.getText().toString().equals("")) {
			insurance = Double.parseDouble(fragment.insuranceEdit.getText().toString());
		}
		if (!fragment.levyEdit.getText().toString().equals("")) {
			levy = Double.parseDouble(fragment.levyEdit.getText().toString());
		}

		double taxable_income;
		double bracket;
		double pay;
		double after_tax_salary;

		taxable_income = income - insurance - levy;
		// When insurance exceeds income, a warning dialog is shown and the previous results stay
		// on screen.
		if (insurance > income) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragment.getActivity());
			builder.setTitle("提示信息!").setMessage("收入金额不得小于社会保险")
					.setPositiveButton("确定", new AlertDismissListener(this))
					.create().show();
		} else {
			// Each branch adds the fixed tax of all lower bands to the rate times the excess. For
			// example, taxable 6000 gives 0.20 × 1500 + 345 = 645. Each constant sum, such as 345
			// + 900 = 1245, equals the tax at that band's lower edge.
			if (taxable_income > 0 && taxable_income <= 1500) {
				bracket = 0.03;
				pay = taxable_income * bracket;
			} else if (taxable_income > 1500 && taxable_income <= 4500) {
				bracket = 0.10;
				pay = bracket * (taxable_income - 1500) + 45;
			} else if (taxable_income > 4500 && taxable_income <= 9000) {
				bracket = 0.20;
				pay = bracket * (taxable_income - 4500) + 300 + 45;
			} else if (taxable_income > 9000 && taxable_income <= 35000) {
				bracket = 0.25;
				pay = bracket * (taxable_income - 9000) + 345 + 900;
			} else if (taxable_income > 35000 && taxable_income <= 55000) {
				bracket = 0.30;
				pay = bracket * (taxable_income - 35000) + 2755 + 4990;
			} else if (taxable_income > 55000 && taxable_income <= 80000) {
				bracket = 0.35;
				pay = bracket * (taxable_income - 55000) + 5505 + 8240;
			} else if (taxable_income > 80000) {
				bracket = 0.45;
				pay = bracket * (taxable_income - 80000) + 13505 + 8990;
			} else {
				// Zero or negative taxable income pays no tax.
				pay = 0;
			}
			// Net income subtracts insurance and tax but not levy; levy only lowers the taxable
			// amount.
			after_tax_salary = income - insurance - pay;

			fragment.taxPayableView.setText(fragment.formatter.format(pay));
			fragment.afterTaxView.setText(fragment.formatter.format(after_tax_salary));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String inputText = "";

		// Keeps at most two digits after the point, e.g. "12.345" becomes "12.34" with the cursor
		// at the end.
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				inputText = s.toString();
				editText.setText(inputText);
			    editText.setSelection(inputText.length());
			}
		}

		// A lone "." becomes "0." with the cursor after the point.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			inputText = s.toString();
			editText.setText(inputText);
		    editText.setSelection(2);
		}

		// A leading zero may only be followed by a point, so "05" is cut back to "0".
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				inputText = s.toString();
				editText.setText(inputText.subSequence(0, 1));
			    editText.setSelection(1);
			}
		}
	}
}
