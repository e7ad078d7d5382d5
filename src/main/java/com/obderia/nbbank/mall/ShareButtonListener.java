/*
 * Chooses where the title-bar button leads from ShareActivity's title. "分享" opens the
 * IndexActivity action and passes decodeUrl as "directUrl" when it is set. "查询密码设置" opens the
 * SlideActivity action, and any other title does nothing.
 */
package com.obderia.nbbank.mall;

import android.content.Intent;
import android.view.View;

final class ShareButtonListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // shareTitle must be non-null here, because equals is called on it.
        if (activity.shareTitle.equals("分享")) {
            Intent intent = new Intent("com.obderia.nbbank.index.IndexActivity");
            if (activity.decodeUrl != null) {
                intent.putExtra("directUrl", activity.decodeUrl);
            }
            // setPackage limits the implicit intent to this app's own components, so only an
            // activity declared by this app can receive it.
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } else if (activity.shareTitle.equals("查询密码设置")) {
            Intent intent = new Intent("com.obderia.nbbank.login.SlideActivity");
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        }
    }
}
