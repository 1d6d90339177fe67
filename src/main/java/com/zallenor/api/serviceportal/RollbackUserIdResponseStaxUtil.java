/*
 * Converts a RollbackUserIdResponse to and from XML with a rollbackuserid root holding one status
 * element, the same root name the request uses. The reader walks StAX events until that root
 * closes. Both writers always emit status, since it is a primitive int. The nested classes let the
 * HTTP client read a reply and let a server-side model write one through either writer kind.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLStreamConstants;

public class RollbackUserIdResponseStaxUtil implements XMLStreamConstants{

    /**
     * Parses the event right after a status start tag with Integer.parseInt, so <status>3</status>
     * gives 3. If status is missing, empty or not followed directly by text, the result keeps 0,
     * which callers cannot tell apart from a real 0. Non-numeric text throws
     * NumberFormatException.
     */
    public static RollbackUserIdResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
    {
        int _tempstatus = 0;
        while (xmler.hasNext())
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }else if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
            {
                // Only the local name is compared, so any namespace on the root is ignored;
                // breaking here leaves any later events unread for the caller.
                if ("rollbackuserid".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new RollbackUserIdResponse(_tempstatus);
    }    

    public static void writeToXMLStream(RollbackUserIdResponse model,javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
    {
        // Emits a complete document, declaration included, rather than a fragment.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("rollbackuserid");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(RollbackUserIdResponse model,javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("rollbackuserid"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("rollbackuserid"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getResponse returns null until readFromXMLEvent has consumed a reply.
     */
    public static class RollbackUserIdResponseStaxResponse extends HttpClienletStaxResponse
    {
        RollbackUserIdResponse rsp;


        public void readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
        {
            rsp = RollbackUserIdResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public RollbackUserIdResponse getResponse()
        {
            return rsp;
        }
    }    

    /**
     * Keeps the response by reference and writes it out only when one of the write methods is
     * called, through a stream writer or an event writer.
     */
    public static class RollbackUserIdResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private RollbackUserIdResponse model;

        public RollbackUserIdResponseStaxModel(RollbackUserIdResponse model)
        {
            this.model = model;
        }

        public void writeXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
        {
            RollbackUserIdResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException
        {
            RollbackUserIdResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }    
}
