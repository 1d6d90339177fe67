/*
 * Converts a filerelay request to and from StAX XML, where it appears as a single requestfilerelay
 * element with no children. Two writers produce the same shape: one through an XMLStreamWriter,
 * which also declares UTF-8 and version 1.0, and one through StaxUtils events on an
 * XMLEventWriter. RequestFilerelayRequestStaxRequest adapts a request for the HTTP client side by
 * delegating to these writers. RequestFilerelayRequestStaxModel fills itself by calling the static
 * reader.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class RequestFilerelayRequestStaxUtil implements XMLStreamConstants {
        
        public static class RequestFilerelayRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        RequestFilerelayRequest req;
        public RequestFilerelayRequestStaxRequest(RequestFilerelayRequest req){
        this.req = req;
        }

        @Override
            public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
            }

        @Override
            public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            // Qualified with the outer class name because this inner method, also named
            // writeToXMLEvent, hides the outer static one; an unqualified call would resolve to
            // this one-argument method and not compile.
            RequestFilerelayRequestStaxUtil.writeToXMLEvent(req, xmlew);
            }

            }

            public static RequestFilerelayRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                return new RequestFilerelayRequest();
                }

                public static void writeToXMLStream(RequestFilerelayRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
            xmlsw.writeStartDocument("utf-8", "1.0");
                        xmlsw.writeStartElement("requestfilerelay");
                        xmlsw.writeEndElement();
                        xmlsw.writeEndDocument();
                        }
                        public static void writeToXMLEvent(RequestFilerelayRequest model, XMLEventWriter xmlew) throws XMLStreamException {
                        xmlew.add(StaxUtils.createStartDocument());

                        // Builds the same empty element as the stream writer from a start event
                        // and a matching end event, both named requestfilerelay.
                        xmlew.add(StaxUtils.createStartElement("requestfilerelay"));

                        xmlew.add(StaxUtils.createEndElement("requestfilerelay"));
                        xmlew.add(StaxUtils.createEndDocument());
                        }
                        
                        public static class RequestFilerelayRequestStaxModel implements StaxRequestModel {

                            /**
                             * Stays null until readXMLEvent has run, so getModel returns null if
                             * called first.
                             */
                            private RequestFilerelayRequest model;

                            @Override
                            public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                            model = readFromXMLEvent(xmler);
                            }

                        public RequestFilerelayRequest getModel(){
                        return model;
                        }

                        } 
                        }
