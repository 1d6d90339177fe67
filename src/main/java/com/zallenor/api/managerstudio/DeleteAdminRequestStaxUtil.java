/*
 * Converts a DeleteAdminRequest to and from XML with root deleteadmin and an optional userid
 * child. readFromXMLEvent parses events up to the closing deleteadmin tag. writeToXMLStream and
 * writeToXMLEvent emit a whole document through the cursor and event writer APIs respectively.
 * DeleteAdminRequestStaxModel parses an incoming body into a model. DeleteAdminRequestStaxRequest
 * holds a model and writes it out through whichever writer the client passes.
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

public class DeleteAdminRequestStaxUtil implements XMLStreamConstants {

    /**
     * Stops at the first deleteadmin end tag, matched by local name at any depth. userid stays
     * null when the element is missing or when no text follows right after its start tag.
     */
    public static DeleteAdminRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
                if("deleteadmin".equals(name))
                    break;
            }
        }

        return new DeleteAdminRequest(_tempuserid);
    }

    public static void writeToXMLStream(DeleteAdminRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteadmin");
        // A null userid omits the element entirely, so reading the output back gives null again.
        if(model.getUserid() != null){
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeleteAdminRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteadmin"));
        if(model.getUserid() != null){
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("deleteadmin"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteAdminRequestStaxModel implements StaxRequestModel {
        private DeleteAdminRequest model;

        public DeleteAdminRequestStaxModel() {
        }

        /**
         * Fills the model that getModel returns, and getModel gives null until this has run.
         */
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public DeleteAdminRequest getModel(){
            return model;
        }
    }


    /**
     * Both write paths open and close deleteadmin and add userid only when it is non-null.
     */
    public static class DeleteAdminRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Set once by the constructor and read by both write methods.
         */
        DeleteAdminRequest req;

        public DeleteAdminRequestStaxRequest(DeleteAdminRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAdminRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAdminRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

}
