/*
 * Converts a PrivateCloudAAAResponse to and from XML rooted at a privatecloudaaa element, using
 * StAX. readFromXMLEvent builds the value object from child elements of an event reader.
 * writeToXMLStream and writeToXMLEvent produce the same element layout, one through a cursor
 * writer and one through an event writer. The two nested classes adapt these static methods to the
 * HTTP client response type and to the server-side response model interfaces. No state is kept
 * between calls; each method works only on the reader, writer and model passed to it.
 */
package com.zallenor.api.authenticationbroker;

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

public class PrivateCloudAAAResponseStaxUtil implements XMLStreamConstants {


        /**
         * Reads events until the end tag of privatecloudaaa or the end of the stream, whichever
         * comes first, and always returns a new response. Elements are matched by local name only,
         * at any depth and in any order; unknown elements are skipped, and a repeated name keeps
         * its last value. For each known name only the one event right after its start tag is
         * used, and only when it is character data, so an empty element such as <domain/> keeps
         * the default.
         */
        public static PrivateCloudAAAResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            // Defaults for absent or empty elements: status 0, isautoactivation false,
            // accountstorage and all strings null.
            int _tempstatus = 0;
            String _tempgroupname = null;
            String _tempmessage = null;
            boolean _tempisautoactivation = false;
            Integer _tempaccountstorage = null;
            String _tempdomain = null;
            String _templdapdomain = null;

            while (xmler.hasNext()) {
                XMLEvent e = xmler.nextEvent();
                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();
                    // The hasNext guard keeps nextEvent from running past the end of input;
                    // without a following event the start tag is dropped.
                    if ("status".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                // Integer.parseInt throws NumberFormatException for text that is
                                // not a plain decimal, and the method then ends without a result:
                                // <status>3</status> gives 3, but <status> 3 </status> throws.
                                _tempstatus = Integer.parseInt(e.asCharacters().getData());
                            }
                            // The text event has already been consumed, so the next pass reads the
                            // end tag of status, which does not match the root and is ignored.
                            continue;
                    }

                    if ("groupname".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempgroupname = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("message".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempmessage = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("isautoactivation".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempisautoactivation = StringUtils.toBoolean(e.asCharacters().getData());
                            }
                            continue;
                    }

                    if ("accountstorage".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                // accountstorage is boxed so that an absent element stays null
                                // rather than 0, and the writers then omit it again.
                                _tempaccountstorage = Integer.parseInt(e.asCharacters().getData());
                            }
                            continue;
                    }

                    if ("domain".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempdomain = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("ldapdomain".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _templdapdomain = e.asCharacters().getData();
                            }
                    }

                } else if (e.getEventType() == END_ELEMENT) {
                    // Stopping on the root end tag leaves any events after this response unread in
                    // xmler.
                    if ("privatecloudaaa".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }

            // Input holding only <status>2</status> yields status 2, isautoactivation false and
            // null for the other five fields.
            return new PrivateCloudAAAResponse(_tempstatus, _tempgroupname, _tempmessage, _tempisautoactivation, _tempaccountstorage, _tempdomain, _templdapdomain);
        }

        /**
         * Writes a whole document: the declaration, the privatecloudaaa root, then the children in
         * a fixed order. status and isautoactivation are primitives and are always written; the
         * other five are written only when non-null, so reading the output back restores the
         * nulls. A start-document is emitted here, so xmlsw must not already be inside a document.
         */
        public static void writeToXMLStream(PrivateCloudAAAResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
        {
            // The encoding argument only goes into the XML declaration; the actual bytes follow
            // however xmlsw was created.
            xmlsw.writeStartDocument("utf-8", "1.0");
            xmlsw.writeStartElement("privatecloudaaa");

            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();

            if(model.getGroupname()!=null ){
                xmlsw.writeStartElement("groupname");
                xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
                xmlsw.writeEndElement();
            }

            if(model.getMessage()!=null ){
                xmlsw.writeStartElement("message");
                xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
                xmlsw.writeEndElement();
            }

            xmlsw.writeStartElement("isautoactivation");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsautoactivation()));
            xmlsw.writeEndElement();

            if(model.getAccountstorage()!=null ){
                xmlsw.writeStartElement("accountstorage");
                xmlsw.writeCharacters(APIUtils.toString(model.getAccountstorage()));
                xmlsw.writeEndElement();
            }

            if(model.getDomain()!=null ){
                xmlsw.writeStartElement("domain");
                xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
                xmlsw.writeEndElement();
            }

            if(model.getLdapdomain()!=null ){
                xmlsw.writeStartElement("ldapdomain");
                xmlsw.writeCharacters(APIUtils.toString(model.getLdapdomain()));
                xmlsw.writeEndElement();
            }


            xmlsw.writeEndElement();
            xmlsw.writeEndDocument();
        }

        /**
         * Mirrors writeToXMLStream with the same order and null checks, but adds events through
         * the StaxUtils helpers. A change to the element set must be made here, in
         * writeToXMLStream and in readFromXMLEvent.
         */
        public static void writeToXMLEvent(PrivateCloudAAAResponse model, XMLEventWriter xmlew) throws XMLStreamException
        {
            xmlew.add(StaxUtils.createStartDocument());
            xmlew.add(StaxUtils.createStartElement("privatecloudaaa"));

            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

            if(model.getGroupname()!=null ){
                StaxUtils.writeElementAndContent(xmlew, "groupname",model.getGroupname());
            }

            if(model.getMessage()!=null ){
                StaxUtils.writeElementAndContent(xmlew, "message",model.getMessage());
            }

            StaxUtils.writeElementAndContent(xmlew, "isautoactivation", model.getIsautoactivation());

            if(model.getAccountstorage()!=null ){
                StaxUtils.writeElementAndContent(xmlew, "accountstorage",model.getAccountstorage());
            }

            if(model.getDomain()!=null ){
                StaxUtils.writeElementAndContent(xmlew, "domain",model.getDomain());
            }

            if(model.getLdapdomain()!=null ){
                StaxUtils.writeElementAndContent(xmlew, "ldapdomain",model.getLdapdomain());
            }


            xmlew.add(StaxUtils.createEndElement("privatecloudaaa"));
            xmlew.add(StaxUtils.createEndDocument());
        }

        /**
         * Client-side adapter: after the client layer calls readFromXMLEvent with the reply,
         * getResponse returns the parsed value; before that it returns null.
         */
        public static class PrivateCloudAAAResponseStaxResponse extends HttpClienletStaxResponse
        {
            PrivateCloudAAAResponse rsp;

            @Override
            public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                rsp = PrivateCloudAAAResponseStaxUtil.readFromXMLEvent(xmler);
            }

            public PrivateCloudAAAResponse getResponse()
            {
                return rsp;
            }
        }

        /**
         * Holds one response as given, without copying it, so either writer path can serialize it.
         */
        public static class PrivateCloudAAAResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
        {
            private PrivateCloudAAAResponse model;

            public PrivateCloudAAAResponseStaxModel(PrivateCloudAAAResponse model)
            {
                this.model = model;
            }

            @Override
            public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                PrivateCloudAAAResponseStaxUtil.writeToXMLStream(model, xmlsw);
            }

            @Override
            public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
                PrivateCloudAAAResponseStaxUtil.writeToXMLEvent(model, xmlew);
            }
        }

}
