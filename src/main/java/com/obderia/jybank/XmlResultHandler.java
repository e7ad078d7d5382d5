package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX base of the XML handlers: subclasses open {@code text} at the tags they collect and build
 * {@code result}, which RemoteXmlLoader hands back after the parse. The reply's header goes into
 * the result (an OptionItem): status ("1" = enabled), remark (the error text), pageNo (rank),
 * pageCount (offset) and totalCount (weight, above 0 when there are rows).
 */
public class XmlResultHandler extends DefaultHandler {
	private static final java.util.List<String> HEADER = java.util.Arrays.asList("status", "remark", "pageNo", "pageCount", "totalCount");
	protected Object result;
	protected StringBuilder text;
	private StringBuilder header;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		header = HEADER.contains(localName) ? new StringBuilder() : header;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (header == null || !HEADER.contains(localName) || !(result instanceof OptionItem)) {
			return;
		}
		OptionItem item = (OptionItem) result;
		String value = header.toString().trim();
		header = null;
		if (localName.equals("status")) {
			item.setEnabledFlag(value);
		} else if (localName.equals("remark")) {
			item.setRemark(value);
		} else if (value.matches("\\d+")) {
			int number = Integer.parseInt(value);
			if (localName.equals("pageNo")) {
				item.rank = number;
			} else if (localName.equals("pageCount")) {
				item.offset = number;
			} else {
				item.weight = number;
			}
		}
	}

	public Object getResult() {
		return result;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (text != null) {
			text.append(ch, start, length);
		}
		if (header != null) {
			header.append(ch, start, length);
		}
	}
}
