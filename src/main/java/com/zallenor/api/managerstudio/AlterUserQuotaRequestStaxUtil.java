/*
 * Converts AlterUserQuotaRequest to and from XML rooted at an alteruserquota element, with one
 * child element per field. readFromXMLEvent pulls events into local values and builds the request
 * at the end. writeToXMLStream and writeToXMLEvent emit the same layout through the cursor and
 * event writer APIs, skipping null fields. The nested StaxModel wraps the reader for the receiving
 * side and stores the parsed request. The nested StaxRequest wraps a request for the HTTP client
 * and calls the two writers when asked to send.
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

public class AlterUserQuotaRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the alteruserquota end tag or the end of input. The root's own start tag
     * matches no field name and is passed over, so the reader may start before or after it. Each
     * recognised start tag consumes the very next event and keeps it only if it is text. An empty
     * element such as <newspace/> yields an end event instead and leaves the field null. Unknown
     * elements are skipped, and a repeated element overwrites the earlier value.
     */
    public static AlterUserQuotaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        Integer _tempspaceunit = null;
        Long _tempnewspace = null;
        Integer _tempbandwidthunit = null;
        Long _tempuploadbandwidth = null;
        Long _tempdownloadbandwidth = null;
        Integer _tempmaxusercount = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("spaceunit".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The unit and count values go through Integer.parseInt, so text 2 becomes
                        // 2. Non-numeric or padded text such as " 2" throws NumberFormatException
                        // out of this method.
                        _tempspaceunit = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("newspace".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // newspace and both bandwidth values are parsed as long, so values above
                        // Integer.MAX_VALUE, e.g. 5000000000, still fit.
                        _tempnewspace = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("bandwidthunit".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempbandwidthunit = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("uploadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuploadbandwidth = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("downloadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdownloadbandwidth = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("maxusercount".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmaxusercount = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the loop; the end tags of child elements also
                // arrive here and are ignored.
                if ("alteruserquota".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // A field never seen stays null. A document holding only <userid>u1</userid> gives a
        // request whose other six fields are null.
        return new AlterUserQuotaRequest(_tempuserid, _tempspaceunit, _tempnewspace, _tempbandwidthunit, _tempuploadbandwidth, _tempdownloadbandwidth, _tempmaxusercount);
    }

    /**
     * Writes a whole document: the prolog, the root, each non-null field in a fixed order, then
     * closes the root and the document. A request with every field null yields an empty
     * alteruserquota root. model must not be null, since its getters are called directly.
     */
    public static void writeToXMLStream(AlterUserQuotaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("alteruserquota");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getSpaceunit() != null) {
            xmlsw.writeStartElement("spaceunit");
            xmlsw.writeCharacters(APIUtils.toString(model.getSpaceunit()));
            xmlsw.writeEndElement();
        }
        if (model.getNewspace() != null) {
            xmlsw.writeStartElement("newspace");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewspace()));
            xmlsw.writeEndElement();
        }
        if (model.getBandwidthunit() != null) {
            xmlsw.writeStartElement("bandwidthunit");
            xmlsw.writeCharacters(APIUtils.toString(model.getBandwidthunit()));
            xmlsw.writeEndElement();
        }
        if (model.getUploadbandwidth() != null) {
            xmlsw.writeStartElement("uploadbandwidth");
            xmlsw.writeCharacters(APIUtils.toString(model.getUploadbandwidth()));
            xmlsw.writeEndElement();
        }
        if (model.getDownloadbandwidth() != null) {
            xmlsw.writeStartElement("downloadbandwidth");
            xmlsw.writeCharacters(APIUtils.toString(model.getDownloadbandwidth()));
            xmlsw.writeEndElement();
        }
        if (model.getMaxusercount() != null) {
            xmlsw.writeStartElement("maxusercount");
            xmlsw.writeCharacters(APIUtils.toString(model.getMaxusercount()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element names and order as writeToXMLStream, but adds event objects
     * instead of calling cursor methods.
     */
    public static void writeToXMLEvent(AlterUserQuotaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("alteruserquota"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getSpaceunit() != null) {
            StaxUtils.writeElementAndContent(xmlew, "spaceunit", model.getSpaceunit());
        }
        if (model.getNewspace() != null) {
            StaxUtils.writeElementAndContent(xmlew, "newspace", model.getNewspace());
        }
        if (model.getBandwidthunit() != null) {
            StaxUtils.writeElementAndContent(xmlew, "bandwidthunit", model.getBandwidthunit());
        }
        if (model.getUploadbandwidth() != null) {
            StaxUtils.writeElementAndContent(xmlew, "uploadbandwidth", model.getUploadbandwidth());
        }
        if (model.getDownloadbandwidth() != null) {
            StaxUtils.writeElementAndContent(xmlew, "downloadbandwidth", model.getDownloadbandwidth());
        }
        if (model.getMaxusercount() != null) {
            StaxUtils.writeElementAndContent(xmlew, "maxusercount", model.getMaxusercount());
        }
        // Closes the root by name before ending the document, mirroring the two start events added
        // above.
        xmlew.add(StaxUtils.createEndElement("alteruserquota"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run, and each later call replaces the stored
     * request with a newly parsed one.
     */
    public static class AlterUserQuotaRequestStaxModel implements StaxRequestModel {

        private AlterUserQuotaRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public AlterUserQuotaRequest getModel() {
            return model;
        }
    }

    /**
     * Keeps a reference to the caller's request rather than a copy. Setter changes made before
     * sending therefore show up in the written XML. A null request throws NullPointerException at
     * the first getter.
     */
    public static class AlterUserQuotaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        AlterUserQuotaRequest req;

        public AlterUserQuotaRequestStaxRequest(AlterUserQuotaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            AlterUserQuotaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AlterUserQuotaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
