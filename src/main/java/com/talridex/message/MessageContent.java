/*
 * Mutable holder for one message: its id, type, subject, body, destination addresses, date and
 * read flag. The receivers build it through setters and pass it to messageCallback, and it does no
 * checking or conversion of any value.
 */
package com.talridex.message;

import com.talridex.base.BaseConstant;

public final class MessageContent implements BaseConstant {
    private String msgId;
    private int msgType;
    private String subject;
    private String body;
    private String[] destAddr;
    private long date;
    private boolean doesRead;

    /**
     * Leaves every field at its default: strings and addresses null, date 0, read flag false and
     * type 0, to be filled later through the setters.
     */
    public MessageContent() {
        super();
        this.msgType = 0;
    }

    public MessageContent(String msgId, int type, String subject, String body, String[] destAddr,
            long date, boolean doesRead) {
        super();
        this.msgId = msgId;
        this.msgType = type;
        this.subject = subject;
        this.body = body;
        // The array is stored as given, and getDestAddr returns the same reference, so later
        // changes to it by either side are shared.
        this.destAddr = destAddr;
        this.date = date;
        this.doesRead = doesRead;
    }

    public final String getBody() {
        return body;
    }

    public final long getDate() {
        return date;
    }

    public final String[] getDestAddr() {
        return destAddr;
    }

    public final boolean getDoesRead() {
        return doesRead;
    }

    public final String getMsgId() {
        return msgId;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final String getSubject() {
        return subject;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setDestAddr(String[] destAddr) {
        this.destAddr = destAddr;
    }

    public final void setDoesRead(boolean doesRead) {
        this.doesRead = doesRead;
    }

    public final void setMsgId(String id) {
        this.msgId = id;
    }

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }
}
