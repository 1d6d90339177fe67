/*
 * Converts a FolderBrowseRequest to and from XML whose root element is browse. readFromXMLEvent
 * pulls events, sets a local for each child element matched by local name, hands page and filter
 * to their own StaxUtil readers, and builds the request at the end. The two writers produce the
 * same children in the same order, one through the stream API and one through the event API. The
 * nested classes connect this to the HTTP layer: the request class sends a request from the client
 * side, and the model class parses one on the receiving side and exposes it through getModel.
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

public class FolderBrowseRequestStaxUtil implements XMLStreamConstants {

    /**
     * Starts from the same defaults as the no-arg constructor: scrip system.new, issibiling and
     * isgetselfinfo 0, and everything else null. Parsing ends at the first closing browse tag or
     * when input runs out. Children may appear in any order, a repeated element overwrites the
     * earlier value, and unknown elements are passed over while their children are still examined.
     */
    public static FolderBrowseRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempscrip = "system.new";
        String _templanguage = null;
        String _tempuserid = null;
        String _tempfolderid = null;
        String _tempfileext = null;
        String _tempcomputerseq = null;
        Page _temppage = null;
        Filter _tempfilter = null;
        Integer _tempsortby = null;
        Integer _tempsortdirection = null;
        int _tempissibiling = 0;
        int _tempisgetselfinfo = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each text field takes only the event directly after its start tag. For an empty
                // token element that event is the end tag, so the field stays null instead of
                // becoming an empty string.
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
                } else if ("language".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templanguage = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolderid = next.asCharacters().getData();
                    }
                } else if ("fileext".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfileext = next.asCharacters().getData();
                    }
                } else if ("computerseq".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcomputerseq = next.asCharacters().getData();
                    }
                } else if ("page".equals(name) && xmler.hasNext()) {
                    // The page and filter readers continue from just past their start tag. Names
                    // are matched without a namespace, and page here is read as the request-side
                    // Page type, not the response's PageRsp.
                    _temppage = PageStaxUtil.readFromXMLEvent(xmler);
                } else if ("filter".equals(name) && xmler.hasNext()) {
                    _tempfilter = FilterStaxUtil.readFromXMLEvent(xmler);
                } else if ("sortby".equals(name) && xmler.hasNext()) {
                    // The text is parsed with Integer.parseInt: "2" gives 2, while "2 " or "abc"
                    // throws NumberFormatException. That exception is not an XMLStreamException
                    // and leaves this method uncaught.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsortby = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("sortdirection".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsortdirection = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("issibiling".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempissibiling = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("isgetselfinfo".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisgetselfinfo = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the root's end tag stops the loop; end tags of children fall through here
                // and are ignored.
                if ("browse".equals(name)) {
                    break;
                }
            }
        }
        // The argument order must match the constructor's parameter order. Many neighbours share
        // the String type, so swapping userid and folderid would still compile but put each value
        // in the other's field.
        return new FolderBrowseRequest(_temptoken, _tempscrip, _templanguage, _tempuserid, _tempfolderid, _tempfileext, _tempcomputerseq, _temppage, _tempfilter, _tempsortby, _tempsortdirection, _tempissibiling, _tempisgetselfinfo);
    }

    /**
     * Emits an XML declaration and the browse root, so it writes a whole document rather than a
     * fragment. Null fields are skipped, so a request whose scrip was set to null is sent without
     * scrip and reads back as system.new. A null sortby is likewise omitted and reads back as
     * null. The two flags are written unconditionally, as elements holding 0 by default.
     */
    public static void writeToXMLStream(FolderBrowseRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("browse");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement(); // token
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement(); // scrip
        }
        if (model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement(); // language
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement(); // userid
        }
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement(); // folderid
        }
        if (model.getFileext() != null) {
            xmlsw.writeStartElement("fileext");
            xmlsw.writeCharacters(APIUtils.toString(model.getFileext()));
            xmlsw.writeEndElement(); // fileext
        }
        if (model.getComputerseq() != null) {
            xmlsw.writeStartElement("computerseq");
            xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
            xmlsw.writeEndElement(); // computerseq
        }
        // Page and filter sit between computerseq and sortby in the output. The reader accepts any
        // order, but both writers keep this one.
        if (model.getPage() != null) {
            PageStaxUtil.writeToXMLStream(model.getPage(), xmlsw);
        }
        if (model.getFilter() != null) {
            FilterStaxUtil.writeToXMLStream(model.getFilter(), xmlsw);
        }
        if (model.getSortby() != null) {
            xmlsw.writeStartElement("sortby");
            xmlsw.writeCharacters(APIUtils.toString(model.getSortby()));
            xmlsw.writeEndElement(); // sortby
        }
        if (model.getSortdirection() != null) {
            xmlsw.writeStartElement("sortdirection");
            xmlsw.writeCharacters(APIUtils.toString(model.getSortdirection()));
            xmlsw.writeEndElement(); // sortdirection
        }
        // Written without a null check because the getters return primitives.
        xmlsw.writeStartElement("issibiling");
        xmlsw.writeCharacters(APIUtils.toString(model.getIssibiling()));
        xmlsw.writeEndElement(); // issibiling
        xmlsw.writeStartElement("isgetselfinfo");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgetselfinfo()));
        xmlsw.writeEndElement(); // isgetselfinfo
        xmlsw.writeEndElement(); // browse
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API twin of writeToXMLStream. Its null checks and element order must stay identical so
     * that both transports emit the same elements in the same order.
     */
    public static void writeToXMLEvent(FolderBrowseRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("browse"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getLanguage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        if (model.getFileext() != null) {
            StaxUtils.writeElementAndContent(xmlew, "fileext", model.getFileext());
        }
        if (model.getComputerseq() != null) {
            StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
        }
        if (model.getPage() != null) {
            PageStaxUtil.writeToXMLEvent(model.getPage(), xmlew);
        }
        if (model.getFilter() != null) {
            FilterStaxUtil.writeToXMLEvent(model.getFilter(), xmlew);
        }
        if (model.getSortby() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sortby", model.getSortby());
        }
        if (model.getSortdirection() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sortdirection", model.getSortdirection());
        }
        StaxUtils.writeElementAndContent(xmlew, "issibiling", model.getIssibiling());
        StaxUtils.writeElementAndContent(xmlew, "isgetselfinfo", model.getIsgetselfinfo());
        xmlew.add(StaxUtils.createEndElement("browse"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side wrapper that holds one request and serializes it whenever the HTTP layer asks,
     * through either the stream writer or the event writer.
     */
    public static class FolderBrowseRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        FolderBrowseRequest req;

        public FolderBrowseRequestStaxRequest(FolderBrowseRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FolderBrowseRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FolderBrowseRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receiving-side holder: readXMLEvent parses the incoming browse document into a new request,
     * and getModel returns null until that has run.
     */
    public static class FolderBrowseRequestStaxModel implements StaxRequestModel {

        private FolderBrowseRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = FolderBrowseRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FolderBrowseRequest getModel() {
            return model;
        }
    }
}
