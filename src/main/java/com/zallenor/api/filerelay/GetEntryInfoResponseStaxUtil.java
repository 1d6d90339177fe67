/*
 * Converts a GetEntryInfoResponse to and from XML whose root element is getentryinfo, using StAX.
 * readFromXMLEvent pulls events until the closing getentryinfo tag or the end of the stream, and
 * fills local defaults from the child elements it recognises. writeToXMLStream and writeToXMLEvent
 * emit the same children, one through a cursor writer and one through an event writer. Primitive
 * fields are always written, while boxed and string fields are written only when non-null, so an
 * absent element reads back as null for those and as 0 or false for the primitives. The two nested
 * classes adapt these static methods to the HTTP client's model and response interfaces.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.StringReader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants brings the StAX event-type constants into scope, though the
 * methods below reach them through XMLEvent.
 */
public class GetEntryInfoResponseStaxUtil implements XMLStreamConstants {

    /**
     * Consumes events from the reader's current position, so the reader may stand before or just
     * inside the getentryinfo element. Children are matched by local name only, ignoring
     * namespace, and unrecognised ones are skipped. Each simple field takes the single event right
     * after its start tag and uses it only if it is character data, so an empty element such as
     * <display/> yields its END_ELEMENT and leaves the default in place.
     */
    public static GetEntryInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Primitive fields default to 0 or false, while boxed and string fields stay null when
        // their element is absent, which lets a caller tell a missing value from false or zero.
        int _tempstatus = 0;
        String _tempscrip = null;
        boolean _tempisfolder = false;
        String _tempdisplay = null;
        Long _tempparent = null;
        Long _tempheadversion = null;
        String _tempattribute = null;
        String _tempmimetype = null;
        Long _tempfilesize = null;
        Long _temptreesize = null;
        Boolean _tempisinfected = null;
        Boolean _tempishidden = null;
        boolean _tempisbackup = false;
        boolean _tempisorigdeleted = false;
        boolean _tempispublic = false;
        String _tempcreatedtime = null;
        String _tempcontributor = null;
        boolean _tempisgroupaware = false;
        Boolean _tempisprivacyrisk = null;
        String _tempexpiredtime = null;
        String _tempowner = null;
        XMLEvent e;
        // Ends at the closing getentryinfo tag or when the stream runs out; in the second case the
        // fields read so far are still returned.
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check stops nextEvent from throwing when a start tag is the last
                // event available; such an element is then ignored.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // <status>3</status> sets status to 3, but text that Integer.parseInt
                        // rejects, such as " 3" with a leading space, throws NumberFormatException
                        // out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("isfolder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // StringUtils.toBoolean decides how the text maps to a flag; the same call
                        // fills both the primitive and the Boolean flags further down.
                        _tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("display".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdisplay = next.asCharacters().getData();
                    }
                } else if ("parent".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong turns "123" into 123, while empty or non-numeric text
                        // throws NumberFormatException out of this method.
                        _tempparent = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("headversion".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempheadversion = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("attribute".equals(name) && xmler.hasNext()) {
                    // Unlike the other fields, attribute is passed to StaxUtils.readToString
                    // together with its start event, and that call advances the reader itself. No
                    // single-event read happens here, and the stored value is a string built from
                    // the element's events.
                    _tempattribute = StaxUtils.readToString(xmler, e);
                } else if ("mimetype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmimetype = next.asCharacters().getData();
                    }
                } else if ("filesize".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfilesize = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("treesize".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptreesize = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("isinfected".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisinfected = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("ishidden".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempishidden = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("isbackup".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("isorigdeleted".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("ispublic".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("createdtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcreatedtime = next.asCharacters().getData();
                    }
                } else if ("contributor".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcontributor = next.asCharacters().getData();
                    }
                } else if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("isprivacyrisk".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisprivacyrisk = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("expiredtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempexpiredtime = next.asCharacters().getData();
                    }
                } else if ("owner".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempowner = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // Only the root's closing tag ends the loop; closing tags of child elements,
                // including those consumed above as the event after a start tag, do not.
                if ("getentryinfo".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Arguments must follow the GetEntryInfoResponse constructor's parameter order. Many
        // neighbours share a type, such as the Longs parent and headversion or the booleans
        // isbackup, isorigdeleted and ispublic, so a swap would still compile.
        return new GetEntryInfoResponse(_tempstatus, _tempscrip, _tempisfolder, _tempdisplay, _tempparent, _tempheadversion, _tempattribute, _tempmimetype, _tempfilesize, _temptreesize, _tempisinfected, _tempishidden, _tempisbackup, _tempisorigdeleted, _tempispublic, _tempcreatedtime, _tempcontributor, _tempisgroupaware, _tempisprivacyrisk, _tempexpiredtime, _tempowner);
    }

    /**
     * Emits a whole document, from the XML declaration with utf-8 encoding and version 1.0 through
     * the closing getentryinfo tag.
     */
    public static void writeToXMLStream(GetEntryInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getentryinfo");
        xmlsw.writeStartElement("status");
        // status, isfolder, isbackup, isorigdeleted, ispublic and isgroupaware are primitives and
        // are written unconditionally; every other field is guarded by a null check and skipped
        // when null.
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isfolder");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
        xmlsw.writeEndElement();
        if (model.getDisplay() != null) {
            xmlsw.writeStartElement("display");
            xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
            xmlsw.writeEndElement();
        }
        if (model.getParent() != null) {
            xmlsw.writeStartElement("parent");
            xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
            xmlsw.writeEndElement();
        }
        if (model.getHeadversion() != null) {
            xmlsw.writeStartElement("headversion");
            xmlsw.writeCharacters(APIUtils.toString(model.getHeadversion()));
            xmlsw.writeEndElement();
        }
        if (model.getAttribute() != null) {
            // The stored attribute string is parsed as XML and its events are copied straight into
            // the output. No attribute element is written around it here, so for readFromXMLEvent
            // to find it again, the string itself must contain the attribute element.
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
            StaxUtils.copyXMLEvent(xmler, xmlsw);
        }
        if (model.getMimetype() != null) {
            xmlsw.writeStartElement("mimetype");
            xmlsw.writeCharacters(APIUtils.toString(model.getMimetype()));
            xmlsw.writeEndElement();
        }
        if (model.getFilesize() != null) {
            xmlsw.writeStartElement("filesize");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilesize()));
            xmlsw.writeEndElement();
        }
        if (model.getTreesize() != null) {
            xmlsw.writeStartElement("treesize");
            xmlsw.writeCharacters(APIUtils.toString(model.getTreesize()));
            xmlsw.writeEndElement();
        }
        if (model.getIsinfected() != null) {
            xmlsw.writeStartElement("isinfected");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
            xmlsw.writeEndElement();
        }
        if (model.getIshidden() != null) {
            xmlsw.writeStartElement("ishidden");
            xmlsw.writeCharacters(APIUtils.toString(model.getIshidden()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isbackup");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isorigdeleted");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("ispublic");
        xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
        xmlsw.writeEndElement();
        if (model.getCreatedtime() != null) {
            xmlsw.writeStartElement("createdtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
            xmlsw.writeEndElement();
        }
        if (model.getContributor() != null) {
            xmlsw.writeStartElement("contributor");
            xmlsw.writeCharacters(APIUtils.toString(model.getContributor()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();
        if (model.getIsprivacyrisk() != null) {
            xmlsw.writeStartElement("isprivacyrisk");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsprivacyrisk()));
            xmlsw.writeEndElement();
        }
        if (model.getExpiredtime() != null) {
            xmlsw.writeStartElement("expiredtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
            xmlsw.writeEndElement();
        }
        if (model.getOwner() != null) {
            xmlsw.writeStartElement("owner");
            xmlsw.writeCharacters(APIUtils.toString(model.getOwner()));
            xmlsw.writeEndElement();
        }
        // Closes getentryinfo; each child above is closed right after its text, so this end tag
        // matches the root.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element order as writeToXMLStream.
     * Order matters only to readers that depend on it; readFromXMLEvent does not.
     */
    public static void writeToXMLEvent(GetEntryInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Event-writer counterpart of writeToXMLStream: StaxUtils.writeElementAndContent takes the
        // place of each start, text and end call, and the same null checks decide which fields
        // appear.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getentryinfo"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
        if (model.getDisplay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
        }
        if (model.getParent() != null) {
            StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
        }
        if (model.getHeadversion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "headversion", model.getHeadversion());
        }
        if (model.getAttribute() != null) {
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
            // As in writeToXMLStream, the attribute text is reparsed and its events are copied,
            // here into the event writer.
            StaxUtils.copyXMLEvent(xmler, xmlew, true);
        }
        if (model.getMimetype() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mimetype", model.getMimetype());
        }
        if (model.getFilesize() != null) {
            StaxUtils.writeElementAndContent(xmlew, "filesize", model.getFilesize());
        }
        if (model.getTreesize() != null) {
            StaxUtils.writeElementAndContent(xmlew, "treesize", model.getTreesize());
        }
        if (model.getIsinfected() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isinfected", model.getIsinfected());
        }
        if (model.getIshidden() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ishidden", model.getIshidden());
        }
        StaxUtils.writeElementAndContent(xmlew, "isbackup", model.getIsbackup());
        StaxUtils.writeElementAndContent(xmlew, "isorigdeleted", model.getIsorigdeleted());
        StaxUtils.writeElementAndContent(xmlew, "ispublic", model.getIspublic());
        if (model.getCreatedtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
        }
        if (model.getContributor() != null) {
            StaxUtils.writeElementAndContent(xmlew, "contributor", model.getContributor());
        }
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        if (model.getIsprivacyrisk() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isprivacyrisk", model.getIsprivacyrisk());
        }
        if (model.getExpiredtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
        }
        if (model.getOwner() != null) {
            StaxUtils.writeElementAndContent(xmlew, "owner", model.getOwner());
        }
        xmlew.add(StaxUtils.createEndElement("getentryinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one GetEntryInfoResponse so it can be written through either interface; it holds no
     * other state, and both methods reuse the outer static writers.
     */
    public static class GetEntryInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetEntryInfoResponse model;

        public GetEntryInfoResponseStaxModel(GetEntryInfoResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Response holder for the HTTP client: readFromXMLEvent parses the body into rsp, and
     * getResponse returns null until that has been called.
     */
    public static class GetEntryInfoResponseStaxResponse extends HttpClienletStaxResponse {

        GetEntryInfoResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // The outer method has to be qualified: this class declares its own readFromXMLEvent,
            // which hides the outer static one, so a plain call would resolve to this void
            // instance method.
            rsp = GetEntryInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetEntryInfoResponse getResponse() {
            return rsp;
        }
    }
}
