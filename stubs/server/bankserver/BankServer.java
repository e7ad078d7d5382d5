package bankserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the bank's server, which can't be had here. It listens on loopback only and answers
 * the requests the app makes, from the data files in stubs/server/data (on the test class path),
 * in the formats the app's own parsers read. Each group of endpoints registers itself in
 * {@link #routes}; a request is routed by its reqJson action (svt/getInfo.shtml?reqJson=act036),
 * by its msgType (svt/getInfo.shtml?msgType=getLoginLimit), or by its path and method parameter
 * (svt/ClientLogin.do?method=auth). Sessions are kept with a JSESSIONID cookie.
 */
public final class BankServer {
	public static final String CONTEXT = "mbank";

	/** One endpoint. */
	public interface Endpoint {
		Response handle(Request request) throws Exception;
	}

	/** A request, with its query and form parameters decoded (form fields win). */
	public static final class Request {
		public String method;
		public String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public String body = "";
		public Map<String, Object> session;
		public BankServer server;

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	/** An answer. */
	public static final class Response {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Response text(String contentType, String text) {
			try {
				return new Response(200, contentType + ";charset=UTF-8", text.getBytes("UTF-8"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public static Response xml(String text) {
			return text("text/xml", text);
		}

		public static Response json(String text) {
			return text("application/json", text);
		}

		public static Response html(String text) {
			return text("text/html", text);
		}
	}

	public final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<String, Map<String, Object>>();
	private HttpServer http;

	public BankServer() {
		StartupEndpoints.register(this);
		PushEndpoints.register(this);
		PlaceEndpoints.register(this);
		IndexEndpoints.register(this);
		RateEndpoints.register(this);
		SignInEndpoints.register(this);
	}

	/** Starts on a free loopback port (0) or the given one; returns the port. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The app's base address for this server, as AppConfig.baseUrl holds it. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/" + CONTEXT + "/";
	}

	/** A data file of stubs/server/data. */
	public static byte[] data(String name) throws IOException {
		InputStream in = BankServer.class.getResourceAsStream("/bankserver/data/" + name);
		if (in == null) {
			throw new IOException("no data file " + name);
		}
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	public static String dataText(String name) throws IOException {
		return new String(data(name), "UTF-8");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void decode(String query, Map<String, String> into, String charset) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
		}
	}

	/** The route key of a request: its action, its msgType, or its path with its method. */
	static String routeKey(Request request) {
		if (request.path.equals("svt/getInfo.shtml")) {
			String action = request.param("reqJson");
			if (action.startsWith("act")) {
				return action;
			}
			return "msgType=" + request.param("msgType");
		}
		String method = request.param("method");
		return method.isEmpty() ? request.path : request.path + "?method=" + method;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Response response;
		try {
			Request request = new Request();
			request.server = this;
			request.method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getRawPath();
			String prefix = "/" + CONTEXT + "/";
			request.path = path.startsWith(prefix) ? path.substring(prefix.length()) : path.replaceFirst("^/+", "");
			request.path = request.path.replaceFirst("^/+", "");
			decode(exchange.getRequestURI().getRawQuery(), request.params, "UTF-8");
			request.body = new String(readAll(exchange.getRequestBody()), "UTF-8");
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				decode(request.body, request.params, "UTF-8");
			}
			String sessionId = null;
			String cookies = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookies != null) {
				for (String cookie : cookies.split(";\\s*")) {
					if (cookie.startsWith("JSESSIONID=") && sessions.containsKey(cookie.substring(11))) {
						sessionId = cookie.substring(11);
					}
				}
			}
			if (sessionId == null) {
				sessionId = UUID.randomUUID().toString().replace("-", "");
				sessions.put(sessionId, new ConcurrentHashMap<String, Object>());
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
			}
			request.session = sessions.get(sessionId);
			Endpoint endpoint = routes.get(routeKey(request));
			if (endpoint == null && request.method.equals("GET")) {
				endpoint = routes.get("page");
			}
			response = endpoint == null ? new Response(404, "text/plain", "no such service".getBytes("UTF-8"))
					: endpoint.handle(request);
		} catch (Exception e) {
			response = new Response(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
		exchange.getResponseHeaders().add("Content-Type", response.contentType);
		exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response.body);
		out.close();
	}
}
