package bankserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import bankserver.BankServer.Response;

/**
 * Stand-in endpoints of the start-up: the version check (act036), the update APK and the banner
 * package it names (its pages' full addresses on this server), and a small page for every other
 * address the web views open.
 */
final class StartupEndpoints {
	/** What the server knows of the app's releases (data/version.properties); tests may change it. */
	static final Properties version = new Properties();

	/** The device ids (mobileMac) the version checks came from. */
	static final List<String> devices = new CopyOnWriteArrayList<String>();

	static void register(final BankServer server) {
		try {
			version.load(BankServer.class.getResourceAsStream("/bankserver/data/version.properties"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.routes.put("act036", request -> {
			String asked = request.param("version");
			devices.add(request.param("mobileMac"));
			// 1: up to date, 2: a newer version may be installed, 3: the installed one is no longer served
			String status = compare(asked, version.getProperty("minVersion")) < 0 ? "3"
					: compare(asked, version.getProperty("latestVersion")) < 0 ? "2" : "1";
			return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><status>" + status + "</status>"
					+ "<url>" + request.server.baseUrl() + "download/app.apk</url>"
					+ "<message>" + version.getProperty("message") + "</message>"
					+ "<macFlag>" + version.getProperty("macFlag") + "</macFlag><mac>" + version.getProperty("mac") + "</mac>"
					+ "<rscVer>" + version.getProperty("rscVer") + "</rscVer>"
					+ "<rscUrl>" + request.server.baseUrl() + "download/banner.zip</rscUrl></result>");
		});
		server.routes.put("download/app.apk", request -> new Response(200, "application/vnd.android.package-archive", BankServer.data("app.apk")));
		server.routes.put("download/banner.zip", request -> new Response(200, "application/zip", banner(request.server.baseUrl())));
		server.routes.put("page", request -> Response.html("<html><head><title>" + request.path + "</title></head><body>"
				+ request.path + "</body></html>"));
	}

	// The banner package, with "{baseUrl}" in its config.xml (the full addresses of its pages) made this server's address
	private static byte[] banner(String baseUrl) throws IOException {
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(BankServer.data("banner.zip")));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
			byte[] data = in.readAllBytes();
			if (entry.getName().endsWith("config.xml")) {
				data = new String(data, StandardCharsets.UTF_8).replace("{baseUrl}", baseUrl).getBytes(StandardCharsets.UTF_8);
			}
			out.putNextEntry(new ZipEntry(entry.getName()));
			out.write(data);
			out.closeEntry();
		}
		out.close();
		return bytes.toByteArray();
	}

	// Compares dotted version numbers
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
