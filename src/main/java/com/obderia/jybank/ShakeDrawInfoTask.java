/*
 * Fetches the draw count in the background: fetchDrawInfo posts to the ajaxGetDrawInfo endpoint
 * with the session cookie, and onPostExecute, on the UI thread, parses the JSON, writes the count
 * into hintText and frameIndex or shows the server MSG, dismisses the progress indicator and
 * starts accelerometer updates.
 */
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

	ShakeDrawInfoTask(ShakeActivity shakeActivity) {
		super();
		activity = shakeActivity;
	}

	private static String fetchDrawInfo() {
		String cookieHeader = null;
		String url = (new StringBuilder(String.valueOf(AppConfig.baseUrl)))
				.append("svt/LuckDraw.do?method=ajaxGetDrawInfo").toString();
		Cookie cookie = SessionManager.cookie;
		// Without a session cookie cookieHeader stays null; otherwise it joins name=value with the
		// cookie's domain.
		if (cookie != null && url != null)
			cookieHeader = (new StringBuilder(String.valueOf(cookie.getName())))
					.append("=").append(cookie.getValue()).append("; domain=")
					.append(cookie.getDomain()).toString();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cookie", cookieHeader);
		String reply;
		try {
			// A blocking call through the client from SlideActivity.getHttpClient, which is why it
			// runs inside doInBackground.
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
		return fetchDrawInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// AsyncTask is used without type parameters, so the result arrives as Object and is cast
		// back to the reply string.
		String reply = (String) result;
		try {
			JSONObject json = new JSONObject(reply);
			// Only STATUS "000" counts as success; every other status shows the server's MSG.
			if ("000".equals(json.getString("STATUS"))) {
				String drawTimes = json.getString("drawTimes");
				activity.hintText = (TextView) activity
						.findViewById(R.id.shake_num);
				activity.hintText.setText((new StringBuilder("您还有")).append(drawTimes)
						.append("次摇奖机会").toString());
				// hintText is set before parsing, so a non-numeric drawTimes still shows in the
				// hint while the NumberFormatException is swallowed and frameIndex keeps its old
				// value; "3" gives frameIndex 3.
				activity.frameIndex = Integer.parseInt(drawTimes);
			} else {
				ShakeActivity.showMessageDialog(activity, json.getString("MSG"));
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
