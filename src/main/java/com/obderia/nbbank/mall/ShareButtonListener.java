package com.obderia.nbbank.mall;

import android.content.Intent;
import android.view.View;

final class ShareButtonListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareButtonListener(ShareActivity paramMallActivity) {
        activity = paramMallActivity;
    }

    public final void onClick(View v) {
        if (activity.shareTitle.equals("分享")) {
            Intent ite = new Intent("com.obderia.nbbank.index.IndexActivity");
            if (activity.decodeUrl != null) {
                ite.putExtra("directUrl", activity.decodeUrl);
            }
            ite.setPackage(activity.getPackageName());
            activity.startActivity(ite);
        } else if (activity.shareTitle.equals("查询密码设置")) {
            Intent ite = new Intent("com.obderia.nbbank.login.SlideActivity");
            ite.setPackage(activity.getPackageName());
            activity.startActivity(ite);
        }
    }
}
