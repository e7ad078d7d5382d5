/*
 * When the owner's view exists, passes the escaped data to the page through the stored callback,
 * then hides the view and clears isShow.
 */
package com.obderia.nbbank.js;

import android.view.View;

import com.obderia.jybank.YTActivity;

final class HideViewCallbackTask implements Runnable
{
    private final String data;
    final SysClientJsImpl owner;
    
    HideViewCallbackTask(SysClientJsImpl owner, String callbackdata)
    {
        this.owner = owner;
        data = callbackdata;
    }

    public final void run()
    {
        // With a null view, neither the callback nor the hiding happens.
        if(owner.view != null)
        {
            if (owner.act instanceof YTActivity)
                ((YTActivity)owner.act).onDestroy();
            owner.webView.loadUrl((new StringBuilder("javascript:")).append(owner.callback).append("('").append(escapeJs(data)).append("')").toString());
            owner.view.setVisibility(View.GONE);
            owner.isShow = false;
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
