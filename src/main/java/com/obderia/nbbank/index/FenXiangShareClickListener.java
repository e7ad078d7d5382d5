/*
 * Handles taps in FenXiangActivity's share popup by view id. The two WeChat ids send one web-page
 * message with a fixed link, title, description and app-icon thumbnail, and differ only in
 * req.scene. The Weibo id hands off to shareToWeibo, and cancel sends nothing. These handled ids
 * end by dismissing activity.shareWindow, while early returns and unknown ids leave it open.
 */
package com.obderia.nbbank.index;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.brinevik.jybank.R;

final class FenXiangShareClickListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangShareClickListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
switch (view.getId()) {
        case R.id.share_weico:
            // Installation is checked before API support. Either failure shows a long toast and
            // returns before the popup is dismissed, so the user can choose again.
            if (activity.wxApi.isWXAppInstalled()) {
                if (activity.wxApi.isWXAppSupportAPI()) {
WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://wx.bank.example/pwxweb/AppDownloadTwo.do?from=singlemessage&isappinstalled=0";
                    WXMediaMessage message = new WXMediaMessage(webpage);
                    message.title = "示例银行手机银行";
                    message.description = "点击链接，即可下载示例银行手机银行，转账全免费，还在等什么，赶快分享给小伙伴吧 ~";
                    // The icon is decoded from resources afresh on every tap and passed through
                    // com.tencent.mm.sdk.platformtools.o.a to fill thumbData.
                    message.thumbData = com.tencent.mm.sdk.platformtools.o.a(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon));
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = FenXiangActivity.buildTransaction("webpage");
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
WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://wx.bank.example/pwxweb/AppDownloadTwo.do?from=singlemessage&isappinstalled=0";
                    WXMediaMessage message = new WXMediaMessage(webpage);
                    message.title = "示例银行手机银行";
                    message.description = "点击链接，即可下载示例银行手机银行，转账全免费，还在等什么，赶快分享给小伙伴吧 ~";
                    message.thumbData = com.tencent.mm.sdk.platformtools.o.a(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon));
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = FenXiangActivity.buildTransaction("webpage");
req.message = message;
// Setting scene to 1 is the only difference from the share_weico branch, which keeps the Req
// default.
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
            // A new share API object is built with AppConfig.weiboAppKey on each tap and stored on
            // the activity, replacing any earlier one. Then a, b and c run on it in that order,
            // before shareToWeibo.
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
