/*
 * Converts UpdateFileAttributeRequest to and from an "updateattribute" XML document. The nested
 * request class sends it through writeToXMLStream, and the nested model class fills itself through
 * readFromXMLEvent. Simple fields travel as element text and isgroupaware is always written. The
 * attribute travels as embedded markup: the reader serializes it back into a string, and the
 * writer writes that string through a HackedXMLStreamWriter method instead of as escaped text.
 * Because the writer skips null fields and the reader starts from the model's defaults, a round
 * trip keeps nulls, except that a null scrip comes back as "system.new".
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UpdateFileAttributeRequestStaxUtil implements XMLStreamConstants {
    public static class UpdateFileAttributeRequestStaxRequest extends HttpClienletStaxRequest {
        /**
         * Only sendToXMLStream is overridden here, so output for this request goes through
         * writeToXMLStream.
         */
        UpdateFileAttributeRequest req;
        public UpdateFileAttributeRequestStaxRequest(UpdateFileAttributeRequest req) {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateFileAttributeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
    }
    public static class UpdateFileAttributeRequestStaxModel implements StaxRequestModel {
        /**
         * Stays null until readXMLEvent has run.
         */
        private UpdateFileAttributeRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = UpdateFileAttributeRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public UpdateFileAttributeRequest getModel() {
            return model;
        }
    }
    /**
     * Reads until the end tag of "updateattribute" or the end of input, matching children by local
     * name and taking each simple value from the single event right after its start tag.
     */
    public static UpdateFileAttributeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        // Starts at the same default as the model, so an absent or empty <scrip> gives
        // "system.new" rather than null.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        Long _tempfileid = null;
        boolean _tempisgroupaware = false;
        String _tempattribute = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _temptoken = next.asCharacters().getData();
                    }
                }
                else
                if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _tempscrip = next.asCharacters().getData();
                    }
                }
                else
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
                    }
                }
                else
                if ("fileid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        // Long.parseLong throws NumberFormatException on non-numeric text such as
                        // "abc", and it leaves the method as an unchecked exception.
                        if (next.isCharacters()) _tempfileid = Long.parseLong(next.asCharacters().getData());
                    }
                }
                else
                if ("isgroupaware".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        // The text goes through StringUtils.toBoolean; an absent or empty element
                        // leaves the flag false.
                        if (next.isCharacters()) _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else
                if ("attribute".equals(name)) {
                    if (xmler.hasNext()) {
                        // Everything inside <attribute> is copied as events into a scratch writer
                        // wrapped in a synthetic "_hackroot_" element, so child elements and text
                        // are kept as serialized XML rather than only the first text event.
                        StringWriter sw = new StringWriter();
                        XMLEventFactory xmlef = XMLEventFactory.newInstance();
                        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
                        xmlew.add(xmlef.createStartElement("","","_hackroot_"));
                        while (xmler.hasNext()) {
                            XMLEvent e2 = xmler.nextEvent();
                            if (e2.getEventType() == END_ELEMENT) {
                                String name2 = e2.asEndElement().getName().getLocalPart();
                                // Capture stops at the first end tag named "attribute"; that tag
                                // is consumed here and never reaches the outer loop.
                                if ("attribute".equals(name2)) break;
                            }
                            xmlew.add(e2);
                        }
                        xmlew.add(xmlef.createEndElement("","","_hackroot_"));
                        xmlew.flush();
                        StringBuffer sb = sw.getBuffer();
                        int end = sb.indexOf("</_hackroot_>");
                        // 12 is the length of "<_hackroot_>" and end is the index of
                        // "</_hackroot_>", so the slice keeps only the copied content; a scratch
                        // output of "<_hackroot_>bold <b>x</b></_hackroot_>" yields "bold
                        // <b>x</b>".
                        _tempattribute = sw.toString().trim().substring(12, end);
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("updateattribute".equals(name)) break;
            }
        }
        return new UpdateFileAttributeRequest(_temptoken, _tempscrip, _tempuserid, _tempfileid, _tempisgroupaware, _tempattribute);
    }
    /**
     * Whenever attribute is non-null the writer must be a HackedXMLStreamWriter, or the cast
     * throws ClassCastException; the method also writes a full document, so the writer must not
     * have started one.
     */
    public static void writeToXMLStream(UpdateFileAttributeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("updateattribute");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getFileid() != null) {
            xmlsw.writeStartElement("fileid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
            xmlsw.writeEndElement();
        }
        // The primitive flag has no null state and is always emitted, so a reader always finds it.
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();
        if (model.getAttribute() != null) {
            xmlsw.writeStartElement("attribute");
            // Empty text completes the pending <attribute> start tag, and the flush sends it
            // before the trimmed attribute string is written through the writer's own method,
            // because writeCharacters would escape markup in it; leading and trailing whitespace
            // of the attribute is dropped.
            xmlsw.writeCharacters("");
            xmlsw.flush();
            try {
                ((HackedXMLStreamWriter)xmlsw).__writeHackingString(model.getAttribute().trim());
            } catch (IOException e) {
                // Wraps the IOException from the raw write so callers only have to handle
                // XMLStreamException.
                throw new XMLStreamException(e);
            }
            xmlsw.flush();
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
}
