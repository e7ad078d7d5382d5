/*
 * Handles the startup thread's messages on the main thread: 1 opens the guide on first use and the
 * index screen otherwise, and 5 runs the integrity check before possibly doing the same. It reads
 * MainActivity fields that loadBanner fills before posting, so a message must only be sent after
 * those fields are set.
 */
package com.obderia.nbbank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.obderia.jybank.IntegrityChecker;
import com.obderia.nbbank.guide.GuideActivity;
import com.obderia.nbbank.index.NewIndexActivity;

final class StartupHandler extends Handler {
    final MainActivity activity;

    StartupHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                // Same routing as loadBanner's fallback: isFirstUse is read with a default of true
                // and cleared, and the chosen screen gets status, imgtype "2" and curAppUrl2
                // extras before the activity finishes.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
                activity.isFirstUse = sharedPreferences.getBoolean("isFirstUse", true);
                if (activity.isFirstUse) {
                    SharedPreferences.Editor firstEditor = sharedPreferences.edit();
                    firstEditor.putBoolean("isFirstUse", false);
                    firstEditor.commit();
                    Intent guideIntent = new Intent();
                    guideIntent.setClass(activity, GuideActivity.class);
                    guideIntent.putExtra("status", activity.status);
                    guideIntent.putExtra("imgtype", "2");
                    guideIntent.putExtra("curAppUrl2", activity.curAppUrl);
                    activity.startActivity(guideIntent);
                    activity.finish();
                } else {
                    Intent indexIntent = new Intent(activity, NewIndexActivity.class);
                    indexIntent.putExtra("status", activity.status);
                    indexIntent.putExtra("imgtype", "2");
                    indexIntent.putExtra("curAppUrl2", activity.curAppUrl);
                    activity.startActivity(indexIntent);
                    activity.finish();
                }
                // Writing false once more after either branch leaves the preference false
                // whichever screen opened.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFirstUse", false);
                editor.commit();
            }
            break;
            case 5:
                // valid is read right after start returns, so only a result that start sets before
                // returning counts here.
                IntegrityChecker.getInstance().start(activity, activity.updateInfo, activity.updateFlag);
                // a matching APK goes on to the next screen; a mismatch rests on the dialog
                if (IntegrityChecker.getInstance().valid) {
                    // Re-posts message 1 to this handler, so routing runs on a later pass of the
                    // main loop and not inside this call.
                    sendEmptyMessage(1);
                }
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
