/*
 * Maps AddShareMemberRequest to and from an addsharemember XML document and adapts it to the HTTP
 * API request interfaces. Each shared entry is read and written by SharedBaseStaxUtil, so this
 * class handles only the folder id and the order of the entries. AddShareMemberRequestStaxModel
 * receives a request by reading one, and AddShareMemberRequestStaxRequest wraps a request to be
 * written with either writer style.
 */
package com.zallenor.api.projectspace;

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

/**
 * 加入員工成共享成員
 */
public class AddShareMemberRequestStaxUtil implements XMLStreamConstants {
    /**
     * Reads until </addsharemember> or the end of input. The list starts empty, so the result
     * never holds a null list, and each shared start tag adds one entry in document order.
     */
    public static AddShareMemberRequest readFromXMLEvent(XMLEventReader xmler) throws
        XMLStreamException {
        Long _tempfolderid = null;
        ArrayList<SharedBase> _tempshared = new ArrayList<SharedBase>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("shared".equals(name) && xmler.hasNext()) {
                    // Passes the reader on positioned just after the shared start tag, and the
                    // outer loop resumes from wherever SharedBaseStaxUtil leaves it.
                    _tempshared.add(SharedBaseStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == END_ELEMENT &&
                       "addsharemember".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new AddShareMemberRequest(_tempfolderid, _tempshared);
    }

    public static void writeToXMLStream(AddShareMemberRequest model, XMLStreamWriter xmlsw) throws
        XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("addsharemember");
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        // A null list writes no shared entries, and so does an empty list; both read back as an
        // empty list.
        if (model.getShared() != null) {
            for (SharedBase refmodel : model.getShared()) {
                SharedBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(AddShareMemberRequest model, XMLEventWriter xmlew) throws
        XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("addsharemember"));
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        if (model.getShared() != null) {
            // Writes entries in list order, which the reader keeps when it rebuilds the list.
            for (SharedBase refmodel : model.getShared()) {
                SharedBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("addsharemember"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    public static class AddShareMemberRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs, and each later call replaces it with a newly parsed
         * request.
         */
        private AddShareMemberRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public AddShareMemberRequest getModel() {
            return model;
        }
    }

    public static class AddShareMemberRequestStaxRequest extends HttpClienletStaxRequest
        implements HttpClienletStaxEventRequest {
        /**
         * Held by reference, so changes made to the request before sending appear in the output.
         */
        AddShareMemberRequest req;

        public AddShareMemberRequestStaxRequest(AddShareMemberRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AddShareMemberRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }

    }
}
