package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public final class DialogUtil {

  private static String LOG_TAG = "MessgaeTools";

  private static List<AlertDialog> dialogs = new ArrayList<AlertDialog>();

  private static void showDialog(AlertDialog.Builder builder) {

    if (builder != null) {
      builder.setCancelable(false);

      // 设置标题
      builder.setTitle("提示");

      AlertDialog dialog = builder.create();
      dialogs.add(dialog);

      builder.show();
      try {
        Window window = dialog.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        builder.setOnKeyListener(new DialogKeyListener());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  public static void showMessage(final Context context, final String message) {

    AlertDialog.Builder builder =
        new AlertDialog.Builder(context).setMessage(message)

        .setPositiveButton("确定", new MessageDismissListener());

    AlertDialog dialog = builder.create();
    dialogs.add(dialog);

    showDialog(builder);
  }

  /**
   * 消息提示框
   * 
   * @param delegate
   * @param message
   */
  public static void showMessage(final YTActivity delegate, String message) {

    AlertDialog.Builder builder =
        new AlertDialog.Builder(delegate).setMessage(message)

        .setPositiveButton("确定", new DialogConfirmListener(delegate));

    AlertDialog dialog = builder.create();
    dialogs.add(dialog);

    showDialog(builder);
  }


}
