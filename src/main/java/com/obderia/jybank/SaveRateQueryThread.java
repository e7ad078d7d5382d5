package com.obderia.jybank;

final class SaveRateQueryThread extends Thread {
    SaveRateQueryThread(FinanceSaveRateActivity activity) {
        super();
        this.activity = activity;
    }

    final FinanceSaveRateActivity activity;

    @Override
    public final void run() {
        // Fills rateCodes and rateTitles for the selected currency on this thread.
        activity.loadRates(activity.rateItem);

        // Code 3 needs both lists non-empty. Otherwise loadRates has sent code 4, and the
        // handler hides progress.
        if (activity.rateCodes != null && activity.rateCodes.size() > 0
                && activity.rateTitles != null
                && activity.rateTitles.size() > 0) {
            activity.handler6.sendEmptyMessage(3);
            activity.hideProgress();
        }
    }

}
