/*
 * Converts a ChangeMailResponse to and from XML whose root element is changemail and which holds
 * one status child. readFromXMLEvent pulls events until the closing changemail tag and builds the
 * response. The two write methods each emit a whole document, one through a cursor XMLStreamWriter
 * and one through an XMLEventWriter. ChangeMailResponseStaxModel wraps a response so either writer
 * can emit it. ChangeMailResponseStaxResponse parses a reply and holds it for getResponse.
 */
package com.zallenor.api.managerstudio;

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

public class ChangeMailResponseStaxUtil implements XMLStreamConstants {

    /**
     * Elements are matched by local name only, at any depth. The loop ends after the first
     * changemail end tag or when events run out, and a missing status leaves 0.
     */
    public static ChangeMailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
// Only the characters event right after the start tag is read. Text such as "3" gives 3, while
// text that is not a plain decimal integer makes Integer.parseInt throw NumberFormatException.
_tempstatus = Integer.parseInt(next.asCharacters().getData());                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                if("changemail".equals(name))
                    break;
            }
        }

        return new ChangeMailResponse(_tempstatus);
    }

    public static void writeToXMLStream(ChangeMailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("changemail");
        xmlsw.writeStartElement("status");
        // status is a primitive int, so it is always written, with 0 included, unlike an optional
        // string field.
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ChangeMailResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("changemail"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("changemail"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ChangeMailResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private ChangeMailResponse model;

        public ChangeMailResponseStaxModel(ChangeMailResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }


    public static class ChangeMailResponseStaxResponse extends HttpClienletStaxResponse{

        ChangeMailResponse rsp;

        /**
         * Runs when the client reads the reply, and getResponse returns null until then.
         */
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = ChangeMailResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ChangeMailResponse getResponse(){
            return rsp;
        }
    }


}
