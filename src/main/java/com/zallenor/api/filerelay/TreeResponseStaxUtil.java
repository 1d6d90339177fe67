/*
 * Converts TreeResponse to and from a "tree" XML document. The nested response class fills itself
 * through readFromXMLEvent, and the nested model class writes through writeToXMLStream. Status and
 * log message travel as text, while entries travel as nested markup: the reader serializes
 * everything inside <entries> back into a string, and the writer puts that string back into the
 * output. The entries string is therefore expected to hold XML, not plain text.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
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

public class TreeResponseStaxUtil implements XMLStreamConstants {
    public static class TreeResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run on this response.
         */
        TreeResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = TreeResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public TreeResponse getResponse() {
            return rsp;
        }
    }
    public static class TreeResponseStaxModel implements StaxResponseModel {
        private TreeResponse model = null;
        public TreeResponseStaxModel(TreeResponse model) {
            this.model = model;
        }
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            TreeResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    }
    /**
     * Reads until the end tag of "tree" or the end of input; status stays 0 and the other fields
     * stay null when their elements are absent.
     */
    public static TreeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _templogmessage = null;
        String _tempentries = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        // Only the event right after <status> is parsed, and non-numeric text
                        // throws NumberFormatException from Integer.parseInt.
                        if (next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else
                if ("logmessage".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _templogmessage = next.asCharacters().getData();
                    }
                }
                else
                if ("entries".equals(name)) {
                    if (xmler.hasNext()) {
                        // Every event between <entries> and its closing tag is copied into a
                        // scratch writer inside a synthetic "_hackroot_" element, so several
                        // children or mixed text sit under one enclosing element whose tags are
                        // cut off afterwards.
                        StringWriter sw = new StringWriter();
                        XMLEventFactory xmlef = XMLEventFactory.newInstance();
                        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
                        xmlew.add(xmlef.createStartElement("","","_hackroot_"));
                        while (xmler.hasNext()) {
                            XMLEvent e2 = xmler.nextEvent();
                            if (e2.getEventType() == END_ELEMENT) {
                                String name2 = e2.asEndElement().getName().getLocalPart();
                                // Capture ends at the first end tag whose local name is "entries";
                                // that tag is consumed here, so the outer loop never sees it.
                                if ("entries".equals(name2)) break;
                            }
                            xmlew.add(e2);
                        }
                        xmlew.add(xmlef.createEndElement("","","_hackroot_"));
                        xmlew.flush();
                        StringBuffer sb = sw.getBuffer();
                        int end = sb.indexOf("</_hackroot_>");
                        // The start index 12 is the length of the "<_hackroot_>" start tag and end
                        // is where "</_hackroot_>" begins, so only the copied content remains; a
                        // scratch output of "<_hackroot_><e/></_hackroot_>" yields "<e/>".
                        _tempentries = sw.toString().trim().substring(12, end);
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("tree".equals(name)) break;
            }
        }
        return new TreeResponse(_tempstatus, _templogmessage, _tempentries);
    }
    /**
     * Whenever entries is non-null the writer must be a HackedXMLStreamWriter, or the cast below
     * throws ClassCastException; responses without entries work with any writer.
     */
    public static void writeToXMLStream(TreeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tree");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        if (model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        }
        if (model.getEntries() != null) {
            xmlsw.writeStartElement("entries");
            // Writing empty text completes the pending <entries> start tag, and the flush pushes
            // it out before the trimmed entries string goes through the writer's own method rather
            // than writeCharacters, which would escape the markup it holds.
            xmlsw.writeCharacters("");
            xmlsw.flush();
            try {
                ((HackedXMLStreamWriter)xmlsw).__writeHackingString(model.getEntries().trim());
            } catch (IOException e) {
                // Wraps the IOException from the raw write so callers only have to handle
                // XMLStreamException.
                throw new XMLStreamException(e);
            }
            // Flushes the raw string before the end tag is written, so the two appear in order.
            xmlsw.flush();
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
}
