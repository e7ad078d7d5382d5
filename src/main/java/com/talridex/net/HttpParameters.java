/*
 * Holds one request's method, URL, headers, body, and the session handle and notify value sent
 * back with each native callback. Only the URL can change, so HttpConnection can add the default
 * https port before RequestThread reads it.
 */
package com.talridex.net;

import java.util.HashMap;

public final class HttpParameters
{
    private int httpMethod;
    private String urlStr;
    /**
     * May be null, in which case only the agent headers are sent; Content-Length and User-Agent
     * entries here are never sent.
     */
    private HashMap<String, String> headers;
    private byte[] postData;

    private int sessionHandle;
    private int notifyCallBack;

    /**
     * Method codes for httpMethod; RequestThread reports a request error for any other value
     * instead of sending anything.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    public HttpParameters(int httpMethod,
                          String url,
                          HashMap<String, String> headers,
                          byte[] postData,
                          int sessionHandle,
                          int notifyCallBack)
    {
        this.httpMethod = httpMethod;
        this.urlStr = url;

        this.headers = headers;
        this.postData = postData;

        this.sessionHandle = sessionHandle;
        this.notifyCallBack = notifyCallBack;
    }

    public final HashMap<String, String> getHeaders()
    {
        return headers;
    }

    public final int getHttpMethod()
    {
        return httpMethod;
    }

    public final int getNotifyCallBack()
    {
        return notifyCallBack;
    }

    public final byte[] getPostData()
    {
        return postData;
    }

    public final int getSessionHandle()
    {
        return sessionHandle;
    }

    public final String getUrlStr()
    {
        return urlStr;
    }

    public final void setUrlStr(String newUrl)
    {
        urlStr = newUrl;
    }
}
