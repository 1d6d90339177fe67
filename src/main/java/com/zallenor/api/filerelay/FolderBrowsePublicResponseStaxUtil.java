/*
 * Converts a folder-browse response to and from XML whose root element is browse. The StAX event
 * reader is used for input, and either the stream writer or the event writer for output. The
 * reader collects scalar values into locals, hands each nested element to the matching per-type
 * StaxUtil reader, and builds the response once at the end. Both writers emit the same children in
 * the same order and skip null parts. The nested classes connect these static methods to the HTTP
 * layer: one wraps a response for writing, the other parses one and keeps it for getResponse.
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

public class FolderBrowsePublicResponseStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the closing browse tag or the end of input, matching start tags by local
     * name only, so children may come in any order. Missing elements keep their defaults: status
     * 0, scrip and the nested objects null, and the folder and file lists empty rather than null.
     * Unknown start tags are passed over without skipping their content, so a file child inside
     * one would still be read.
     */
    public static FolderBrowsePublicResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempscrip = null;
        Parent _tempparentfolder = null;
        Self _tempselffolder = null;
        PageRsp _temppage = null;
        LinkedList<PublicFolderBase> _tempfolders = new LinkedList<>();
        LinkedList<PublicFileBase> _tempfiles = new LinkedList<>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard avoids reading past the end when a start tag is the last
                // event. Only the one event right after the tag is read. For an empty status
                // element that event is the end tag, so status stays 0. Text "200" gives 200,
                // while non-numeric text throws NumberFormatException out of this method.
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
                } else if ("parentfolder".equals(name) && xmler.hasNext()) {
                    // The nested reader continues from just past the parentfolder start tag, and
                    // whatever it consumes decides where this loop resumes.
                    _tempparentfolder = ParentStaxUtil.readFromXMLEvent(xmler);
                } else if ("selffolder".equals(name) && xmler.hasNext()) {
                    _tempselffolder = SelfStaxUtil.readFromXMLEvent(xmler);
                } else if ("page".equals(name) && xmler.hasNext()) {
                    _temppage = PageRspStaxUtil.readFromXMLEvent(xmler);
                } else if ("folder".equals(name) && xmler.hasNext()) {
                    // Each folder element appends one entry in document order, whereas a repeated
                    // status or scrip simply overwrites, so the last one wins.
                    _tempfolders.add(PublicFolderBaseStaxUtil.readFromXMLEvent(xmler));
                } else if ("file".equals(name) && xmler.hasNext()) {
                    _tempfiles.add(PublicFileBaseStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the end of browse stops the loop; end tags of children fall through and are
                // ignored.
                if ("browse".equals(name)) {
                    break;
                }
            }
        }
        return new FolderBrowsePublicResponse(_tempstatus, _tempscrip, _tempparentfolder, _tempselffolder, _temppage, _tempfolders, _tempfiles);
    }

    /**
     * Begins with an XML declaration, so it is meant for a writer with nothing written yet. status
     * is a primitive and is always written, even when 0. Every other part is omitted when null,
     * and an empty folder or file list writes nothing, which the reader turns back into an empty
     * list.
     */
    public static void writeToXMLStream(FolderBrowsePublicResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("browse");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement(); // status
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement(); // scrip
        }
        if (model.getParentfolder() != null) {
            ParentStaxUtil.writeToXMLStream(model.getParentfolder(), xmlsw);
        }
        if (model.getSelffolder() != null) {
            SelfStaxUtil.writeToXMLStream(model.getSelffolder(), xmlsw);
        }
        if (model.getPage() != null) {
            PageRspStaxUtil.writeToXMLStream(model.getPage(), xmlsw);
        }
        if (model.getFolders() != null) {
            for (PublicFolderBase refmodel : model.getFolders()) {
                PublicFolderBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        if (model.getFiles() != null) {
            for (PublicFileBase refmodel : model.getFiles()) {
                PublicFileBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement(); // browse
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer twin of writeToXMLStream with the same element order and null checks; keep the
     * two in step when adding a field.
     */
    public static void writeToXMLEvent(FolderBrowsePublicResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("browse"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getParentfolder() != null) {
            ParentStaxUtil.writeToXMLEvent(model.getParentfolder(), xmlew);
        }
        if (model.getSelffolder() != null) {
            SelfStaxUtil.writeToXMLEvent(model.getSelffolder(), xmlew);
        }
        if (model.getPage() != null) {
            PageRspStaxUtil.writeToXMLEvent(model.getPage(), xmlew);
        }
        if (model.getFolders() != null) {
            for (PublicFolderBase refmodel : model.getFolders()) {
                PublicFolderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if (model.getFiles() != null) {
            for (PublicFileBase refmodel : model.getFiles()) {
                PublicFileBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("browse"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds one response and serializes it anew on each write call, through whichever writer API
     * the caller uses.
     */
    public static class FolderBrowsePublicResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private FolderBrowsePublicResponse model;

        public FolderBrowsePublicResponseStaxModel(FolderBrowsePublicResponse model) {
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

    public static class FolderBrowsePublicResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run, so getResponse called before parsing returns null.
         */
        FolderBrowsePublicResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = FolderBrowsePublicResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FolderBrowsePublicResponse getResponse() {
            return rsp;
        }
    }
}
