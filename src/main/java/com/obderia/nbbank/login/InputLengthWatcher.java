package com.obderia.nbbank.login;

import android.text.Editable;
import android.text.TextWatcher;

// Clears the card number whenever the length of the ID number changes.
final class InputLengthWatcher implements TextWatcher {

  final SlideActivity activity;

  InputLengthWatcher(SlideActivity activity) {
    this.activity = activity;
  }

  /**
   * beforeTextChanged has stored the old length. A change that keeps the length, such as replacing
   * one character, leaves the card number alone.
   */
  public final void afterTextChanged(Editable editable) {
    activity.visaNoLength = activity.visaNoText.length();
    if (activity.visaNoLengthBefore != activity.visaNoLength) {
      activity.accountEdit.setText("");
    }
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    // Runs before each edit, so visaNoLengthBefore holds the length before the change.
    activity.visaNoLengthBefore = activity.visaNoText.length();
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
