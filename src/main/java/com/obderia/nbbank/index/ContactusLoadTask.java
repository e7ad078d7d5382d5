/*
 * Loads the contact list from the server in the background and fills up to four fixed rows of
 * ContactusActivity on the UI thread. doInBackground posts to the URL UrlConfig gives for "CALLUS"
 * and returns the response text. onPostExecute parses that text into activity.items and sets each
 * row's name, value, click listener and visibility. Each listener keeps this task and the row's
 * type so that a later click can call activity.showConfirmDialog. The finally block dismisses the
 * progress indicator on every path out of onPostExecute.
 */
package com.obderia.nbbank.index;

import android.os.AsyncTask;
import android.view.View;

import com.obderia.base.UrlConfig;
import com.obderia.jybank.RemoteXmlLoader;
import com.obderia.jybank.ResponseParser;

import java.util.HashMap;
import java.util.Map;

final class ContactusLoadTask extends AsyncTask {
    final ContactusActivity activity;

    ContactusLoadTask(ContactusActivity activity_) {
        activity = activity_;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String requestUrl = UrlConfig.getRequestUrl("CALLUS");
        return RemoteXmlLoader.postForText(requestUrl);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Map map;
        try {
            String response = (String) result;
            // items is replaced on the activity before the null check, so a null parse result also
            // drops any earlier list.
            activity.items = ResponseParser.parseContacts(response);
            map = new HashMap();
            if (activity.items == null) {
                // Returning here still runs the finally block, so the progress indicator goes away
                // even when no row is filled.
                return;
            }
            for (int i = 0; i < activity.items.size(); i++) {
                map = activity.items.get(i);
                // activity.loading is reused as this row's has-value flag: set true, then cleared
                // for a null or empty value. After the loop it keeps the last row's result.
                activity.loading = true;
                String value = (String) map.get("value");
                String type = (String) map.get("type");
                if ("".equals(value) || value == null) {
                    activity.loading = false;
                }
                // Only indexes 0 to 3 have rows, so a fifth or later entry is read but changes no
                // view. With only two entries, rows three and four keep their earlier text and
                // visibility. Example: values "x" and "" make row one visible and row two gone.
                switch (i) {
                    case 0:
                        activity.callOne.setText((CharSequence) map.get("name"));
                        activity.callContentOne.setText((CharSequence) map.get("value"));
                        // The listener gets the row's type now, while the view it passes to
                        // showConfirmDialog is read from the activity at click time.
                        activity.callContentOne.setOnClickListener(new ContactusFirstItemClickListener(this, type));
                        if (activity.loading) {
                            // Rows without a value are hidden.
                            activity.callLayoutOne.setVisibility(View.VISIBLE);
                        } else {
                            activity.callLayoutOne.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        activity.callTwo.setText((CharSequence) map.get("name"));
                        activity.callContentTwo.setText((CharSequence) map.get("value"));
                        activity.callContentTwo.setOnClickListener(new ContactusSecondItemClickListener(this, type));
                        if (activity.loading) {
                            activity.callLayoutTwo.setVisibility(View.VISIBLE);
                        } else {
                            activity.callLayoutTwo.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        activity.callThree.setText((CharSequence) map.get("name"));
                        activity.callContentThree.setText((CharSequence) map.get("value"));
                        activity.callContentThree.setOnClickListener(new ContactusThirdItemClickListener(this, type));
                        if (activity.loading) {
                            activity.callLayoutThree.setVisibility(View.VISIBLE);
                        } else {
                            activity.callLayoutThree.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        activity.callFour.setText((CharSequence) map.get("name"));
                        activity.callContentFour.setText((CharSequence) map.get("value"));
                        activity.callContentFour.setOnClickListener(new ContactusFourthItemClickListener(this, type));
                        if (activity.loading) {
                            activity.callLayoutFour.setVisibility(View.VISIBLE);
                        } else {
                            activity.callLayoutFour.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // A failing response leaves the remaining entries as they are.
        } finally {
            activity.dismissProgress();
        }
    }
}
