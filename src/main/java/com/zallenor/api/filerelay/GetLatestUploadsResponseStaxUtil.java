/*
 * Reads and writes a GetLatestUploadsResponse as XML under a getlatestuploads root, with each
 * entry element handled by FileEntryStaxUtil. The reader gathers a status and appends one entry
 * per entry element in document order until the root closes. The writer puts status first and then
 * each entry. The nested response wrapper exposes the parsed result to client code, and the nested
 * model writes a given response on the server side.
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
 * Handling records of GetLatestUploadsResponse.
 */
public class GetLatestUploadsResponseStaxUtil implements XMLStreamConstants {
    /**
     * Method to read XMLEventReader to fill result variables without using data binding tools.
     * <p/>
     * @param  xmler  the xml event reader for filling to the variable
     * <p/>
     * @return  GetLatestUploadsResponse  filled GetLatestUploadsResponse instance
     */
    public static GetLatestUploadsResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        // Begins empty, so parsing never yields a null list, even when there are no entries.
        ArrayList<FileEntry> _tempentry = new ArrayList<FileEntry>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Matched by local name only. Non-numeric status text makes Integer.parseInt throw
                // NumberFormatException out of this method.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("entry".equals(name) && xmler.hasNext()) {
                    // The entry start tag is already consumed, so the entry reader begins inside
                    // it, and this loop resumes with the event it leaves next.
                    _tempentry.add(FileEntryStaxUtil.readFromXMLEvent(xmler));
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getlatestuploads".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        GetLatestUploadsResponse rec = new GetLatestUploadsResponse(_tempstatus, _tempentry);

        return rec;
    }

    /**
     * Method to write GetLatestUploadsResponse into XMLStreamWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestUploadsResponse to written into the XMLStreamWriter
     * @param  xmlsw  the xml stream writer for filling to the variable
     */
    public static void writeToXMLStream(GetLatestUploadsResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlatestuploads");
        // Status is always present in the output, 0 when never set.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null list is written as no entries and is read back as an empty list, so null does not
        // survive a round trip.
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
     * rsp is null until readFromXMLEvent is called, and getResponse returns null before then.
     */
    public static class GetLatestUploadsResponseStaxResponse extends HttpClienletStaxResponse {
        GetLatestUploadsResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetLatestUploadsResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetLatestUploadsResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Supports only stream output; there is no event-writer path for responses.
     */
    public static class GetLatestUploadsResponseStaxModel implements StaxResponseModel {
        private GetLatestUploadsResponse model;

        public GetLatestUploadsResponseStaxModel(GetLatestUploadsResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetLatestUploadsResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    }
}
