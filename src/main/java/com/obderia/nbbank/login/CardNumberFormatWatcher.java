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

  CardNumberFormatWatcher(SlideActivity activity2) {
    activity = activity2;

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
    String s = editable.toString();
    // Grouping only happens when the text grew. Deleting just recounts the complete groups, so
    // backspace never reinserts a space.
    if (StringUtils2.isNotEmpty(s) && s.length() > previousLength) {
      // A last group of 5 means a digit was typed after a deleted trailing space. For example,
      // "1234 56789" becomes "1234 5678 9".
      if (s.contains(" ") && s.substring(1 + s.lastIndexOf(" ")).length() == 5) {
        ignoreChange = false;
        String s3 = (new StringBuilder(String.valueOf(s.substring(0, -1 + s.length())))).append(" ").append(s.substring(-1 + s.length())).toString();
        activity.accountEdit.setText(s3);
        activity.accountEdit.setSelection(s3.length());
      } else {
        String s1 = s.replaceAll(" ", "");
        int i = s1.length() / 4;
        // Rebuilds the text only when a new complete group appears. For example, "1234" becomes
        // "1234 ". Extra digits beyond the last full group of four are kept at the end of the
        // rebuilt text.
        if (i > 0 && i > groupCount) {
          groupCount = i;
          String s2 = "";
          for (int j = 0; j < i; j++) {
            s2 = (new StringBuilder(String.valueOf(s2))).append(s1.substring(j * 4, (j + 1) * 4)).append(" ").toString();
          }
          s2 = (new StringBuilder(String.valueOf(s2))).append(s1.substring(i * 4)).toString();

          ignoreChange = false;
          activity.accountEdit.setText(s2);
          activity.accountEdit.setSelection(s2.length());
        }
      }
    } else if (StringUtils2.isNotEmpty(s) && s.length() < previousLength) {
      groupCount = s.replaceAll(" ", "").length() / 4;
    }
    // The stored length lets the next change be told apart as typing or deleting.
    previousLength = editable.toString().length();
  }

  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
  }

  public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
  }
}
