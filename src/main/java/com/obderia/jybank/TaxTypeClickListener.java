/*
 * Clicking the type label opens IncomeTypeActivity with flag "1" and the current taxType, then
 * finishes the hosting activity so back does not return to this screen.
 */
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
		Intent intent=new Intent(fragment.getActivity(), IncomeTypeActivity.class );
		intent.putExtra("flag", "1");
		intent.putExtra("taxType", fragment.taxType);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}
}
