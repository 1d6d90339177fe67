/*
 * Reads and writes QueryUserInfoResponse as a queryuserinfo root with one status child, the same
 * root name the request uses. The reader walks events until that root closes and parses the status
 * text as an int. The stream writer and the event writer emit the same two-level document. Nested
 * classes tie the reader to the HTTP client's response type and the writers to the response-model
 * interfaces.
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

public class QueryUserInfoResponseStaxUtil implements XMLStreamConstants {
    public static QueryUserInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Starts at -1 to match the response class's default, so a reply with no status, or with
        // an empty status element, yields -1.
        int _tempstatus=-1;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
                String name=e.asStartElement().getName().getLocalPart();

                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters()){
                        // A value that does not parse as an int, such as "1.0" or text with spaces
                        // around it, makes Integer.parseInt throw NumberFormatException to the
                        // caller.
                        _tempstatus=Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }else if((e.getEventType() == XMLStreamConstants.END_ELEMENT)){
                String name=e.asEndElement().getName().getLocalPart();

                // Request and response share the queryuserinfo root name, so this end tag does not
                // tell them apart; the caller's choice of reader does.
                if("queryuserinfo".equals(name)){
                    break;
                }
            }
        }

        return new QueryUserInfoResponse(_tempstatus);
    }

    public static void writeToXMLStream(QueryUserInfoResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("queryuserinfo");
        {
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(QueryUserInfoResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("queryuserinfo"));

        // The status is boxed so that writeElementAndContent receives an Integer; the element is
        // written even when the status is the default -1.
        StaxUtils.writeElementAndContent(xmlew,"status",Integer.valueOf(model.getStatus()));

        xmlew.add(StaxUtils.createEndElement("queryuserinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class QueryUserInfoResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent runs; getResponse returns whatever the latest read produced.
         */
        QueryUserInfoResponse rsp;
        
        public QueryUserInfoResponseStaxResponse() {
        }
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp=QueryUserInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public QueryUserInfoResponse getResponse(){
            return rsp;
        }
    }

    public static class QueryUserInfoResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
        private QueryUserInfoResponse model;

        public QueryUserInfoResponseStaxModel(QueryUserInfoResponse model){
            this.model=model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
            QueryUserInfoResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
            QueryUserInfoResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }
}
