package com.obderia.jybank;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Fetches the bank's XML replies: as text (postForText), as a dom4j root element (parseRootNode)
 * or parsed by a SAX handler whose result is handed back (fetch). Parsing is namespace-aware, so
 * the handlers get the element names in localName. Failures give null.
 */
public final class RemoteXmlLoader {
	private final String url;
	private final XmlResultHandler handler;

	public RemoteXmlLoader(String url, XmlResultHandler handler) {
		this.url = url;
		this.handler = handler;
	}

	public final Object fetch() {
		String xml = postForText(url);
		if (xml == null) {
			return null;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
			return handler.getResult();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String postForText(String url) {
		try {
			HttpResponse response = HttpUtil.getHttpClient().execute(new HttpPost(url));
			if (response.getStatusLine().getStatusCode() != 200) {
				response.getEntity().consumeContent(); // frees the pooled connection
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Node parseRootNode(String xml) {
		if (xml == null) {
			return null;
		}
		try {
			Document document = new SAXReader().read(new StringReader(xml));
			return document.getRootElement();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
