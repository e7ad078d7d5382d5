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

	ShakeDrawTask(ShakeActivity shakeactivity) {
		super();
		activity = shakeactivity;
	}

	/**
	 * Same request shape as fetchDrawInfo, but it posts the draw action instead of the info query.
	 */
	private static String fetchDraw() {
		String s = null;
		String s1 = (new StringBuilder(String.valueOf(AppConfig.baseUrl)))
				.append("svt/LuckDraw.do?method=ajaxDrawActivity").toString();
		Cookie cookie = SessionManager.cookie;
		if (cookie != null && s1 != null)
			s = (new StringBuilder(String.valueOf(cookie.getName())))
					.append("=").append(cookie.getValue()).append("; domain=")
					.append(cookie.getDomain()).toString();
		HttpPost httppost = new HttpPost(s1);
		httppost.setHeader("Cookie", s);
		try {
			HttpResponse httpresponse = SlideActivity.getHttpClient().execute(
					httppost);
			StatusLine statusline = httpresponse.getStatusLine();
			// Reset here so that a non-200 reply returns null rather than the cookie string.
			s = null;
			if (statusline.getStatusCode() == 200)
				s = EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
		} catch (Exception exception) {
			// Any request failure becomes a STATUS D02 reply, so onPostExecute passes its MSG to
			// showError.
			s = "{\"STATUS\":\"D02\",\"MSG\":\"连接超时，请重试！\"}";
		}
		return s;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return fetchDraw();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		try {
			JSONObject jsonobject = new JSONObject(s);
			if ("000".equals(jsonobject.getString("STATUS"))) {
				if (activity.soundOnIcon.isShown()) {
					// Volume scales linearly: a getSoundVolume of 7 gives 1.0 and 3 gives about
					// 0.43. Playback runs at 1.4 times normal speed.
					float f = ShakeActivity.getRingVolume(activity) / 7.0F;
					int j = activity.soundPool.play(activity.soundId, 1.0F, 1.0F, 0,
							0, 1.4F);
					activity.soundPool.setVolume(j, f, f);
				} else {
					// When the sound-on icon is hidden, a 500 ms vibration replaces the sound.
					activity.vibrator.vibrate(500L);
				}
				int i = jsonobject.getInt("winLevel");
				activity.wenziImage.setVisibility(View.GONE);
				activity.resultButton.setVisibility(View.GONE);
				activity.resultLayout.setVisibility(View.VISIBLE);
				activity.resultImage.setImageResource(R.anim.shake_result);
				activity.shakeAnimation = (AnimationDrawable) activity.resultImage.getDrawable();
				activity.shakeAnimation.setOneShot(true);
				if (activity.shakeAnimation.isRunning())
					activity.shakeAnimation.stop();
				activity.shakeAnimation.start();
				// The delay is the summed frame durations, so ShakeResultRunnable runs when the
				// result animation ends.
				int j = 0;
				for (int k = 0; k < activity.shakeAnimation.getNumberOfFrames(); k++)
					j += activity.shakeAnimation.getDuration(k);

				(new Handler()).postDelayed(new ShakeResultRunnable(this, i), j);
			} else {
				ShakeActivity.showMessageDialog(activity, jsonobject.getString("MSG"));
			}
			// This return still runs the finally block, so the progress indicator is dismissed on
			// success, on an error reply and on exceptions alike.
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dismissProgress();
		}
	}
}
