/*
 * Encrypts a value for the page: the JSON request gives the plain text under "data" and a JS
 * function name under "callback", and the ciphertext is passed to that function.
 */
package com.obderia.nbbank.js;

import com.obderia.jybank.DesCipher;

import org.json.JSONObject;

final class EncryptedCallbackTask implements Runnable
{
    private final String json;
    final SysClientJsImpl owner;

    EncryptedCallbackTask(SysClientJsImpl owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    public final void run()
    {
        // A null request does nothing; a missing key or a cipher failure is logged and the
        // callback is never called.
        if (json != null)
            try
            {
            	JSONObject request=new JSONObject(json);
            	DesCipher des=new DesCipher();
            	String encrypted=des.encrypt(request.getString("data"));
            	String callback=request.getString("callback");
            	// The callback name goes in as given, while the ciphertext is escaped so that it
            	// stays inside the quotes.
            	owner.webView.loadUrl("javascript:" + callback + "('" + escapeJs(encrypted) + "')");
            }
            catch (Exception e)
            {
                e.printStackTrace();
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
