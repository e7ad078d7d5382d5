/*
 * Parses the branch-query XML into a BankList through SAX callbacks. startDocument puts a new
 * BankList in the inherited result field. Each location start makes a new BankInfo, and each
 * recognised field tag gets a fresh StringBuilder in the inherited text field. That field's end
 * tag copies the text into the matching setter, and the location end tag appends the bank to the
 * list. Tags are matched on localName without regard to case, so "BANKNAME" counts as bankName.
 */
package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 银行XML响应解析器，解析网点查询后台返回的XML报文
 */
public final class BankXmlHandler extends XmlResultHandler {
    // 当前解析到的银行对象
    private BankInfo currentBank;

    // 构造方法，初始化当前银行引用为null
    public BankXmlHandler() {
        super();
        this.currentBank = null;
    }

    // 结束元素回调，按标签名将文本填充至BankInfo对应字段
    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        // currentBank is set only when a location starts and is not cleared afterwards, so field
        // tags must sit inside a location element to land in the right BankInfo.
        super.endElement(uri, localName, qName);
        if (localName.equalsIgnoreCase("bankId")) {
            currentBank.setBankId(text.toString());
            // Dropping the builder after each field means the next field starts from the new
            // StringBuilder made in startElement, not from leftover text.
            text = null;
        }

        if (localName.equalsIgnoreCase("bankName")) {
            currentBank.setBankName(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("bankType")) {
            currentBank.setBankType(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("address")) {
            currentBank.setAddress(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("posX")) {
            currentBank.setPosX(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("posY")) {
            currentBank.setPosY(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("distance")) {
            currentBank.setDistance(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("bankTel")) {
            currentBank.setBankTel(text.toString());
            text = null;
        }

        if (localName.equalsIgnoreCase("telephone")) {
            currentBank.setTelephone(text.toString());
            text = null;
        }

        // location标签结束时，将当前银行添加至结果列表
        if (localName.equalsIgnoreCase("location")) {
            ((BankList) result).addBank(currentBank);
        }
    }

    // 文档开始回调，初始化结果对象为BankList
    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
        // result is replaced on every startDocument, so a handler reused for a second parse begins
        // with an empty list.
        this.result = new BankList();
    }

    // 开始元素回调，识别关键标签并初始化对应字段收集
    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // 识别关键标签，新建text接收内容
        if (localName.equalsIgnoreCase("bankId") || localName.equalsIgnoreCase("bankName")
                || localName.equalsIgnoreCase("bankType") || localName.equalsIgnoreCase("address")
                || localName.equalsIgnoreCase("posX") || localName.equalsIgnoreCase("posY")
                || localName.equalsIgnoreCase("distance") || localName.equalsIgnoreCase("bankTel")
                || localName.equalsIgnoreCase("telephone")) {
            this.text = new StringBuilder();
        }

        // location标签，新建BankInfo对象
        if (localName.equalsIgnoreCase("location")) {
            // For example, <location><bankName>X</bankName></location> yields one BankInfo whose
            // bankName is "X" and whose other fields stay "".
            currentBank = new BankInfo();
        }
    }
}
