/*
 * Gives the HTTP client layer StAX forms of CleanSpaceRequest. A reader rebuilds the request from
 * cleanspace XML events, and two writers emit the same document, one on an XMLStreamWriter and one
 * on an XMLEventWriter. The nested CleanSpaceRequestStaxModel stores the request read from an
 * event reader. CleanSpaceRequestStaxRequest wraps a request so it can be sent through either
 * writer. Element names and the rule that null fields are skipped match CleanSpaceRequestHelper.
 */
package com.zallenor.api.amos_processor;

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

/**
 * Implementing XMLStreamConstants brings START_ELEMENT and END_ELEMENT into scope unqualified.
 */
public class CleanSpaceRequestStaxUtil implements XMLStreamConstants{

    /**
     * Applies the same rules as CleanSpaceRequestHelper.loadFromXMLEventReader, but compares event
     * type codes. It takes the text right after a drivename or foldername start tag. Empty or
     * missing elements stay null, a repeated element keeps the last value, and reading stops after
     * the cleanspace end tag.
     */
    public static CleanSpaceRequest readFromXMLEvent(XMLEventReader xmlsr)
            throws XMLStreamException {

        
        String _tempdrivename = null;
        String _tempfoldername = null;
        while(xmlsr.hasNext()){
            XMLEvent e = xmlsr.nextEvent();
            if(e.getEventType() == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("drivename".equals(name) && xmlsr.hasNext()) {
                    XMLEvent next = xmlsr.nextEvent();
                    if(next.isCharacters()){
                        _tempdrivename = next.asCharacters().getData();
                    }
                }else if("foldername".equals(name) && xmlsr.hasNext()) {
                    XMLEvent next = xmlsr.nextEvent();
                    if(next.isCharacters()){
                        _tempfoldername = next.asCharacters().getData();
                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                if("cleanspace".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }
            }
        }

        return new CleanSpaceRequest(
                _tempdrivename
                ,_tempfoldername
                );
    }

    public static void writeToXMLStream(CleanSpaceRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Writes the declaration with version 1.0 and encoding utf-8, then opens the cleanspace
        // root.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("cleanspace");
            if(model.getDrivename() != null) {
                xmlsw.writeStartElement("drivename");
                // APIUtils.toString turns the value into text; the null check above means only
                // non-null names reach it.
                xmlsw.writeCharacters(APIUtils.toString(model.getDrivename()));
                xmlsw.writeEndElement();
            }
            if(model.getFoldername() != null) {
                xmlsw.writeStartElement("foldername");
                xmlsw.writeCharacters(APIUtils.toString(model.getFoldername()));
                xmlsw.writeEndElement();
            }

        // Closes the cleanspace root; the child elements were already closed above.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Emits the same document as writeToXMLStream through the event API. Unlike the helper's save
     * method, it issues no flush.
     */
    public static void writeToXMLEvent(CleanSpaceRequest model,  XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("cleanspace"));
        if(model.getDrivename() != null) {
            StaxUtils.writeElementAndContent(xmlew, "drivename", model.getDrivename());
        }
        if(model.getFoldername() != null) {
            StaxUtils.writeElementAndContent(xmlew, "foldername", model.getFoldername());
        }
        xmlew.add(StaxUtils.createEndElement("cleanspace"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the request parsed by readXMLEvent; getModel returns null until that has been called.
     */
    public static class CleanSpaceRequestStaxModel implements StaxRequestModel{

        private CleanSpaceRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model =  CleanSpaceRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public CleanSpaceRequest getModel() {
            return model;
        }

    }


    public static class CleanSpaceRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * The request to serialise. It is read only when one of the write methods runs, so changes
         * made to it before sending appear in the output.
         */
        CleanSpaceRequest req;

        public CleanSpaceRequestStaxRequest(CleanSpaceRequest req){
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            CleanSpaceRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            CleanSpaceRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
