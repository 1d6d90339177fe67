/*
 * Converts a PackageInfo between XML and the model with StAX, in both directions. readFromXMLEvent
 * pulls events until the closing package tag, stores each known child in a local variable, and
 * then builds the model from those locals. writeToXMLStream and writeToXMLEvent emit the same
 * package element with the same child order and the same null rules, one through a cursor writer
 * and one through an event writer. The featurelist child is handled differently from the others:
 * it is carried as a raw XML fragment on both read and write, not as plain text.
 */
package com.zallenor.api.servicegateway;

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
 * Stateless helpers only; every method is static and takes the reader or writer it works on, so
 * the caller owns opening, positioning and closing the stream.
 */
public class PackageInfoStaxUtil implements XMLStreamConstants {
    /**
     * Read the XML Element of PackageInfo using XMLEventReader
     **/
    public static PackageInfo readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // Defaults are used when a child is absent or empty: 0 for ints, false for the boolean and
        // null for strings. A missing capacity and a capacity of 0 therefore produce the same
        // model.
        int _tempid = 0;
        String _tempdisplay = null;
        int _tempcapacity = 0;
        int _tempuploadbandwidth = 0;
        int _tempdownloadbandwidth = 0;
        int _tempupload = 0;
        int _tempdownload = 0;
        int _tempconcurrentsession = 0;
        int _tempmaxfilesize = 0;
        int _tempsharegroup = 0;
        boolean _temphasencryption = false;
        String _tempexpire = null;
        int _tempmaxbackuppc = 0;
        String _tempfeaturelist = null;
        String _temppackageattrs = null;

        // Matching uses local names only, so namespace prefixes are ignored. Children may come in
        // any order, unknown elements are skipped, and a repeated element overwrites the earlier
        // value. If the stream runs out before the closing package tag, the model is built from
        // whatever was read so far.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // The hasNext guard stops a start tag that is the last event from calling
                // nextEvent. The event after the start tag is taken as its text; for an empty
                // element such as <id/> that event is the END_ELEMENT, which is consumed and
                // leaves the default of 0.
                if ("id".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for non-numeric text, for
                        // text with surrounding whitespace such as " 5", and for values outside
                        // int range such as "2147483648". Nothing here catches it, so one bad
                        // numeric child aborts the whole read.
                        _tempid = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("display".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdisplay = next.asCharacters().getData();
                    }
                } else if ("capacity".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcapacity = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("uploadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuploadbandwidth = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("downloadbandwidth".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdownloadbandwidth = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("upload".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempupload = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("download".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdownload = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("concurrentsession".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempconcurrentsession = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("maxfilesize".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmaxfilesize = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("sharegroup".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsharegroup = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("hasencryption".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Unlike the numeric children, this value goes through
                        // StringUtils.toBoolean rather than a JDK parser, so its accepted
                        // spellings are whatever that helper allows.
                        _temphasencryption = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("expire".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempexpire = next.asCharacters().getData();
                    }
                } else if ("maxbackuppc".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmaxbackuppc = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("featurelist".equals(name) && xmler.hasNext()) {
                    // keep the whole featurelist element as raw XML text
                    _tempfeaturelist = StaxUtils.readToString(xmler, e);
                } else if ("packageattrs".equals(name) && xmler.hasNext()) {
                    // packageattrs is read as a single text event, unlike featurelist, so any
                    // markup nested inside it is not collected here.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppackageattrs = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Closing tags of the child elements pass through this branch without effect; only
                // the end of package stops the loop. The reader is left just after that tag.
                if ("package".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // The arguments are positional and most are int, so swapping two of them still compiles.
        // This order must follow the PackageInfo constructor's parameter order exactly.
        return new PackageInfo(_tempid, _tempdisplay, _tempcapacity, _tempuploadbandwidth, _tempdownloadbandwidth,
                _tempupload, _tempdownload, _tempconcurrentsession, _tempmaxfilesize, _tempsharegroup,
                _temphasencryption, _tempexpire, _tempmaxbackuppc, _tempfeaturelist, _temppackageattrs);
    }

    /**
     * Write the XML Element of PackageInfo to XMLStreamWriter
     **/
    public static void writeToXMLStream(PackageInfo model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // Only the package element is written, with no start or end document. This lets the caller
        // nest it inside a larger document it writes itself.
        xmlsw.writeStartElement("package");
        // id and every numeric and boolean child are always written, even at 0 or false. For
        // example, a capacity of 0 becomes <capacity>0</capacity>, which the reader turns back
        // into 0.
        xmlsw.writeStartElement("id");
        xmlsw.writeCharacters(APIUtils.toString(model.getId()));
        xmlsw.writeEndElement();
        // A null string child is omitted rather than written empty. Reading the result back leaves
        // that field at its null default, so null survives a round trip.
        if (model.getDisplay() != null) {
            xmlsw.writeStartElement("display");
            xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("capacity");
        xmlsw.writeCharacters(APIUtils.toString(model.getCapacity()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("uploadbandwidth");
        xmlsw.writeCharacters(APIUtils.toString(model.getUploadbandwidth()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("downloadbandwidth");
        xmlsw.writeCharacters(APIUtils.toString(model.getDownloadbandwidth()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("upload");
        xmlsw.writeCharacters(APIUtils.toString(model.getUpload()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("download");
        xmlsw.writeCharacters(APIUtils.toString(model.getDownload()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("concurrentsession");
        xmlsw.writeCharacters(APIUtils.toString(model.getConcurrentsession()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("maxfilesize");
        xmlsw.writeCharacters(APIUtils.toString(model.getMaxfilesize()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("sharegroup");
        xmlsw.writeCharacters(APIUtils.toString(model.getSharegroup()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("hasencryption");
        xmlsw.writeCharacters(APIUtils.toString(model.getHasencryption()));
        xmlsw.writeEndElement();
        if (model.getExpire() != null) {
            xmlsw.writeStartElement("expire");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpire()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("maxbackuppc");
        xmlsw.writeCharacters(APIUtils.toString(model.getMaxbackuppc()));
        xmlsw.writeEndElement();
        // The stored featurelist text is parsed into events and copied into this writer. It
        // therefore has to be parseable XML, not escaped character data.
        if (model.getFeaturelist() != null) {
            // featurelist is stored as raw XML; copy its events into the output
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
            StaxUtils.copyXMLEvent(xmler, xmlsw);
        }
        if (model.getPackageattrs() != null) {
            xmlsw.writeStartElement("packageattrs");
            xmlsw.writeCharacters(APIUtils.toString(model.getPackageattrs()));
            xmlsw.writeEndElement();
        }
        // This closes the package element opened at the top. Every child above is closed before
        // this point, so this end tag pairs with package.
        xmlsw.writeEndElement();

    }

    /**
     * Write the XML Element of PackageInfo using XMLEventWriter
     **/
    public static void writeToXMLEvent(PackageInfo model, XMLEventWriter xmlew)
            throws XMLStreamException {
        // Same element order and null rules as writeToXMLStream.
        xmlew.add(StaxUtils.createStartElement("package"));

        StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        if (model.getDisplay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
        }
        StaxUtils.writeElementAndContent(xmlew, "capacity", model.getCapacity());
        StaxUtils.writeElementAndContent(xmlew, "uploadbandwidth", model.getUploadbandwidth());
        StaxUtils.writeElementAndContent(xmlew, "downloadbandwidth", model.getDownloadbandwidth());
        StaxUtils.writeElementAndContent(xmlew, "upload", model.getUpload());
        StaxUtils.writeElementAndContent(xmlew, "download", model.getDownload());
        StaxUtils.writeElementAndContent(xmlew, "concurrentsession", model.getConcurrentsession());
        StaxUtils.writeElementAndContent(xmlew, "maxfilesize", model.getMaxfilesize());
        StaxUtils.writeElementAndContent(xmlew, "sharegroup", model.getSharegroup());
        StaxUtils.writeElementAndContent(xmlew, "hasencryption", model.getHasencryption());
        if (model.getExpire() != null) {
            StaxUtils.writeElementAndContent(xmlew, "expire", model.getExpire());
        }
        StaxUtils.writeElementAndContent(xmlew, "maxbackuppc", model.getMaxbackuppc());

        if (model.getFeaturelist() != null) {
            // featurelist is stored as raw XML; copy its events into the output
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
            StaxUtils.copyXMLEvent(xmler, xmlew, true);
        }

        if (model.getPackageattrs() != null) {
            StaxUtils.writeElementAndContent(xmlew, "packageattrs", model.getPackageattrs());
        }
        // The start and end of package are added around the children, mirroring writeToXMLStream.
        // The reader above accepts the output of either writer.
        xmlew.add(StaxUtils.createEndElement("package"));
    }
}
