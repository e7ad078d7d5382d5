/*
 * Fetches a page for a bank code from the getInfo endpoint and returns the raw response body.
 * requestBankPage builds a small JSON string and posts it as form fields. It picks a client from
 * AppConfig's gateway and scheme settings and may route the request through a proxy. Any failure,
 * including a non-200 status, reaches the caller as the original exception through sneakyThrow.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.obderia.base.AppConfig;
import com.obderia.base.UrlConfig;

@SuppressWarnings("deprecation")
public final class ConfigStore {
    public static String requestBankPage(String bankCode, String toPage) {
        try {
            String responseContent;
            // bankCode and toPage are placed as they are between quotes; for example "01" and "2"
            // give {"bankCode":"01","toPage":"2" }.
            String reqJson = "{\"bankCode\":\"" + bankCode + "\",\"toPage\":\"" + toPage + "\" }";
            HttpPost post = new HttpPost(UrlConfig.getInfoUrl("getInfo"));
            // 请求参数
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("msgType", "getWeiURL"));
            params.add(new BasicNameValuePair("reqJson", reqJson));
            // Both fields travel URL-encoded in a UTF-8 form body.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpParams httpParameters = new BasicHttpParams();
            // Connecting may take up to 20 seconds; these parameters reach only the
            // DefaultHttpClient built in the else branch.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000); // 响应超时60秒
            // 设置http
            HttpClient httpClient;
            // The client from createHttpClient is used only when wapGatewayEnabled is on and
            // httpScheme contains "https".
            if (AppConfig.wapGatewayEnabled && AppConfig.httpScheme.contains("https"))
                httpClient = createHttpClient();
            else
                httpClient = new DefaultHttpClient(httpParameters);

            // 设置代理
            if (AppConfig.wapGatewayEnabled) {
                // When wapGatewayEnabled is on, every request goes through AppConfig.wapGatewayHost on
                // port 80 over http.
                HttpHost proxy = new HttpHost(AppConfig.wapGatewayHost, 80, "http");
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
            HttpResponse response = httpClient.execute(post);
            // Any status other than 200 becomes an exception with a user-facing message, which the
            // catch below rethrows unchanged.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new Exception("请求接口数据异常，请稍后再试");
            } else {
                // 接口返回数据
                responseContent = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            return responseContent;
        } catch (Throwable t) {
            // Catching Throwable and handing it to sneakyThrow lets checked exceptions such as
            // IOException leave without a throws clause and without wrapping.
            throw ConfigStore.<RuntimeException>sneakyThrow(t);
        }
    }

    private static HttpClient createHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // http maps to plain sockets on port 80 and https to SSL sockets on 443, and the
            // thread-safe manager lets the client serve concurrent requests.
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the custom client throws, a default client is returned instead, so the
            // caller still gets a client.
            return new DefaultHttpClient();
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original throwable is thrown as it is. The declared return type lets the caller
        // write throw, so the compiler sees that path end.
        throw (T) thrown;
    }
}
