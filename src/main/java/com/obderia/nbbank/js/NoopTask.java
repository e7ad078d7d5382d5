package com.obderia.nbbank.js;

final class NoopTask implements Runnable
{
    private final String data;
    final SysClientJsImpl owner;
    
    NoopTask(SysClientJsImpl webviewjs, String refreshdata)
    {
        owner = webviewjs;
        data = refreshdata;
    }

    public final void run()
    {
    }
}
