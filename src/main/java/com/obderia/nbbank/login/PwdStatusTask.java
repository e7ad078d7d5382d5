/*
 * Checks whether a PIN has been set for SlideActivity.lastAccount and shows or hides the password
 * reset link to match. doInBackground calls the getQryPwdSetStatus service with the trimmed
 * account and the bank code. A failed call yields an empty string, which onPostExecute cannot
 * parse and only logs.
 */
package com.obderia.nbbank.login;

import android.os.AsyncTask;
import android.view.View;

import com.obderia.base.BTSApp;
import com.obderia.base.ServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

final class PwdStatusTask extends AsyncTask {

  final SlideActivity activity;

  PwdStatusTask(SlideActivity activity) {
    this.activity = activity;
  }

  private static String queryPwdSetStatus() {
    String statusJson = "";
    try {
      statusJson = ServiceClient.call("getQryPwdSetStatus", "{\"cardNo\":\"" + SlideActivity.lastAccount.toString().trim() + "\"," + "\"bankCode\":\"" + BTSApp.getBankCode() + "\" }");
    } catch (Exception exception) {
    }
    return statusJson;
  }

  protected final Object doInBackground(Object params[]) {
    return queryPwdSetStatus();
  }

  protected final void onPostExecute(Object result) {
    String statusJson = (String) result;

    try {
      JSONObject jsonobject = new JSONObject(statusJson);
      // The else belongs to the inner if: pinSet "0" shows the link, any other value hides it, and
      // a resCode other than "Y" leaves it as it was.
      if ("Y".equals(jsonobject.getString("resCode")))
        if ("0".equals(jsonobject.getString("pinSet")))
          activity.passwordResetText.setVisibility(View.VISIBLE);
        else
          activity.passwordResetText.setVisibility(View.GONE);
    } catch (JSONException jsonexception) {
      jsonexception.printStackTrace();
      return;
    } finally {
      activity.reloadCoder();
    }

  }
}
