/*
 * Receives the rate query result: message 1 rebuilds the shared rateList, message 2 shows a rate
 * query failed toast, and other codes are ignored.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RateResultHandler extends Handler {
	final AssistantMenuActivity activity;

	RateResultHandler(AssistantMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Map<String, Object> map;
		switch (msg.what) {
		case 1:
			// The list is replaced, not appended to; row i pairs houseList.get(i) under rate_index
			// with personalList.get(i) under rate_name, relying on the task sending 1 only for
			// equal sizes.
			AssistantMenuActivity.rateList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < this.activity.houseList
					.size(); ++i) {
				map = new HashMap<String, Object>();
				map.put("rate_index", this.activity.houseList
						.get(i));
				map.put("rate_name",
						this.activity.personalList
								.get(i));
				AssistantMenuActivity.rateList
						.add(map);
			}
			break;
		case 2:
			Toast.makeText(this.activity.activity, "利率查询失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
