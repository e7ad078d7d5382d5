package com.talridex.net;

import com.sun.net.httpserver.HttpServer;
import com.talridex.NativeHost;
import java.net.InetSocketAddress;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    private HttpServer server;
    private String base;
    private String seen;

    @Before
    public void startServer() throws Exception {
        NativeHost.reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            java.util.Scanner in = new java.util.Scanner(ex.getRequestBody()).useDelimiter("\\A");
            String sent = in.hasNext() ? in.next() : "";
            seen = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("User-Agent");
            byte[] reply = (ex.getRequestMethod().equals("POST") ? "got " + sent : "hello world").getBytes();
            ex.getResponseHeaders().add("X-Test", "1");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostComeBackThroughReadAndHeader() throws Exception {
        HttpConnection get = new HttpConnection(new HttpParameters(HttpParameters.GET, base + "/Path?Tok=AbC", null, null, 7, 9));
        assertEquals(HttpConnection.XF_INTERNET_READ_PENDING, get.read(new byte[8]));
        get.launch();
        assertEquals("http 10000001 7 9 0", NativeHost.await("http 10000001"));
        assertTrue(NativeHost.calls.contains("http 10000000 7 9 0"));
        assertEquals("hello world", NativeHost.body.toString());
        assertTrue(NativeHost.header.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(NativeHost.header.toLowerCase().contains("x-test: 1\r\n"));
        assertTrue(NativeHost.header.endsWith("\r\n\r\n"));
        assertTrue(seen, seen.startsWith("GET /Path?Tok=AbC Android;DeviceId:"));
        get.close();

        NativeHost.reset();
        new HttpConnection(new HttpParameters(HttpParameters.POST, base + "/p", null, "a=1".getBytes(), 1, 2)).launch();
        NativeHost.await("http 10000001");
        assertEquals("got a=1", NativeHost.body.toString());
    }

    @Test
    public void unreachableHostReportsError() throws Exception {
        new HttpConnection(new HttpParameters(HttpParameters.GET, "http://127.0.0.1:1/", null, null, 3, 4)).launch();
        assertEquals("http 10000005 3 4 0", NativeHost.await("http 10000005"));
    }

    @Test
    public void aProxyFromAnEarlierRequestIsNotKeptOnceNoneApplies() throws Exception {
        new HttpConnection(new HttpParameters(HttpParameters.GET, base + "/", null, null, 5, 6));
        HttpConnection.httpClient.getParams().setParameter(
                org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY, new org.apache.http.HttpHost("127.0.0.1", 1));
        new HttpConnection(new HttpParameters(HttpParameters.GET, base + "/", null, null, 5, 6)).launch();
        assertEquals("http 10000001 5 6 0", NativeHost.await("http 10000001"));
        assertEquals("hello world", NativeHost.body.toString());
    }

    @Test
    public void httpsGetsPort443KeepingCaseAndHttpDefaultsTo80() {
        HttpParameters p = new HttpParameters(HttpParameters.GET, "https://h.example/Path?Tok=AbC", null, null, 0, 0);
        new HttpConnection(p);
        assertEquals("https://h.example:443/Path?Tok=AbC", p.getUrlStr());
        assertEquals(80, HttpConnection.httpClient.getConnectionManager().getSchemeRegistry().getScheme("http").getDefaultPort());
    }
}
