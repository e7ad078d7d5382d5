/*
 * Handles taps in GuanZhuActivity's share popup by view id. The two WeChat ids each send the
 * bundled R.drawable.weixing image with a 150x150 thumbnail, and differ only in req.scene. The
 * Weibo id hands off to shareToWeibo, and cancel sends nothing. These handled ids end by
 * dismissing activity.shareWindow, while early returns and unknown ids leave it open.
 */
package com.obderia.nbbank.index;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.brinevik.jybank.R;

final class GuanZhuShareClickListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuShareClickListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {

     switch (view.getId()) {
     case R.id.share_weico:
         // Installation is checked before API support. Either failure shows a long toast and
         // returns before the popup is dismissed.
         if (activity.wxApi.isWXAppInstalled()) {
             if (activity.wxApi.isWXAppSupportAPI()) {
                 Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.weixing);
                 WXImageObject imageObject = new WXImageObject(image);
                 WXMediaMessage message = new WXMediaMessage();
                 message.mediaObject = imageObject;
                 // The thumbnail is scaled before image.recycle(), because a recycled bitmap
                 // cannot be read. The scaling ignores aspect ratio, so a 300x200 source becomes a
                 // 150x150 thumbnail.
                 Bitmap thumb = Bitmap.createScaledBitmap(image, 150, 150, true);
                 image.recycle();
                 message.thumbData = com.tencent.mm.sdk.platformtools.o.a(thumb);
                 SendMessageToWX.Req req = new SendMessageToWX.Req();
                 req.transaction = GuanZhuActivity.buildTransaction("img");
                 req.message = message;
                 activity.wxApi.sendReq(req);
             } else {
                 Toast.makeText(activity, "当前微信版本不支持该功能，请更新微信客户端", Toast.LENGTH_LONG).show();
                return;
             }
         } else {
             Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_LONG).show();
             return;
         }
break;
     case R.id.share_friend:
         if (activity.wxApi.isWXAppInstalled()) {
             if (activity.wxApi.isWXAppSupportAPI()) {
                 Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.weixing);
                 WXImageObject imageObject = new WXImageObject(image);
                 WXMediaMessage message = new WXMediaMessage();
                 message.mediaObject = imageObject;
                 Bitmap thumb = Bitmap.createScaledBitmap(image, 150, 150, true);
                 image.recycle();
                 message.thumbData = com.tencent.mm.sdk.platformtools.o.a(thumb);
                 SendMessageToWX.Req req = new SendMessageToWX.Req();
                 req.transaction = GuanZhuActivity.buildTransaction("img");
                 req.message = message;
                 // Setting scene to 1 is the only difference from the share_weico branch, which
                 // keeps the Req default.
                 req.scene = 1;
                 activity.wxApi.sendReq(req);
             } else {
                 Toast.makeText(activity, "当前微信版本不支持该功能，请更新微信客户端", Toast.LENGTH_LONG).show();
                return;
             }
         } else {
             Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_LONG).show();
             return;
         }
break;
     case R.id.share_sina:
          // A fresh share API object is built with AppConfig.weiboAppKey on each tap and stored on
          // the activity. Then a, b and c run on it in that order, before shareToWeibo.
          activity.weiboShareApi = com.sina.weibo.sdk.api.share.l.a(activity, AppConfig.weiboAppKey);
            activity.weiboShareApi.a();
            activity.weiboShareApi.b();
            activity.weiboShareApi.c();
            activity.shareToWeibo();
         break;
     case R.id.share_cencle:

         break;
     // Unknown ids return at once without dismissing the share popup.
     default:
         return;
    }
     activity.shareWindow.dismiss();
    }
}
