package com.obderia.nbbank.js;

final class RunJsCallbackTask implements Runnable
{
    private final String callback;
    private final String data;
    final SysClientJsImpl owner;

    RunJsCallbackTask(SysClientJsImpl owner, String callback, String data)
    {
        this.owner = owner;
        this.callback = callback;
        this.data = data;
    }

    public final void run()
    {
        owner.webView.loadUrl("javascript:" + callback + "('" + escapeJs(data) + "')");
    }

    /**
     * Escapes everything except ASCII letters and digits; null becomes "null".
     */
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
