package com.obderia.nbbank.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.obderia.base.StringUtils2;

// Splits the typed card number into groups of four digits.
final class CardNumberFormatWatcher implements TextWatcher {
  // false while the change comes from this watcher's own setText
  private boolean ignoreChange;
  private int groupCount;
  private int previousLength;

  final SlideActivity activity;

  CardNumberFormatWatcher(SlideActivity activity) {
    this.activity = activity;

    previousLength = activity.accountEdit.getText().toString().length();
    ignoreChange = true;
    groupCount = 0;
  }

  public final void afterTextChanged(Editable editable) {
    // Skips the single callback caused by this watcher's own setText, then re-arms it.
    if (!ignoreChange) {
      ignoreChange = true;
      return;
    }
    String text = editable.toString();
    // Grouping only happens when the text grew. Deleting just recounts the complete groups, so
    // backspace never reinserts a space.
    if (StringUtils2.isNotEmpty(text) && text.length() > previousLength) {
      // A last group of 5 means a digit was typed after a deleted trailing space. For example,
      // "1234 56789" becomes "1234 5678 9".
      if (text.contains(" ") && text.substring(1 + text.lastIndexOf(" ")).length() == 5) {
        ignoreChange = false;
        String regrouped = (new StringBuilder(String.valueOf(text.substring(0, -1 + text.length())))).append(" ").append(text.substring(-1 + text.length())).toString();
        activity.accountEdit.setText(regrouped);
        activity.accountEdit.setSelection(regrouped.length());
      } else {
        String digits = text.replaceAll(" ", "");
        int groups = digits.length() / 4;
        // Rebuilds the text only when a new complete group appears. For example, "1234" becomes
        // "1234 ". Extra digits beyond the last full group of four are kept at the end of the
        // rebuilt text.
        if (groups > 0 && groups > groupCount) {
          groupCount = groups;
          String grouped = "";
          for (int j = 0; j < groups; j++) {
            grouped = (new StringBuilder(String.valueOf(grouped))).append(digits.substring(j * 4, (j + 1) * 4)).append(" ").toString();
          }
          grouped = (new StringBuilder(String.valueOf(grouped))).append(digits.substring(groups * 4)).toString();

          ignoreChange = false;
          activity.accountEdit.setText(grouped);
          activity.accountEdit.setSelection(grouped.length());
        }
      }
    } else if (StringUtils2.isNotEmpty(text) && text.length() < previousLength) {
      groupCount = text.replaceAll(" ", "").length() / 4;
    }
    // The stored length lets the next change be told apart as typing or deleting.
    previousLength = editable.toString().length();
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
