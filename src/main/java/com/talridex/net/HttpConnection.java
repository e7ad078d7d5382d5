/*
 * Runs one HTTP request per instance over a single static HttpClient and reports progress to
 * native code through httpCallBack. Each constructor adds :443 to an https URL that has no port.
 * launch picks a proxy and starts a RequestThread. That thread's response handler fills
 * httpResponse, dataEntity and inputStream. Native code then polls read, which gives a byte count
 * or an XF_INTERNET_READ code, and can fetch the raw response head with getResponseHeader. close
 * silences further callbacks for the instance.
 */
package com.talridex.net;

import android.net.Proxy;
import android.util.Log;

import com.talridex.device.DeviceInfo;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;

public final class HttpConnection
{
    /**
     * Built by the first constructor call and reused by every later instance and by RequestThread;
     * its params also carry the proxy chosen by the latest launch.
     */
    static HttpClient httpClient;

    private static ClientConnectionManager connManager;

    private static final int CONNECTION_TIMEOUT = 60000;
    private static final String DEFAULT_HTTPS_PORT = "443";
    private static final String HTTPS_URL_HEADER = "https://";

    /**
     * Written by ByteArrayResponseHandler on the request thread, then read by read and
     * getResponseHeader on the caller's side.
     */
    HttpResponse httpResponse;
    HttpEntity dataEntity;
    InputStream inputStream;

    /**
     * dataReceived turns true only after the body is buffered, found absent or failed to buffer,
     * and until then read reports pending; isReceiveDataError marks the failed case.
     */
    boolean isReceiveDataError;
    boolean dataReceived;
    /**
     * Status codes that read returns in place of a byte count.
     */
    public static final int XF_INTERNET_READ_PENDING = -1;
    public static final int XF_INTERNET_READ_COMPLETE = 0;
    public static final int XF_INTERNET_READ_ERROR = -2;

    /**
     * Callback types passed to httpCallBack; within these classes only header received, response
     * received and request error are ever sent.
     */
    public static final int XF_HTTP_HEADER_RECEIVED = 10000000;
    public static final int XF_HTTP_RESPONSE_RECEIVED = 10000001;
    public static final int XF_HTTP_REDIRECT = 10000002;
    public static final int XF_HTTP_WRITE_REQUEST = 10000003;
    public static final int XF_HTTP_CLOSED = 10000004;
    public static final int XF_HTTP_REQUEST_ERROR = 10000005;

    public static final String TYPE_WIFI = "WIFI";

    /**
     * RequestThread sends the same agent string under both of these header names.
     */
    public static final String USER_AGENT_NAME = "User-Agent";
    public static final String USER_AGENT_BACKUP = "User-Agent-Backup";

    /**
     * Shared by all connections: kept as given to setUserAgent, otherwise built once by
     * disposeUserAgent.
     */
    static StringBuilder userAgent = null;

    HttpParameters parameters;

    /**
     * Once set by close, doHttpCallBack drops every callback, including ones from a request that
     * is still running.
     */
    private boolean doesClosed;

    public HttpConnection(HttpParameters parameters)
    {
        this.parameters = parameters;

        dataReceived = false;
        doesClosed = false;

        isReceiveDataError = false;

        // Only the first instance builds the client, so these settings apply to every later
        // connection: 60-second connect and read timeouts, up to 20 pooled connections, redirects
        // followed.
        if (httpClient == null)
        {
            HttpParams params = new BasicHttpParams();

            ConnManagerParams.setMaxTotalConnections(params, 20);
            // Set connection timeout
            HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
            // Set socket timeout
            HttpConnectionParams.setSoTimeout(params, CONNECTION_TIMEOUT);
            // Set socket buffer size
            HttpConnectionParams.setSocketBufferSize(params, 8192);

            HttpClientParams.setRedirecting(params, true);
            // Set user agent
            HttpProtocolParams.setUserAgent(params, "xface");

            // set protocol scheme
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            // The thread-safe manager lets several RequestThreads execute on the one shared client
            // at the same time.
            connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
            httpClient = new DefaultHttpClient(connManager, params);
        }

        addPortNumberForHttps();
    }

    private void addPortNumberForHttps()
    {
        String url = parameters.getUrlStr();

        /* https 协议，并且url上没有端口信息*/
        if(url.toLowerCase().startsWith(HTTPS_URL_HEADER)
            && !url.matches("https://.*:\\d+.*"))
        {
            /* 搜索url中资源路径的开始位置 */
            int resPathPos = url.indexOf("/", HTTPS_URL_HEADER.length());

            if (-1 == resPathPos)
            {
                /* url中只有域名信息，没有其他资源路径，例如 https://www.baidu.com */
                parameters.setUrlStr(url + ":" + DEFAULT_HTTPS_PORT);
            }
            else
            {
                /* 添加端口号:443,到域名之后 */
                String domainAndPort = url.substring(0, resPathPos) + ":"
                        + DEFAULT_HTTPS_PORT;
                /* 拼装新的url */
                String newUrl = domainAndPort + url.substring(resPathPos);

                parameters.setUrlStr(newUrl);
            }
        }
    }

    /**
     * Builds the default agent from manufacturer and model only when none exists, so a value from
     * setUserAgent is kept; maker X and model Y give "Android;DeviceId:X Y;".
     */
    final void disposeUserAgent()
    {
        if(userAgent == null)
        {
            userAgent = new StringBuilder("Android;DeviceId:");

            userAgent.append(DeviceInfo.getManufacturer());
            userAgent.append(" ");
            userAgent.append(DeviceInfo.getModel());
            userAgent.append(";");
        }
    }

    /**
     * Affects every request built after this call, since RequestThread reads the static value when
     * it adds headers.
     */
    public static void setUserAgent(String agent)
    {
        userAgent = new StringBuilder(agent);
    }

    /**
     * Does not abort a running request. The idle-connection sweep acts on the shared manager, so
     * idle connections of other instances older than 3 seconds are closed too.
     */
    public final void close()
    {
        Log.d("xface", "HttpConnection close()!");
        doesClosed = true;
        httpClient.getConnectionManager().closeIdleConnections(3, TimeUnit.SECONDS);
    }

    public final void doHttpCallBack(int sessionHandle, int callBackType, int param)
    {
        if (!doesClosed)
        {
            httpCallBack(sessionHandle, callBackType, param);
        }
    }

    /**
     * Rebuilds the response head as bytes in the platform default charset: the status line, each
     * header, then a blank line, all ending in CRLF. A 200 reply with one header gives "HTTP/1.1
     * 200 OK\r\nContent-Type: text/html\r\n\r\n". httpResponse is null until the header callback
     * has fired.
     */
    public final byte[] getResponseHeader()
    {
        ByteArrayBuffer buffer = new ByteArrayBuffer(64);

        // status line first, then every header, each ended by CRLF
        byte[] statusLine = (httpResponse.getStatusLine().toString() + "\r\n").getBytes();
        buffer.append(statusLine, 0, statusLine.length);

        Header[] headers = httpResponse.getAllHeaders();
        for (Header header : headers)
        {
            byte[] headerLine = (header.toString() + "\r\n").getBytes();
            buffer.append(headerLine, 0, headerLine.length);
        }

        // blank line closes the header block
        byte[] end = "\r\n".getBytes();
        buffer.append(end, 0, end.length);

        return buffer.toByteArray();
    }

    /**
     * Implemented natively; receives the session handle, the callback type and the request's
     * notifyCallBack value as param.
     */
    public final native void httpCallBack(int sessionHandle, int callBackType, int param);

    /**
     * Waits for GPRS setup before choosing a proxy, and starts the request only after the proxy is
     * in place. The proxy is written to the shared client params, and any proxy from an earlier
     * request is cleared first, so it applies to all connections until the next launch.
     */
    public final void launch()
    {
        Thread requestThread = new RequestThread(this);
        DataNetworkUtils.waitInitGprsFinished();
        httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);

        // A forced WAP APN takes precedence and uses a fixed proxy address. Otherwise the system
        // default proxy is used only when both its host and its port are known; if not, the
        // request goes without a proxy.
        if (DataNetworkUtils.needUseWapApnForce)
        {
            Log.i("xface", "Set proxy for http connection!");
            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            httpClient.getParams().setParameter(
                    ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        else if (DataNetworkUtils.needSetProxy())
        {
            Log.i("xface", "Set proxy for http connection!");
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null && port != -1)
            {
                HttpHost proxy = new HttpHost(host, port);
                httpClient.getParams().setParameter(
                        ConnRoutePNames.DEFAULT_PROXY, proxy);
            }

        }
        requestThread.start();
    }

    /**
     * Polled by native code. It returns pending until the handler sets dataReceived, then byte
     * counts from the buffered body. A null stream means either no body (complete) or a failed
     * buffering (error), and any exception while reading reports error.
     */
    public final int read(byte[] buffer)
    {
        if (dataReceived)
        {
            if (inputStream == null)
            {
                if (isReceiveDataError)
                {
                    return XF_INTERNET_READ_ERROR;
                }
                else
                {
                    return XF_INTERNET_READ_COMPLETE;
                }
            }
            else
            {
                try
                {
                    int count = inputStream.read(buffer);
                    if (count == -1)
                    {
                        // Releases the entity once the end of the buffered body is reached, before
                        // reporting completion.
                        dataEntity.consumeContent();
                        return XF_INTERNET_READ_COMPLETE;
                    }

                    return count;

                }
                catch (Exception e)
                {
                    return XF_INTERNET_READ_ERROR;
                }
            }
        }
        else
        {
            return XF_INTERNET_READ_PENDING;
        }

    }
}
