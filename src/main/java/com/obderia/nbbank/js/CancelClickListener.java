/*
 * Handles clicks on the single button that AlertRunnable adds when ok_btn is false. It acts on the
 * cancle_func value from the same JSON and then dismisses the dialog.
 */
package com.obderia.nbbank.js;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelClickListener
implements DialogInterface.OnClickListener
{
  final AlertRunnable parent;
  private final JSONObject params;
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	String cancelFunc = null;
    try
    {
      // If cancle_func is absent, the exception is printed and cancelFunc stays null, so the click
      // only dismisses the dialog.
      cancelFunc = this.params.getString("cancle_func");
    }
    catch (JSONException e)
    {
        e.printStackTrace();
    }
    if (cancelFunc != null)
    {
      // The literal "finish()" closes the host activity instead of running script.
      if ("finish()".equals(cancelFunc)) {
        parent.owner.act.finish();
      } else {
        parent.owner.webView.loadUrl("javascript:" + cancelFunc);
      }
    }
    dialog.dismiss();
  }
  
  CancelClickListener(AlertRunnable owner, JSONObject params)
  {
    this.parent = owner;
    this.params = params;
  }
}
