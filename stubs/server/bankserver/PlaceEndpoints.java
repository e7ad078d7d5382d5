package bankserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import bankserver.BankServer.Request;
import bankserver.BankServer.Response;

/**
 * Stand-in endpoints (a stand-in for the bank's server) of the places the app lists: branches near
 * a position (act015) or in a city and district (act016), merchants near a position (act013) or in
 * a city (act014), merchant types (act0131), cities and districts (act020), sales news (act007),
 * their images, and the shake lottery (svt/LuckDraw.do). Data: data/places/*.tsv (a header line of
 * element names, then one record a line) and luckdraw.properties.
 *
 * The list replies carry the header the app's XmlResultHandler reads: status (1 = rows follow, 0 =
 * remark tells why not), remark, pageNo, pageCount and totalCount; then the records, in the
 * element names of BankXmlHandler (location), BusinessXmlHandler (business), MessageListXmlHandler
 * (messageList/message), AreaXmlParser (fstArea/secArea) and MerchantClassXmlParser.
 */
final class PlaceEndpoints {
	static final String NO_DATA = "无相关数据";

	static void register(BankServer server) {
		try {
			for (Map<String, String> row : concat(table("merchants.tsv"), table("sales.tsv"))) {
				final String image = row.get("imgUrl");
				if (!image.isEmpty()) {
					server.routes.put(image, request -> new Response(200, "image/png",
							BankServer.data("places/img/" + image.substring(image.lastIndexOf('/') + 1))));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// act015: branches within range of posX/posY, of bankType (empty = all), nearest first
		server.routes.put("act015", request -> {
			List<Map<String, String>> rows = near(request, table("branches.tsv"));
			filter(rows, "bankType", request.param("bankType"));
			return page(request, rows, "location", "bankId", "bankName", "bankType", "address", "posX", "posY",
					"distance", "bankTel", "telephone");
		});
		// act016: branches of a city (secAreaCN), district (bkRegion), bankType and address part (brchaddr)
		server.routes.put("act016", request -> {
			List<Map<String, String>> rows = table("branches.tsv");
			if (request.param("secAreaCN").isEmpty()) {
				return list("0", "请选择所在城市", "");
			}
			filter(rows, "fstAreaId", request.param("secAreaCN"));
			filter(rows, "dist_id", request.param("bkRegion"));
			filter(rows, "bankType", request.param("bankType"));
			for (java.util.Iterator<Map<String, String>> it = rows.iterator(); it.hasNext();) {
				if (!it.next().get("address").contains(request.param("brchaddr").trim())) {
					it.remove();
				}
			}
			return page(request, rows, "location", "bankId", "bankName", "bankType", "address", "posX", "posY",
					"bankTel", "telephone");
		});
		// act013: merchants within range of posX/posY, of businessType (empty = all), nearest first
		server.routes.put("act013", request -> {
			List<Map<String, String>> rows = near(request, table("merchants.tsv"));
			filter(rows, "merchTypeId", type(request));
			return page(request, withImages(request, rows), "business", BUSINESS);
		});
		// act014: merchants of a city (fstArea), district (secAreaCN, Chinese name) and businessType
		server.routes.put("act014", request -> {
			List<Map<String, String>> rows = table("merchants.tsv");
			if (request.param("fstArea").isEmpty()) {
				return list("0", "请选择所在城市", "");
			}
			filter(rows, "fstAreaId", request.param("fstArea"));
			filter(rows, "merchTypeId", type(request));
			if (!request.param("secAreaCN").isEmpty()) {
				List<String> districts = new ArrayList<String>();
				for (Map<String, String> area : table("areas.tsv")) {
					if (area.get("secAreaNameCn").equals(request.param("secAreaCN"))) {
						districts.add(area.get("dist_id"));
					}
				}
				rows.removeIf(row -> !districts.contains(row.get("dist_id")));
			}
			return page(request, withImages(request, rows), "business", BUSINESS);
		});
		// act0131: the merchant types
		server.routes.put("act0131", request -> {
			StringBuilder xml = new StringBuilder("<merchTypeLists>");
			for (Map<String, String> row : table("merchanttypes.tsv")) {
				xml.append("<merchTypeList>").append(fields(row, "merchTypeId", "merchType")).append("</merchTypeList>");
			}
			return list("1", "", xml.append("</merchTypeLists>").toString());
		});
		// act020: the cities, each with its districts
		server.routes.put("act020", request -> {
			Map<String, StringBuilder> cities = new LinkedHashMap<String, StringBuilder>();
			for (Map<String, String> row : table("areas.tsv")) {
				StringBuilder city = cities.get(row.get("fstAreaId"));
				if (city == null) {
					city = new StringBuilder(fields(row, "fstAreaId", "fstAreaNameCn", "fstAreaNameEn"));
					cities.put(row.get("fstAreaId"), city);
				}
				city.append("<secArea>").append(fields(row, "secAreaNameCn", "secAreaNameEn", "dist_id")).append("</secArea>");
			}
			StringBuilder xml = new StringBuilder();
			for (StringBuilder city : cities.values()) {
				xml.append("<fstArea>").append(city).append("</fstArea>");
			}
			return list("1", "", xml.toString());
		});
		// act007: sales news, newest first, or the one messageId names
		server.routes.put("act007", request -> {
			List<Map<String, String>> rows = withImages(request, table("sales.tsv"));
			filter(rows, "messageId", request.param("messageId"));
			Collections.sort(rows, (a, b) -> b.get("date").compareTo(a.get("date")));
			Response response = page(request, rows, "message", "messageId", "title", "date", "imgUrl", "beginDate",
					"endDate", "detail");
			String xml = new String(response.body, "UTF-8");
			return xml.contains("<message>") ? Response.xml(xml.replaceFirst("<message>", "<messageList><message>")
					.replace("</result>", "</messageList></result>")) : response;
		});
		// the shake lottery: draws left, a draw, and the winning-info and menu pages
		server.routes.put("svt/LuckDraw.do?method=ajaxGetDrawInfo", request -> {
			if (!loggedIn(request)) {
				return timeout();
			}
			return Response.json("{\"STATUS\":\"000\",\"drawTimes\":\"" + drawsLeft(request) + "\"}");
		});
		server.routes.put("svt/LuckDraw.do?method=ajaxDrawActivity", request -> {
			if (!loggedIn(request)) {
				return timeout();
			}
			int left = drawsLeft(request);
			if (left <= 0) {
				return Response.json("{\"STATUS\":\"E01\",\"MSG\":\"您今日的摇奖机会已用完\"}");
			}
			Properties draw = luckDraw();
			List<String> levels = Arrays.asList(draw.getProperty("winLevels").split(","));
			int drawn = Integer.parseInt(draw.getProperty("drawTimes")) - left;
			int level = Integer.parseInt(levels.get(drawn % levels.size()).trim());
			request.session.put("luckDraw.left", left - 1);
			if (level > 0) {
				@SuppressWarnings("unchecked")
				List<String> wins = (List<String>) request.session.computeIfAbsent("luckDraw.wins", k -> new ArrayList<String>());
				wins.add(draw.getProperty("prize." + level));
			}
			return Response.json("{\"STATUS\":\"000\",\"winLevel\":" + level + "}");
		});
		server.routes.put("svt/LuckDraw.do?method=queryWinningInfo", request -> {
			if (!loggedIn(request)) {
				return Response.html("<html><body>SessionTimeout!</body></html>");
			}
			StringBuilder html = new StringBuilder("<html><head><title>queryWinningInfo</title></head><body><ul>");
			Object wins = request.session.get("luckDraw.wins");
			for (Object win : wins == null ? new ArrayList<Object>() : (List<?>) wins) {
				html.append("<li>").append(escape(String.valueOf(win))).append("</li>");
			}
			return Response.html(html.append("</ul></body></html>").toString());
		});
		server.routes.put("svt/LuckDraw.do?method=goToMenu", request -> Response.html(
				"<html><head><title>goToMenu</title></head><body><a href=\"LuckDraw.do?OS_TYPE=android&amp;method=queryWinningInfo&amp;bankCode="
						+ escape(request.param("bankCode")) + "\">queryWinningInfo</a></body></html>"));
	}

	static final String[] BUSINESS = { "businessId", "businessName", "imgUrl", "detail", "rewardDetail", "activity",
			"period", "shopName", "phone", "address", "posX", "posY", "distance" };

	/** A session is signed in once the login (SignInEndpoints) put its customer in it. */
	static boolean loggedIn(Request request) {
		return request.session.get("user") != null;
	}

	private static Response timeout() {
		return Response.json("{\"STATUS\":\"E99\",\"MSG\":\"SessionTimeout!\"}");
	}

	private static int drawsLeft(Request request) throws Exception {
		Object left = request.session.get("luckDraw.left");
		return left != null ? (Integer) left : Integer.parseInt(luckDraw().getProperty("drawTimes"));
	}

	private static Properties luckDraw() throws Exception {
		Properties properties = new Properties();
		properties.load(new java.io.InputStreamReader(
				new java.io.ByteArrayInputStream(BankServer.data("places/luckdraw.properties")), "UTF-8"));
		return properties;
	}

	// businessType: a type id; "" and "0" (all merchants) filter nothing
	private static String type(Request request) {
		return request.param("businessType").equals("0") ? "" : request.param("businessType");
	}

	/** The records of a data file, as maps from element name to text. */
	static List<Map<String, String>> table(String name) throws Exception {
		String[] lines = BankServer.dataText("places/" + name).split("\n");
		String[] names = lines[0].split("\t");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 1; i < lines.length; i++) {
			String[] values = lines[i].split("\t", -1);
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int j = 0; j < names.length; j++) {
				row.put(names[j], j < values.length ? values[j].trim() : "");
			}
			rows.add(row);
		}
		return rows;
	}

	private static List<Map<String, String>> concat(List<Map<String, String>> a, List<Map<String, String>> b) {
		a.addAll(b);
		return a;
	}

	// keeps the rows whose field equals the value; an empty value keeps all
	private static void filter(List<Map<String, String>> rows, String field, String value) {
		if (!value.isEmpty()) {
			rows.removeIf(row -> !row.get(field).equals(value));
		}
	}

	// image paths become addresses on this server
	private static List<Map<String, String>> withImages(Request request, List<Map<String, String>> rows) {
		for (Map<String, String> row : rows) {
			if (!row.get("imgUrl").isEmpty()) {
				row.put("imgUrl", request.server.baseUrl() + row.get("imgUrl"));
			}
		}
		return rows;
	}

	/** The rows within range (metres) of posX/posY (longitude/latitude), with their distance, nearest first. */
	static List<Map<String, String>> near(Request request, List<Map<String, String>> rows) {
		double x, y;
		try {
			x = Double.parseDouble(request.param("posX"));
			y = Double.parseDouble(request.param("posY"));
		} catch (NumberFormatException e) {
			return null;
		}
		int range = request.intParam("range", 1500);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			long distance = Math.round(distance(x, y, Double.parseDouble(row.get("posX")), Double.parseDouble(row.get("posY"))));
			if (distance <= range) {
				row.put("distance", String.valueOf(distance));
				found.add(row);
			}
		}
		Collections.sort(found, Comparator.comparingLong(row -> Long.parseLong(row.get("distance"))));
		return found;
	}

	/** Great-circle distance in metres between two longitude/latitude points. */
	static double distance(double x1, double y1, double x2, double y2) {
		double p1 = Math.toRadians(y1), p2 = Math.toRadians(y2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(x2 - x1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** One page (pageNo from 1, pageSize) of the rows, each as a record element with the named fields. */
	private static Response page(Request request, List<Map<String, String>> rows, String record, String... names) {
		if (rows == null) {
			return list("0", "无法获取您的位置", "");
		}
		int size = Math.max(request.intParam("pageSize", 10), 1);
		int pageNo = Math.max(request.intParam("pageNo", 1), 1);
		int pages = (rows.size() + size - 1) / size;
		if (rows.isEmpty() || pageNo > pages) {
			return list("0", NO_DATA, "");
		}
		StringBuilder xml = new StringBuilder("<pageNo>" + pageNo + "</pageNo><pageCount>" + pages
				+ "</pageCount><totalCount>" + rows.size() + "</totalCount>");
		for (Map<String, String> row : rows.subList((pageNo - 1) * size, Math.min(pageNo * size, rows.size()))) {
			xml.append('<').append(record).append('>').append(fields(row, names)).append("</").append(record).append('>');
		}
		return list("1", "", xml.toString());
	}

	private static Response list(String status, String remark, String body) {
		return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><status>" + status + "</status><remark>"
				+ escape(remark) + "</remark>" + body + "</result>");
	}

	private static String fields(Map<String, String> row, String... names) {
		StringBuilder xml = new StringBuilder();
		for (String name : names) {
			String value = row.get(name);
			xml.append('<').append(name).append('>').append(escape(value == null ? "" : value)).append("</").append(name).append('>');
		}
		return xml.toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
