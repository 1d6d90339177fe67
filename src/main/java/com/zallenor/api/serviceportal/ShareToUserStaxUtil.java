/*
 * Converts a ShareToUser value to and from a <sharetouser> XML element using StAX.
 * readFromXMLEvent pulls events until that element closes and builds the value. writeToXMLStream
 * does the same job through a cursor writer, and writeToXMLEvent through an event writer. Both
 * writers produce the same structure: account is always written, while userid, accesscode and
 * language are written only when non-null, so a value read back gets null for each field that was
 * left out. Neither writer emits document start or end events; the caller owns the surrounding
 * document.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ShareToUserStaxUtil implements XMLStreamConstants
{
    /**
     * Child elements are matched by local name at any depth and in any order, and unknown names
     * are skipped. Only the event right after a matched start tag is examined, so an empty element
     * such as <userid/> keeps the default and consumes its own end tag. A later duplicate
     * overwrites an earlier one.
     */
    public static ShareToUser readFromXMLEvent(XMLEventReader xmler)
        throws XMLStreamException
    {
        String _tempuserid = null;
        long _tempaccount = 0;
        String _tempaccesscode = null;
        String _templanguage = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempuserid = next.asCharacters().getData();
                } else
                if("account".equals(name) && xmler.hasNext()) {
                    // Account text that is not a number makes Long.parseLong throw
                    // NumberFormatException, which leaves this method. For example,
                    // <account>42</account> gives 42, and an absent account stays 0.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempaccount = Long.parseLong(next.asCharacters().getData());
                } else
                if("accesscode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempaccesscode = next.asCharacters().getData();
                } else
                if("language".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _templanguage = next.asCharacters().getData();
                }
                continue;
            }
            // Reading stops at the closing </sharetouser>. If the stream ends first, the loop
            // exits through hasNext and the fields gathered so far are still returned.
            if(e.getEventType() == XMLEvent.END_ELEMENT && "sharetouser".equals(e.asEndElement().getName().getLocalPart()))
                break;
        }
        return new ShareToUser(_tempuserid, _tempaccount, _tempaccesscode, _templanguage);
    }

    public static void writeToXMLStream(ShareToUser model, XMLStreamWriter xmlsw)
        throws XMLStreamException
    {
        xmlsw.writeStartElement("sharetouser");
        if(model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        // Account is a primitive long with no null state, so it is written every time. A value of
        // 0 is written too, and it reads back the same as a missing account.
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        if(model.getAccesscode() != null) {
            xmlsw.writeStartElement("accesscode");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccesscode()));
            xmlsw.writeEndElement();
        }
        if(model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        // This closes <sharetouser>. No writeEndDocument follows, so the writer stays open for
        // further content.
        xmlsw.writeEndElement();
    }

    public static void writeToXMLEvent(ShareToUser model, XMLEventWriter xmlew)
        throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartElement("sharetouser"));
        if(model.getUserid() != null)
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        if(model.getAccesscode() != null)
            StaxUtils.writeElementAndContent(xmlew, "accesscode", model.getAccesscode());
        if(model.getLanguage() != null)
            StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        xmlew.add(StaxUtils.createEndElement("sharetouser"));
    }
}
