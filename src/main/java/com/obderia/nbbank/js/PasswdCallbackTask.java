/*
 * Returns password-pad input to the page: when the password view exists, it passes the escaped
 * data to the stored password callback and then hides the view.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class PasswdCallbackTask implements Runnable
{
    private final String data;
    final SysClientJsImpl owner;
    
    PasswdCallbackTask(SysClientJsImpl owner, String passwddata)
    {
        this.owner = owner;
        data = passwddata;
    }

    public final void run()
    {
        if(owner.passwdview != null)
        {
            owner.webView.loadUrl((new StringBuilder("javascript:")).append(owner.passwdtcallback).append("('").append(escapeJs(data)).append("')").toString());
            owner.passwdview.setVisibility(View.GONE);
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
