package bankserver;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer.Request;
import bankserver.BankServer.Response;

/**
 * Stand-in for the bank server's rate, fee and fund services (the real server can't be had here):
 * deposit-rate currencies (act0481), deposit rates by currency and date (act0482), the loan-rate
 * table (act049), the fund net-value query (act047, paged) and the three levels of fee standards
 * (act101, act1013, act1014). Answers come from data/rates/*.txt (one record a line, fields split
 * by "|"), in the element names jybank.ResponseParser and ChargeDetailLoader read.
 */
public final class RateEndpoints {
	/** The records of each data file; tests may change them. */
	public static List<String[]> currencies, deposit, loan, funds, charges;

	static void register(BankServer server) {
		currencies = read("currencies.txt");
		deposit = read("deposit.txt");
		loan = read("loan.txt");
		funds = read("funds.txt");
		charges = read("charges.txt");
		server.routes.put("act0481", request -> {
			StringBuilder xml = open("currencyList");
			for (String[] c : currencies) {
				xml.append("<currency>").append(el("ccyCode", c[0])).append(el("ccyName", c[1])).append(el("time", c[2]))
						.append(el("remark", c[3])).append("</currency>");
			}
			return close(xml, "currencyList");
		});
		server.routes.put("act0482", RateEndpoints::depositRates);
		server.routes.put("act049", request -> {
			// the table in force: the latest effective date
			String date = "";
			for (String[] r : loan) {
				date = r[0].compareTo(date) > 0 ? r[0] : date;
			}
			StringBuilder xml = open("loanRateTable").append(el("effectDate", date));
			for (String[] r : loan) {
				if (r[0].equals(date)) {
					xml.append("<loanRate>").append(el("termName", r[1])).append(el("rateValue", r[2])).append("</loanRate>");
				}
			}
			return close(xml, "loanRateTable");
		});
		server.routes.put("act047", RateEndpoints::fundQuery);
		server.routes.put("act101", request -> prices("L1", "", "pricL1Id"));
		server.routes.put("act1013", request -> prices("L2", request.param("pricL1Id"), "pricL2Id"));
		server.routes.put("act1014", request -> prices("L3", request.param("pricL2Id"), null));
	}

	// The rates of a currency in the table in force on the date asked (time), paged when asked
	private static Response depositRates(Request request) {
		String code = request.param("ccyCode"), time = request.param("time");
		if (code.isEmpty() || !time.matches("\\d{4}-\\d{2}-\\d{2}")) {
			return new Response(400, "text/plain", new byte[0]);
		}
		String date = "";
		for (String[] r : deposit) {
			if (r[0].equals(code) && r[1].compareTo(time) <= 0 && r[1].compareTo(date) > 0) {
				date = r[1];
			}
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] r : deposit) {
			if (r[0].equals(code) && r[1].equals(date)) {
				rows.add(r);
			}
		}
		StringBuilder xml = open("rateList").append(el("totalCount", String.valueOf(rows.size())));
		for (String[] r : page(rows, request.intParam("pageNo", 1), request.intParam("pageSize", 0))) {
			xml.append("<rate>").append(el("rateName", r[2])).append(el("rateValue", r[3])).append("</rate>");
		}
		return close(xml, "rateList");
	}

	// Funds whose code starts with fundCode and whose name holds fundName, one page of them
	private static Response fundQuery(Request request) {
		String code = request.param("fundCode").trim(), name = request.param("fundName").trim();
		List<String[]> found = new ArrayList<String[]>();
		for (String[] f : funds) {
			if (f[0].startsWith(code) && f[1].contains(name)) {
				found.add(f);
			}
		}
		StringBuilder xml = open("fundList").append(el("totalCount", String.valueOf(found.size())));
		for (String[] f : page(found, request.intParam("pageNo", 1), request.intParam("pageSize", 8))) {
			xml.append("<fund>").append(el("fundCode", f[0])).append(el("fundName", f[1])).append(el("fundVal", f[2]))
					.append(el("fundDate", f[3])).append("</fund>");
		}
		return close(xml, "fundList");
	}

	// The fee entries of one level under the given parent: ids for levels 1 and 2, contents for level 3
	private static Response prices(String level, String parent, String idName) {
		StringBuilder xml = open("result").append(el("status", "1")).append("<pricList><mesgPricList>");
		for (String[] c : charges) {
			if (!c[0].equals(level) || !(level.equals("L1") || c[1].equals(parent))) {
				continue;
			}
			xml.append("<mesgPric>");
			if (level.equals("L1")) {
				xml.append(el(idName, c[1])).append(el("pricName", c[2]));
			} else if (idName != null) {
				xml.append(el(idName, c[2])).append(el("pricName", c[3]));
			} else {
				xml.append(el("pricName", c[2])).append(el("pricCont", c[3]));
			}
			xml.append("</mesgPric>");
		}
		return close(xml.append("</mesgPricList></pricList>"), "result");
	}

	private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
		if (pageSize <= 0) {
			return all;
		}
		int from = Math.max(pageNo - 1, 0) * pageSize;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + pageSize, all.size()));
	}

	private static List<String[]> read(String name) {
		List<String[]> records = new ArrayList<String[]>();
		try {
			for (String line : BankServer.dataText("rates/" + name).split("\n")) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					records.add(line.trim().split("\\|"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return records;
	}

	private static StringBuilder open(String root) {
		return new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append('>');
	}

	private static Response close(StringBuilder xml, String root) {
		return Response.xml(xml.append("</").append(root).append('>').toString());
	}

	private static String el(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
	}
}
