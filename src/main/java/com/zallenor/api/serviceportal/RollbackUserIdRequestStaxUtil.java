/*
 * Converts a RollbackUserIdRequest to and from XML whose root element is rollbackuserid, holding
 * an optional account element. The static reader pulls StAX events until that root closes. The two
 * static writers emit a full document, one through a stream writer and one through an event
 * writer, and both skip account when it is null. The nested classes adapt these statics to the
 * request and model interfaces of the HTTP layer.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLStreamConstants;

public class RollbackUserIdRequestStaxUtil implements XMLStreamConstants{

    /**
     * Scans events, matching on local names only, and for an account start tag parses the very
     * next event as a long, so <rollbackuserid><account>42</account></rollbackuserid> returns
     * account 42. An empty account element yields an end event next, so account stays null.
     * Non-numeric text makes Long.parseLong throw NumberFormatException. The loop stops at the
     * rollbackuserid end tag or when events run out.
     */
    public static RollbackUserIdRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
    {
        Long _tempaccount = null;
        while (xmler.hasNext())
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("account".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempaccount = Long.parseLong(next.asCharacters().getData());
                    }
                }
            }else if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
            {
                if ("rollbackuserid".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new RollbackUserIdRequest(_tempaccount);
    }    

    public static void writeToXMLStream(RollbackUserIdRequest model,javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
    {
        // The XML declaration is written here and the document is closed at the end, so the output
        // is a whole document rather than a fragment inside another.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("rollbackuserid");
        // A null account is left out entirely, and the reader turns that back into a null account.
        if (model.getAccount() != null)
        {
            xmlsw.writeStartElement("account");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(RollbackUserIdRequest model,javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("rollbackuserid"));
        if (model.getAccount() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        }
        xmlew.add(StaxUtils.createEndElement("rollbackuserid"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the request parsed by readXMLEvent; getModel returns null until that has run.
     */
    public static class RollbackUserIdRequestStaxModel implements StaxRequestModel
    {
        private RollbackUserIdRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
        {
            model = RollbackUserIdRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public RollbackUserIdRequest getModel()
        {
            return this.model;
        }
    }

    /**
     * Wraps one request and serializes it on demand through whichever writer kind the HTTP client
     * supplies. The request is kept by reference, so changes made to it before sending show up in
     * the output.
     */
    public static class RollbackUserIdRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        RollbackUserIdRequest req;

        public RollbackUserIdRequestStaxRequest(RollbackUserIdRequest req)
        {
            this.req = req;
        }


        public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
        {
            RollbackUserIdRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew)  throws javax.xml.stream.XMLStreamException
        {
            RollbackUserIdRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }    
}
