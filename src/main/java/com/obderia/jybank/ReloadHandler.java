/*
 * Restarts the activity's list loading through resetAndLoad on any message, whatever its code or
 * data.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler
{
  final InfoListBaseActivity activity;

  ReloadHandler(InfoListBaseActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    this.activity.resetAndLoad();
  }
}
