/*
 * Maps a new-file-path response to and from XML rooted at newfilepath, with a status element that
 * is always written and a locationlist element that is written only when present. Reading uses an
 * XMLEventReader, and writing comes in an XMLStreamWriter form and an XMLEventWriter form. In each
 * direction the location list is delegated to LocationListElemForNewFilePathStaxUtil. Neither
 * writer flushes. The model class wraps an existing response for writing in either form, and the
 * response class fills itself from a reader and exposes the result through getResponse.
 */
package com.zallenor.api.metadata;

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

public class NewFilePathResponseStaxUtil implements XMLStreamConstants {

    /**
     * Follows the same rules as NewFilePathResponseHelper.loadFromXMLEventReader: it matches by
     * local name, status defaults to 0, non-numeric status text throws NumberFormatException, and
     * it stops at the closing newfilepath tag.
     */
    public static NewFilePathResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        LocationListElemForNewFilePath _templocationlist = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("locationlist".equals(name) && xmler.hasNext()) {
                    // The reader is handed over just after the locationlist start tag, and the
                    // scan continues from wherever the nested reader stops.
                    _templocationlist = LocationListElemForNewFilePathStaxUtil.readFromXMLEvent(xmler);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("newfilepath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }

        }
        return new NewFilePathResponse(_tempstatus, _templocationlist);
    }

    public static void writeToXMLStream(NewFilePathResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The declaration names utf-8, but the bytes actually produced depend on how the caller
        // created the writer.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("newfilepath");

        // The status element is emitted even for the default 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getLocationlist() != null) {
            LocationListElemForNewFilePathStaxUtil.writeToXMLStream(model.getLocationlist(), xmlsw);
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Unlike NewFilePathResponseHelper.saveToXMLEventWriter, this method does not flush, so
     * pushing output to the underlying stream is left to the caller.
     */
    public static void writeToXMLEvent(NewFilePathResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("newfilepath"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getLocationlist() != null) {
            LocationListElemForNewFilePathStaxUtil.writeToXMLEvent(model.getLocationlist(), xmlew);
        }

        xmlew.add(StaxUtils.createEndElement("newfilepath"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class NewFilePathResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private NewFilePathResponse model;

        public NewFilePathResponseStaxModel(NewFilePathResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewFilePathResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewFilePathResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }

    }

    public static class NewFilePathResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Stays null until readFromXMLEvent has run, so getResponse returns null before that.
         */
        NewFilePathResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = NewFilePathResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public NewFilePathResponse getResponse() {
            return rsp;
        }

    }

}
