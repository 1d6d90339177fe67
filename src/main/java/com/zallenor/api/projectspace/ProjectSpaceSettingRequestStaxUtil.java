/*
 * Converts a ProjectSpaceSettingRequest to and from XML under a projectspacesetting root, using
 * StAX. readFromXMLEvent walks the events, collects six scalar fields plus repeated shared and
 * vender children, and passes each child to its own StaxUtil reader. The two write methods emit
 * the same layout, one through a stream writer and one through an event writer, and skip null
 * fields. The nested StaxModel fills itself by calling the reader. The nested StaxRequest holds a
 * request and calls one of the writers when the HTTP client asks for a body.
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

/**
 * Implements XMLStreamConstants only so START_ELEMENT and END_ELEMENT can be named without a
 * prefix.
 */
public class ProjectSpaceSettingRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reads events until the projectspacesetting end tag or until the reader runs out, so a
     * truncated document still returns a request built from whatever was seen. Elements are
     * matched by local name alone, so a matching name is taken at any nesting depth. Unrecognised
     * elements are passed over because only their start tag is looked at.
     */
    public static ProjectSpaceSettingRequest readFromXMLEvent(
            XMLEventReader xmler) throws XMLStreamException {
        String _tempapplicant = null;
        String _tempdemander = null;
        String _temprawfoldername = null;
        Long _tempfolderquota = null;
        String _tempprojectspacemode = null;
        String _tempagentid = null;
        // The lists start empty rather than null, so a document with no shared or vender elements
        // yields empty lists, and the writers then emit nothing for them.
        ArrayList<SharedBase> _tempshared = new ArrayList<SharedBase>();
        ArrayList<VenderBase> _tempvender = new ArrayList<VenderBase>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the single event right after the start tag is examined. For
                // <applicant>abc</applicant> it is the text abc, but for <applicant/> it is the
                // end tag, which is consumed and leaves the field null. The hasNext guard keeps
                // nextEvent from being called on an exhausted reader.
                if ("applicant".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempapplicant = next.asCharacters().getData();
                    }
                } else if ("demander".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdemander = next.asCharacters().getData();
                    }
                } else if ("rawfoldername".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprawfoldername = next.asCharacters().getData();
                    }
                } else if ("folderquota".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong takes the text as it stands, so
                        // <folderquota>1024</folderquota> gives 1024, while text with spaces or
                        // letters throws NumberFormatException out of this method.
                        _tempfolderquota = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("projectspacemode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempprojectspacemode = next.asCharacters().getData();
                    }
                } else if ("agentid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempagentid = next.asCharacters().getData();
                    }
                } else if ("shared".equals(name) && xmler.hasNext()) {
                    // SharedBaseStaxUtil continues from the reader positioned just after the
                    // shared start tag. Each returned model is appended, so list order follows
                    // document order.
                    SharedBase _tempmodel = SharedBaseStaxUtil.readFromXMLEvent(xmler);
                    _tempshared.add(_tempmodel);
                } else if ("vender".equals(name) && xmler.hasNext()) {
                    VenderBase _tempmodel = VenderBaseStaxUtil.readFromXMLEvent(xmler);
                    _tempvender.add(_tempmodel);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag ends the loop; end tags of child elements fall through.
                if ("projectspacesetting".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ProjectSpaceSettingRequest(_tempapplicant, _tempdemander, _temprawfoldername, _tempfolderquota, _tempprojectspacemode, _tempagentid, _tempshared, _tempvender);
    }

    public static void writeToXMLStream(ProjectSpaceSettingRequest model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        // Writes a full document: the XML declaration, the root, then children in a fixed order
        // (applicant, demander, rawfoldername, folderquota, projectspacemode, agentid, then every
        // shared and every vender entry). A null field produces no element at all rather than an
        // empty one. The writer is not flushed or closed here.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("projectspacesetting");
        if (model.getApplicant() != null) {
            xmlsw.writeStartElement("applicant");
            xmlsw.writeCharacters(APIUtils.toString(model.getApplicant()));
            xmlsw.writeEndElement();
        }
        if (model.getDemander() != null) {
            xmlsw.writeStartElement("demander");
            xmlsw.writeCharacters(APIUtils.toString(model.getDemander()));
            xmlsw.writeEndElement();
        }
        if (model.getRawfoldername() != null) {
            xmlsw.writeStartElement("rawfoldername");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfoldername()));
            xmlsw.writeEndElement();
        }
        if (model.getFolderquota() != null) {
            xmlsw.writeStartElement("folderquota");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));
            xmlsw.writeEndElement();
        }
        if (model.getProjectspacemode() != null) {
            xmlsw.writeStartElement("projectspacemode");
            xmlsw.writeCharacters(APIUtils.toString(model.getProjectspacemode()));
            xmlsw.writeEndElement();
        }
        if (model.getAgentid() != null) {
            xmlsw.writeStartElement("agentid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAgentid()));
            xmlsw.writeEndElement();
        }
        // A null list is skipped like a null scalar. Each entry goes to SharedBaseStaxUtil, so all
        // shared output comes after the six scalar elements and before any vender output.
        if (model.getShared() != null) {
            for (Iterator i = model.getShared().iterator(); i.hasNext();) {
                SharedBase refmodel = (SharedBase) i.next();
                SharedBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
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

    public static void writeToXMLEvent(ProjectSpaceSettingRequest model,
            XMLEventWriter xmlew) throws XMLStreamException {
        // Same element order and null rules as writeToXMLStream, but built from StaxUtils event
        // helpers for callers that hold an XMLEventWriter.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("projectspacesetting"));
        if (model.getApplicant() != null) {
            StaxUtils.writeElementAndContent(xmlew, "applicant", model.getApplicant());
        }
        if (model.getDemander() != null) {
            StaxUtils.writeElementAndContent(xmlew, "demander", model.getDemander());
        }
        if (model.getRawfoldername() != null) {
            StaxUtils.writeElementAndContent(xmlew, "rawfoldername", model.getRawfoldername());
        }
        if (model.getFolderquota() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota());
        }
        if (model.getProjectspacemode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "projectspacemode", model.getProjectspacemode());
        }
        if (model.getAgentid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "agentid", model.getAgentid());
        }
        if (model.getShared() != null) {
            for (Iterator i = model.getShared().iterator(); i.hasNext();) {
                SharedBase refmodel = (SharedBase) i.next();
                SharedBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if (model.getVender() != null) {
            for (Iterator i = model.getVender().iterator(); i.hasNext();) {
                VenderBase refmodel = (VenderBase) i.next();
                VenderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("projectspacesetting"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Server-side adapter: readXMLEvent replaces model with a freshly parsed request, and getModel
     * returns null until readXMLEvent has run.
     */
    public static class ProjectSpaceSettingRequestStaxModel implements StaxRequestModel {

        private ProjectSpaceSettingRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = ProjectSpaceSettingRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ProjectSpaceSettingRequest getModel() {
            return model;
        }
    }

    /**
     * Client-side adapter that holds one request and serialises it on demand through either
     * writer. req must be non-null when a write method runs, since the writers call its getters
     * straight away.
     */
    public static class ProjectSpaceSettingRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        ProjectSpaceSettingRequest req;

        public ProjectSpaceSettingRequestStaxRequest(ProjectSpaceSettingRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ProjectSpaceSettingRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ProjectSpaceSettingRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
