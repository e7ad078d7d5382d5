/*
 * When callback a runs, the Bundle it receives goes to com.sina.weibo.sdk.a.b.a. The result is
 * stored through WeiboTokenStore.saveToken with the application context, not with the activity.
 */
package com.obderia.nbbank.index;

import android.os.Bundle;

final class FenXiangWeiboAuthListener implements com.sina.weibo.sdk.a.c {
    final FenXiangActivity activity;
    
    FenXiangWeiboAuthListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void a(Bundle values) {
        com.sina.weibo.sdk.a.b accessToken = com.sina.weibo.sdk.a.b.a(values);
        WeiboTokenStore.saveToken(activity.getApplicationContext(), accessToken);
    }
}
