/*
 * Fetches a share address off the UI thread through loadWeiUrl. Once that is done, it loads the
 * address into WoyaodaiActivity.myWebView with the bank code and the activity's toPage appended as
 * query parameters.
 */
package com.obderia.nbbank.index;

import android.os.AsyncTask;

import com.obderia.base.BTSApp;
import com.obderia.jybank.ConfigStore;

import org.json.JSONObject;

public final class WoyaodaiShareUrlTask extends AsyncTask {
    final WoyaodaiActivity activity;

    public WoyaodaiShareUrlTask(WoyaodaiActivity activity_) {
        activity = activity_;
    }

    /**
     * Reads weiURL from the JSON the server returns for "giftList" and the current bank code.
     */
    private static String loadWeiUrl() {
        try {
            JSONObject jsonObject = new JSONObject(ConfigStore.requestBankPage(BTSApp.getBankCode(), "giftList"));
            return jsonObject.getString("weiURL");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadWeiUrl();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String weiUrl = (String) result;
        super.onPostExecute(weiUrl);
        // Example: weiURL "u?a=1", bank code "B" and toPage 2 give "u?a=1&bankCode=B&toPage=2". An
        // empty weiURL yields "&bankCode=B&toPage=2".
        activity.myWebView.loadUrl(new StringBuffer(weiUrl).append("&bankCode=").append(BTSApp.getBankCode()).append("&toPage=").append(activity.toPage).toString());
    }
}
