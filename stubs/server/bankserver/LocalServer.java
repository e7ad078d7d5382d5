package bankserver;

import com.obderia.base.AppConfig;

/**
 * Starts one bank server stand-in on a free loopback port for the whole run, and points the app's
 * server setting (AppConfig) at it, as the server settings screen does.
 */
public final class LocalServer {
	private static BankServer server;

	public static synchronized BankServer start() throws Exception {
		if (server == null) {
			server = new BankServer();
			server.start(0);
		}
		AppConfig.httpScheme = "http://";
		AppConfig.hostProd = "127.0.0.1";
		AppConfig.httpPort = String.valueOf(server.port());
		AppConfig.appName = BankServer.CONTEXT;
		AppConfig.baseUrl = server.baseUrl();
		return server;
	}
}
