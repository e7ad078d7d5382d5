/*
 * Handles the positive button of dialogs where ok_btn is true. It runs ok_func as script in the
 * owner's WebView, then dismisses the dialog.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class OkClickListener
implements DialogInterface.OnClickListener
{
  final AlertRunnable parent;
  private final JSONObject params;
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	String okFunc = null;
    try
    {
      // A missing ok_func is printed and leaves okFunc null, so the click only dismisses the
      // dialog.
      okFunc = this.params.getString("ok_func");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    if (okFunc != null) {
      this.parent.owner.webView.loadUrl("javascript:" + okFunc);
    }
    dialog.dismiss();
  }

  OkClickListener(AlertRunnable owner, JSONObject params)
  {
    this.parent = owner;
    this.params = params;
  }
}
