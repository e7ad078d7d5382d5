/*
 * SAX handler that turns a message-list XML reply into a MessageListResponse. startDocument puts a
 * fresh response into the inherited result field. startElement opens a new text buffer for each
 * field tag, marks entry into messageList and starts one MessageItem per message. endElement
 * copies the buffer into the matching field and adds each finished item to the response. Tag names
 * are matched ignoring case.
 */
package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MessageListXmlHandler extends XmlResultHandler {
	private MessageItem currentMessage = null;
	private boolean inMessageList = false;

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase("messageList")) {
			this.inMessageList = false;
		}
		// Message elements outside messageList create and add nothing.
		if (localName.equalsIgnoreCase("message") && this.inMessageList) {
			((MessageListResponse) this.result).addMessage(this.currentMessage);
			this.currentMessage = null;
		}
		// Field tags write into currentMessage and read text, so each must sit inside a message
		// within messageList and follow its own startElement.
		if (localName.equalsIgnoreCase("messageId")) {
			this.currentMessage.setMessageId(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("title")) {
			this.currentMessage.setTitle(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("date")) {
			this.currentMessage.setDate(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("imgUrl")) {
			this.currentMessage.setImgUrl(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("beginDate")) {
			this.currentMessage.setBeginDate(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("endDate")) {
			this.currentMessage.setEndDate(this.text.toString());
			this.text = null;
		}
		if (localName.equalsIgnoreCase("detail")) {
			this.currentMessage.setDetail(this.text.toString());
			this.text = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.result = new MessageListResponse();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// A fresh buffer for each field keeps one field's text out of the next.
		if (localName.equalsIgnoreCase("messageId") || localName.equalsIgnoreCase("title") || localName.equalsIgnoreCase("date") || localName.equalsIgnoreCase("imgUrl") || localName.equalsIgnoreCase("beginDate") || localName.equalsIgnoreCase("endDate") || localName.equalsIgnoreCase("detail")) {
			this.text = new StringBuilder();
		}
		if (localName.equalsIgnoreCase("messageList")) {
			this.inMessageList = true;
		}
		if (localName.equalsIgnoreCase("message") && this.inMessageList) {
			this.currentMessage = new MessageItem();
		}
	}
}
