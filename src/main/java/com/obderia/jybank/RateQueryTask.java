/*
 * Fetches the deposit rate table from the server, stores the parsed lists on AssistantMenuActivity
 * and tells its handler the outcome: message 1 when the lists are usable, message 2 otherwise.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class RateQueryTask implements Runnable {
	final AssistantMenuActivity activity;

	RateQueryTask(AssistantMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RecordBean query = new RecordBean();
		query.name = "01";
		query.value = "人民币";
		query.remark = "2012-07-06";
		query.code = "自2012-07-06日起生效!";
		// Fills the BANK_DEPOSIT_RATE URL template with the device id, query.name as the currency
		// code and query.remark as the time; value and code are not sent.
		String url = UrlConfig
				.getRequestUrl("BANK_DEPOSIT_RATE")
				.replace("@mobileMac", AndroidUtil.getDeviceId(this.activity.activity))
				.replace("@ccyCode", query.name)
				.replace("@time", query.remark);
		String response = RemoteXmlLoader.postForText(url);

		FinanceBean bean = ResponseParser.parseRateList(response);
		if (bean == null) {
			this.activity.handler.sendEmptyMessage(2);
		} else {
			// The lists are stored before any message goes out, so the handler finds them set;
			// they stay stored even when a size mismatch sends message 2.
			this.activity.houseList = bean.getRates();
			this.activity.personalList = bean
					.getRateNames();
			int houseSize = this.activity.houseList.size();
			int perSize = this.activity.personalList.size();

			// Both lists must be non-empty and the same length: 5 and 5 sends 1, while 5 and 4, or
			// 0 and 0, send 2.
			if (perSize > 0 && houseSize > 0) {
				if (houseSize != perSize) {
					this.activity.handler.sendEmptyMessage(2);
				} else {
					this.activity.handler.sendEmptyMessage(1);
				}

			} else {
				this.activity.handler.sendEmptyMessage(2);
			}
			return;
		}
	}

}
