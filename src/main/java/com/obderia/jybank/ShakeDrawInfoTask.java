package com.obderia.jybank;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.widget.TextView;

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

final class ShakeDrawInfoTask extends AsyncTask {
	final ShakeActivity activity;

	ShakeDrawInfoTask(ShakeActivity shakeactivity) {
		super();
		activity = shakeactivity;
	}

	private static String fetchDrawInfo() {
		String s = null;
		String s1 = (new StringBuilder(String.valueOf(AppConfig.baseUrl)))
				.append("svt/LuckDraw.do?method=ajaxGetDrawInfo").toString();
		Cookie cookie = SessionManager.cookie;
		// The header has the form "name=value; domain=..." built from the session cookie. Without
		// a session cookie the header value stays null.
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
		return fetchDrawInfo();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		try {
			JSONObject jsonobject = new JSONObject(s);
			if ("000".equals(jsonobject.getString("STATUS"))) {
				s = jsonobject.getString("drawTimes");
				activity.hintText = (TextView) activity
						.findViewById(R.id.shake_num);
				activity.hintText.setText((new StringBuilder("您还有")).append(s)
						.append("次摇奖机会").toString());
				// frameIndex holds the remaining draw count parsed from drawTimes.
				activity.frameIndex = Integer.parseInt(s);
			} else {
				ShakeActivity.showMessageDialog(activity, jsonobject.getString("MSG"));
			}
		} catch (Exception exception) {
		} finally {
			activity.dismissProgress();
		}
		// Reached whether or not parsing succeeds. The accelerometer is registered only after the
		// info request has finished.
		activity.sensorManager.registerListener(activity,
				activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}
}
