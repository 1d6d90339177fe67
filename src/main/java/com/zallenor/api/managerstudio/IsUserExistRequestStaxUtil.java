/*
 * Turns an IsUserExistRequest into a complete XML document and back with StAX. readFromXMLEvent
 * scans events until the closing isuserexist tag, taking the character event after a userid start
 * tag. The two writers emit a declaration, the root, the userid child when it is not null, and the
 * document end. IsUserExistRequestStaxModel wraps the reader for incoming requests;
 * IsUserExistRequestStaxRequest wraps the writers for outgoing ones.
 */
package com.zallenor.api.managerstudio;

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
 * Converts an is-user-exist request with root "isuserexist" and an optional "userid".
 */
public class IsUserExistRequestStaxUtil implements XMLStreamConstants {

    public static IsUserExistRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Stays null when the userid element is missing or empty; if userid appears more than
        // once, the last one read wins.
        String _tempuserid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("userid".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
_tempuserid = next.asCharacters().getData();                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                // Stops at the root's close tag and leaves later events unread; a stream without
                // that tag is read to its end.
                if("isuserexist".equals(name))
                    break;
            }
        }

        return new IsUserExistRequest(_tempuserid);
    }

    public static void writeToXMLStream(IsUserExistRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Unlike the folder writer, this emits the document start and end, so the request forms a
        // complete document of its own.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isuserexist");
        if(model.getUserid() != null){
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsUserExistRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isuserexist"));
        if(model.getUserid() != null){
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("isuserexist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class IsUserExistRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs; getModel then returns what the last read produced.
         */
        private IsUserExistRequest model;

        public IsUserExistRequestStaxModel() {
        }

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public IsUserExistRequest getModel(){
            return model;
        }
    }


    public static class IsUserExistRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Kept as given and serialized only when one of the two write methods runs, so changes
         * made to the request before then appear in the output.
         */
        IsUserExistRequest req;

        public IsUserExistRequestStaxRequest(IsUserExistRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsUserExistRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsUserExistRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

}
