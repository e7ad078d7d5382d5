/*
 * SAX handler that fills an AppVersionCheckResultBean from an XML document. startDocument puts a
 * fresh bean in the inherited result field, and startElement opens a new inherited text buffer
 * only for seven named tags. endElement copies the buffered text into the matching bean property
 * and clears the buffer. Tag names match without regard to case.
 */
package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpdateXmlHandler extends XmlResultHandler {

	@Override
	public final void startDocument()
			throws SAXException {
		super.startDocument();
		
		result = new AppVersionCheckResultBean();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// For example, <STATUS>1</STATUS> matches here, and endElement later passes "1" to
		// setEnabledFlag.
		if ( localName.equalsIgnoreCase("message") || localName.equalsIgnoreCase("url") || localName.equalsIgnoreCase("status") 
				|| localName.equalsIgnoreCase("mac") || localName.equalsIgnoreCase("macFlag") || localName.equalsIgnoreCase("rscVer") ||
				localName.equalsIgnoreCase("rscUrl") ) {
		    // 仅收集以上标签的文本内容
			text = new StringBuilder();
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		// Setting text to null after use ties each buffer to one property; a repeated tag
		// overwrites the earlier value.
		if ( localName.equalsIgnoreCase("status") ) 
			if ( null != text ) {
				((AppVersionCheckResultBean)result).setEnabledFlag(text.toString());
				text = null;
			}
		
		if ( localName.equalsIgnoreCase("url") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).setUrl(text.toString());
				text = null;
			}
		
		if ( localName.equalsIgnoreCase("message") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).setRemark(text.toString());
				text = null;
			}
		
		if ( localName.equalsIgnoreCase("rscVer") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).resourceVersion = text.toString();
				text = null;
			}
		
		if ( localName.equalsIgnoreCase("rscUrl") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).resourceUrl = text.toString();
				text = null;
			}
		
		if ( localName.equalsIgnoreCase("macFlag") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).setDefaultValue(text.toString());
				text = null;
			}
		
		// equalsIgnoreCase compares whole names, so a macFlag element never reaches this mac
		// branch.
		if ( localName.equalsIgnoreCase("mac") )
			if ( null != text ) {
				((AppVersionCheckResultBean)result).setValue(text.toString());
				text = null;
			}
	}
}
