/*
 * Looks up the cards tied to an ID document and offers them in a spinner. doInBackground calls the
 * getCardInfoList service with the selected ID type code, the trimmed ID number and the bank code,
 * and hands the raw JSON text to onPostExecute. That method checks the ID number when the visa tab
 * has type code "01", then parses the reply, fills the activity's two parallel lists and opens the
 * card spinner. Each exit from onPostExecute ends with activity.reloadCoder().
 */
package com.obderia.nbbank.login;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.obderia.base.BTSApp;
import com.obderia.base.ServiceClient;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardListTask extends AsyncTask {

  final SlideActivity activity;

  CardListTask(SlideActivity activity) {
    this.activity = activity;
  }

  private String loadCardList() {
    // The waiting message is shown before the service call, so it appears even when the call
    // fails.
    activity.showError("正在加载,请稍等");
    String cardListJson = "";
    try {
      // On failure the empty string is returned. Parsing it in onPostExecute then throws, and an
      // error message is shown to the user.
      cardListJson = ServiceClient.call("getCardInfoList", "{\"idCd\":\"" + activity.selectedVisaCode + "\"," + "\"idNo\":\"" + activity.visaNoText.getText().toString().trim() + "\"," + "\"bankCode\":\"" + BTSApp.getBankCode() + "\" }");
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return cardListJson;
  }

  protected final Object doInBackground(Object params[]) {
    return loadCardList();
  }


  protected final void onPostExecute(Object result) {
    String cardListJson = (String) result;

    // The ID number check runs only after the lookup has returned, and an invalid number discards
    // the reply.
    if ("visa".equalsIgnoreCase(activity.cardType) && "01".equalsIgnoreCase(activity.selectedVisaCode)) {
      if (!SlideActivity.isValidIdCard(activity.visaNoText.getText().toString())) {
        SlideActivity.showAlert(activity, "请输入正确的身份证号！");
        // Called here because this return comes before the try block, so the finally below does
        // not run.
        activity.reloadCoder();
        return;
      }
    }

    try {
      JSONObject jsonobject = new JSONObject(cardListJson);
      if ("Y".equals(jsonobject.getString("resCode"))) {
        JSONArray jsonarray = jsonobject.getJSONArray("cardList");
        activity.visaTypeItems.clear();
        activity.visaNoItems.clear();
        // Index i in visaTypeItems and visaNoItems refers to the same card: its number and its
        // status.
        for (int i = 0; i < jsonarray.length(); i++) {
          activity.visaTypeItems.add((new JSONObject(jsonarray.get(i).toString())).getString("cardNo"));
          activity.visaNoItems.add((new JSONObject(jsonarray.get(i).toString())).getString("cardStat"));
        }

        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.select_dialog_singlechoice, activity.visaTypeItems);
        activity.visaCardSpinner.setPrompt("请选择卡号");
        activity.visaCardSpinner.setAdapter(arrayadapter);
        activity.visaCardSpinner.performClick();
      } else if ("N".equals(jsonobject.getString("resCode"))) {
        SlideActivity.showAlert(activity, "没有查询到相关的卡列表信息");
      } else {
        SlideActivity.showAlert(activity, jsonobject.getString("msg"));
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      SlideActivity.showAlert(activity, "获取卡列表失败，请稍后重试");
    } finally {
      activity.reloadCoder();
    }
  }
}
