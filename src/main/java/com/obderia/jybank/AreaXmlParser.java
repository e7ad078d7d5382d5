/*
 * SAX handler that turns an area XML response into an AreaBean. startDocument creates the result.
 * startElement opens a new FstArea on fstArea, a new SecArea on secArea, and a fresh text buffer
 * for the leaf tags. endElement copies the buffered text into whichever current object owns the
 * tag, adds each closed secArea to the current FstArea, and adds each closed fstArea to the
 * result. Tag names match case-insensitively.
 */
package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AreaXmlParser extends XmlResultHandler
{
    private FstArea currentFstArea;
    private SecArea currentSecArea;

    public AreaXmlParser()
    {
        currentFstArea = null;
        currentSecArea = null;
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.endElement(uri, localName, qName);
        // Each leaf branch clears text after use, so an end tag with no fresh buffer is ignored.
        // The leaf tags expect their fstArea or secArea start tag to come first, because the
        // current objects begin as null.
        if(localName.equalsIgnoreCase("fstAreaId") && text != null)
        {
            currentFstArea.setFstAreaId(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("fstAreaNameCn") && text != null)
        {
            currentFstArea.setFstAreaNameCn(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("fstAreaNameEn") && text != null)
        {
            currentFstArea.setFstAreaNameEn(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("secAreaNameCn") && text != null)
        {
            currentSecArea.setSecAreaNameCn(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("secAreaNameEn") && text != null)
        {
            currentSecArea.setSecAreaNameEn(text.toString());
            text = null;
        }
        if(localName.equalsIgnoreCase("dist_id") && text != null)
        {
            currentSecArea.setDistId(text.toString());
            text = null;
        }
        // Closing tags need no text. The current references are not cleared here; they are
        // replaced only when the next start tag arrives.
        if(localName.equalsIgnoreCase("secArea"))
        {
            currentFstArea.secAreas.add(currentSecArea);
        }
        if(localName.equalsIgnoreCase("fstArea"))
        {
            ((AreaBean)result).addFstArea(currentFstArea);
        }
    }

    @Override
    public final void startDocument()
        throws SAXException
    {
        super.startDocument();
        // A new AreaBean is created for each document, so a second parse with the same handler
        // starts from an empty result.
        result = new AreaBean();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        // A fresh text buffer starts only for these six tags.
        if(localName.equalsIgnoreCase("fstAreaId") || localName.equalsIgnoreCase("fstAreaNameCn") || localName.equalsIgnoreCase("fstAreaNameEn") || localName.equalsIgnoreCase("secAreaNameCn") || localName.equalsIgnoreCase("secAreaNameEn") || localName.equalsIgnoreCase("dist_id"))
        {
            text = new StringBuilder();
        }
        if(localName.equalsIgnoreCase("fstArea"))
        {
            currentFstArea = new FstArea();
        }
        if(localName.equalsIgnoreCase("secArea"))
        {
            currentSecArea = new SecArea();
        }
    }
}
