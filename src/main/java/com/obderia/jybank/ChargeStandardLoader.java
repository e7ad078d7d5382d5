/*
 * The request is the BANK_RATESOF_HOME template with the device id substituted. ResponseParser
 * turns the posted response into a ChargeMessage whose types become view.items, the list that
 * ChargeStandardAdapter and the item click listener read.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

/**
 * Fetches the first-level charge list and reports through handler: 1 with data, 2 when null,
 * empty or on any exception.
 */
final class ChargeStandardLoader extends Thread
{
	final ChargeStandardView view;
	ChargeStandardLoader(ChargeStandardView view) {
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		try
		{
			String requestUrl = UrlConfig
					.getRequestUrl("BANK_RATESOF_HOME");
			requestUrl = requestUrl.replace("@mobileMac",
			AndroidUtil.getDeviceId(view.activity));
			ChargeMessage dataMessage = ResponseParser.parseL1PriceList(
					RemoteXmlLoader.postForText(requestUrl));
			if (dataMessage == null)
			{
				view.handler.sendEmptyMessage(2);
				return;
			}

			view.items = dataMessage.getTypes();
			if (view.items == null || view.items.size() <= 0)
			{
				view.handler.sendEmptyMessage(2);
				return;
			}
			view.handler.sendEmptyMessage(1);
		}
		catch (Exception e)
		{
			view.handler.sendEmptyMessage(2);
			return;
		}
		finally
		{
			// Runs on every path, including the early returns and the catch, so the progress
			// indicator is always dismissed.
			view.hideProgress();
		}
	}
}
