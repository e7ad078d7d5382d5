/*
 * Task whose run has an empty body; it keeps the data it is given but never reads it.
 */
package com.obderia.nbbank.js;

final class NoopTask implements Runnable
{
    private final String data;
    final SysClientJsImpl owner;
    
    NoopTask(SysClientJsImpl owner, String refreshdata)
    {
        this.owner = owner;
        data = refreshdata;
    }

    public final void run()
    {
    }
}
