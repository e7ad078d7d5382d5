/*
 * Handles the negative button that AlertRunnable adds when ok_btn is true and cancle_text exists.
 * It runs cancle_func as script in the owner's WebView.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class NegativeClickListener
implements DialogInterface.OnClickListener
{
  final AlertRunnable parent;
  private final JSONObject params;
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	String cancelFunc= null;
    try
    {
       cancelFunc = this.params.getString("cancle_func");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // There is no finish() case here: the value always goes to loadUrl. A missing key makes the
    // click do nothing.
    if (cancelFunc != null) {
    	this.parent.owner.webView.loadUrl("javascript:" + cancelFunc);
    }
  }

  NegativeClickListener(AlertRunnable owner, JSONObject params)
  {
    this.parent = owner;
    this.params = params;
  }

}
