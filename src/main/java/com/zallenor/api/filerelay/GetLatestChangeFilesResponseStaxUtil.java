/*
 * Reads and writes a GetLatestChangeFilesResponse as XML under a getlatestchangefiles root,
 * handing each entry element to FileEntryStaxUtil. The reader collects a status and the entries in
 * document order until the root closes. The writer emits status first and then every entry. Client
 * code gets the parsed result from the nested response wrapper, and server code wraps a response
 * in the nested model to write it out.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * <p/>
 * Handling records of GetLatestChangeFilesResponse.
 */
public class GetLatestChangeFilesResponseStaxUtil implements XMLStreamConstants {
    /**
     * Method to read XMLEventReader to fill result variables without using data binding tools.
     * <p/>
     * @param  xmler  the xml event reader for filling to the variable
     * <p/>
     * @return  GetLatestChangeFilesResponse  filled GetLatestChangeFilesResponse instance
     */
    public static GetLatestChangeFilesResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        // Starts empty rather than null, so a parsed response always has a list even when no entry
        // element appears.
        ArrayList<FileEntry> _tempentry = new ArrayList<FileEntry>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Names are matched by local part only. A status that is not a whole number makes
                // Integer.parseInt throw NumberFormatException out of this method.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("entry".equals(name) && xmler.hasNext()) {
                    // The entry start tag has already been consumed, so the entry reader starts
                    // inside it. This loop resumes with whatever event that reader leaves next.
                    _tempentry.add(FileEntryStaxUtil.readFromXMLEvent(xmler));
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getlatestchangefiles".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        GetLatestChangeFilesResponse rec = new GetLatestChangeFilesResponse(_tempstatus, _tempentry);

        return rec;
    }

    /**
     * Method to write GetLatestChangeFilesResponse into XMLStreamWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestChangeFilesResponse to written into the XMLStreamWriter
     * @param  xmlsw  the xml stream writer for filling to the variable
     */
    public static void writeToXMLStream(GetLatestChangeFilesResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlatestchangefiles");
        // Always written, even when it holds the default 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null list writes no entries, and the reader turns that back into an empty list rather
        // than null. That difference is lost on a round trip.
        if (model.getEntry() != null) {
            ArrayList<FileEntry> list = model.getEntry();
            for (FileEntry refmodel : list) {
                FileEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * rsp stays null until the client framework calls readFromXMLEvent; getResponse returns null
     * before that.
     */
    public static class GetLatestChangeFilesResponseStaxResponse extends HttpClienletStaxResponse {
        GetLatestChangeFilesResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetLatestChangeFilesResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetLatestChangeFilesResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Only a stream writer is supported here; there is no event-writer path for responses.
     */
    public static class GetLatestChangeFilesResponseStaxModel implements StaxResponseModel {
        private GetLatestChangeFilesResponse model;

        public GetLatestChangeFilesResponseStaxModel(GetLatestChangeFilesResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetLatestChangeFilesResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    }
}
