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
	String str = null;
    try
    {
      str = this.params.getString("cancle_func");
    }
    catch (JSONException e)
    {
        e.printStackTrace();
    }
    if (str != null)
    {
      // The literal "finish()" closes the host activity instead of running script.
      if ("finish()".equals(str)) {
        parent.owner.act.finish();
      } else {
        parent.owner.webView.loadUrl("javascript:" + str);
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
