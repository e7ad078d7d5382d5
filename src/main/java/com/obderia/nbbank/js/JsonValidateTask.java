/*
 * Parses the text as a JSON object and discards the result, so its only visible effect is a logged
 * stack trace when parsing fails.
 */
package com.obderia.nbbank.js;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonValidateTask implements Runnable
{
    private final String json;
    final SysClientJsImpl owner;
    
    JsonValidateTask(SysClientJsImpl owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    public final void run()
    {
        try
        {
            new JSONObject(json);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
