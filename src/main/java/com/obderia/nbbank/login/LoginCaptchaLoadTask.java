/*
 * Downloads the login captcha image in the background and shows it in the activity's coderImage.
 * The request runs on the shared static HTTP client under a lock on that client. The whole body is
 * read into a byte array inside the lock, so decoding on the main thread needs no network access.
 * Any network failure yields null, and onPostExecute then leaves the old image in place.
 */
package com.obderia.nbbank.login;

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
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class LoginCaptchaLoadTask extends AsyncTask {
	final LoginActivity activity;

	LoginCaptchaLoadTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	private static InputStream fetchCaptchaImage() {
		HttpGet httpGet = new HttpGet(
				UrlConfig.getMenuUrl("ImageCoder"));
		// The client is fetched again on every load and stored in the static field that
		// LoginRequestRunnable also uses.
		LoginActivity.httpClient = LoginActivity.getHttpClient();
		InputStream inputstream = null;
		try {
			synchronized (LoginActivity.httpClient) // 必须先得到一个锁的句柄
			{
				// 启动一个网络请求
				HttpResponse httpresponse = LoginActivity.httpClient
						.execute(httpGet);
				HttpEntity coderentity = httpresponse.getEntity();
				inputstream = new ByteArrayInputStream(
						EntityUtils.toByteArray(coderentity));
			}
			// 同步锁的范围之外
			return inputstream;
		} catch (ClientProtocolException clientprotocolexception) {

			clientprotocolexception.printStackTrace();
			return null;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			return null;
		}
	}

	protected final Object doInBackground(Object params[]) {
		return fetchCaptchaImage();
	}

	protected final void onPostExecute(Object result) {
		InputStream inputstream = (InputStream) result;
		if (inputstream != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = DeviceInfo.getImageSampleSize(activity);
			Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
			// A body that fails to decode is ignored, just like a failed download.
			if (bitmap != null) {
				bitmap.setDensity(1);
				activity.coderImage.setImageBitmap(bitmap);
				activity.coderImage.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}
}
