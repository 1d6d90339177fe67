/*
 * Converts a folder-creation request that has no attribute field to and from XML rooted at a
 * create element, using StAX. readFromXMLEvent pulls child elements off an event reader into local
 * values and builds a FolderCreateNoAttributeRequest from them at the end. writeToXMLStream and
 * writeToXMLEvent emit the same element layout through a stream writer or an event writer. The
 * nested StaxRequest class hands one request to either writer when the HTTP client asks for a
 * body, and the StaxModel class runs the reader and keeps the result. Elements are matched by
 * local name only, and the base64display value travels under the name display.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderCreateNoAttributeRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the closing create tag or the end of input, so it works whether the
     * reader sits before or after the create start tag. After each known start tag exactly one
     * more event is read, and it is used only when it is character data. An empty element such as
     * <token/> yields its own end tag there, which is skipped, so the field keeps its default. A
     * repeated element overwrites the earlier value, and unknown elements are ignored while their
     * children are still scanned.
     */
    public static FolderCreateNoAttributeRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempscrip = null;
        String _tempuserid = null;
        // Boxed so that a missing parent element stays null rather than becoming zero; the two
        // flags below default to false when absent.
        java.lang.Long _tempparent = null;
        boolean _tempisencrypt = false;
        String _tempbase64display = null;
        boolean _tempissharing = false;
        String _tempcomputerseq = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType()==START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temptoken = next.asCharacters().getData();
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempscrip = next.asCharacters().getData();
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempuserid = next.asCharacters().getData();
                } else if ("parent".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Long.parseLong throws NumberFormatException for text such as "12a" or " 12",
                    // and that unchecked exception leaves this method as is.
                    if (next.isCharacters())
                        _tempparent = java.lang.Long.parseLong(next.asCharacters().getData());
                } else if ("isencrypt".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
                } else if ("display".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempbase64display = next.asCharacters().getData();
                } else if ("issharing".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
                } else if ("computerseq".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcomputerseq = next.asCharacters().getData();
                }
            } else if (e.getEventType()==END_ELEMENT) {
                // Only the end of create stops the loop; end tags of child elements fall through
                // to the next iteration.
                if ("create".equals(e.asEndElement().getName().getLocalPart()))
                    break;
            }
        }
        // If input runs out before a create end tag, the values gathered so far are still
        // returned.
        return new FolderCreateNoAttributeRequest(_temptoken, _tempscrip, _tempuserid, _tempparent, _tempisencrypt, _tempbase64display, _tempissharing, _tempcomputerseq);
    }

    /**
     * Writes a complete document with its declaration, so the writer must not already be inside
     * another document. Null reference fields are left out entirely, which the reader maps back to
     * null. isencrypt and issharing are primitives and are written every time. Example: token "t1"
     * and parent 7, with everything else null or false, gives create holding token, parent,
     * isencrypt and issharing, in that order.
     */
    public static void writeToXMLStream(FolderCreateNoAttributeRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("create");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getParent() != null) {
            xmlsw.writeStartElement("parent");
            xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isencrypt");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
        xmlsw.writeEndElement();
        if (model.getBase64display() != null) {
            xmlsw.writeStartElement("display");
            xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("issharing");
        xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
        xmlsw.writeEndElement();
        if (model.getComputerseq() != null) {
            xmlsw.writeStartElement("computerseq");
            xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream with the same element order, skipping null
     * references and always emitting both flags, so either path yields the same child elements for
     * one model.
     */
    public static void writeToXMLEvent(FolderCreateNoAttributeRequest model, javax.xml.stream.XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("create"));
        if (model.getToken() != null)
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        if (model.getScrip() != null)
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        if (model.getUserid() != null)
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        if (model.getParent() != null)
            StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
        StaxUtils.writeElementAndContent(xmlew, "isencrypt", model.getIsencrypt());
        if (model.getBase64display() != null)
            StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
        StaxUtils.writeElementAndContent(xmlew, "issharing", model.getIssharing());
        if (model.getComputerseq() != null)
            StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());

        xmlew.add(StaxUtils.createEndElement("create"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    
    /**
     * Lets the HTTP client pull the request body through a stream writer or an event writer; it
     * keeps a reference to the request, so changes made to that object before sending show up in
     * the output.
     */
    public static class FolderCreateNoAttributeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        FolderCreateNoAttributeRequest req;

        public FolderCreateNoAttributeRequestStaxRequest(FolderCreateNoAttributeRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FolderCreateNoAttributeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FolderCreateNoAttributeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    /**
     * getModel returns null until readXMLEvent has run, and each later call replaces the stored
     * model.
     */
    public static class FolderCreateNoAttributeRequestStaxModel implements StaxRequestModel{

        private FolderCreateNoAttributeRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws XMLStreamException {
            model = FolderCreateNoAttributeRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FolderCreateNoAttributeRequest getModel() {
            return model;
        }
        
    }
}
