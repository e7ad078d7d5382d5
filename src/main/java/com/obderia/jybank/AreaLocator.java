/*
 * Holds the handler and context that AreaLoader reports through, the loaded area list, and the
 * indices of the remembered city. selectSavedCity can only match after a load has stored areaList,
 * since it returns false while the list is null.
 */
package com.obderia.jybank;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public final class AreaLocator
{
	Handler handler;
	Context context;
	public AreaBean areaList;
	public int cityIndex;
	public int provinceIndex;

	public AreaLocator(Handler handler, Context context)
	{
		this.handler = handler;
		this.context = context;
	}

	// 读取城市列表
	public final void loadAreas(final int code)
	{
		new AreaLoader(this, code).start();
	}

	// 查找并选中选择的城市
	public final boolean selectSavedCity()
	{
		SharedPreferences settings = context.getSharedPreferences("SETTING_PREFER_NAME", Context.MODE_PRIVATE);
		String savedCity = settings.getString("WEATHERFORECAST_CITY_NAME_KEY",null);
		int i = 0;
		int k = 0;
		int j = 0;
		// Needs both the loaded list and a saved name under WEATHERFORECAST_CITY_NAME_KEY; if
		// either is missing, nothing is selected and the indices are left unchanged.
		if (null == this.areaList || null == savedCity)
			return false;

		if (this.areaList.getFstAreas() != null && this.areaList.getFstAreas().size() > 0)
		{
			// Matching is a substring test in both directions on the Chinese name, and the first
			// hit wins. A top-level match sets only cityIndex and leaves provinceIndex as it was.
			for (FstArea fstArea : this.areaList.getFstAreas())
			{
				if (fstArea.getFstAreaNameCn().contains(savedCity) || savedCity.contains(fstArea.getFstAreaNameCn()))
				{
					this.cityIndex = k;
					return true;
				}
				k++;
			}
		}

		if (this.areaList.getCityGroups() != null && this.areaList.getCityGroups().size() > 0)
		{
			for (CityGroup cityGroup : this.areaList.getCityGroups())
			{
				// j restarts for each group so cityIndex is the position inside the matching
				// group, while i counts groups. For example, a match at the second area of the
				// third group gives provinceIndex 2 and cityIndex 1.
				j = 0;
				for (FstArea fstArea : cityGroup.getAreas())
				{
					if (fstArea.getFstAreaNameCn().contains(savedCity) || savedCity.contains(fstArea.getFstAreaNameCn()))
					{
						this.provinceIndex = i;
						this.cityIndex = j;
						return true;
					}
					j++;
				}
				i++;
			}
		}
		return false;
	}

}
