/*
 * Maps GetEncryptionKeyResponse to the same getencryptionkey XML layout as
 * GetEncryptionKeyResponseHelper, adapted to the StaxResponseModel, StaxEventResponseModel and
 * HttpClienletStaxResponse types. readFromXMLEvent parses an event stream into a model, and
 * writeToXMLStream and writeToXMLEvent emit the same document through a cursor writer or an event
 * writer. The nested StaxModel wraps a model so it can be written in either style. The nested
 * StaxResponse keeps the model parsed from a response so that getResponse can return it
 * afterwards.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetEncryptionKeyResponseStaxUtil implements XMLStreamConstants {

    /**
     * Same parse as the Helper's loadFromXMLEventReader, but it compares event types with the
     * XMLStreamConstants values this class inherits. It stops at the getencryptionkey end tag and
     * takes only a text event that comes directly after each known start tag. Missing or empty
     * elements leave status 0, isEncrypt false and key null.
     */
    public static GetEncryptionKeyResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        boolean _tempisEncrypt = false;
        String _tempkey = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("isEncrypt".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisEncrypt = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("key".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempkey = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("getencryptionkey".equals(name)) {
                    break;
                }
            }
        }
        return new GetEncryptionKeyResponse(_tempstatus,_tempisEncrypt,_tempkey);
    }

   /**
    * The declaration is labelled utf-8, but the real encoding of the bytes depends on how xmlsw
    * was created. Each writeEndElement closes the most recently opened element, so every field
    * must be closed before the next one starts, and the last call closes getencryptionkey. Nothing
    * is flushed here.
    */
   public static void writeToXMLStream(GetEncryptionKeyResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("getencryptionkey");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isEncrypt");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsEncrypt()));
        xmlsw.writeEndElement();
        if(model.getKey() != null){
            xmlsw.writeStartElement("key");
            xmlsw.writeCharacters(APIUtils.toString(model.getKey()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
        
    }

    /**
     * Event-writer version of writeToXMLStream with the same output; unlike the Helper's
     * saveToXMLEventWriter, it does not flush.
     */
    public static void writeToXMLEvent(GetEncryptionKeyResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("getencryptionkey"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "isEncrypt", model.getIsEncrypt());
        if(model.getKey() != null){
            StaxUtils.writeElementAndContent(xmlew, "key", model.getKey());
        }

        xmlew.add(StaxUtils.createEndElement("getencryptionkey"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetEncryptionKeyResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * Used by both write methods as it is, so a null model throws NullPointerException at the
         * first getter call.
         */
        private GetEncryptionKeyResponse model;

        public GetEncryptionKeyResponseStaxModel(GetEncryptionKeyResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetEncryptionKeyResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetEncryptionKeyResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    public static class GetEncryptionKeyResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run, so getResponse returns null before a response has
         * been parsed.
         */
        GetEncryptionKeyResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetEncryptionKeyResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetEncryptionKeyResponse getResponse() {
            return rsp;
        }
    }
}
