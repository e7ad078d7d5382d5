/*
 * Recomputes tax and after-tax income on every change to the income field, by the fragment's
 * taxType, and writes both through the fragment's DecimalFormat. onTextChanged keeps the text to
 * two decimals and fixes leading dots and zeros by calling setText, which runs the watcher again.
 * Progressive types go through calculateDeduction and then calculateTax, whose band edges must
 * stay in step; flat-rate types are computed inline.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TaxAmountWatcher implements TextWatcher
{
	final TaxTypeFragment fragment;
	private EditText editText;

	public TaxAmountWatcher(TaxTypeFragment fragment, EditText editText)
	{
		this.fragment = fragment;
		this.editText = editText;
	}

	/**
	 * 计算扣除数
	 */
	private double calculateDeduction(double amount)
	{
		// Deduction for the bracket holding amount, with the same bands as calculateTax; other types
		// or low amounts give 0.
		double deduction = 0;
		if (fragment.taxType.equals("个体工商户生产、经营所得") || fragment.taxType.equals("对企事业单位的承包经营"))
		{
			// An amount of exactly 15000 gets no deduction, which matches calculateTax's 5% band.
			if (amount > 15000 && amount < 30000)
			{
				deduction = 750;
			}
			else if (amount >= 30000 && amount < 60000)
			{
				deduction = 3750;
			}
			else if (amount >= 60000 && amount < 100000)
			{
				deduction = 9750;
			}
			else if (amount >= 100000)
			{
				deduction = 14750;
			}
		}
		else if (fragment.taxType.equals("劳务报酬所得"))
		{
			if (amount > 20000 && amount <= 50000)
			{
				deduction = 2000;
			}
			else if (amount > 50000)
			{
				deduction = 7000;
			}
		}
		return deduction;
	}

	/**
	 * 计算税金
	 */
	private double calculateTax(double taxIncome, double deduction)
	{
		double tax = 0;
		// Applies the rate for the band holding taxIncome, minus the given deduction. For example,
		// business income 40000 gives 40000*0.2-3750=4250. Labour income at or below 20000 pays a
		// flat 20%, and other types or non-positive business income give 0.
		if (fragment.taxType.equals("个体工商户生产、经营所得") || fragment.taxType.equals("对企事业单位的承包经营"))
		{
			if (taxIncome > 0 && taxIncome <= 15000)
			{
				tax = taxIncome * 0.05;
			}
			else if (taxIncome > 15000 && taxIncome < 30000)
			{
				tax = taxIncome * 0.1 - deduction;
			}
			else if (taxIncome >= 30000 && taxIncome < 60000)
			{
				tax = taxIncome * 0.2 - deduction;
			}
			else if (taxIncome >= 60000 && taxIncome < 100000)
			{
				tax = taxIncome * 0.3 - deduction;
			}
			else if (taxIncome >= 100000)
			{
				tax = taxIncome * 0.35 - deduction;
			}
		}
		else if (fragment.taxType.equals("劳务报酬所得"))
		{
			if (taxIncome > 20000 && taxIncome <= 50000)
			{
				tax = taxIncome * 0.3 - deduction;
			}
			else if (taxIncome > 50000)
			{
				tax = taxIncome * 0.4 - deduction;
			}
			else
			{
				tax = taxIncome * 0.2;
			}
		}
		return tax;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		double tax = 0; // 税金
		double deduction; // 扣除数
		double taxIncome; // 计算金额
		double afterTax; // 税后收入
		// An empty field counts as 0, so clearing the input resets both results to 0.00.
		if(fragment.incomeInput.getText().toString().equals(""))
		{
			fragment.income = 0;
		}
		else
		{
			fragment.income = Double.parseDouble(fragment.incomeInput.getText().toString());
		}
		if (fragment.taxType.equals("劳务报酬所得"))
		{
			// For labour income, 800 is subtracted up to 4000 and 20% is subtracted above it
			// before the progressive tables apply. For example, 5000 gives taxable 4000 and tax
			// 800. 30000 gives taxable 24000, deduction 2000 and tax 24000*0.3-2000=5200. Income
			// of 800 or less pays nothing.
			if (fragment.income > 800 && fragment.income <= 4000)
			{
				deduction = calculateDeduction(fragment.income - 800);// 计算扣除数
				tax = calculateTax(fragment.income - 800, deduction);
				afterTax = fragment.income - tax;
			}
			else if (fragment.income > 4000)
			{
				deduction = calculateDeduction(fragment.income * 0.8);
				tax = calculateTax(fragment.income * 0.8, deduction);
				afterTax = fragment.income - tax;
			}
			else
			{
				afterTax = fragment.income;
			}
		}
		else if (fragment.taxType.equals("稿酬所得"))
		{
			// Same 800 / 20% reduction, then a flat 14%. For example, 3000 gives
			// (3000-800)*0.14=308.
			if (fragment.income > 800 && fragment.income <= 4000)
			{
				taxIncome = fragment.income - 800;// 计算金额
				tax = 0.14 * taxIncome; // 算得税金
				afterTax = fragment.income - tax;
			}
			else if (fragment.income > 4000)
			{
				taxIncome = fragment.income * 0.8;
				tax = 0.14 * taxIncome;
				afterTax = fragment.income - tax;
			}
			else
			{
				afterTax = fragment.income;
			}
		}
		else if (fragment.taxType.equals("特需权使用费所得") || fragment.taxType.equals("财产租赁所得"))
		{
			// Same reduction at a flat 20%. For example, 10000 gives 10000*0.8*0.2=1600.
			if (fragment.income > 800 && fragment.income <= 4000)
			{
				tax = (fragment.income - 800) * 0.2;
				afterTax = fragment.income - tax;
			}
			else if (fragment.income > 4000)
			{
				tax = fragment.income * 0.8 * 0.2;
				afterTax = fragment.income - tax;
			}
			else
			{
				afterTax = fragment.income;
			}
		}
		else if (fragment.taxType.equals("财产转让所得") || fragment.taxType.equals("利息、股息、红利所得") || fragment.taxType.equals("偶然所得"))
		{
			// Flat 20% on the whole income with no allowance, so 1000 gives 200.
			tax = fragment.income * 0.2;
			afterTax = fragment.income - tax;
		}
		else
		{
			// Business, contracting and any unmatched type use the full income in the progressive
			// tables. For example, 20000 gives 20000*0.1-750=1250. A name that neither helper
			// recognises yields tax 0.
			deduction = calculateDeduction(fragment.income);// 计算扣除数
			tax = calculateTax(fragment.income, deduction);
			afterTax = fragment.income - tax;
		}
		// 税金表
		fragment.taxPayableView.setText(fragment.decimalFormat.format(tax));
		// 税后收入表
		fragment.afterTaxView.setText(fragment.decimalFormat.format(afterTax));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// More than two digits after the first dot are cut to two, so 12.345 becomes 12.34, and
		// the cursor moves to the end.
		if (s.toString().contains("."))
		{
			if (s.length() - 1 - s.toString().indexOf(".") > 2)
			{
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		// A lone dot becomes "0." with the cursor placed after it.
		if (s.toString().trim().substring(0).equals("."))
		{
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading 0 followed by anything but a dot is cut back to "0", so 05 becomes 0 while 0.5
		// is kept.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
		{
			if (!s.toString().substring(1, 2).equals("."))
			{
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
			}
		}

	}

}
