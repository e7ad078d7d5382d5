/*
 * Builds a GET or POST from a connection's parameters and executes it on the shared client;
 * ByteArrayResponseHandler delivers the response to the connection. Caller headers are copied
 * except Content-Length and User-Agent, and the shared agent string goes out as both User-Agent
 * and User-Agent-Backup. Every failure here, an unknown method included, ends in an
 * XF_HTTP_REQUEST_ERROR callback rather than an exception.
 */
package com.talridex.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

final class RequestThread extends Thread
{
    final HttpConnection connection;

    RequestThread(HttpConnection connection)
    {
        this.connection = connection;
    }

    public final void run()
    {
        HttpUriRequest req = null;
        if (connection.parameters.getHttpMethod() == HttpParameters.GET)
        {
            req = new HttpGet(connection.parameters.getUrlStr());
        }
        else if (connection.parameters.getHttpMethod() == HttpParameters.POST)
        {
            req = new HttpPost(connection.parameters.getUrlStr());
            // A POST with null data is sent with no body entity at all.
            if (connection.parameters.getPostData() != null)
            {
                ((HttpPost) req).setEntity(new ByteArrayEntity(
                        connection.parameters.getPostData()));
            }
        }
        else
        {
            connection.doHttpCallBack(connection.parameters.getSessionHandle(),
                    HttpConnection.XF_HTTP_REQUEST_ERROR,
                    connection.parameters.getNotifyCallBack());
            return;
        }

        // set request headers
        HashMap<String, String> headers = connection.parameters.getHeaders();

        if (headers != null)
        {
            Iterator<String> keys = headers.keySet().iterator();

            String headKey;
            while(keys.hasNext())
            {
                // The client derives Content-Length from the entity itself, and its request
                // interceptor rejects a request that already carries that header.
                headKey = keys.next();
                /* 跳过Content-Length和User-Agent，User-Agent在下面单独设置 */
                if(headKey.equals("Content-Length") || headKey.equals(HttpConnection.USER_AGENT_NAME))
                {
                    continue;
                }

                req.addHeader(headKey, headers.get(headKey));
            }
        }
        // Ensures userAgent is non-null before the two headers below read it.
        connection.disposeUserAgent();

        req.addHeader(HttpConnection.USER_AGENT_NAME,
                    HttpConnection.userAgent.toString());
        req.addHeader(HttpConnection.USER_AGENT_BACKUP,
                HttpConnection.userAgent.toString());

        try
        {
            try
            {
                // The handler's return value is discarded; its results reach native code only
                // through the connection's fields and callbacks.
                HttpConnection.httpClient
                        .execute(req, new ByteArrayResponseHandler(connection));
            }
            catch (NullPointerException e)
            {
                // retry the request once after a NullPointerException from the client
                HttpConnection.httpClient
                        .execute(req, new ByteArrayResponseHandler(connection));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d("xface", e + "  URL:" + connection.parameters.getUrlStr());
            // Goes through doHttpCallBack, so the error is not reported if the connection was
            // closed in the meantime.
            connection.doHttpCallBack(connection.parameters.getSessionHandle(),
                    HttpConnection.XF_HTTP_REQUEST_ERROR,
                    connection.parameters.getNotifyCallBack());
        }
    }
}
