/*
 * Performs one draw: fetchDraw posts to the ajaxDrawActivity endpoint with the session cookie in
 * the background, and onPostExecute, on the UI thread, on STATUS "000" plays a sound or vibrates,
 * hides the text image and result button, runs the one-shot shake_result animation and schedules
 * ShakeResultRunnable with the returned winLevel for when it ends; other statuses show MSG.
 */
package com.obderia.jybank;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.login.SlideActivity;
import com.brinevik.jybank.R;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ShakeDrawTask extends AsyncTask {
	final ShakeActivity activity;

	ShakeDrawTask(ShakeActivity shakeActivity) {
		super();
		activity = shakeActivity;
	}

	private static String fetchDraw() {
		String cookieHeader = null;
		String url = (new StringBuilder(String.valueOf(AppConfig.baseUrl)))
				.append("svt/LuckDraw.do?method=ajaxDrawActivity").toString();
		Cookie cookie = SessionManager.cookie;
		// A missing session cookie leaves cookieHeader null.
		if (cookie != null && url != null)
			cookieHeader = (new StringBuilder(String.valueOf(cookie.getName())))
					.append("=").append(cookie.getValue()).append("; domain=")
					.append(cookie.getDomain()).toString();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cookie", cookieHeader);
		String reply;
		try {
			HttpResponse httpResponse = SlideActivity.getHttpClient().execute(
					httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();
			// A non-200 reply returns null.
			reply = null;
			if (statusLine.getStatusCode() == 200)
				reply = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		} catch (Exception exception) {
			// Any request failure becomes a STATUS D02 reply, so onPostExecute passes its MSG to
			// showMessageDialog.
			reply = "{\"STATUS\":\"D02\",\"MSG\":\"连接超时，请重试！\"}";
		}
		return reply;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return fetchDraw();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String reply = (String) result;
		try {
			JSONObject json = new JSONObject(reply);
			if ("000".equals(json.getString("STATUS"))) {
				// isShown is true only while soundOnIcon and its ancestors are visible, which
				// ShakeSoundOnListener and ShakeSoundOffListener toggle.
				if (activity.soundOnIcon.isShown()) {
					// Volume scales linearly: a getRingVolume of 7 gives 1.0 and 3 gives about
					// 0.43. Playback runs at 1.4 times normal speed.
					float volume = ShakeActivity.getRingVolume(activity) / 7.0F;
					int streamId = activity.soundPool.play(activity.soundId, 1.0F, 1.0F, 0,
							0, 1.4F);
					activity.soundPool.setVolume(streamId, volume, volume);
				} else {
					// Vibrates for 500 ms in place of sound.
					activity.vibrator.vibrate(500L);
				}
				// getInt throws if winLevel is absent or non-numeric, which the catch below
				// reports before the result views change.
				int winLevel = json.getInt("winLevel");
				// The text image and result button stay hidden during the animation;
				// ShakeResultRunnable makes them visible again.
				activity.wenziImage.setVisibility(View.GONE);
				activity.resultButton.setVisibility(View.GONE);
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.resultImage.setImageResource(R.anim.shake_result);
				activity.shakeAnimation = (AnimationDrawable) activity.resultImage.getDrawable();
				activity.shakeAnimation.setOneShot(true);
				if (activity.shakeAnimation.isRunning())
					activity.shakeAnimation.stop();
				activity.shakeAnimation.start();
				// Delay equals the summed frame durations, e.g. 8 frames of 125 ms post the
				// runnable after 1000 ms.
				int totalDuration = 0;
				for (int k = 0; k < activity.shakeAnimation.getNumberOfFrames(); k++)
					totalDuration += activity.shakeAnimation.getDuration(k);

				(new Handler()).postDelayed(new ShakeResultRunnable(this, winLevel), totalDuration);
			} else {
				ShakeActivity.showMessageDialog(activity, json.getString("MSG"));
			}
			// The finally block still dismisses the progress indicator after this return and after
			// any exception.
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dismissProgress();
		}
	}
}
