/*
 * Converts SimplifyFile objects to and from a flat XML form: a file element whose children each
 * carry one field as text. Reading walks a StAX event reader, keeps each recognised child's value
 * in a local variable, and builds the object only when the closing file tag is seen or the input
 * ends. Writing comes in two forms, one for a cursor-style stream writer and one for an event
 * writer. Both forms emit the same children in the same order and skip null fields. All three
 * methods are static and the class has no fields, so the reader or writer passed in holds all
 * position state.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants makes the StAX event-type constants usable unqualified. Every
 * method here is static.
 */
public class SimplifyFileStaxUtil implements XMLStreamConstants {

    /**
     * Consumes events until an end tag named file is seen or the reader runs out, so it can be
     * called before or after the opening file tag has been read. Any start tag it does not
     * recognise, including file itself, is skipped. Matching uses the local name only, so
     * namespace prefixes are ignored. A repeated child overwrites its earlier value.
     */
    public static SimplifyFile readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Object-typed locals start as null, so a child that is absent from the input leaves that
        // field null in the result.
        String _tempid = null;
        Boolean _tempisgroupaware = null;
        String _temprawfilename = null;
        Long _tempsize = null;
        Boolean _tempisbackup = null;
        Boolean _tempisorigdeleted = null;
        // isinfected is a primitive that defaults to 0, so a missing or empty isinfected element
        // yields 0 rather than null.
        int _tempisinfected = 0;
        Boolean _tempispublic = null;
        String _tempheadversion = null;
        String _tempcreatedtime = null;
        Long _templastmodifiedtime = null;
        String _tempmarkid = null;
        String _tempcontributor = null;
        Boolean _tempisprivacyrisk = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            XMLEvent next;
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each branch consumes the single event right after the start tag and uses it only
                // if it is character data. For an empty element such as <id/>, that event is the
                // element's own end tag, so the field keeps its default and the end tag is
                // swallowed here instead of reaching the END_ELEMENT check below. The hasNext
                // guard keeps nextEvent from being called when the reader is exhausted.
                if ("id".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempid = next.asCharacters().getData();
                    }
                } else
                if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // StringUtils.toBoolean converts the text into the Boolean field.
                        // isgroupaware, isbackup, isorigdeleted, ispublic and isprivacyrisk are
                        // all read this way.
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else
                if ("rawfilename".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprawfilename = next.asCharacters().getData();
                    }
                } else
                if ("size".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong does not trim its input: "1024" gives 1024L, but " 1024"
                        // or "" throws NumberFormatException. That exception leaves the method
                        // uncaught, and no object is returned.
                        _tempsize = Long.parseLong(next.asCharacters().getData());
                    }
                } else
                if ("isbackup".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else
                if ("isorigdeleted".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else
                if ("isinfected".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt accepts only values in int range; text such as
                        // "3000000000" throws NumberFormatException.
                        _tempisinfected = Integer.parseInt(next.asCharacters().getData());
                    }
                } else
                if ("ispublic".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else
                if ("headversion".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempheadversion = next.asCharacters().getData();
                    }
                } else
                if ("createdtime".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcreatedtime = next.asCharacters().getData();
                    }
                } else
                if ("lastmodifiedtime".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templastmodifiedtime = Long.parseLong(next.asCharacters().getData());
                    }
                } else
                if ("markid".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmarkid = next.asCharacters().getData();
                    }
                } else
                if ("contributor".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcontributor = next.asCharacters().getData();
                    }
                } else
                if ("isprivacyrisk".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisprivacyrisk = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }

            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                EndElement ee = e.asEndElement();
                if ("file".equals(ee.getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Arguments follow the constructor's positional order, with isinfected passed as a plain
        // int. Several neighbours share a type, so reordering them would still compile but would
        // fill the wrong fields.
        return new SimplifyFile(_tempid, _tempisgroupaware, _temprawfilename, _tempsize, _tempisbackup, _tempisorigdeleted, _tempisinfected, _tempispublic, _tempheadversion, _tempcreatedtime, _templastmodifiedtime, _tempmarkid, _tempcontributor, _tempisprivacyrisk);
    }

    /**
     * Writes one complete file element and nothing else: no document start or end. The caller
     * therefore positions the writer and finishes the document. A child is written only when its
     * getter returns non-null, so a field that was absent when read is omitted again here.
     */
    public static void writeToXMLStream(SimplifyFile model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("file");
        if (model.getId() != null) {
            xmlsw.writeStartElement("id");
            // Each value is turned into text through APIUtils.toString before writing; the same
            // pattern repeats for every field below.
            xmlsw.writeCharacters(APIUtils.toString(model.getId()));
            xmlsw.writeEndElement();
        }
        if (model.getIsgroupaware() != null) {
            xmlsw.writeStartElement("isgroupaware");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
            xmlsw.writeEndElement();
        }
        if (model.getRawfilename() != null) {
            xmlsw.writeStartElement("rawfilename");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfilename()));
            xmlsw.writeEndElement();
        }
        if (model.getSize() != null) {
            xmlsw.writeStartElement("size");
            xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
            xmlsw.writeEndElement();
        }
        if (model.getIsbackup() != null) {
            xmlsw.writeStartElement("isbackup");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
            xmlsw.writeEndElement();
        }
        if (model.getIsorigdeleted() != null) {
            xmlsw.writeStartElement("isorigdeleted");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
            xmlsw.writeEndElement();
        }
        // isinfected has no null check and is always written, which matches the reader's default
        // of 0.
        xmlsw.writeStartElement("isinfected");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
        xmlsw.writeEndElement();
        if (model.getIspublic() != null) {
            xmlsw.writeStartElement("ispublic");
            xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
            xmlsw.writeEndElement();
        }
        if (model.getHeadversion() != null) {
            xmlsw.writeStartElement("headversion");
            xmlsw.writeCharacters(APIUtils.toString(model.getHeadversion()));
            xmlsw.writeEndElement();
        }
        if (model.getCreatedtime() != null) {
            xmlsw.writeStartElement("createdtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
            xmlsw.writeEndElement();
        }
        if (model.getLastmodifiedtime() != null) {
            xmlsw.writeStartElement("lastmodifiedtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getLastmodifiedtime()));
            xmlsw.writeEndElement();
        }
        if (model.getMarkid() != null) {
            xmlsw.writeStartElement("markid");
            xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
            xmlsw.writeEndElement();
        }
        if (model.getContributor() != null) {
            xmlsw.writeStartElement("contributor");
            xmlsw.writeCharacters(APIUtils.toString(model.getContributor()));
            xmlsw.writeEndElement();
        }
        if (model.getIsprivacyrisk() != null) {
            xmlsw.writeStartElement("isprivacyrisk");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsprivacyrisk()));
            xmlsw.writeEndElement();
        }
        // Closes the file element opened at the start. Each child above is closed by its own end
        // call, so this end matches file.
        xmlsw.writeEndElement();
    }

    /**
     * Adds the same child elements, in the same order and with the same null skipping as
     * writeToXMLStream, but as events on an event writer. Each child is built by
     * StaxUtils.writeElementAndContent rather than by explicit start, text and end calls.
     */
    public static void writeToXMLEvent(SimplifyFile model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("file"));
        if (model.getId() != null) {
            StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        }
        if (model.getIsgroupaware() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        }
        if (model.getRawfilename() != null) {
            StaxUtils.writeElementAndContent(xmlew, "rawfilename", model.getRawfilename());
        }
        if (model.getSize() != null) {
            StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
        }
        if (model.getIsbackup() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isbackup", model.getIsbackup());
        }
        if (model.getIsorigdeleted() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isorigdeleted", model.getIsorigdeleted());
        }
        // As in the stream variant, isinfected is added unconditionally.
        StaxUtils.writeElementAndContent(xmlew, "isinfected", model.getIsinfected());
        if (model.getIspublic() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ispublic", model.getIspublic());
        }
        if (model.getHeadversion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "headversion", model.getHeadversion());
        }
        if (model.getCreatedtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
        }
        if (model.getLastmodifiedtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "lastmodifiedtime", model.getLastmodifiedtime());
        }
        if (model.getMarkid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "markid", model.getMarkid());
        }
        if (model.getContributor() != null) {
            StaxUtils.writeElementAndContent(xmlew, "contributor", model.getContributor());
        }
        if (model.getIsprivacyrisk() != null) {
            StaxUtils.writeElementAndContent(xmlew, "isprivacyrisk", model.getIsprivacyrisk());
        }
        // Pairs with the start event added first; without it the event writer is left with an
        // unclosed file element.
        xmlew.add(StaxUtils.createEndElement("file"));
    }
}
