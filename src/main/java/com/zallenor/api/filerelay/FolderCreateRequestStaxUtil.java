/*
 * Converts a full folder-creation request, including an attribute block of nested XML, between
 * StAX events and a create document. readFromXMLEvent works like the simpler reader, but it copies
 * everything inside attribute as a raw markup string instead of a single text value.
 * writeToXMLStream emits the same layout and writes that string back through
 * HackedXMLStreamWriter, so a writer of that type is needed whenever attribute is non-null. The
 * nested request class feeds writeToXMLStream to the HTTP client, and the model class keeps the
 * parsed result.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderCreateRequestStaxUtil implements XMLStreamConstants {

    /**
     * For simple elements only the first character event after the start tag is kept, and a
     * missing or empty element leaves the default: null, or false for the three flags. Outside the
     * attribute block, names are matched at any depth, so the last occurrence of a name wins.
     */
    public static FolderCreateRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempscrip = null;
        String _tempuserid = null;
        java.lang.Long _tempparent = null;
        boolean _tempisencrypt = false;
        String _tempbase64display = null;
        String _tempattribute = null;
        boolean _tempissharing = false;
        String _tempcomputerseq = null;
        boolean _tempisgroupaware = false;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("parent".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempparent = java.lang.Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("isencrypt".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("display".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempbase64display = next.asCharacters().getData();
                    }
                } else if ("attribute".equals(name) && xmler.hasNext()) {
                    // Capture the raw XML inside <attribute> by re-serializing it under a dummy root element
                    StringWriter sw = new StringWriter();
                    XMLEventFactory xmlef = XMLEventFactory.newInstance();
                    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
                    xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
                    // Copies every event, nested start and end tags included, until the first end
                    // tag named attribute at any depth; that closing event itself is not copied.
                    while (xmler.hasNext()) {
                        XMLEvent e2 = xmler.nextEvent();
                        if (e2.getEventType() == END_ELEMENT) {
                            if ("attribute".equals(e2.asEndElement().getName().getLocalPart())) {
                                break;
                            }
                        }
                        xmlew.add(e2);
                    }
                    // Closing the dummy root and flushing puts its end tag into the StringWriter,
                    // which the indexOf below needs to find where the copied content stops.
                    xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
                    xmlew.flush();
                    StringBuffer sb = sw.getBuffer();
                    // length of "<_hackroot_>"
                    int start = 12;
                    // Example: attribute text abc gives the buffer <_hackroot_>abc</_hackroot_>,
                    // so start is 12, end is 15, and substring returns abc. Any nested markup
                    // between the two tags is kept as the event writer produced it.
                    int end = sb.indexOf("</_hackroot_>");
                    _tempattribute = sw.toString().trim().substring(start, end);
                } else if ("issharing".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("computerseq".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcomputerseq = next.asCharacters().getData();
                    }
                } else if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("create".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // The attribute value is markup re-serialized by the event writer, so its formatting may
        // differ from the input text.
        return new FolderCreateRequest(_temptoken, _tempscrip, _tempuserid, _tempparent, _tempisencrypt, _tempbase64display, _tempattribute, _tempissharing, _tempcomputerseq, _tempisgroupaware);
    }

    /**
     * Uses the layout the reader expects, with null references skipped and isencrypt, issharing
     * and isgroupaware always written. A non-null attribute requires xmlsw to be a
     * HackedXMLStreamWriter, otherwise the cast throws ClassCastException.
     */
    public static void writeToXMLStream(FolderCreateRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws XMLStreamException {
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
        if (model.getAttribute() != null) {
            xmlsw.writeStartElement("attribute");
            // Writing empty text makes the writer finish the pending attribute start tag, and the
            // flush pushes it to the output, so the raw string that follows lands after the
            // closing > and not inside the tag.
            xmlsw.writeCharacters("");
            xmlsw.flush();
            try {
                ((HackedXMLStreamWriter) xmlsw).__writeHackingString(model.getAttribute().trim());
            } catch (IOException ex) {
                // An IOException from the raw write is wrapped, so the method throws only
                // XMLStreamException.
                throw new XMLStreamException(ex);
            }
            // Flushing again before writeEndElement keeps the raw text ahead of the closing tag in
            // the output.
            xmlsw.flush();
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
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * The HTTP client gets the body by calling sendToXMLStream, which passes the stored request,
     * by reference, to writeToXMLStream.
     */
    public static class FolderCreateRequestStaxRequest extends HttpClienletStaxRequest {

        FolderCreateRequest req;

        public FolderCreateRequestStaxRequest(FolderCreateRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FolderCreateRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
    }
    
    /**
     * Holds the result of the last readXMLEvent call; getModel returns null before the first one.
     */
    public static class FolderCreateRequestStaxModel implements StaxRequestModel{

        private FolderCreateRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws XMLStreamException {
            model = FolderCreateRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FolderCreateRequest getModel() {
            return model;
        }
        
    }
}
