/*
 * Builds and shows an AlertDialog from a JSON string on the UI thread, and wires its buttons to
 * listeners that run script in the owner's WebView. If any required key is missing, a
 * JSONException ends run before a dialog appears.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class AlertRunnable
implements Runnable
{
  final MsgClientJsImpl owner;
  
  @Override
  public final void run()
  {
    JSONObject json;
    try
    {
      json = new JSONObject(this.json);
      AlertDialog.Builder builder = new AlertDialog.Builder(owner.act);
      builder.setMessage(json.getString("msg"));
      builder.setTitle(json.getString("title"));
      // i stays 0 when ok_btn is true, so a cancle_text key adds a second, negative button.
      // Example: ok_btn true, ok_text "OK", cancle_text "Back" gives OK and Back. With ok_btn
      // false there is one button, labelled cancle_text.
      int i = 0;
      if (json.getBoolean("ok_btn")) {
        builder.setPositiveButton(json.getString("ok_text"), new OkClickListener(this, json));
      } else {
    	  i = 1;
          if (!(json.getString("cancle_text") == null)) {
                builder.setPositiveButton(json.getString("cancle_text"), new CancelClickListener(this, json));
              }
        }
    
      if (i == 0) {
          if (json.has("cancle_text")) {
            builder.setNegativeButton(json.getString("cancle_text"), new NegativeClickListener(this, json));
          }
        }
       
      // Skips showing the dialog while the activity is finishing.
      if (!owner.act.isFinishing()) {
    	  builder.show();
    	  }
      return;
    }
    catch (JSONException e)
    {
    }
  }
  
  AlertRunnable(MsgClientJsImpl owner, String json)
  {
    this.owner = owner;
    this.json = json;
  }

  private final String json;
}
