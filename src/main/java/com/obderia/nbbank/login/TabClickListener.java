/*
 * Handles clicks for the login screen's views in one listener, choosing the action by comparing
 * the clicked view with the activity's fields. The two title buttons switch between card login and
 * ID document login: each swaps the visible fields, tab images and colors, clears the password,
 * sets cardType to "card" or "visa" and builds a fresh RandomKeypad. Other views open the ID type
 * spinner, start a CardListTask, return to the index screen, or open the password reset page.
 */
package com.obderia.nbbank.login;

import android.content.Intent;
import android.view.View;

import com.obderia.base.BTSApp;
import com.obderia.base.UrlConfig;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.js.RandomKeypad;
import com.brinevik.jybank.R;

final class TabClickListener implements View.OnClickListener {

  final SlideActivity activity;

  TabClickListener(SlideActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    if (view == activity.leftTitleButton) {
      activity.accountHintText.setVisibility(View.GONE);
      activity.accountEdit.setVisibility(View.VISIBLE);
      activity.pwdEdit.setText("");
      activity.accountEdit.setEnabled(true);
      activity.accountEdit.setHint("请输入卡号");
      activity.leftTitleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tag1));
      activity.rightTitleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.t2));
      activity.visaTypeLayout.setVisibility(View.GONE);
      activity.rightTitleButton.setTextColor(activity.getResources().getColor(R.color.black));
      activity.leftTitleButton.setTextColor(activity.getResources().getColor(R.color.oranges));
      activity.visaNoLayout.setVisibility(View.GONE);
      activity.passwordResetText.setVisibility(View.GONE);
      activity.cardNoImage.setVisibility(View.GONE);
      activity.saveUserCheckBox.setVisibility(View.VISIBLE);
      // cardType decides later whether a card-list click does anything and whether CardListTask
      // checks the ID number.
      activity.cardType = "card";

      // A new RandomKeypad is built on every tab switch so that it reads the account from the field
      // this tab shows.
      activity.loginHelper = new RandomKeypad(SlideActivity.appContext, activity.accountEdit, activity.pwdEdit, true, activity);

    } else if (view == activity.rightTitleButton) {
      activity.pwdEdit.setText("");
      activity.accountEdit.setVisibility(View.GONE);
      activity.accountHintText.setVisibility(View.VISIBLE);
      activity.rightTitleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tag2));
      activity.leftTitleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.t2));
      activity.rightTitleButton.setTextColor(activity.getResources().getColor(R.color.oranges));
      activity.leftTitleButton.setTextColor(activity.getResources().getColor(R.color.black));
      activity.visaTypeLayout.setVisibility(View.VISIBLE);
      activity.visaNoLayout.setVisibility(View.VISIBLE);
      activity.passwordResetText.setVisibility(View.GONE);
      activity.cardNoImage.setVisibility(View.VISIBLE);
      // INVISIBLE, unlike GONE, keeps the check box's space in the layout, so the rows below do
      // not move.
      activity.saveUserCheckBox.setVisibility(View.INVISIBLE);
      activity.accountHintText.setHint("请选择卡号");
      activity.cardType = "visa";

      // No account field is passed here, since on this tab the account field is hidden and the
      // card is picked from the list.
      activity.loginHelper = new RandomKeypad(SlideActivity.appContext, null, activity.pwdEdit, true, activity);

    } else if (view == activity.visaTypeLayout) {
      activity.visaTypeSpinner.performClick();

    } else if (view == activity.cardNoLayout || view == activity.accountHintText) {
      // On the card tab this click does nothing.
      if (activity.cardType.equals("visa")) {
        if ("".equals(activity.visaNoText.getText().toString().trim())) {
          // An empty ID number shakes its row instead of starting the lookup.
          activity.visaNoLayout.startAnimation(activity.shakeAnimation);
        } else {
          (new CardListTask(activity)).execute(new String[0]);
        }
      }
    } else if (view == activity.titleBarLeftButton) {
      Intent intent = new Intent(NewIndexActivity.className);
      intent.setPackage(activity.getPackageName());
      activity.startActivity(intent);
      // finish() removes the login screen, so Back from the index screen does not return to it.
      activity.finish();

    } else if (view == activity.passwordResetText) {
      String url = UrlConfig.getMenuUrl("resetpass");
      url = url.replace("@android", "android");
      url = url.replace("@bankcode", BTSApp.getBankCode());
      // Spaces are removed from the card number shown, so "6222 0000 1111" goes into the URL as
      // "622200001111".
      url = url.replace("@cardno", activity.accountHintText.getText().toString().replace(" ", "").trim());

      Intent intent = new Intent("com.obderia.nbbank.mall.ShareActivity");
      intent.putExtra("direct_url", url);
      intent.putExtra("title", "查询密码设置");
      intent.setPackage(activity.getPackageName());
      activity.startActivity(intent);

    }
  }
}
