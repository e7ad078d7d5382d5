/*
 * Opens the income type screen from the tax fragment and finishes the hosting activity, so
 * pressing back does not return to the calculator.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class IncomeTypeClickListener implements android.view.View.OnClickListener {
	final IncomeTaxFragment fragment;

	IncomeTypeClickListener(IncomeTaxFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		 Intent intent = new Intent(this.fragment.getActivity(), IncomeTypeActivity.class);
	     this.fragment.startActivity(intent);
	     this.fragment.getActivity().finish();
	}
}
