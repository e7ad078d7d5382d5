/*
 * Click handler that closes the MBankFinaceMarket screen it was given by calling finish on it.
 */
package com.obderia.jybank;

import android.view.View;

final class FinanceMarketBackListener implements View.OnClickListener {
  final MBankFinaceMarket activity;
 
  FinanceMarketBackListener( MBankFinaceMarket activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
