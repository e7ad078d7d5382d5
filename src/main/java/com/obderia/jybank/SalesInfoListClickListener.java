package com.obderia.jybank;

import android.view.View;

/**
 * Any click reloads the list via resetAndLoad. The clicked view is ignored.
 */
final class SalesInfoListClickListener implements View.OnClickListener {
    final SalesInfoListActivity owner;

    SalesInfoListClickListener(SalesInfoListActivity salesInfoListActivity) {
        this.owner = salesInfoListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetAndLoad();
    }
}
