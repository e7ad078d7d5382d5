/*
 * Delivers a typed number back to the page: when the number pad exists, it calls the stored page
 * callback with the escaped number and then hides the pad.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class CallNumCallbackTask implements Runnable
{
    private final String data;
    final SysClientJsImpl owner;
    
    CallNumCallbackTask(SysClientJsImpl owner, String callnumdata)
    {
        this.owner = owner;
        data = callnumdata;
    }

    public final void run()
    {
        if(owner.callNumview != null)
        {
            owner.webView.loadUrl((new StringBuilder("javascript:")).append(owner.callNumcallback).append("('").append(escapeJs(data)).append("')").toString());
            owner.callNumview.setVisibility(View.GONE);
        }
    }

    private static String escapeJs(String text)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(text).toCharArray())
        {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }
}
