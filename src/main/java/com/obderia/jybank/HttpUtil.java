package com.obderia.jybank;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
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

import com.obderia.base.AppConfig;

/**
 * 
 * 描述: HTTP连接相关请求类
 */
public final class HttpUtil {

  private static String LOG_TAG = "NetUtil";

  private static HttpClient httpClient;

  /**
   * Opens a stream to the given URL; an IOException is rethrown without being declared.
   */
  public static InputStream openStream(String urlString) {
    InputStream result = null;
    try {
      String requestUrl = urlString;
      if (AppConfig.wapGatewayEnabled) {
        requestUrl = urlString.replace(AppConfig.hostProd, AppConfig.wapGatewayHost);
      }

      URL url = new URL(requestUrl);
      URLConnection uc = null;

      uc = url.openConnection();

      uc.setConnectTimeout(6000);
      uc.setReadTimeout(12000); // 读取超时



      uc.addRequestProperty("User-Agent",

      "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-cn) AppleWebKit/533.17.8 (KHTML, like Gecko) Version/5.0.1 Safari/533.17.8");

      if (AppConfig.wapGatewayEnabled) {
        uc.setRequestProperty("X-Online-Host", AppConfig.hostProd);
      }

      result = uc.getInputStream();
    } catch (IOException e) {
      throw HttpUtil.<RuntimeException>sneakyThrow(e);
    }

    return result;
  }

  public static HttpClient getHttpClient() {
    if (null == httpClient) {
      httpClient = HttpUtil.createHttpClient();
      final HttpParams httpParams = httpClient.getParams();
      HttpConnectionParams.setConnectionTimeout(httpParams, 100000);
      HttpConnectionParams.setSoTimeout(httpParams, 64000);
    }
    return httpClient;
  }

  public static String encodeUrl(String url) {
    String encoded = "";
    try {
      encoded = URLEncoder.encode(url, "utf-8");
      encoded = encoded.replace("%3A", ":");
      encoded = encoded.replace("%2F", "/");
      encoded = encoded.replace("%28", "(");
      encoded = encoded.replace("%29", ")");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return encoded;
  }

  private static HttpClient createHttpClient() {
    DefaultHttpClient httpClient = null;

    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
      trustStore.load(null, null);

      PinnedSSLSocketFactory sf = new PinnedSSLSocketFactory(trustStore);
      sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

      HttpParams params = new BasicHttpParams();
      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, "UTF-8");

      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      registry.register(new Scheme("https", sf, 443));

      ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

      httpClient = new DefaultHttpClient(ccm, params);
    } catch (Exception e) {
      e.printStackTrace();
      httpClient = new DefaultHttpClient();
    }

    return httpClient;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
