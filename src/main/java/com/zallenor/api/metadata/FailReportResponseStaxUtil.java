/*
 * Maps FailReportResponse to the report/status XML through both StAX APIs. Nested classes adapt it
 * to HttpClienletStaxResponse and to the response model interfaces. The reader parses exactly as
 * FailReportResponseHelper does: a missing status gives 0 and a non-numeric one throws
 * NumberFormatException. Both writers emit the same layout and leave flushing and closing to the
 * caller.
 */
package com.zallenor.api.metadata;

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

public class FailReportResponseStaxUtil implements XMLStreamConstants
{
    
    /**
     * Stops at the report end tag, and the status parsed last is kept.
     */
    public static FailReportResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        int _tempstatus = 0;

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT)
            {
                String name = e.asEndElement().getName().getLocalPart();
                if ("report".equals(name))
                {
                    break;
                }
            }

        }

        FailReportResponse obj = new FailReportResponse(_tempstatus);
        return obj;
    }

    /**
     * The utf-8 passed here is only written into the declaration, so xmlsw must itself encode as
     * UTF-8 for it to hold.
     */
    public static void writeToXMLStream(FailReportResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("report");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Unlike FailReportResponseHelper.saveToXMLEventWriter, this does not flush.
     */
    public static void writeToXMLEvent(FailReportResponse model, XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("report"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        xmlew.add(StaxUtils.createEndElement("report"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the response parsed by readFromXMLEvent. getResponse returns null until that method
     * has run, and each call replaces the previous result.
     */
    public static class FailReportResponseStaxResponse extends HttpClienletStaxResponse
    {
        
        FailReportResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            rsp = FailReportResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FailReportResponse getResponse()
        {
            return rsp;
        }

    }

    /**
     * Wraps a response for writing. The model is fixed at construction and serialized again on
     * each write call, through either the stream or the event API.
     */
    public static class FailReportResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        
        private FailReportResponse model;

        public FailReportResponseStaxModel(FailReportResponse model)
        {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            FailReportResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            FailReportResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
