/*
 * Reads and writes one SIDData as a data element nested inside a larger XML document. Unlike the
 * request and response utilities, it writes no XML declaration, and its reader stops at the
 * closing data tag rather than at a document root. Scalar fields map to child elements of the same
 * name. The user id list is handed off to UserIdListStaxUtil in both directions, so here that
 * nested list is just one call.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLStreamConstants;

public class SIDDataStaxUtil implements XMLStreamConstants{

    /**
     * If the data start tag is still pending it matches no known name and is skipped. Each known
     * child takes its value from the very next event if that event is text. state and aprove go
     * through Integer.parseInt and sid through Long.parseLong, so <sid>12</sid> sets 12, while
     * non-numeric text throws NumberFormatException. Absent or empty children keep their defaults:
     * 0 for numbers, null for the strings and the list.
     */
    public static SIDData readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
    {
        int _tempstate = 0;
        String _tempprogkey = null;
        String _tempproductname = null;
        long _tempsid = 0;
        int _tempaprove = 0;
        UserIdList _tempuseridlist = null;
        while (xmler.hasNext())
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("state".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempstate = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if ("progkey".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        // A string child keeps only the text of that one event; an empty element
                        // leaves the field null.
                        _tempprogkey = next.asCharacters().getData();
                    }
                }else if ("productname".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempproductname = next.asCharacters().getData();
                    }
                }else if ("sid".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempsid = Long.parseLong(next.asCharacters().getData());
                    }
                }else if ("aprove".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempaprove = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if ("useridlist".equals(name) && xmler.hasNext())
                {
                    
                        // The reader is handed over positioned just after the useridlist start
                        // tag, and this loop resumes from wherever that call leaves it.
                        _tempuseridlist = UserIdListStaxUtil.readFromXMLEvent(xmler);
                    
                }
            }else if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
            {
                // Only the local name is compared, so a data end tag ends the record whatever its
                // namespace.
                if ("data".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new SIDData(_tempstate,_tempprogkey,_tempproductname,_tempsid,_tempaprove,_tempuseridlist);
    }    

    public static void writeToXMLStream(SIDData model,javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
    {
        // No start document is written here, because this element goes into a document that an
        // enclosing writer has already opened.
        xmlsw.writeStartElement("data");
        xmlsw.writeStartElement("state");
        xmlsw.writeCharacters(APIUtils.toString(model.getState()));
        xmlsw.writeEndElement();
        // Null strings and a null list are omitted. state, sid and aprove are primitives and are
        // always written, in the same order the event writer uses.
        if (model.getProgkey() != null)
        {
            xmlsw.writeStartElement("progkey");
            xmlsw.writeCharacters(APIUtils.toString(model.getProgkey()));
            xmlsw.writeEndElement();
        }
        if (model.getProductname() != null)
        {
            xmlsw.writeStartElement("productname");
            xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("sid");
        xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("aprove");
        xmlsw.writeCharacters(APIUtils.toString(model.getAprove()));
        xmlsw.writeEndElement();
        if (model.getUseridlist()  != null)
        {
            UserIdListStaxUtil.writeToXMLStream(model.getUseridlist(), xmlsw);
        }
        xmlsw.writeEndElement();
    }

    /**
     * Mirrors writeToXMLStream element for element, with the same null checks, so either writer
     * kind produces the same structure.
     */
    public static void writeToXMLEvent(SIDData model,javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(StaxUtils.createStartElement("data"));
        StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
        if (model.getProgkey() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "progkey", model.getProgkey());
        }
        if (model.getProductname() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
        }
        StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
        StaxUtils.writeElementAndContent(xmlew, "aprove", model.getAprove());
        if (model.getUseridlist()  != null)
        {
            UserIdListStaxUtil.writeToXMLEvent(model.getUseridlist(), xmlew);
        }
        xmlew.add(StaxUtils.createEndElement("data"));
    }

}
