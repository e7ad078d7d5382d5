/*
 * Runs on a background thread: it builds the area-list request with this device's id, then fetches
 * and parses it into the locator's areaList. It then signals the locator's handler with 1 when a
 * list arrived, or 2 when the result was null or any exception was thrown.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class AreaLoader extends Thread
{
	private final int areaType;
	final AreaLocator locator;
	AreaLoader(AreaLocator locator, int areaType) {
		this.locator = locator;
		this.areaType = areaType;
	}
	
	@Override
	public final void run()
	{
		try
		{
			String requestUrl = UrlConfig.getRequestUrl("AREA_URL");
			requestUrl = requestUrl.replace("@mobileMac", BankUtils.getDeviceId(locator.context));
			// Any positive areaType appends areaType=1. Zero or a negative value sends the
			// unfiltered request.
			if (areaType > 0)
			{
				requestUrl += "&areaType=1";
			}
			RemoteXmlLoader remoteXmlLoader = new RemoteXmlLoader(
					requestUrl,
					new AreaXmlParser());
			locator.areaList = (AreaBean) remoteXmlLoader.fetch();

			if (locator.areaList != null)
			{
				locator.handler.sendEmptyMessage(1);
			}
			else
			{
				locator.handler.sendEmptyMessage(2);
			}
		}
		catch (Exception e)
		{
			locator.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
}
