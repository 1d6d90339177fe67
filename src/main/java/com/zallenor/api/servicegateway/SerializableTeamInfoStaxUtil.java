/*
 * Converts SerializableTeamInfo to and from a teaminfo XML element using StAX, with one reader and
 * two writers: one for the cursor-style XMLStreamWriter and one for the event-style
 * XMLEventWriter. The writers emit the four fields as child elements in a fixed order and skip any
 * field that is null. The reader fills a field only when its element appears, so a null field
 * stays null after a write and read. The writers produce an element rather than a whole document,
 * so the caller owns the document start and end.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SerializableTeamInfoStaxUtil implements XMLStreamConstants {

    /**
     * Consumes events until the teaminfo end tag or the end of the stream, then builds the model.
     * That end tag is consumed, so the caller resumes after it. Child elements are matched by
     * local name only, at any depth, and a later duplicate overwrites an earlier one. For
     * <teaminfo><commercialid>42</commercialid><nickname>ann</nickname></teaminfo> the result
     * holds 42L, null, "ann" and null.
     */
    public static SerializableTeamInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        try {
            // Boxed types keep null for an element that never appears, which matches what the
            // writers omit for null fields.
            Long _tempcommercialid = null;
            Integer _tempisadministrator = null;
            String _tempnickname = null;
            String _tempavatarurl = null;

            String name;
            XMLEvent e;
            XMLEvent next;

            while (xmler.hasNext()) {
                e = xmler.nextEvent();

                if (e.getEventType() == START_ELEMENT) {
                    name = e.asStartElement().getName().getLocalPart();
                    // The value is read from the single event right after the start tag. An empty
                    // element yields an end event there instead, which is consumed and leaves the
                    // field unset.
                    if ("commercialid".equals(name) && xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Non-numeric text makes Long.parseLong throw NumberFormatException,
                            // which leaves this method unchanged; the same holds for
                            // Integer.parseInt below.
                            _tempcommercialid = Long.parseLong(next.asCharacters().getData());
                        }
                    } else if ("isadministrator".equals(name) && xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisadministrator = Integer.parseInt(next.asCharacters().getData());
                        }
                    } else if ("nickname".equals(name) && xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempnickname = next.asCharacters().getData();
                        }
                    } else if ("avatarurl".equals(name) && xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempavatarurl = next.asCharacters().getData();
                        }
                    }
                } else if (e.getEventType() == END_ELEMENT) {
                    name = e.asEndElement().getName().getLocalPart();
                    // Only the closing teaminfo tag stops the loop; end tags of the child elements
                    // fall through and reading goes on.
                    if ("teaminfo".equals(name)) {
                        break;
                    }
                }
            }
            return new SerializableTeamInfo(_tempcommercialid, _tempisadministrator, _tempnickname, _tempavatarurl);
        } finally {
        }
    }

    /**
     * Writes the element with its set fields in the order commercialid, isadministrator, nickname,
     * avatarurl, passing each value through APIUtils.toString before writeCharacters.
     */
    public static void writeToXMLStream(SerializableTeamInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
        try {
            xmlsw.writeStartElement("teaminfo");
            if (model.getCommercialid() != null) {
                xmlsw.writeStartElement("commercialid");
                xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
                xmlsw.writeEndElement();
            }
            if (model.getIsadministrator() != null) {
                xmlsw.writeStartElement("isadministrator");
                xmlsw.writeCharacters(APIUtils.toString(model.getIsadministrator()));
                xmlsw.writeEndElement();
            }
            if (model.getNickname() != null) {
                xmlsw.writeStartElement("nickname");
                xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
                xmlsw.writeEndElement();
            }
            if (model.getAvatarurl() != null) {
                xmlsw.writeStartElement("avatarurl");
                xmlsw.writeCharacters(APIUtils.toString(model.getAvatarurl()));
                xmlsw.writeEndElement();
            }
            xmlsw.writeEndElement();
        } finally {
            // Because flush sits in finally, whatever was written reaches the underlying output
            // even when a write throws part way through.
            xmlsw.flush();
        }
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same element names, order, null
     * skipping and flush in finally, so both forms produce the same structure.
     */
    public static void writeToXMLEvent(SerializableTeamInfo model, XMLEventWriter xmlew) throws XMLStreamException {
        try {
            xmlew.add(StaxUtils.createStartElement("teaminfo"));
            if (model.getCommercialid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
            }
            if (model.getIsadministrator() != null) {
                StaxUtils.writeElementAndContent(xmlew, "isadministrator", model.getIsadministrator());
            }
            if (model.getNickname() != null) {
                StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
            }
            if (model.getAvatarurl() != null) {
                StaxUtils.writeElementAndContent(xmlew, "avatarurl", model.getAvatarurl());
            }
            xmlew.add(StaxUtils.createEndElement("teaminfo"));
        } finally {
            xmlew.flush();
        }
    }
}
