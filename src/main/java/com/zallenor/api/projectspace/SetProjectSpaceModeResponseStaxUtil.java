/*
 * Converts SetProjectSpaceModeResponse to and from XML whose root element is setprojectspacemode,
 * using the StAX event and stream APIs. readFromXMLEvent pulls events until the root closes and
 * passes each venderdata element to VenderDataBaseStaxUtil. Both writers emit a complete document:
 * status is always written, duplicatevender only when it is non-null, and one nested block is
 * written per list entry. The nested classes connect these static methods to the HTTP client
 * response type and to the server-side response model interfaces.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetProjectSpaceModeResponseStaxUtil implements XMLStreamConstants {

    /**
     * Defaults are status 0, duplicatevender null and an empty list rather than null, so a
     * document with no venderdata elements gives an empty list. Start elements with other names
     * are skipped. Reading stops at the setprojectspacemode end tag or when the reader runs out of
     * events.
     */
    public static SetProjectSpaceModeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempduplicatevender = null;
        ArrayList<VenderDataBase> _tempvenderdata = new ArrayList<VenderDataBase>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    // Only the single event after the start tag is looked at. For
                    // <status>3</status> the text "3" parses to 3. An empty element yields an
                    // END_ELEMENT here, so status stays 0. Non-numeric text throws
                    // NumberFormatException.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("duplicatevender".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempduplicatevender = next.asCharacters().getData();
                        }
                    }
                } else if ("venderdata".equals(name)) {
                    // The venderdata start tag has already been consumed, so the nested reader
                    // continues from inside that element. The outer loop resumes after whatever
                    // that call consumed. Each occurrence adds one entry, so repeated elements are
                    // kept in document order.
                    if (xmler.hasNext()) {
                        _tempvenderdata.add(VenderDataBaseStaxUtil.readFromXMLEvent(xmler));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the local name is compared, so namespace prefixes do not matter. End tags
                // of the child elements pass through without stopping the loop.
                if ("setprojectspacemode".equals(name)) {
                    break;
                }
            }
        }
        return new SetProjectSpaceModeResponse(_tempstatus, _tempduplicatevender, _tempvenderdata);
    }

    /**
     * Writes an XML declaration with encoding utf-8 and version 1.0. Status is written even when
     * it is 0. A null list and an empty list both produce no venderdata output. The final
     * writeEndElement closes setprojectspacemode, so the start and end calls must stay balanced if
     * elements are added.
     */
    public static void writeToXMLStream(SetProjectSpaceModeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setprojectspacemode");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getDuplicatevender() != null) {
            xmlsw.writeStartElement("duplicatevender");
            xmlsw.writeCharacters(APIUtils.toString(model.getDuplicatevender()));
            xmlsw.writeEndElement();
        }
        if (model.getVenderdata() != null) {
            for (VenderDataBase refmodel : model.getVenderdata()) {
                VenderDataBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same elements in the same order as writeToXMLStream, so both writers give the
     * same element structure. The root end element is added by name here rather than by a matching
     * call.
     */
    public static void writeToXMLEvent(SetProjectSpaceModeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setprojectspacemode"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getDuplicatevender() != null) {
            StaxUtils.writeElementAndContent(xmlew, "duplicatevender", model.getDuplicatevender());
        }
        if (model.getVenderdata() != null) {
            for (VenderDataBase refmodel : model.getVenderdata()) {
                VenderDataBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("setprojectspacemode"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side wrapper. rsp is null until readFromXMLEvent runs, and getResponse returns null
     * before that.
     */
    public static class SetProjectSpaceModeResponseStaxResponse extends HttpClienletStaxResponse {

        SetProjectSpaceModeResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = SetProjectSpaceModeResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public SetProjectSpaceModeResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Server-side wrapper around the model passed in. Each write call emits a whole document,
     * including the start-document and end-document parts.
     */
    public static class SetProjectSpaceModeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private SetProjectSpaceModeResponse model;

        public SetProjectSpaceModeResponseStaxModel(SetProjectSpaceModeResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetProjectSpaceModeResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetProjectSpaceModeResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
