package bankserver;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import bankserver.BankServer.Response;

/**
 * Stand-in endpoints of the main screen (a stand-in for the bank's server): the contact list of
 * "contact us" (act0500, data/index/contacts.xml) and the WeChat-site page addresses that
 * ConfigStore asks for (msgType=getWeiURL, data/index/weiurl.properties).
 */
final class IndexEndpoints {

	static void register(BankServer server) {
		// act0500: the contacts of the bank the request names, as ResponseParser.parseContacts reads them
		server.routes.put("act0500", request -> {
			Element banks = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(BankServer.data("index/contacts.xml"))).getDocumentElement();
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>");
			NodeList bankList = banks.getElementsByTagName("bank");
			for (int i = 0; i < bankList.getLength(); i++) {
				Element bank = (Element) bankList.item(i);
				if (!bank.getAttribute("code").equals(request.param("bankCode"))) {
					continue;
				}
				NodeList contacts = bank.getElementsByTagName("contact");
				for (int j = 0; j < contacts.getLength(); j++) {
					Element contact = (Element) contacts.item(j);
					xml.append("<contact>");
					for (String name : new String[] { "name", "value", "type" }) {
						xml.append('<').append(name).append('>')
								.append(escape(contact.getElementsByTagName(name).item(0).getTextContent().trim()))
								.append("</").append(name).append('>');
					}
					xml.append("</contact>");
				}
			}
			return Response.xml(xml.append("</result>").toString());
		});
		// getWeiURL: the form's reqJson names the bank and the page wanted
		server.routes.put("msgType=getWeiURL", request -> {
			JSONObject asked = new JSONObject(request.param("reqJson"));
			Properties pages = new Properties();
			pages.load(new ByteArrayInputStream(BankServer.data("index/weiurl.properties")));
			String bankCode = asked.optString("bankCode"), toPage = asked.optString("toPage");
			String path = pages.getProperty(bankCode + "." + toPage, pages.getProperty(toPage));
			JSONObject answer = new JSONObject();
			if (bankCode.isEmpty() || path == null) {
				answer.put("STATUS", "0").put("MSG", "no page " + toPage + " for bank " + bankCode);
			} else {
				answer.put("STATUS", "1").put("weiURL", request.server.baseUrl() + path);
			}
			return Response.json(answer.toString());
		});
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
