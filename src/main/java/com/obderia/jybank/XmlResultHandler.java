package com.obderia.jybank;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX base of the XML handlers: subclasses open {@code text} at the tags they collect and build
 * {@code result}, which RemoteXmlLoader hands back after the parse.
 */
public class XmlResultHandler extends DefaultHandler {
	protected Object result;
	protected StringBuilder text;

	public Object getResult() {
		return result;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (text != null) {
			text.append(ch, start, length);
		}
	}
}
