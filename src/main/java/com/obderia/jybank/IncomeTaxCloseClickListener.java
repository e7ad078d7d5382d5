/*
 * Finishes the tax activity when its view is clicked, which closes that screen.
 */
package com.obderia.jybank;

import android.view.View;

final class IncomeTaxCloseClickListener
  implements View.OnClickListener
{
  final IndividualIncomeTaxActivity activity;

  IncomeTaxCloseClickListener(IndividualIncomeTaxActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
