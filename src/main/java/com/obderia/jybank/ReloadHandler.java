package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler
{
  final InfoListBaseActivity activity;

  ReloadHandler(InfoListBaseActivity paramInforListBaseActivity)
  {
    this.activity = paramInforListBaseActivity;
  }

  /**
   * Any message, whatever its code, triggers a full reset and reload.
   */
  public final void handleMessage(Message paramMessage)
  {
    this.activity.resetAndLoad();
  }
}
