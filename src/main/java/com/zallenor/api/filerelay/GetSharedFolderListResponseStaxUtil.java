/*
 * Converts GetSharedFolderListResponse to and from XML rooted at getsharedfolderlist, the same
 * root name the request uses. The reader collects the status and scrip itself and hands each
 * folder element to SharedFolderBaseStaxUtil. The stream and event writers emit the status, then
 * the scrip, then one delegated block per folder. Nested classes expose the reader to the HTTP
 * client and both writers to the server side; unlike the ACL response, they let XMLStreamException
 * through unwrapped.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedFolderListResponseStaxUtil implements XMLStreamConstants {

    public static GetSharedFolderListResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {

        int _tempstatus = 0;
        String _tempscrip = null;
        // Starts empty, so a response without folder elements gets an empty list, while the
        // writers treat a null list as having no folders.
        LinkedList<SharedFolderBase> _tempfolders = new LinkedList<SharedFolderBase>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // A non-numeric status makes Integer.parseInt throw NumberFormatException out of
                // this method.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("folder".equals(name) && xmler.hasNext()) {
                    // The folder start tag is already consumed when the reader is passed on. The
                    // loop resumes from wherever SharedFolderBaseStaxUtil leaves the reader, and
                    // folders keep their document order.
                    _tempfolders.add(SharedFolderBaseStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the loop, and other end tags fall through. If that
                // tag never arrives, reading stops at the end of the stream.
                if ("getsharedfolderlist".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        GetSharedFolderListResponse model = new GetSharedFolderListResponse(_tempstatus, _tempscrip, _tempfolders);
        return model;
    }

    /**
     * Status is always written because it is an int, while scrip and folders are optional. Folders
     * go out in list order, each written by SharedFolderBaseStaxUtil inside the open root element,
     * which is closed only after the last one.
     */
    public static void writeToXMLStream(GetSharedFolderListResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsharedfolderlist");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getFolders() != null) {
            for (SharedFolderBase refmodel : model.getFolders()) {
                SharedFolderBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetSharedFolderListResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getsharedfolderlist"));
        // The int status is passed straight to StaxUtils rather than converted with APIUtils as
        // the stream path does.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getFolders() != null) {
            for (SharedFolderBase refmodel : model.getFolders()) {
                SharedFolderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("getsharedfolderlist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetSharedFolderListResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent succeeds; a failed parse leaves the previous value in place.
         */
        GetSharedFolderListResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetSharedFolderListResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSharedFolderListResponse getResponse() {
            return rsp;
        }
    }

    public static class GetSharedFolderListResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetSharedFolderListResponse model;

        public GetSharedFolderListResponseStaxModel(GetSharedFolderListResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }
}
