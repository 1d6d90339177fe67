/*
 * Maps FailReportRequest to the report/relayid/location XML through both the StAX event and stream
 * APIs. Two nested adapters plug a request into HttpClienletStaxRequest and StaxRequestModel. The
 * reader follows the same rules as FailReportRequestHelper.loadFromXMLEventReader, and both
 * writers produce the same element layout. Neither writer flushes or closes, so the caller owns
 * the writer. The adapters only hold the object and delegate to the static methods.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FailReportRequestStaxUtil implements XMLStreamConstants
{
    
    /**
     * Walks events until the report end tag or the end of input. Each relayid replaces the
     * previous value and each location with text is appended in document order. A child whose
     * start tag is not immediately followed by text is skipped.
     */
    public static FailReportRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        String _temprelayid = null;
        ArrayList<String> _templocation = new ArrayList<String>();

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("relayid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _temprelayid = next.asCharacters().getData();
                    }
                }
                else if ("location".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _templocation.add(next.asCharacters().getData());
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

        FailReportRequest obj = new FailReportRequest(_temprelayid, _templocation);
        return obj;
    }

    /**
     * The encoding given to writeStartDocument only appears in the XML declaration, so xmlsw must
     * really encode as UTF-8 for the declaration to hold. A null relayid and a null location list
     * are left out.
     */
    public static void writeToXMLStream(FailReportRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("report");

        if (model.getRelayid() != null)
        {
            xmlsw.writeStartElement("relayid");
            xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
            xmlsw.writeEndElement();
        }

        if (model.getLocation() != null)
        {
            for (String value : model.getLocation())
            {
                xmlsw.writeStartElement("location");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }

        // Closes report, the only element still open here because each child was closed right
        // after its text.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Writes the same layout as writeToXMLStream through events. Unlike
     * FailReportRequestHelper.saveToXMLEventWriter it does not flush, so output may stay buffered
     * until the caller flushes.
     */
    public static void writeToXMLEvent(FailReportRequest model, XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("report"));

        if (model.getRelayid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());

        }

        if (model.getLocation() != null)
        {
            for (String value : model.getLocation())
            {
                 StaxUtils.writeElementAndContent(xmlew, "location", value);
            }
        }

        xmlew.add(StaxUtils.createEndElement("report"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class FailReportRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        
        /**
         * The request this adapter sends, set once in the constructor; both write methods
         * serialize it again on each call.
         */
        FailReportRequest req;

        public FailReportRequestStaxRequest(FailReportRequest req)
        {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            FailReportRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            FailReportRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
        
    }

    public static class FailReportRequestStaxModel implements StaxRequestModel
    {
        
        /**
         * Stays null until readXMLEvent runs, so getModel must be called after it; a later read
         * replaces it.
         */
        private FailReportRequest model;

        public FailReportRequestStaxModel()
        {
        }

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            model = FailReportRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FailReportRequest getModel()
        {
            return model;
        }
        
    }
}
