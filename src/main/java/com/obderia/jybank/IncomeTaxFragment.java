/*
 * Builds the income tax calculator screen. Each of the three amount fields gets its own watcher,
 * which recomputes tax and net income on every edit, and tapping the income type label opens the
 * income type screen.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.text.DecimalFormat;

public final class IncomeTaxFragment extends Fragment {
	private TextView incomeTypeView;
	EditText incomeEdit;
	EditText insuranceEdit, levyEdit;
	TextView taxPayableView, afterTaxView;
	/**
	 * Groups thousands and always shows two decimals, e.g. 1234.5 shows as "1,234.50" and 0 as
	 * "0.00".
	 */
	DecimalFormat formatter = new DecimalFormat("###,##0.00");

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent, so its root layout parameters are not applied.
		// All three edits must be assigned before any watcher fires, because every watcher reads
		// all three.
		View view = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.income_tax, null);
		incomeEdit = (EditText) view.findViewById(R.id.income_amount);
		incomeEdit.addTextChangedListener(new IncomeTaxTextWatcher(this,
				incomeEdit));
		insuranceEdit = (EditText) view.findViewById(R.id.insurance);
		insuranceEdit.addTextChangedListener(new IncomeTaxTextWatcher(this,
				insuranceEdit));
		levyEdit = (EditText) view.findViewById(R.id.levy_amount);
		levyEdit.addTextChangedListener(new IncomeTaxTextWatcher(this, levyEdit));
		taxPayableView = (TextView) view.findViewById(R.id.tax_payable);
		afterTaxView = (TextView) view.findViewById(R.id.after_tax_income);
		incomeTypeView = (TextView) view.findViewById(R.id.income_type);
		this.incomeTypeView.setOnClickListener(new IncomeTypeClickListener(this));
		return view;
	}
}
