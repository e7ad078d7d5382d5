package com.obderia.jybank;

import android.view.View;

final class CloseClickListener2
  implements View.OnClickListener
{
  final IndividualIncomeTaxActivity activity;

  CloseClickListener2(IndividualIncomeTaxActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Close button ends the whole activity.
   */
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
