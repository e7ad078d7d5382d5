/*
 * Watches one input of TaxComparisonFragment; editText is the field this instance corrects.
 * onTextChanged limits the text to two decimals and normalises a bare point and leading zeros.
 * afterTextChanged reads both fields, computes tax under two schedules, and writes both results
 * and their difference to the fragment's views.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 
 * 类功能说明   个税比较TextWatcher
 */
public final class TaxTextWatcher implements TextWatcher {

	private EditText editText;
	final TaxComparisonFragment fragment;
	public TaxTextWatcher(TaxComparisonFragment fragment,EditText editText){
		this.fragment = fragment;
		this.editText = editText;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // More than two digits after the point are cut off, e.g. 12.345 becomes 12.34.
		 if (s.toString().contains(".")) {
	            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
	                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
	                editText.setText(s);
	                editText.setSelection(s.length());
	            }
	        }
	        // A lone point becomes "0." with the cursor after it; substring(0) returns the whole
	        // trimmed text.
	        if (s.toString().trim().substring(0).equals(".")) {
	            s = "0" + s;
	            editText.setText(s);
	            editText.setSelection(2);
	        }

	        // A leading 0 followed by anything but a point is cut back to "0", e.g. 05 becomes 0,
	        // while 0.5 is kept.
	        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
	        	 if (!s.toString().substring(1, 2).equals(".")) {
	        		 editText.setText(s.subSequence(0, 1));
	                 editText.setSelection(1);
	                 return;
	             }
	        }
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		 double income = fragment.incomeInput.getText().toString().equals("") ? 0.00
		            : Double.parseDouble(fragment.incomeInput.getText().toString());
	       double insuranceAmount = fragment.socialInsuranceInput.getText().toString().equals("") ? 0.00
	            : Double.parseDouble(fragment.socialInsuranceInput.getText().toString());
	       // Taxable amounts after deductions of 2000 and 3500. Empty fields count as 0, and each
	       // setText in onTextChanged triggers this method again.
	       double before_adjustment = income - insuranceAmount - 2000;
	       double after_adjustment = income - insuranceAmount - 3500;
	       double before_reduction=0.0;
			// Picks the quick deduction for the before schedule from before_adjustment's bracket;
			// zero or negative leaves it at 0.
			if (before_adjustment > 0 && before_adjustment <= 500) {
				before_reduction = 0;
			} else if (before_adjustment > 500  && before_adjustment <= 2000) {
				before_reduction = 25;
			} else if (before_adjustment > 2000  && before_adjustment <= 5000) {
				before_reduction = 125;
			} else if (before_adjustment > 5000  && before_adjustment <= 20000) {
				before_reduction = 375;
			} else if (before_adjustment > 20000  && before_adjustment <= 40000) {
				before_reduction = 1375;
			} else if (before_adjustment > 40000  && before_adjustment <= 60000) {
				before_reduction = 3375;
			} else if (before_adjustment > 60000  && before_adjustment <= 80000) {
				before_reduction = 6375;
			} else if (before_adjustment > 80000 &&  before_adjustment <= 100000) {
				before_reduction = 10375;
			} else if (before_adjustment > 100000) {
				before_reduction = 15375;
			}
			 // Example: income 5000 and insurance 500 give taxable amounts 2500 and 1000. Before
			 // is 2500 × 0.15 − 125 = 250 and after is 1000 × 0.03 = 30, so the difference shows
			 // 220.00.
			 double before = calculateTax(before_adjustment, before_reduction,0);
			 double after = calculateTax(after_adjustment, 0.0, 1);
			 fragment.differenceView.setText(fragment.amountFormat.format(before-after));
			 fragment.beforeAdjustmentView.setText(fragment.amountFormat.format(before));
			 fragment.afterAdjustmentView.setText(fragment.amountFormat.format(after));
	}
	 /**
	  * Adjustment 1 applies a seven-bracket progressive schedule with cumulative bases and ignores
	  * reduceAmount. Any other value applies a nine-bracket flat rate minus reduceAmount. A
	  * taxable amount of zero or less returns 0.
	  */
	 private static double calculateTax(double taxableAmount,double reduceAmount,int adjustment) {
			double tax = 0.00;
			if (adjustment==1) {
				if (taxableAmount > 0 && taxableAmount <= 1500) {
					tax = 0 + taxableAmount * 0.03;
				} else if (taxableAmount > 1500  && taxableAmount <= 4500) {
					// Each base is the full tax of the lower brackets: 45 = 1500 × 0.03, and 345 +
					// 900 = 1245 is the tax on the first 9000.
					tax = 45 + (taxableAmount - 1500) * 0.1;
				} else if (taxableAmount > 4500  && taxableAmount <= 9000) {
					tax =300 + 45 + (taxableAmount - 4500) * 0.2;
				} else if (taxableAmount > 9000	&& taxableAmount <= 35000) {
					tax = 345 + 900 + (taxableAmount - 9000) * 0.25;
				} else if (taxableAmount > 35000 && taxableAmount <= 55000) {
					// 7745 = 1245 + 26000 × 0.25, the tax on the first 35000.
					tax = 7745 + (taxableAmount - 35000) * 0.3;
				} else if (taxableAmount > 55000 && taxableAmount <= 80000) {
					tax = 13745 + (taxableAmount - 55000) * 0.35;
				} else if (taxableAmount > 80000) {
					tax = 22495 + (taxableAmount - 80000) * 0.45;
				}
			} else {
				if (taxableAmount > 0 && taxableAmount <= 500) {
					tax = taxableAmount * 0.05 - reduceAmount;
				} else if (taxableAmount > 500 && taxableAmount <= 2000) {
					tax = taxableAmount * 0.1 - reduceAmount;
				} else if (taxableAmount > 2000 && taxableAmount <= 5000) {
					tax = taxableAmount * 0.15 - reduceAmount;
				} else if (taxableAmount > 5000 && taxableAmount <= 20000) {
					tax = taxableAmount * 0.2 - reduceAmount;
				} else if (taxableAmount > 20000 && taxableAmount <= 40000) {
					tax = taxableAmount * 0.25 - reduceAmount;
				} else if (taxableAmount > 40000 && taxableAmount <= 60000) {
					tax = taxableAmount * 0.3 - reduceAmount;
				} else if (taxableAmount > 60000 && taxableAmount <= 80000) {
					tax = taxableAmount * 0.35 - reduceAmount;
				} else if (taxableAmount > 80000 && taxableAmount <= 100000) {
					tax = taxableAmount * 0.40 - reduceAmount;
				} else if (taxableAmount > 100000) {
					tax = taxableAmount * 0.45 - reduceAmount;
				}
			}
			return tax;
		}

}
