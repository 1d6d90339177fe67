/*
 * Converts a GetLatestUploadsRequest to and from XML under a getlatestuploads root without a
 * binding library. The reader scans events, picks out the five known child elements by local name
 * and stops at the closing root. It then calls the five-argument constructor, with defaults for
 * anything missing. The stream and event writers emit token, userid, top, targetroot and
 * sortdirection in that order and skip null strings. The nested request wrapper serves either
 * writer to the HTTP client, and the nested model runs the reader on the server side.
 */
package com.zallenor.api.filerelay;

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
 * <p/>
 * Handling records of GetLatestUploadsRequest.
 */
public class GetLatestUploadsRequestStaxUtil implements XMLStreamConstants {
    /**
     * Method to read XMLEventReader to fill result variables without using data binding tools.
     * <p/>
     * @param  xmler  the xml event reader for filling to the variable
     * <p/>
     * @return  GetLatestUploadsRequest  filled GetLatestUploadsRequest instance
     */
    public static GetLatestUploadsRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        // Same value as the model's field default, so a document without top parses to 10;
        // sortdirection falls back to 1 likewise.
        int _temptop = 10;
        String _temptargetroot = null;
        int _tempsortdirection = 1;

        // Nesting depth is not tracked, so a matching name anywhere before the root closes is
        // taken. A later duplicate overwrites an earlier one. If the stream ends without the
        // closing tag, the values read so far are still returned.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    // Takes only the event directly after the start tag. An empty element yields
                    // its end tag here, which is consumed and leaves the value unchanged.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                }
                else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                }
                else if ("top".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Throws NumberFormatException, outside the declared XMLStreamException,
                        // for text that is not a whole number, including text with surrounding
                        // whitespace.
                        _temptop = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("targetroot".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptargetroot = next.asCharacters().getData();
                    }
                }
                else if ("sortdirection".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsortdirection = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getlatestuploads".equals(e.asEndElement().getName().getLocalPart())) {
                    // Ends the scan at the root's close without reading further events.
                    break;
                }
            }
        }
        GetLatestUploadsRequest rec = new GetLatestUploadsRequest(_temptoken, _tempuserid, _temptop, _temptargetroot, _tempsortdirection);

        return rec;
    }

    /**
     * Method to write GetLatestUploadsRequest into XMLStreamWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestUploadsRequest to written into the XMLStreamWriter
     * @param  xmlsw  the xml stream writer for filling to the variable
     */
    public static void writeToXMLStream(GetLatestUploadsRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The declaration is written here, so this output must be a complete document rather than
        // part of another.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlatestuploads");
        // Null strings produce no element at all, and the reader leaves an absent element null.
        // For example, userid "u" with token and targetroot null gives userid, top and
        // sortdirection as the only children.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        // Ints are always written because they cannot be null.
        xmlsw.writeStartElement("top");
        xmlsw.writeCharacters(APIUtils.toString(model.getTop()));
        xmlsw.writeEndElement();
        if (model.getTargetroot() != null) {
            xmlsw.writeStartElement("targetroot");
            xmlsw.writeCharacters(APIUtils.toString(model.getTargetroot()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("sortdirection");
        xmlsw.writeCharacters(APIUtils.toString(model.getSortdirection()));
        xmlsw.writeEndElement();
        // Closes getlatestuploads; it must match the root start above.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Method to write GetLatestUploadsRequest into XMLEventWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestUploadsRequest to written into the XMLEventWriter
     * @param  xmlew  the xml event writer for filling to the variable
     */
    public static void writeToXMLEvent(GetLatestUploadsRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Uses the same element names, order and null skipping as writeToXMLStream, so output from
        // either writer is read back the same way.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getlatestuploads"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        StaxUtils.writeElementAndContent(xmlew, "top", model.getTop());
        if (model.getTargetroot() != null) {
            StaxUtils.writeElementAndContent(xmlew, "targetroot", model.getTargetroot());
        }

        StaxUtils.writeElementAndContent(xmlew, "sortdirection", model.getSortdirection());
        xmlew.add(StaxUtils.createEndElement("getlatestuploads"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Lets the HTTP client request the body in stream form or event form; both delegate to the
     * static writers above.
     */
    public static class GetLatestUploadsRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Holds the caller's object, so setters called after construction still affect what is
         * sent.
         */
        GetLatestUploadsRequest req;

        public GetLatestUploadsRequestStaxRequest(GetLatestUploadsRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetLatestUploadsRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetLatestUploadsRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * getModel returns null until readXMLEvent has run, and each further read replaces the model.
     */
    public static class GetLatestUploadsRequestStaxModel implements StaxRequestModel {
        private GetLatestUploadsRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetLatestUploadsRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetLatestUploadsRequest getModel() {
            return model;
        }
    }
}
