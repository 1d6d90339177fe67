/*
 * Converts a SelfActivationRequest to and from XML with a selfactivation root containing language,
 * service, time and a nested provision element. The reader collects values from StAX events until
 * the root closes, delegating the provision subtree to ProvisionStaxUtil, and then builds the
 * request in one constructor call. The two writers emit a full document through a stream writer or
 * an event writer with matching null checks. The nested classes plug these statics into the HTTP
 * request and model interfaces.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLStreamConstants;

public class SelfActivationRequestStaxUtil implements XMLStreamConstants{

    /**
     * Starts from the same defaults the request class uses, so
     * <selfactivation><time>5</time></selfactivation> yields language zh_TW, service 1, time 5 and
     * a Provision from its no-arg constructor. Each text child takes its value from the next event
     * only. An empty language or service element keeps the default instead of becoming an empty
     * string, and non-numeric time makes Long.parseLong throw NumberFormatException.
     */
    public static SelfActivationRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
    {
        String _templanguage = "zh_TW";
        String _tempservice = "1";
        long _temptime = 0;
        Provision _tempprovision = new Provision();
        while (xmler.hasNext())
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("language".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _templanguage = next.asCharacters().getData();
                    }
                }else if ("service".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _tempservice = next.asCharacters().getData();
                    }
                }else if ("time".equals(name) && xmler.hasNext())
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    
                    if (next.isCharacters())
                    {
                        _temptime = Long.parseLong(next.asCharacters().getData());
                    }
                }else if ("provision".equals(name) && xmler.hasNext())
                {
                    
                        // Hands the reader to ProvisionStaxUtil right after the provision start
                        // tag; the outer loop then carries on from wherever that call stops.
                        _tempprovision = ProvisionStaxUtil.readFromXMLEvent(xmler);
                    
                }
            }else if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
            {
                // Matches on local name only; if events run out before this tag appears, whatever
                // was gathered so far is still returned.
                if ("selfactivation".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new SelfActivationRequest(_templanguage,_tempservice,_temptime,_tempprovision);
    }    

    public static void writeToXMLStream(SelfActivationRequest model,javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
    {
        // The declaration and root end are written here, so the output is a whole document rather
        // than a fragment.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("selfactivation");
        // A null language, service or provision is left out, and the reader then restores the
        // defaults instead of null, so a null does not survive a round trip.
        if (model.getLanguage() != null)
        {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        if (model.getService() != null)
        {
            xmlsw.writeStartElement("service");
            xmlsw.writeCharacters(APIUtils.toString(model.getService()));
            xmlsw.writeEndElement();
        }
        // time is a primitive long and is always written, even when it is 0.
        xmlsw.writeStartElement("time");
        xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
        xmlsw.writeEndElement();
        if (model.getProvision()  != null)
        {
            ProvisionStaxUtil.writeToXMLStream(model.getProvision(), xmlsw);
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(SelfActivationRequest model,javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("selfactivation"));
        if (model.getLanguage() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        }
        if (model.getService() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
        }
        StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        if (model.getProvision()  != null)
        {
            ProvisionStaxUtil.writeToXMLEvent(model.getProvision(), xmlew);
        }
        xmlew.add(StaxUtils.createEndElement("selfactivation"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has parsed a request.
     */
    public static class SelfActivationRequestStaxModel implements StaxRequestModel
    {
        private SelfActivationRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException
        {
            model = SelfActivationRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public SelfActivationRequest getModel()
        {
            return this.model;
        }
    }

    /**
     * Holds the request by reference and serializes it when the client asks, through either writer
     * kind.
     */
    public static class SelfActivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        SelfActivationRequest req;

        public SelfActivationRequestStaxRequest(SelfActivationRequest req)
        {
            this.req = req;
        }


        public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException
        {
            SelfActivationRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew)  throws javax.xml.stream.XMLStreamException
        {
            SelfActivationRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }    
}
