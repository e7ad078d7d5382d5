/*
 * Fragment comparing tax figures for an income and a social insurance amount. onCreateView
 * inflates tax_comparison and attaches a TaxTextWatcher to both inputs. It keeps the three result
 * TextViews in package fields, which the watchers write to.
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

/** 
 * 类功能说明   个税调整前后比较
 */
public final class TaxComparisonFragment extends Fragment {

	EditText incomeInput;
	EditText socialInsuranceInput;
	TextView differenceView;
	TextView beforeAdjustmentView;
	TextView afterAdjustmentView;
	/**
	 * Results get grouping and two decimals, e.g. 1234.5 shows as 1,234.50.
	 */
	DecimalFormat amountFormat = new DecimalFormat("###,##0.00");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	         Bundle savedInstanceState) {
		 
		// Inflated with no parent, so the layout root's parameters are not resolved here; the view
		// is returned for the fragment system to attach.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tax_comparison, null);
		 incomeInput = (EditText) view.findViewById(R.id.et_income_amount);
		 incomeInput.addTextChangedListener(new TaxTextWatcher(this,incomeInput));
		 socialInsuranceInput = (EditText) view.findViewById(R.id.et_social_insurance);
		 socialInsuranceInput.addTextChangedListener(new TaxTextWatcher(this,socialInsuranceInput));
		 differenceView =  (TextView) view.findViewById(R.id.tv_difference);
		 beforeAdjustmentView =  (TextView) view.findViewById(R.id.tv_before_adjustment);
		 afterAdjustmentView =  (TextView) view.findViewById(R.id.tv_after_adjustment);
        return view;
	 }
	 
	 

}
