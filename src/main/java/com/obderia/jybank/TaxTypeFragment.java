/*
 * Tax calculator screen: it reads taxType from its arguments and inflates choose_type_tax. The
 * income input, result views, parsed income and number format are package fields that
 * TaxAmountWatcher reads and writes. The watcher is attached before the result views are looked
 * up, which works because it only runs on later text changes.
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

public final class TaxTypeFragment extends Fragment
{
	private TextView chooseTypeView;
	EditText incomeInput;
	TextView taxPayableView;//应纳税额
	TextView afterTaxView;//税后收入
	double income;
	String taxType;
	/**
	 * Groups thousands and always shows two decimals, so 1234.5 formats as 1,234.50 and 0 as 0.00.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("###,##0.00"); // 数字格式化
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments carrying taxType are required: a null taxType makes TaxAmountWatcher's equals
		// calls throw.
		Bundle bundle = getArguments();
		taxType = bundle.getString("taxType");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_type_tax, null);
		incomeInput = (EditText) view.findViewById(R.id.income_amount);
		incomeInput.addTextChangedListener(new TaxAmountWatcher(this,incomeInput));
		taxPayableView = (TextView) view.findViewById(R.id.tax_payable);//应纳税额
		afterTaxView = (TextView) view.findViewById(R.id.after_tax);//税后收入
		chooseTypeView = (TextView) view.findViewById(R.id.taxchoose_type);
		// The label shows the current type, and clicking it leaves this screen to choose another.
		chooseTypeView.setText(taxType);
		chooseTypeView.setOnClickListener(new TaxTypeClickListener(this));
		return view;
	}

}
