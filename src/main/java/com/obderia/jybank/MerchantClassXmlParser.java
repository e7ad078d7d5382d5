/*
 * SAX handler that builds a MerchantClassBean from merchant type XML. Each merchTypeList element
 * opens a new MerchantClassInfo, and its merchTypeId and merchType children fill that object
 * through the inherited text buffer. The element's end tag adds the object to the result and
 * clears the current reference.
 */
package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MerchantClassXmlParser extends XmlResultHandler
{
    private final String idTag = "merchTypeId";
    private final String listTag = "merchTypeList";
    private final String listsTag = "merchTypeLists";
    private MerchantClassInfo currentMerchantClassInfo;
    private final String typeTag = "merchType";

    public MerchantClassXmlParser()
    {
        currentMerchantClassInfo = null;
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.endElement(uri, localName, qName);
        // The object is added even if no child set a field. Because the reference is cleared
        // afterwards, a merchTypeId or merchType outside a list element finds no current object.
        if(localName.equalsIgnoreCase("merchTypeList"))
        {
            ((MerchantClassBean)result).addMerchantClassInfo(currentMerchantClassInfo);
            currentMerchantClassInfo = null;
        }
        if(localName.equalsIgnoreCase("merchTypeId") && text != null)
        {
            currentMerchantClassInfo.setMerchTypeId(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("merchType") && text != null)
        {
            currentMerchantClassInfo.setMerchType(text.toString());
            text = null;
        }
    }

    @Override
    public final void startDocument()
        throws SAXException
    {
        super.startDocument();
        // Each parse starts with a fresh bean, so results never carry over between documents.
        result = new MerchantClassBean();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        if(localName.equalsIgnoreCase("merchTypeId") || localName.equalsIgnoreCase("merchType"))
        {
            text = new StringBuilder();
        }
        // Unlike the other checks, this start tag must match merchTypeList exactly, case included.
        if(localName.equals("merchTypeList"))
        {
            currentMerchantClassInfo = new MerchantClassInfo();
        }
    }
}
