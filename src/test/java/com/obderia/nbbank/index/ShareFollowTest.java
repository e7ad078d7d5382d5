package com.obderia.nbbank.index;

import static com.obderia.nbbank.index.MainScreenTest.click;
import static com.obderia.nbbank.index.MainScreenTest.next;
import static com.obderia.nbbank.index.MainScreenTest.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brinevik.jybank.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.d;
import com.sina.weibo.sdk.api.share.f;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/** Share the app (FenXiangActivity) and follow us (GuanZhuActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShareFollowTest {

	/** Clicks a row of a popup the screen shows. */
	private static void clickIn(PopupWindow window, int row) {
		assertTrue(window.isShowing());
		window.getContentView().findViewById(row).performClick();
		MainScreenTest.idle();
		assertFalse(window.isShowing());
	}

	/** Opens the photo popup with the screen's button and clicks one of its rows. */
	private static void photoPopup(Activity screen, int row) {
		click(screen, R.id.bt_fenxiang);
		clickIn(screen instanceof FenXiangActivity ? ((FenXiangActivity) screen).photoWindow : ((GuanZhuActivity) screen).photoWindow, row);
	}

	/** Opens the share popup ("albums") and clicks one of its targets. */
	private static void share(Activity screen, int target) {
		photoPopup(screen, R.id.albums);
		clickIn(screen instanceof FenXiangActivity ? ((FenXiangActivity) screen).shareWindow : ((GuanZhuActivity) screen).shareWindow, target);
	}

	private static SendMessageToWX.Req lastWeChat() {
		return (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
	}

	private static f lastWeibo() {
		return d.sentRequests.get(d.sentRequests.size() - 1);
	}

	@Test
	public void shareAndFollowSendToWeChatAndWeiboAndSaveTheirPicture() throws Exception {
		NewIndexActivity a = startMainScreen(false);
		click(a, R.id.rl_fenxiang);
		FenXiangActivity share = Robolectric.buildActivity(FenXiangActivity.class, next(a)).setup().get();
		photoPopup(share, R.id.photograph);
		File saved = new File(Environment.getExternalStorageDirectory(), "云帆金融下载.jpg");
		assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

		share(share, R.id.share_weico);
		assertEquals(0, lastWeChat().scene);
		assertEquals("https://wx.bank.example/pwxweb/AppDownloadTwo.do?from=singlemessage&isappinstalled=0",
				((WXWebpageObject) lastWeChat().message.mediaObject).webpageUrl);
		assertTrue(lastWeChat().message.thumbData.length > 0);
		share(share, R.id.share_friend);
		assertEquals(1, lastWeChat().scene);
		share(share, R.id.share_sina);
		assertEquals("https://wx.yunfan.example/pwxweb/AppDownloadTwo.do?from=singlemessage&isappinstalled=0",
				((WebpageObject) lastWeibo().c.c).a);
		// the Weibo sign-in's token is kept for the next share
		assertFalse(share.getSharedPreferences("com_weibo_sdk_android", 0).getString("access_token", "").isEmpty());

		click(a, R.id.rl_guanzhu);
		GuanZhuActivity follow = Robolectric.buildActivity(GuanZhuActivity.class, next(a)).setup().get();
		share(follow, R.id.share_friend);
		assertEquals(1, lastWeChat().scene);
		assertTrue(((WXImageObject) lastWeChat().message.mediaObject).imageData.length > 0);
		share(follow, R.id.share_sina);
		assertNotNull(((ImageObject) lastWeibo().c.b).f);
		photoPopup(follow, R.id.photograph);
		assertNotNull(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "云帆公众号.jpg").getPath()));
	}
}
