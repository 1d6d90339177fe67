/*
 * Maps FetchMachineProfileRequest to the checklist/machineid XML through both StAX APIs. Nested
 * classes wrap it for HttpClienletStaxRequest and for StaxRequestModel. readFromXMLEvent parses
 * exactly as FetchMachineProfileRequestHelper.loadFromXMLEventReader does, and both writers
 * produce the same layout, leaving out machineid when it is null. Neither writer flushes or
 * closes, so the caller owns the stream.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FetchMachineProfileRequestStaxUtil implements XMLStreamConstants
{
    
    /**
     * Stops at the checklist end tag. A machineid with no text right after its start tag leaves
     * the id null, and a later machineid replaces an earlier one.
     */
    public static FetchMachineProfileRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        String _tempmachineid = null;

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("machineid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempmachineid = next.asCharacters().getData();
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT)
            {
                String name = e.asEndElement().getName().getLocalPart();
                if ("checklist".equals(name))
                {
                    break;
                }
            }

        }

        FetchMachineProfileRequest obj = new FetchMachineProfileRequest(_tempmachineid);
        return obj;
    }

    /**
     * The declared utf-8 is only written into the XML declaration, so xmlsw must itself encode as
     * UTF-8. The final writeEndElement closes checklist.
     */
    public static void writeToXMLStream(FetchMachineProfileRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("checklist");

        if (model.getMachineid() != null)
        {
            xmlsw.writeStartElement("machineid");
            xmlsw.writeCharacters(APIUtils.toString(model.getMachineid()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * The event-API twin of writeToXMLStream. Unlike the helper's saveToXMLEventWriter, it does
     * not flush.
     */
    public static void writeToXMLEvent(FetchMachineProfileRequest model, XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));

        if (model.getMachineid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "machineid", model.getMachineid());

        }

        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class FetchMachineProfileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        
        /**
         * The request to serialize, set once in the constructor; each send or write call
         * serializes it again.
         */
        FetchMachineProfileRequest req;

        public FetchMachineProfileRequestStaxRequest(FetchMachineProfileRequest req)
        {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            FetchMachineProfileRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            FetchMachineProfileRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
        
    }

    public static class FetchMachineProfileRequestStaxModel implements StaxRequestModel
    {
        
        /**
         * Stays null until readXMLEvent has parsed a document, so getModel must follow that call;
         * a later read replaces it.
         */
        private FetchMachineProfileRequest model;

        public FetchMachineProfileRequestStaxModel()
        {
        }

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            model = FetchMachineProfileRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FetchMachineProfileRequest getModel()
        {
            return model;
        }
        
    }
}
