/*
 * Back action of the result view: it hides inputLayout and shows resultLayout and buttonLayout,
 * the layouts RepaymentResultView received in its constructor.
 */
package com.obderia.jybank;

import android.view.View;

final class ResultBackClickListener implements View.OnClickListener {
    ResultBackClickListener(RepaymentResultView resultView) {
        this.resultView = resultView;
    }

    final RepaymentResultView resultView;

    @Override
    public final void onClick(final View v) {
        resultView.inputLayout.setVisibility(View.GONE);
        resultView.resultLayout.setVisibility(View.VISIBLE);
        resultView.buttonLayout.setVisibility(View.VISIBLE);
    }

}
