/*
 * Converts a ProjectSpaceSettingResponse to and from XML with StAX, using the same
 * projectspacesetting root as the request converter. readFromXMLEvent gathers status, sharedpath,
 * duplicatevender and repeated venderdata children, delegating each venderdata to
 * VenderDataBaseStaxUtil. The two writers produce the same layout through a stream writer or an
 * event writer. The nested StaxModel wraps a finished response for server code to write out. The
 * nested StaxResponse lets the HTTP client parse a reply and hand it back through getResponse.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ProjectSpaceSettingResponseStaxUtil implements XMLStreamConstants {

    /**
     * Loops until the projectspacesetting end tag or the end of input, matching children by local
     * name at any depth and passing over anything unknown. Status starts at 0, so a reply without
     * a status element reads as status 0.
     */
    public static ProjectSpaceSettingResponse readFromXMLEvent(
            XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempsharedpath = null;
        String _tempduplicatevender = null;
        ArrayList<VenderDataBase> _tempvenderdata = new ArrayList<VenderDataBase>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the event right after the start tag is read. <status>3</status> gives 3,
                // while an empty status element consumes its own end tag and leaves 0. Non-numeric
                // text makes Integer.parseInt throw NumberFormatException.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("sharedpath".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsharedpath = next.asCharacters().getData();
                    }
                } else if ("duplicatevender".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempduplicatevender = next.asCharacters().getData();
                    }
                } else if ("venderdata".equals(name) && xmler.hasNext()) {
                    // VenderDataBaseStaxUtil continues from just after the venderdata start tag.
                    // Its results are appended in document order to a list that starts empty,
                    // never null.
                    VenderDataBase _tempmodel = VenderDataBaseStaxUtil.readFromXMLEvent(xmler);
                    _tempvenderdata.add(_tempmodel);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("projectspacesetting".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ProjectSpaceSettingResponse(_tempstatus, _tempsharedpath, _tempduplicatevender, _tempvenderdata);
    }

    /**
     * status is an int, so it is always written, even when 0. The string fields and the list are
     * omitted when null, and venderdata entries follow the scalar elements.
     */
    public static void writeToXMLStream(ProjectSpaceSettingResponse model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("projectspacesetting");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getSharedpath() != null) {
            xmlsw.writeStartElement("sharedpath");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharedpath()));
            xmlsw.writeEndElement();
        }
        if (model.getDuplicatevender() != null) {
            xmlsw.writeStartElement("duplicatevender");
            xmlsw.writeCharacters(APIUtils.toString(model.getDuplicatevender()));
            xmlsw.writeEndElement();
        }
        if (model.getVenderdata() != null) {
            for (Iterator i = model.getVenderdata().iterator(); i.hasNext();) {
                VenderDataBase refmodel = (VenderDataBase) i.next();
                VenderDataBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same element order and null rules;
     * status is again always written.
     */
    public static void writeToXMLEvent(ProjectSpaceSettingResponse model,
            XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("projectspacesetting"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getSharedpath() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharedpath", model.getSharedpath());
        }
        if (model.getDuplicatevender() != null) {
            StaxUtils.writeElementAndContent(xmlew, "duplicatevender", model.getDuplicatevender());
        }
        if (model.getVenderdata() != null) {
            for (Iterator i = model.getVenderdata().iterator(); i.hasNext();) {
                VenderDataBase refmodel = (VenderDataBase) i.next();
                VenderDataBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("projectspacesetting"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps an already built response so server code can write it through either interface; the
     * model is fixed at construction.
     */
    public static class ProjectSpaceSettingResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private ProjectSpaceSettingResponse model;

        public ProjectSpaceSettingResponseStaxModel(ProjectSpaceSettingResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ProjectSpaceSettingResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ProjectSpaceSettingResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }

    /**
     * The HTTP client calls readFromXMLEvent with the reply's events, after which getResponse
     * returns the parsed response. Before that call it returns null.
     */
    public static class ProjectSpaceSettingResponseStaxResponse extends HttpClienletStaxResponse {

        ProjectSpaceSettingResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ProjectSpaceSettingResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ProjectSpaceSettingResponse getResponse() {
            return rsp;
        }
    }
}
