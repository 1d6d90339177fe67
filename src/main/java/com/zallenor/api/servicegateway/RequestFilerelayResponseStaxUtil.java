/*
 * Converts a filerelay response to and from StAX XML, where the root element requestfilerelay
 * holds a status child and optional inforelay, filerelay, rssrelay, contentrelay and message
 * children. The reader walks events from an XMLEventReader and keeps the text of each known child
 * in local variables. It builds the response once the root closes or the events run out. The two
 * writers emit the same children in the same order: status always, and each string only when it is
 * not null. One writer uses an XMLStreamWriter and the other uses StaxUtils helpers on an
 * XMLEventWriter. RequestFilerelayResponseStaxResponse wraps the reader for the HTTP client, and
 * RequestFilerelayResponseStaxModel wraps a ready response for the writers.
 */
package com.zallenor.api.servicegateway;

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

public class RequestFilerelayResponseStaxUtil implements XMLStreamConstants {


    public static class RequestFilerelayResponseStaxResponse extends HttpClienletStaxResponse{
    /**
     * Null until readFromXMLEvent runs; getResponse returns whatever the last read produced.
     */
    RequestFilerelayResponse rsp;

    @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
        // Qualified with the outer class because this override shares the name readFromXMLEvent,
        // which hides the outer static method inside this class.
        rsp = RequestFilerelayResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public RequestFilerelayResponse getResponse(){
        return rsp;    
        }
        }

        public static RequestFilerelayResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Locals start at the same defaults as the response fields, so any child missing from the
        // XML leaves status 0 and the strings null.
        int _tempstatus = 0;
       String _tempinforelay = null; 
       String _tempfilerelay = null;
       String _temprssrelay = null;
       String _tempcontentrelay = null;
       String _tempmessage = null;
        String name;

              
                while (xmler.hasNext()) {
                    XMLEvent e = xmler.nextEvent();
                    // Unknown start elements, including the root itself, match no branch and are
                    // ignored.
                    if (e.getEventType() == START_ELEMENT) {
                        name = e.asStartElement().getName().getLocalPart();
                        if ("status".equals(name) && xmler.hasNext()) {
                            // Consumes the event right after the start tag and keeps it only if it
                            // is characters. For an empty element such as <status/> this consumes
                            // its end tag and the value keeps its default. Only that first
                            // characters event is kept.
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                                // Integer.parseInt throws NumberFormatException for text such as "
                                // 5" or "ok", which ends the read with no response.
                                _tempstatus = Integer.parseInt(next.asCharacters().getData());
                            }
                        }else if ("inforelay".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                            // A repeated child overwrites the earlier value, so the last
                            // occurrence wins.
                            _tempinforelay = next.asCharacters().getData();
                            }
                        }else if ("filerelay".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                            _tempfilerelay = next.asCharacters().getData();
                            }
                        }else if ("rssrelay".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                            _temprssrelay = next.asCharacters().getData();
                            }
                        }else if ("contentrelay".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                            _tempcontentrelay = next.asCharacters().getData();
                            }
                        }else if ("message".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                                if (next.isCharacters()) {
                                _tempmessage = next.asCharacters().getData();
                                }
                        }
                    } else if (e.getEventType() == END_ELEMENT) {
                        name = e.asEndElement().getName().getLocalPart();
                        // Stopping at the root's end leaves any later events in the reader unread;
                        // if the root never closes, the loop runs until hasNext is false.
                        if ("requestfilerelay".equals(name)) {
                            break;
                        }
                    }
                }
                return new RequestFilerelayResponse(_tempstatus, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempmessage);
                }

                public static void writeToXMLStream(RequestFilerelayResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
                // Children follow in the fixed order status, inforelay, filerelay, rssrelay,
                // contentrelay, message; the reader accepts them in any order.
                xmlsw.writeStartDocument("utf-8", "1.0");
                xmlsw.writeStartElement("requestfilerelay");

                xmlsw.writeStartElement("status");
                // Status has no null check because it is an int, so a status element is present in
                // every output.
                xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
                xmlsw.writeEndElement();

                // A null string produces no element at all, which the reader turns back into null,
                // while any non-null value gets an element.
                if(model.getInforelay() != null){
                xmlsw.writeStartElement("inforelay");
                xmlsw.writeCharacters(APIUtils.toString(model.getInforelay()));//inforelay
                xmlsw.writeEndElement();
                }
                
                if(model.getFilerelay() != null){
                xmlsw.writeStartElement("filerelay");
                xmlsw.writeCharacters(APIUtils.toString(model.getFilerelay()));
                xmlsw.writeEndElement();
                }
                
                if(model.getRssrelay() != null){
                xmlsw.writeStartElement("rssrelay");
                xmlsw.writeCharacters(APIUtils.toString(model.getRssrelay()));
                xmlsw.writeEndElement();
                }
                
                if(model.getContentrelay() != null){
                xmlsw.writeStartElement("contentrelay");
                xmlsw.writeCharacters(APIUtils.toString(model.getContentrelay()));
                xmlsw.writeEndElement();
                }
                
                if(model.getMessage() != null){
                xmlsw.writeStartElement("message");
                xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
                xmlsw.writeEndElement();
                }
                xmlsw.writeEndElement();
                xmlsw.writeEndDocument();
                }
                public static void writeToXMLEvent(RequestFilerelayResponse model, XMLEventWriter xmlew) throws XMLStreamException {
                // Builds the same tree as writeToXMLStream, with StaxUtils.writeElementAndContent
                // emitting each child together with its content.
                xmlew.add(StaxUtils.createStartDocument());
                xmlew.add(StaxUtils.createStartElement("requestfilerelay"));

                StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

                if(model.getInforelay() != null){
                    StaxUtils.writeElementAndContent(xmlew, "inforelay", model.getInforelay());
                }
                if(model.getFilerelay() != null){
                    StaxUtils.writeElementAndContent(xmlew, "filerelay", model.getFilerelay());
                }
                if(model.getRssrelay() != null){
                    StaxUtils.writeElementAndContent(xmlew, "rssrelay", model.getRssrelay());
                }
                if(model.getContentrelay() != null){
                    StaxUtils.writeElementAndContent(xmlew, "contentrelay", model.getContentrelay());
                    }
                if(model.getMessage() != null){
                    StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
                }

                xmlew.add(StaxUtils.createEndElement("requestfilerelay"));
                xmlew.add(StaxUtils.createEndDocument());
                }
                
                /**
                 * Holds the response to be written and hands it to whichever writer the caller
                 * uses, stream or event.
                 */
                public static class RequestFilerelayResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

                private RequestFilerelayResponse model;

                public RequestFilerelayResponseStaxModel(RequestFilerelayResponse model){
                this.model = model;
                }

                @Override
                public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                writeToXMLStream(model, xmlsw);
                }

                @Override
                public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
                writeToXMLEvent(model, xmlew);
                    }
                    }  
                    
}
