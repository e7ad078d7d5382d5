package com.obderia.nbbank.js;

import com.obderia.jybank.DesCipher;

import org.json.JSONObject;

final class EncryptedCallbackTask implements Runnable
{
    private final String json;
    final SysClientJsImpl owner;

    EncryptedCallbackTask(SysClientJsImpl webviewjs, String s)
    {
        owner = webviewjs;
        json = s;
    }

    public final void run()
    {
        if (json != null)
            try
            {
            	JSONObject obj=new JSONObject(json);
            	DesCipher des=new DesCipher();
            	String code=des.encrypt(obj.getString("data"));
            	String callback=obj.getString("callback");
            	owner.webView.loadUrl("javascript:" + callback + "('" + escapeJs(code) + "')");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    }

    private static String escapeJs(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray())
        {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }
}
