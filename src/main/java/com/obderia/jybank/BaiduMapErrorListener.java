/*
 * Turns Baidu map SDK callbacks into long toasts: any network state callback shows a network error
 * message, and a permission callback warns only for code 300.
 */
package com.obderia.jybank;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduMapErrorListener implements MKGeneralListener {
	private Context context;

	public BaiduMapErrorListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onGetNetworkState(int iError) {
		// Shown whatever value iError holds.
		Toast.makeText(this.context, "您的网络出错啦！", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int iError) {
		if (iError == 300) {
			// 授权Key错误：
			Toast.makeText(this.context, "请在输入正确的授权Key！", Toast.LENGTH_LONG)
					.show();
		}
	}
}
