/*
 * Parses a JSON request from the page and stores its callback on the web view activity. It then
 * splits the start date and hands the date, limits and messages to the activity's picker before
 * showing dialog 0.
 */
package com.obderia.nbbank.js;

import com.obderia.jybank.YTWebViewActivity;

import org.json.JSONObject;

final class DatePickerTask implements Runnable
{
    private final String json;
    final SysClientJsImpl owner;

    DatePickerTask(SysClientJsImpl owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    public final void run()
    {
        try
        {
            JSONObject dateJSONObject = new JSONObject(json);
            String max;
            String min;
            String maxErrMsg;
            String minErrMsg;
            String dateType = "";
            if (dateJSONObject.has("dateType")) {
                dateType = dateJSONObject.getString("dateType");
            }
            int year;
            int month;
            int day = 1;
            YTWebViewActivity webViewActivity = (YTWebViewActivity)owner.act;
            // The callback is stored first, so it is already set even if later parsing fails and
            // no dialog appears.
            webViewActivity.setDateText(dateJSONObject.getString("callback"));
            String[] split = dateJSONObject.getString("text").split("-");
            // The month is made zero-based. "2015-03" with dateType "ym" gives year 2015, month 2,
            // day 1. "03-09" with "md" gives the fixed year 2012, month 2, day 9. Any other case
            // needs three parts, so "2015-03-09" gives 2015, 2, 9.
            if ("ym".equals(dateType) && split.length == 2)
            {
                year = Integer.parseInt(split[0]);
                month = -1 + Integer.parseInt(split[1]);
            }
            else if ("md".equals(dateType) && split.length == 2)
            {
                year = 2012;
                month = -1 + Integer.parseInt(split[0]);
                day = Integer.parseInt(split[1]);
            }
            else
            {
                year = Integer.parseInt(split[0]);
                month = -1 + Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            }
            // Missing limits and messages become empty strings, not null.
            if (dateJSONObject.has("min"))
                min = dateJSONObject.getString("min");
            else
                min = "";
            if (dateJSONObject.has("max"))
                max = dateJSONObject.getString("max");
            else
                max = "";
            if (dateJSONObject.has("minErrMsg"))
                minErrMsg = dateJSONObject.getString("minErrMsg");
            else
                minErrMsg = "";
            if (dateJSONObject.has("maxErrMsg"))
                maxErrMsg = dateJSONObject.getString("maxErrMsg");
            else
                maxErrMsg = "";
            webViewActivity.showDatePicker(year, month, day, min, max, minErrMsg, maxErrMsg, dateType);
            webViewActivity.showDialog(0);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
