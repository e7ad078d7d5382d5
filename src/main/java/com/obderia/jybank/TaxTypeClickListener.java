package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class TaxTypeClickListener implements View.OnClickListener
{
	final TaxTypeFragment fragment;
	TaxTypeClickListener(TaxTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		// Opens IncomeTypeActivity with flag "1" and the current taxType, then finishes the host
		// activity.
		Intent incomeTypeActivity=new Intent(fragment.getActivity(), IncomeTypeActivity.class );
		incomeTypeActivity.putExtra("flag", "1");
		incomeTypeActivity.putExtra("taxType", fragment.taxType);
		fragment.startActivity(incomeTypeActivity);
		fragment.getActivity().finish();
	}
}
