/*
 * Downloads the ImageCoder captcha image off the UI thread and puts it into NewIndexActivity's
 * captchaImage. loadCaptcha runs in doInBackground and buffers the whole response body in memory.
 * onPostExecute then decodes that buffer on the UI thread. A null result from any failure leaves
 * the current image in place.
 */
package com.obderia.nbbank.index;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obderia.base.DeviceInfo;
import com.obderia.base.UrlConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class CaptchaLoadTask extends AsyncTask {

	final NewIndexActivity activity;

	CaptchaLoadTask(NewIndexActivity newIndexActivity) {
		this.activity = newIndexActivity;
	}

	/**
	 * Reassigns the shared static httpClient before every request. Network errors are only
	 * printed, so the method returns null instead of throwing.
	 */
	private static InputStream loadCaptcha() {

		HttpGet httpGet = new HttpGet(UrlConfig.getMenuUrl("ImageCoder"));
		InputStream captchaInputStream = null;

		// 设置一个httpclient
		NewIndexActivity.httpClient = NewIndexActivity
				.getHttpClient();

		try {
			// The request and the body read both happen while holding the client object's monitor,
			// so other code that synchronizes on the same client waits.
			synchronized (NewIndexActivity.httpClient) {
				HttpEntity httpEntity = NewIndexActivity.httpClient
						.execute(httpGet).getEntity();

				captchaInputStream = new ByteArrayInputStream(
						EntityUtils.toByteArray(httpEntity));
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return captchaInputStream;
	}

	@Override
	protected Object doInBackground(Object[] params) {

		return loadCaptcha();
	}

	@Override
	protected void onPostExecute(Object result) {
		InputStream data = (InputStream) result;
		if (data == null) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = DeviceInfo
				.getSampleSize(activity);
		Bitmap captchaBitmap = BitmapFactory.decodeStream(data);
		if (captchaBitmap != null) {
			captchaBitmap.setDensity(1);
			activity.captchaImage.setImageBitmap(captchaBitmap);
			// FIT_XY stretches the decoded image to the view's bounds, whatever its aspect ratio.
			activity.captchaImage
					.setScaleType(ImageView.ScaleType.FIT_XY);

		}
	}
}
