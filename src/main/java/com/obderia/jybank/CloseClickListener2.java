package com.obderia.jybank;

import android.view.View;

final class CloseClickListener2
  implements View.OnClickListener
{
  final IndividualIncomeTaxActivity activity;

  CloseClickListener2(IndividualIncomeTaxActivity paramIndividualIncomeTaxActivity)
  {
    this.activity = paramIndividualIncomeTaxActivity;
  }

  /**
   * Close button ends the whole activity.
   */
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
