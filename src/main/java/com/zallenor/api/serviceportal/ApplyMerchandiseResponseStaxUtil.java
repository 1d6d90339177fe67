/*
 * Converts an ApplyMerchandiseResponse to and from an XML document whose root is applymerchandise
 * and whose only child, status, holds an int. readFromXMLEvent pulls events from a reader and
 * builds the response. writeToXMLStream and writeToXMLEvent emit the same shape through the cursor
 * and event StAX writers. The nested StaxModel wraps a response so a caller can have it write
 * itself, and the nested StaxResponse keeps the parsed result for getResponse.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ApplyMerchandiseResponseStaxUtil implements XMLStreamConstants
{
    /**
     * Reads events until the end tag named applymerchandise or the end of the stream, so the
     * reader must start at or inside that root. Elements are matched by local name only, so a
     * status element at any depth is taken, and the last one seen overwrites earlier ones.
     */
    public static ApplyMerchandiseResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        // Stays 0 when no status element is seen, or when it is empty, because an empty element is
        // followed by an end event rather than characters.
        int _tempstatus = 0;

        while (xmler.hasNext())
        {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();

                                if("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    // Only the characters event right after the start tag is parsed. For
                    // <status>3</status> the value is 3, while text that is not a plain decimal
                    // int, such as " 3", makes Integer.parseInt throw NumberFormatException out of
                    // this method.
                    if(next.isCharacters())
                        _tempstatus  = Integer.parseInt(next.asCharacters().getData());
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("applymerchandise".equals(e.asEndElement().getName().getLocalPart()))
                    break;
            }
        }

        return new ApplyMerchandiseResponse (_tempstatus  );
    }

        /**
         * Writes a whole document, XML declaration included, so each call needs a fresh writer and
         * handles exactly one response. status is written even when it is 0.
         */
        public static void writeToXMLStream(ApplyMerchandiseResponse model,XMLStreamWriter xmlsw) throws XMLStreamException
        {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("applymerchandise");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart of writeToXMLStream producing the same root and child, with the status
     * element and its text added by StaxUtils.writeElementAndContent.
     */
    public static void writeToXMLEvent(ApplyMerchandiseResponse model,XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add((XMLEvent)StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("applymerchandise"));
        StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
        xmlew.add(StaxUtils.createEndElement("applymerchandise"));
        xmlew.add((XMLEvent)StaxUtils.createEndDocument());
    }

    /**
     * Holds the response given to the constructor and delegates both write methods to the static
     * writers above.
     */
    public static class ApplyMerchandiseResponseStaxModel implements StaxResponseModel,StaxEventResponseModel
    {
        private ApplyMerchandiseResponse model;
        public ApplyMerchandiseResponseStaxModel(ApplyMerchandiseResponse model)
        {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            ApplyMerchandiseResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            ApplyMerchandiseResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }

    /**
     * Client-side holder: readFromXMLEvent has to run before getResponse, which returns null until
     * then.
     */
    public static class ApplyMerchandiseResponseStaxResponse extends HttpClienletStaxResponse
    {
        ApplyMerchandiseResponse rsp;
        public void readFromXMLEvent(XMLEventReader xmler) throws  XMLStreamException
        {
            rsp = ApplyMerchandiseResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ApplyMerchandiseResponse getResponse(){ return rsp; }
    }
}
