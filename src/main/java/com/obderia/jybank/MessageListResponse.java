/*
 * Result that holds the parsed message list; the list is created lazily, so neither adding nor
 * reading ever meets null.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class MessageListResponse extends OptionItem {
	private List<MessageItem> messages;

	public MessageListResponse() {
		messages = null;
	}

	public void addMessage(MessageItem message) {
		if (messages == null)
			messages = new ArrayList<MessageItem>();
		messages.add(message);
	}

	/**
	 * Returns the live list, so a caller's edits change this response.
	 */
	public List<MessageItem> getMessages() {
		if (messages == null)
			messages = new ArrayList<MessageItem>();
		return messages;
	}
}
