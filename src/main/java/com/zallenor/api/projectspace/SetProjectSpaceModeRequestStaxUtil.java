/*
 * Converts a SetProjectSpaceModeRequest to and from XML with StAX under a setprojectspacemode
 * root. readFromXMLEvent collects folderid, projectspacemode and repeated vender children, passing
 * each vender to VenderBaseStaxUtil. The two writers produce the same layout through a stream
 * writer or an event writer, omitting null fields. The nested StaxModel parses an incoming request
 * for the server. The nested StaxRequest holds a request and serialises it when the HTTP client
 * builds the body.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetProjectSpaceModeRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reads until the setprojectspacemode end tag or the end of input. Children are matched by
     * local name only, at any depth, and unknown ones are passed over.
     */
    public static SetProjectSpaceModeRequest readFromXMLEvent(
            XMLEventReader xmler) throws XMLStreamException {
        Long _tempfolderid = null;
        String _tempprojectspacemode = null;
        ArrayList<VenderBase> _tempvender = new ArrayList<VenderBase>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Only the next event after the start tag is used. <folderid>42</folderid>
                        // gives 42, an empty element leaves null, and non-numeric text throws
                        // NumberFormatException.
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("projectspacemode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempprojectspacemode = next.asCharacters().getData();
                    }
                } else if ("vender".equals(name) && xmler.hasNext()) {
                    // Each vender start tag hands the reader to VenderBaseStaxUtil. Results are
                    // appended in document order to a list that starts empty, never null.
                    VenderBase _tempmodel = VenderBaseStaxUtil.readFromXMLEvent(xmler);
                    _tempvender.add(_tempmodel);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the loop; child end tags fall through.
                if ("setprojectspacemode".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new SetProjectSpaceModeRequest(_tempfolderid, _tempprojectspacemode, _tempvender);
    }

    public static void writeToXMLStream(SetProjectSpaceModeRequest model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        // Writes the declaration and the root, then folderid and projectspacemode when non-null,
        // then every vender entry, in that fixed order.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setprojectspacemode");
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        if (model.getProjectspacemode() != null) {
            xmlsw.writeStartElement("projectspacemode");
            xmlsw.writeCharacters(APIUtils.toString(model.getProjectspacemode()));
            xmlsw.writeEndElement();
        }
        if (model.getVender() != null) {
            for (Iterator i = model.getVender().iterator(); i.hasNext();) {
                VenderBase refmodel = (VenderBase) i.next();
                VenderBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(SetProjectSpaceModeRequest model,
            XMLEventWriter xmlew) throws XMLStreamException {
        // Same element order and null rules as writeToXMLStream, built from StaxUtils event
        // helpers.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setprojectspacemode"));
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        if (model.getProjectspacemode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "projectspacemode", model.getProjectspacemode());
        }
        if (model.getVender() != null) {
            for (Iterator i = model.getVender().iterator(); i.hasNext();) {
                VenderBase refmodel = (VenderBase) i.next();
                VenderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("setprojectspacemode"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run, and each call replaces the model with a
     * newly parsed request.
     */
    public static class SetProjectSpaceModeRequestStaxModel implements StaxRequestModel {

        private SetProjectSpaceModeRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = SetProjectSpaceModeRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public SetProjectSpaceModeRequest getModel() {
            return model;
        }
    }

    /**
     * Holds one request and serialises it on demand. req must be non-null when either write method
     * runs, since the writers call its getters at once.
     */
    public static class SetProjectSpaceModeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        SetProjectSpaceModeRequest req;

        public SetProjectSpaceModeRequestStaxRequest(SetProjectSpaceModeRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetProjectSpaceModeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetProjectSpaceModeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
