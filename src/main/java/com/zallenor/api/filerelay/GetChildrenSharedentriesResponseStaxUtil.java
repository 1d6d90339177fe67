/*
 * Converts a GetChildrenSharedentriesResponse to and from XML under a getchildrensharedentries
 * root, using StAX. readFromXMLEvent walks the events of one reader. It takes status itself and
 * hands folders and files to FolderssStaxUtil and FilessStaxUtil, which read on from the same
 * reader position. The two writers emit the same layout, one through an XMLStreamWriter and one
 * through an XMLEventWriter, and each wraps it in a full document with start and end markers. The
 * nested classes adapt these static methods to the HTTP client response interface and to the
 * response model interfaces.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetChildrenSharedentriesResponseStaxUtil implements XMLStreamConstants {
    /**
     * Elements are matched on local name only, at any depth, so a status element nested inside an
     * unknown element is also taken. A repeated element overwrites the earlier value. Reading
     * stops at the closing getchildrensharedentries tag or when the reader runs out, and any part
     * not seen stays 0 or null.
     */
    public static GetChildrenSharedentriesResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        Folderss _tempfolders = null;
        Filess _tempfiles = null;
        while (xmler.hasNext()) {
            final XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                final String name = e.asStartElement().getName().getLocalPart();
                // The single event after the start tag is taken as the text. For an empty status
                // element that event is the end tag, so status stays 0. Text such as "abc" makes
                // Integer.parseInt throw NumberFormatException.
                if ("status".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("folders".equals(name) && xmler.hasNext()) {
                    // The delegate gets the reader just past the folders start tag and consumes
                    // that element's events itself before this loop continues.
                    _tempfolders = FolderssStaxUtil.readFromXMLEvent(xmler);
                } else if ("files".equals(name) && xmler.hasNext()) {
                    _tempfiles = FilessStaxUtil.readFromXMLEvent(xmler);
                }
            } else if( e.getEventType() == END_ELEMENT){
                // Only the root's closing tag ends the loop; closing tags of child elements fall
                // through and the loop goes on.
                if ("getchildrensharedentries".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }
            }
        }
        return new GetChildrenSharedentriesResponse(_tempstatus, _tempfolders, _tempfiles);
    }

    public static void writeToXMLStream(final GetChildrenSharedentriesResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getchildrensharedentries");
        xmlsw.writeStartElement("status");
        // Status is a primitive, so it is always written, even when 0, while folders and files are
        // left out when null.
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        if (model.getFolders() != null) {
            FolderssStaxUtil.writeToXMLStream(model.getFolders(), xmlsw);
        }
        if (model.getFiles() != null) {
            FilessStaxUtil.writeToXMLStream(model.getFiles(), xmlsw);
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final GetChildrenSharedentriesResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getchildrensharedentries"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        if (model.getFolders() != null) {
            FolderssStaxUtil.writeToXMLEvent(model.getFolders(), xmlew);
        }
        if (model.getFiles() != null) {
            FilessStaxUtil.writeToXMLEvent(model.getFiles(), xmlew);
        }
        xmlew.add(StaxUtils.createEndElement("getchildrensharedentries"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetChildrenSharedentriesResponseStaxResponse extends HttpClienletStaxResponse{
        /**
         * Null until readFromXMLEvent has been called on this instance.
         */
        GetChildrenSharedentriesResponse rsp;

        public GetChildrenSharedentriesResponseStaxResponse() {
        }

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetChildrenSharedentriesResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetChildrenSharedentriesResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps an already built response so it can be written through either a stream writer or an
     * event writer.
     */
    public static class GetChildrenSharedentriesResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
        private GetChildrenSharedentriesResponse model;

        public GetChildrenSharedentriesResponseStaxModel(GetChildrenSharedentriesResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetChildrenSharedentriesResponseStaxUtil.writeToXMLStream( model, xmlsw );
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetChildrenSharedentriesResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

}
