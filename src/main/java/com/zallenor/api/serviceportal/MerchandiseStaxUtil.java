/*
 * Converts a Merchandise to and from a single merchandise element with one child per field. Unlike
 * the document-level converters, it writes no XML declaration or end of document, so the caller
 * owns the surrounding document and must place the writer where an element may start.
 * readFromXMLEvent stops at the closing merchandise tag, leaving the reader just past it so the
 * caller can keep reading the enclosing content. On write, null object fields are left out, while
 * duration and merchandisestatus are always written.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class MerchandiseStaxUtil implements XMLStreamConstants {

    /**
     * May be called with the reader before or after the merchandise start tag, because that tag
     * matches no branch and is passed over. Each matched child takes the text of the event right
     * after its start tag. An empty child such as <remark/> yields its end tag instead, so the
     * field keeps its default. Children with unknown names are ignored.
     */
    public static Merchandise readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        String _temptype = null;
        // value starts null and becomes non-null only when a value element with text is present,
        // matching the null check in both writers.
        Long _tempvalue = null;
        String _tempunit = null;
        String _tempname = null;
        String _tempdisplayname = null;
        // duration and merchandisestatus fall back to 0 when their elements are missing, matching
        // the int fields of Merchandise.
        int _tempduration = 0;
        String _tempbegintime = null;
        String _tempendtime = null;
        int _tempmerchandisestatus = 0;
        String _tempremark = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("type".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptype = next.asCharacters().getData();
                        }
                    }
                } else if ("value".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong accepts only an optional sign and decimal digits.
                            // Text such as 1.5, or digits with surrounding whitespace, throws
                            // NumberFormatException, and the method returns no result.
                            _tempvalue = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("unit".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempunit = next.asCharacters().getData();
                        }
                    }
                } else if ("name".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempname = next.asCharacters().getData();
                        }
                    }
                } else if ("displayname".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdisplayname = next.asCharacters().getData();
                        }
                    }
                } else if ("duration".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Parsed as an int, so a duration above 2147483647 throws
                            // NumberFormatException rather than wrapping.
                            _tempduration = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("begintime".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempbegintime = next.asCharacters().getData();
                        }
                    }
                } else if ("endtime".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempendtime = next.asCharacters().getData();
                        }
                    }
                } else if ("merchandisestatus".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempmerchandisestatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("remark".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempremark = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the merchandise end tag ends the loop, and child end tags fall through.
                // Without that tag the method reads to the end of the input, and any later
                // elements with matching names overwrite the values already read.
                if ("merchandise".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Arguments follow the constructor's field order. Several of them are strings, so a swap
        // here would compile and assign values to the wrong fields.
        return new Merchandise(_temptype, _tempvalue, _tempunit, _tempname, _tempdisplayname, _tempduration, _tempbegintime, _tempendtime, _tempmerchandisestatus, _tempremark);
    }

    /**
     * Writes only the merchandise element, so several items can be written one after another
     * inside an enclosing element. For example, an item with only name a and merchandisestatus 1
     * set gives
     * <merchandise><name>a</name><duration>0</duration><merchandisestatus>1</merchandisestatus></merchandise>.
     */
    public static void writeToXMLStream(Merchandise model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("merchandise");
        if (model.getType() != null) {
            xmlsw.writeStartElement("type");
            xmlsw.writeCharacters(APIUtils.toString(model.getType()));
            xmlsw.writeEndElement();
        }
        if (model.getValue() != null) {
            xmlsw.writeStartElement("value");
            xmlsw.writeCharacters(APIUtils.toString(model.getValue()));
            xmlsw.writeEndElement();
        }
        if (model.getUnit() != null) {
            xmlsw.writeStartElement("unit");
            xmlsw.writeCharacters(APIUtils.toString(model.getUnit()));
            xmlsw.writeEndElement();
        }
        if (model.getName() != null) {
            xmlsw.writeStartElement("name");
            xmlsw.writeCharacters(APIUtils.toString(model.getName()));
            xmlsw.writeEndElement();
        }
        if (model.getDisplayname() != null) {
            xmlsw.writeStartElement("displayname");
            xmlsw.writeCharacters(APIUtils.toString(model.getDisplayname()));
            xmlsw.writeEndElement();
        }
        // duration is written with no null check because an int has no null state.
        xmlsw.writeStartElement("duration");
        xmlsw.writeCharacters(APIUtils.toString(model.getDuration()));
        xmlsw.writeEndElement();
        if (model.getBegintime() != null) {
            xmlsw.writeStartElement("begintime");
            xmlsw.writeCharacters(APIUtils.toString(model.getBegintime()));
            xmlsw.writeEndElement();
        }
        if (model.getEndtime() != null) {
            xmlsw.writeStartElement("endtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getEndtime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("merchandisestatus");
        xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisestatus()));
        xmlsw.writeEndElement();
        if (model.getRemark() != null) {
            xmlsw.writeStartElement("remark");
            xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same child order and null checks.
     * Like that method, it adds no start or end document events.
     */
    public static void writeToXMLEvent(Merchandise model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("merchandise"));

        if (model.getType() != null) {
            StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
        }
        if (model.getValue() != null) {
            StaxUtils.writeElementAndContent(xmlew, "value", model.getValue());
        }
        if (model.getUnit() != null) {
            StaxUtils.writeElementAndContent(xmlew, "unit", model.getUnit());
        }
        if (model.getName() != null) {
            StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
        }
        if (model.getDisplayname() != null) {
            StaxUtils.writeElementAndContent(xmlew, "displayname", model.getDisplayname());
        }
        StaxUtils.writeElementAndContent(xmlew, "duration", model.getDuration());
        if (model.getBegintime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "begintime", model.getBegintime());
        }
        if (model.getEndtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "endtime", model.getEndtime());
        }
        StaxUtils.writeElementAndContent(xmlew, "merchandisestatus", model.getMerchandisestatus());
        if (model.getRemark() != null) {
            StaxUtils.writeElementAndContent(xmlew, "remark", model.getRemark());
        }

        xmlew.add(StaxUtils.createEndElement("merchandise"));
    }
}
