/*
 * Checks amountInput on each focus change, gained or lost, and shows a message if the parsed
 * amount is below 50.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;

final class SaveWholeAmountFocusListener
	implements View.OnFocusChangeListener
{
	final SaveWholeActivity activity;

	SaveWholeAmountFocusListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		try
		{
			// Empty or non-numeric text throws NumberFormatException, caught below, so no message
			// appears; "49.5" shows it and "50" does not.
			if (Double.parseDouble(BankUtils.getTrimmedText(activity.amountInput)) < 50D)
				DialogUtil.showMessage((Context) activity.activity, "50\u5143\u8D77\u5B58");
		}
		catch (NumberFormatException e)
		{
		}
	}
}
