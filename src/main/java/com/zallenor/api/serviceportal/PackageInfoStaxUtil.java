/*
 * Converts PackageInfo to and from a "package" XML element with StAX. readFromXMLEvent pulls
 * events until the closing package tag and feeds every collected value into PackageInfo's full
 * constructor. writeToXMLStream and writeToXMLEvent emit the same child elements in the same
 * order, one to a stream writer and one to an event writer. display, expire and featurelist are
 * written only when non-null. featurelist is held as a raw XML string that both writers re-parse
 * and copy in as nested markup rather than escaped text.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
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
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified in the
 * reader loop.
 */
public class PackageInfoStaxUtil implements XMLStreamConstants {

    /**
     * Children are matched by local name only, so namespaces are ignored. Unknown elements are
     * skipped, and a repeated element overwrites the earlier value. The reader may be positioned
     * before or after the package start tag, because that tag matches no branch and is simply
     * passed over.
     */
    public static PackageInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempid = 0;
        String _tempdisplay = null;
        long _tempcapacity = 0l;
        long _tempuploadbandwidth = 0l;
        long _tempdownloadbandwidth = 0l;
        long _tempupload = 0l;
        long _tempdownload = 0l;
        int _tempconcurrentsession = 0;
        long _tempmaxfilesize = 0l;
        int _tempsharegroup = 0;
        boolean _temphasencryption = false;
        String _tempexpire = null;
        // An absent or empty maxbackuppc yields 3, while every other numeric field falls back to 0
        // and the strings to null.
        int _tempmaxbackuppc = 3;
        String _tempfeaturelist = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("id".equals(name) && xmler.hasNext()) {
                    // Only the single event after the start tag is examined. An empty element such
                    // as <id/> produces END_ELEMENT here, so _tempid stays 0. If the parser splits
                    // the text into several Characters events, only the first piece is parsed.
                    XMLEvent next = xmler.nextEvent();
                    // Non-numeric or padded text, for example " 5 ", makes Integer.parseInt throw
                    // NumberFormatException. That exception is not an XMLStreamException and
                    // escapes this method unchecked.
                    if (next.isCharacters())
                        _tempid = Integer.parseInt(next.asCharacters().getData());

                } else if ("display".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempdisplay = next.asCharacters().getData();

                } else if ("capacity".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcapacity = Long.parseLong(next.asCharacters().getData());

                } else if ("uploadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempuploadbandwidth = Long.parseLong(next.asCharacters().getData());

                } else if ("downloadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempdownloadbandwidth = Long.parseLong(next.asCharacters().getData());

                } else if ("upload".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempupload = Long.parseLong(next.asCharacters().getData());

                } else if ("download".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempdownload = Long.parseLong(next.asCharacters().getData());

                } else if ("concurrentsession".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempconcurrentsession = Integer.parseInt(next.asCharacters().getData());

                } else if ("maxfilesize".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempmaxfilesize = Long.parseLong(next.asCharacters().getData());

                } else if ("sharegroup".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempsharegroup = Integer.parseInt(next.asCharacters().getData());

                } else if ("hasencryption".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temphasencryption = StringUtils.toBoolean(next.asCharacters().getData());

                } else if ("expire".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempexpire = next.asCharacters().getData();

                } else if ("maxbackuppc".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempmaxbackuppc = Integer.parseInt(next.asCharacters().getData());

                } else if ("featurelist".equals(name) && xmler.hasNext()) {
                    // StaxUtils.readToString receives both the reader and the featurelist start
                    // event. The returned string is what both writers later re-parse and copy back
                    // as markup.
                    _tempfeaturelist = StaxUtils.readToString(xmler, e);
                }
            } else if (e.getEventType() == END_ELEMENT && "package".equals(e.asEndElement().getName().getLocalPart())) {
                // Stopping at </package> rather than at end of input lets a caller go on reading
                // sibling elements from the same reader. If that tag never comes, the loop ends
                // when the reader runs dry and still returns the values gathered so far.
                break;
            }
        }
        // Arguments are passed by position, so this order must match PackageInfo's constructor.
        // The adjacent long values, such as uploadbandwidth and downloadbandwidth, would swap
        // silently if reordered.
        return new PackageInfo(_tempid, _tempdisplay, _tempcapacity, _tempuploadbandwidth, _tempdownloadbandwidth,
                _tempupload, _tempdownload, _tempconcurrentsession, _tempmaxfilesize, _tempsharegroup,
                _temphasencryption, _tempexpire, _tempmaxbackuppc, _tempfeaturelist);
    }

    /**
     * Writes the package, "featurelist" included when it is set.
     */
    public static void writeToXMLStream(PackageInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // No document start or end is written. The caller must already have an open document or
        // element for this package to nest in.
        xmlsw.writeStartElement("package");

        xmlsw.writeStartElement("id");
        // id and all size, bandwidth and count fields are written even when zero, so reading the
        // output back restores the same numbers.
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getId())));
        xmlsw.writeEndElement();

        // A null display is left out, and the reader's default for a missing display is null
        // again, so null survives a round trip.
        if (model.getDisplay() != null) {
            xmlsw.writeStartElement("display");
            xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("capacity");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getCapacity())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("uploadbandwidth");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getUploadbandwidth())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("downloadbandwidth");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getDownloadbandwidth())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("upload");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getUpload())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("download");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getDownload())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("concurrentsession");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getConcurrentsession())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("maxfilesize");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getMaxfilesize())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("sharegroup");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getSharegroup())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("hasencryption");
        xmlsw.writeCharacters(APIUtils.toString(model.getHasencryption()));
        xmlsw.writeEndElement();

        if (model.getExpire() != null) {
            xmlsw.writeStartElement("expire");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpire()));
            xmlsw.writeEndElement();
        }

        // maxbackuppc is always written. A stored 0 therefore comes back as 0 instead of turning
        // into the reader's default of 3.
        xmlsw.writeStartElement("maxbackuppc");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getMaxbackuppc())));
        xmlsw.writeEndElement();

        if (model.getFeaturelist() != null) {
            // The stored string is re-parsed and its events are written in, as writeToXMLEvent does.
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
            // If this copy throws, for example on a featurelist string that is not well-formed,
            // the package end tag below is never written. The earlier children are already in the
            // writer's output by then.
            StaxUtils.copyXMLEvent(xmler, xmlsw);
        }

        xmlsw.writeEndElement();
    }

    /**
     * Event-writer twin of writeToXMLStream, with the same element names, order and null checks,
     * so both outputs read back alike through readFromXMLEvent. A field added to one writer must
     * also be added to the other and to the reader.
     */
    public static void writeToXMLEvent(PackageInfo model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("package"));

        StaxUtils.writeElementAndContent(xmlew, "id", Integer.valueOf(model.getId()));

        if (model.getDisplay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
        }

        StaxUtils.writeElementAndContent(xmlew, "capacity", Long.valueOf(model.getCapacity()));

        StaxUtils.writeElementAndContent(xmlew, "uploadbandwidth", Long.valueOf(model.getUploadbandwidth()));

        StaxUtils.writeElementAndContent(xmlew, "downloadbandwidth", Long.valueOf(model.getDownloadbandwidth()));

        StaxUtils.writeElementAndContent(xmlew, "upload", Long.valueOf(model.getUpload()));

        StaxUtils.writeElementAndContent(xmlew, "download", Long.valueOf(model.getDownload()));

        StaxUtils.writeElementAndContent(xmlew, "concurrentsession", Integer.valueOf(model.getConcurrentsession()));

        StaxUtils.writeElementAndContent(xmlew, "maxfilesize", Long.valueOf(model.getMaxfilesize()));

        StaxUtils.writeElementAndContent(xmlew, "sharegroup", Integer.valueOf(model.getSharegroup()));

        StaxUtils.writeElementAndContent(xmlew, "hasencryption", Boolean.valueOf(model.getHasencryption()));

        if (model.getExpire() != null) {
            StaxUtils.writeElementAndContent(xmlew, "expire", model.getExpire());
        }

        StaxUtils.writeElementAndContent(xmlew, "maxbackuppc", Integer.valueOf(model.getMaxbackuppc()));

        if (model.getFeaturelist() != null) {
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
            StaxUtils.copyXMLEvent(xmler, xmlew, true);
        }

        xmlew.add(StaxUtils.createEndElement("package"));
    }
}
