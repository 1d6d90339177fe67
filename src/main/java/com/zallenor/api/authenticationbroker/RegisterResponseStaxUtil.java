/*
 * Converts RegisterResponse to and from XML with a register root holding one status element, using
 * StAX. readFromXMLEvent parses a reply, and the two write methods produce it through a cursor
 * writer or an event writer. The nested classes adapt these for the HTTP client and for the
 * server-side response model interfaces.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RegisterResponseStaxUtil implements XMLStreamConstants {


        /**
         * Reads until the end tag of register or the end of the stream. A status element anywhere
         * inside is parsed and the last one wins; a missing or empty status leaves 0.
         */
        public static RegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            int _tempstatus = 0;

            while (xmler.hasNext()) {
                XMLEvent e = xmler.nextEvent();
                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();
                    if ("status".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                // Integer.parseInt throws NumberFormatException on non-numeric or
                                // whitespace-padded text such as <status>ok</status>, and no
                                // response is returned in that case.
                                _tempstatus = Integer.parseInt(e.asCharacters().getData());
                            }
                    }

                } else if (e.getEventType() == END_ELEMENT) {
                    if ("register".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }

            return new RegisterResponse(_tempstatus);
        }

        /**
         * status is a primitive, so it is always written, even at its default:
         * <register><status>0</status></register>.
         */
        public static void writeToXMLStream(RegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
        {
            xmlsw.writeStartDocument("utf-8", "1.0");
            xmlsw.writeStartElement("register");

            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();


            xmlsw.writeEndElement();
            xmlsw.writeEndDocument();
        }

        public static void writeToXMLEvent(RegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException
        {
            xmlew.add(StaxUtils.createStartDocument());
            xmlew.add(StaxUtils.createStartElement("register"));

            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());


            xmlew.add(StaxUtils.createEndElement("register"));
            xmlew.add(StaxUtils.createEndDocument());
        }

        /**
         * getResponse returns null until the client layer has called readFromXMLEvent with the
         * reply.
         */
        public static class RegisterResponseStaxResponse extends HttpClienletStaxResponse
        {
            RegisterResponse rsp;

            @Override
            public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                rsp = RegisterResponseStaxUtil.readFromXMLEvent(xmler);
            }

            public RegisterResponse getResponse()
            {
                return rsp;
            }
        }

        /**
         * Holds the given response without copying it, so either writer path can serialize it.
         */
        public static class RegisterResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
        {
            private RegisterResponse model;

            public RegisterResponseStaxModel(RegisterResponse model)
            {
                this.model = model;
            }

            @Override
            public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                RegisterResponseStaxUtil.writeToXMLStream(model, xmlsw);
            }

            @Override
            public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
                RegisterResponseStaxUtil.writeToXMLEvent(model, xmlew);
            }
        }

}
