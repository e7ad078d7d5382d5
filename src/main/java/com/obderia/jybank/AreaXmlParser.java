package com.obderia.jybank;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that builds an AreaBean. It holds one current first-level area and one current
 * second-level area, and each start tag replaces the previous one.
 */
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
    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        // Tags are matched by local name, ignoring case. Each field copies the buffered text once
        // and then clears it, so a later end tag cannot reuse it.
        super.endElement(s, s1, s2);
        if(s1.equalsIgnoreCase("fstAreaId") && text != null)
        {
            currentFstArea.setFstAreaId(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("fstAreaNameCn") && text != null)
        {
            currentFstArea.setFstAreaNameCn(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("fstAreaNameEn") && text != null)
        {
            currentFstArea.setFstAreaNameEn(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("secAreaNameCn") && text != null)
        {
            currentSecArea.setSecAreaNameCn(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("secAreaNameEn") && text != null)
        {
            currentSecArea.setSecAreaNameEn(text.toString());
            text = null;
        }
        if(s1.equalsIgnoreCase("dist_id") && text != null)
        {
            currentSecArea.setDistId(text.toString());
            text = null;
        }
        // A closed secArea is appended to whichever fstArea is current, so secArea elements must
        // sit inside a fstArea.
        if(s1.equalsIgnoreCase("secArea"))
        {
            currentFstArea.secAreas.add(currentSecArea);
        }
        // A fstArea is added only when it closes, so all its children are set before it joins the
        // result.
        if(s1.equalsIgnoreCase("fstArea"))
        {
            ((AreaBean)result).addFstArea(currentFstArea);
        }
    }

    @Override
    public final void startDocument()
        throws SAXException
    {
        super.startDocument();
        // Each document gets a new AreaBean, so reusing the parser does not mix results from
        // different documents.
        result = new AreaBean();
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        super.startElement(s, s1, s2, attributes);
        // A fresh text buffer starts only for these six tags.
        if(s1.equalsIgnoreCase("fstAreaId") || s1.equalsIgnoreCase("fstAreaNameCn") || s1.equalsIgnoreCase("fstAreaNameEn") || s1.equalsIgnoreCase("secAreaNameCn") || s1.equalsIgnoreCase("secAreaNameEn") || s1.equalsIgnoreCase("dist_id"))
        {
            text = new StringBuilder();
        }
        if(s1.equalsIgnoreCase("fstArea"))
        {
            currentFstArea = new FstArea();
        }
        if(s1.equalsIgnoreCase("secArea"))
        {
            currentSecArea = new SecArea();
        }
    }
}
