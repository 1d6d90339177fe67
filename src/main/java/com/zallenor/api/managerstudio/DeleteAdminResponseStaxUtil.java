/*
 * Converts a DeleteAdminResponse to and from XML with root deleteadmin and one status child. The
 * request uses the same root name, so nothing in the document itself marks it as a response.
 * readFromXMLEvent builds the response from events, and the two write methods emit a full document
 * through a cursor or event writer. DeleteAdminResponseStaxModel wraps a response for writing.
 * DeleteAdminResponseStaxResponse parses a reply and keeps it for getResponse.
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

public class DeleteAdminResponseStaxUtil implements XMLStreamConstants {

    /**
     * Matches by local name at any depth and stops after the first deleteadmin end tag. With no
     * status element, the result carries 0.
     */
    public static DeleteAdminResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
// Reads the one characters event after the start tag, so "0" gives 0. Text that is not a plain
// decimal integer makes Integer.parseInt throw NumberFormatException.
_tempstatus = Integer.parseInt(next.asCharacters().getData());                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                if("deleteadmin".equals(name))
                    break;
            }
        }

        return new DeleteAdminResponse(_tempstatus);
    }

    public static void writeToXMLStream(DeleteAdminResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteadmin");
        // status is a primitive int, so unlike an optional string it is always written, with 0
        // included.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeleteAdminResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteadmin"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deleteadmin"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteAdminResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private DeleteAdminResponse model;

        public DeleteAdminResponseStaxModel(DeleteAdminResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
        
    }
    
    public static class DeleteAdminResponseStaxResponse extends HttpClienletStaxResponse {
        DeleteAdminResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = DeleteAdminResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteAdminResponse getResponse() {
            return rsp;
        }
    }

}
