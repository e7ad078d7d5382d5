package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that builds a MerchantClassBean. Each merchTypeList element becomes one
 * MerchantClassInfo.
 */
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
    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        super.endElement(s, s1, s2);
        // The info is added to the result and then cleared when merchTypeList closes. The field
        // tags must therefore sit inside a merchTypeList so that an info object is current.
        if(s1.equalsIgnoreCase("merchTypeList"))
        {
            ((MerchantClassBean)result).addMerchantClassInfo(currentMerchantClassInfo);
            currentMerchantClassInfo = null;
        }
        if(s1.equalsIgnoreCase("merchTypeId") && text != null)
        {
            currentMerchantClassInfo.setMerchTypeId(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("merchType") && text != null)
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
        // Each document gets a new bean, so repeated parses do not mix their results.
        result = new MerchantClassBean();
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        super.startElement(s, s1, s2, attributes);
        // A buffer starts only for the two field tags. Each value is taken once, and then the
        // buffer is dropped.
        if(s1.equalsIgnoreCase("merchTypeId") || s1.equalsIgnoreCase("merchType"))
        {
            text = new StringBuilder();
        }
        if(s1.equals("merchTypeList"))
        {
            currentMerchantClassInfo = new MerchantClassInfo();
        }
    }
}
