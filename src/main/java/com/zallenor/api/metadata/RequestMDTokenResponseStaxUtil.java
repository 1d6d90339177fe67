/*
 * Converts a metadata token response between its model and XML with a requestmdtoken root holding
 * status, token and duration children. Reading walks an event reader and fills three locals that
 * become the model. Writing emits the same tree through either a cursor-style stream writer or an
 * event writer. Two nested classes connect these routines to the HTTP layer: one wraps a model so
 * it can be written, and the other parses an incoming reply and keeps the result for a later
 * getResponse call.
 */
package com.zallenor.api.metadata;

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

public class RequestMDTokenResponseStaxUtil implements XMLStreamConstants {
    /**
     * Scans events until the closing requestmdtoken tag or the end of input, taking child values
     * by local name at any depth and ignoring all other elements. For example,
     * <requestmdtoken><status>1</status><token>abc</token><duration>300</duration></requestmdtoken>
     * gives status 1, token abc and duration 300.
     */
    public static RequestMDTokenResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
                    // Defaults kept when an element is absent or empty: status 0, token null,
                    // duration 0.
                    int _tempstatus = 0;
                    String _temptoken = null;
                    long _tempduration = 0;
            while (xmler.hasNext()) {
                            XMLEvent e = xmler.nextEvent();
                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();
                    // The hasNext guard stops nextEvent from running past the input. Only the
                    // single event right after the start tag is read, so an empty element yields
                    // its end tag here and the default stays.
                    if("status".equals(name)&&xmler.hasNext()) {
                                                    XMLEvent next=xmler.nextEvent();
                        if(next.isCharacters()) {
                                // Integer.parseInt rejects surrounding whitespace and non-digits,
                                // so text such as " 1 " throws NumberFormatException out of this
                                // method.
                                _tempstatus = Integer.parseInt(next.asCharacters().getData());
                            }
                    }
                    else if("token".equals(name)&&xmler.hasNext()) {
                                                    XMLEvent next=xmler.nextEvent();
                        if(next.isCharacters()) {
                                _temptoken = next.asCharacters().getData();
                            }
                    }
                    else if("duration".equals(name)&&xmler.hasNext()) {
                                                    XMLEvent next=xmler.nextEvent();
                        if(next.isCharacters()) {
                                _tempduration = Long.parseLong(next.asCharacters().getData());
                            }
                    }
                }
                else if(e.getEventType() == END_ELEMENT) {
                  // Breaking here leaves any later events in the reader for the caller.
                  if("requestmdtoken".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
                    return new RequestMDTokenResponse(_tempstatus,_temptoken,_tempduration);
    }

    public static void writeToXMLStream(RequestMDTokenResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
                    // Writes a whole document: status and duration every time, token only when
                    // non-null. Nothing here flushes or closes the writer.
                    xmlsw.writeStartDocument("utf-8","1.0");
                xmlsw.writeStartElement("requestmdtoken");
            xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
                 // A null token produces no token element, and the reader turns that absence back
                 // into null.
                 if(model.getToken()!=null) {
                        xmlsw.writeStartElement("token");
        xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
        xmlsw.writeEndElement();
                    }
            xmlsw.writeStartElement("duration");
        xmlsw.writeCharacters(APIUtils.toString(model.getDuration()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
        public static void writeToXMLEvent(RequestMDTokenResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
                        // Builds the same tree as writeToXMLStream from StaxUtils event factories,
                        // again without flushing.
                        xmlew.add(StaxUtils.createStartDocument());
                xmlew.add(StaxUtils.createStartElement("requestmdtoken"));
                StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
                 if(model.getToken()!=null) {
                        StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
                    }
                StaxUtils.writeElementAndContent(xmlew,"duration",model.getDuration());
                xmlew.add(StaxUtils.createEndElement("requestmdtoken"));
                xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Holds one model and passes it to the stream or event writer above when the response is
     * rendered.
     */
    public static class RequestMDTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
                private RequestMDTokenResponse model;
                public RequestMDTokenResponseStaxModel(RequestMDTokenResponse model) {
                        this.model = model;
                }
                @Override
                public void  writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                        RequestMDTokenResponseStaxUtil.writeToXMLStream(model,xmlsw);
                }
                @Override
                public void  writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
                        RequestMDTokenResponseStaxUtil.writeToXMLEvent(model,xmlew);
                }
    }
    public static class RequestMDTokenResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run, so calling getResponse before parsing returns
         * null.
         */
        RequestMDTokenResponse rsp;

        @Override
        public void readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException {
            rsp = RequestMDTokenResponseStaxUtil.readFromXMLEvent(xmler);
                }
        public RequestMDTokenResponse getResponse() {
            return rsp;
        }
    }

}
