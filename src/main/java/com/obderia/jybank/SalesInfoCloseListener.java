/*
 * Finishes the sales information detail screen on any click, whatever view sent it.
 */
package com.obderia.jybank;

import android.view.View;

final class SalesInfoCloseListener implements View.OnClickListener {
    final SalesInfoDetailActivity owner;

    SalesInfoCloseListener(SalesInfoDetailActivity salesInfoDetailActivity) {
        this.owner = salesInfoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.finish();
    }
}
