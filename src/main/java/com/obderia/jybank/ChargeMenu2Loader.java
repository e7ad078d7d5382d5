/*
 * Builds its request by filling the configured template's placeholders with the device id, the
 * first-level id, page 1 and size 20. ResponseParser then turns the posted response into a
 * ChargeMessage.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

/**
 * Fetches the second-level charge list for activity.messageId and reports through resultHandler:
 * 1 with data, 2 when empty or on any failure.
 */
final class ChargeMenu2Loader extends Thread
{
	final ChargeStandardMenu2Activity activity;
	ChargeMenu2Loader(ChargeStandardMenu2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		try
		{
			String requestUrl = UrlConfig
					.getRequestUrl("SERVER_CHARGESTANDARD_MENU2_URL");
			requestUrl = requestUrl.replace("@mobileMac",
					AndroidUtil.getDeviceId(activity.activity))
					.replace("@pricL1Id", activity.messageId)
					.replace("@pageNo", "1")
					.replace("@pageSize", "20");
			ChargeMessage dataMessage = ResponseParser.parseL2PriceList(
					RemoteXmlLoader.postForText(requestUrl));
			if (dataMessage == null)
			{
				activity.resultHandler.sendEmptyMessage(2);
				return;
			}

			// items is static, so this assignment replaces the list that the adapter and
			// MenuItemClickListener read before message 1 is even handled.
			ChargeStandardMenu2Activity.items = dataMessage.getTypes();
			if (ChargeStandardMenu2Activity.items == null || ChargeStandardMenu2Activity.items.size() <= 0)
			{
				activity.resultHandler.sendEmptyMessage(2);
				return;
			}
			activity.resultHandler.sendEmptyMessage(1);
		}
		catch (Exception e)
		{
			
			activity.resultHandler.sendEmptyMessage(2);
			return;
		}
		finally
		{
			// Runs after each return and after the catch, so the progress indicator is hidden on
			// every path, in addition to the handler's own call.
			activity.hideProgress();
		}
	}
}
