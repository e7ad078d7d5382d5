package com.obderia.jybank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Turns the bank's XML replies into beans. Records are found by element name at any depth, and
 * a missing child reads as "". A reply that is not XML gives null. Element names:
 * <ul>
 * <li>deposit rates: rate { rateName, rateValue }</li>
 * <li>loan-rate table: effectDate, loanRate { termName, rateValue }</li>
 * <li>currencies: currency { ccyCode, ccyName, time, remark }</li>
 * <li>fee standards: status, mesgPric { pricL1Id or pricL2Id, pricName, pricCont }</li>
 * <li>contacts: contact { name, value, type }</li>
 * <li>fund values: totalCount, fund { fundCode, fundName, fundVal, fundDate }</li>
 * </ul>
 */
public final class ResponseParser {

	private ResponseParser() {
	}

	private static Element root(String xml) {
		Node node = RemoteXmlLoader.parseRootNode(xml);
		return node instanceof Element ? (Element) node : null;
	}

	private static void collect(Element parent, String name, List<Element> out) {
		for (Iterator<Element> it = parent.elementIterator(); it.hasNext();) {
			Element child = it.next();
			if (name.equals(child.getName())) {
				out.add(child);
			} else {
				collect(child, name, out);
			}
		}
	}

	private static List<Element> records(Element root, String name) {
		List<Element> out = new ArrayList<Element>();
		collect(root, name, out);
		return out;
	}

	private static String text(Element element, String name) {
		if (name.equals(element.getName())) {
			return element.getTextTrim();
		}
		List<Element> found = records(element, name);
		return found.isEmpty() ? "" : found.get(0).getTextTrim();
	}

	public static FinanceBean parseRateList(String xml) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		List<String> names = new ArrayList<String>();
		List<String> rates = new ArrayList<String>();
		for (Element rate : records(root, "rate")) {
			names.add(text(rate, "rateName"));
			rates.add(text(rate, "rateValue"));
		}
		FinanceBean bean = new FinanceBean();
		bean.setRateNames(names);
		bean.setRates(rates);
		return bean;
	}

	public static FinanceBean parseRateTable(String xml) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (Element rate : records(root, "loanRate")) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("item1", text(rate, "termName"));
			row.put("item2", text(rate, "rateValue"));
			data.add(row);
		}
		FinanceBean bean = new FinanceBean();
		bean.setTitle(text(root, "effectDate"));
		bean.setData(data);
		bean.setCount(data.size());
		return bean;
	}

	public static List<RecordBean> parseCurrencyList(String xml) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		List<RecordBean> list = new ArrayList<RecordBean>();
		for (Element currency : records(root, "currency")) {
			RecordBean bean = new RecordBean();
			bean.name = text(currency, "ccyCode");
			bean.value = text(currency, "ccyName");
			bean.remark = text(currency, "time");
			bean.code = text(currency, "remark");
			list.add(bean);
		}
		return list;
	}

	private static ChargeMessage parsePriceList(String xml, String idName) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		ChargeMessage message = new ChargeMessage();
		message.setStatus(text(root, "status"));
		for (Element price : records(root, "mesgPric")) {
			ChargeType type = new ChargeType();
			type.setId(text(price, idName));
			type.setName(text(price, "pricName"));
			type.setContent(text(price, "pricCont"));
			message.getTypes().add(type);
		}
		return message;
	}

	public static ChargeMessage parseL1PriceList(String xml) {
		return parsePriceList(xml, "pricL1Id");
	}

	public static ChargeMessage parseL2PriceList(String xml) {
		return parsePriceList(xml, "pricL2Id");
	}

	public static List<Map<String, String>> parseContacts(String xml) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Element contact : records(root, "contact")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", text(contact, "name"));
			map.put("value", text(contact, "value"));
			map.put("type", text(contact, "type"));
			list.add(map);
		}
		return list;
	}

	public static FundQueryResult parseFundQueryResult(String xml) {
		Element root = root(xml);
		if (root == null) {
			return null;
		}
		FundQueryResult result = new FundQueryResult();
		try {
			result.setTotalCount(Integer.parseInt(text(root, "totalCount")));
		} catch (NumberFormatException e) {
			result.setTotalCount(0);
		}
		for (Element fund : records(root, "fund")) {
			result.getFundCodes().add(text(fund, "fundCode"));
			result.getFundNames().add(text(fund, "fundName"));
			result.getFundValues().add(text(fund, "fundVal"));
			result.getFundDates().add(text(fund, "fundDate"));
		}
		return result;
	}

	/** The fund query's first page (FundQueryThread): the same reply as parseFundQueryResult. */
	public static FundQueryResult parseMessageList(String xml) {
		return parseFundQueryResult(xml);
	}
}
