/*
 * Maps ReleaseTokenResponse to and from a releasetoken element containing a single status. The
 * reader scans events up to the releasetoken end tag and keeps the last status it parses. The
 * writers always emit the status, through either a stream writer or an event writer. The nested
 * response class stores the reader's result for the HTTP client, and the nested model class passes
 * a held response to either writer.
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

public class ReleaseTokenResponseStaxUtil implements XMLStreamConstants {
    public static ReleaseTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // 0 is kept when status is absent or its element is empty, which cannot be told apart from
        // a reply that sent 0.
        int _tempstatus=0;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
                String name=e.asStartElement().getName().getLocalPart();

                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters()){
                        // Non-numeric text, for example "ok" or " 0 " with spaces, makes
                        // Integer.parseInt throw NumberFormatException out of this reader.
                        _tempstatus=Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }else if((e.getEventType() == XMLStreamConstants.END_ELEMENT)){
                String name=e.asEndElement().getName().getLocalPart();

                // The request form uses the same releasetoken name, so this end tag closes either
                // document.
                if("releasetoken".equals(name)){
                    break;
                }
            }
        }

        return new ReleaseTokenResponse(_tempstatus);
    }

    public static void writeToXMLStream(ReleaseTokenResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("releasetoken");
        {
            xmlsw.writeStartElement("status");
            // Written unconditionally because an int cannot be null, so a default response still
            // writes a status element for its value 0.
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ReleaseTokenResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("releasetoken"));

        StaxUtils.writeElementAndContent(xmlew,"status",Integer.valueOf(model.getStatus()));

        xmlew.add(StaxUtils.createEndElement("releasetoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ReleaseTokenResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent runs; each read replaces it.
         */
        ReleaseTokenResponse rsp;
        
        public ReleaseTokenResponseStaxResponse() {
        }
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp=ReleaseTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ReleaseTokenResponse getResponse(){
            return rsp;
        }
    }

    public static class ReleaseTokenResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
        private ReleaseTokenResponse model;

        public ReleaseTokenResponseStaxModel(ReleaseTokenResponse model){
            this.model=model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
            ReleaseTokenResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
            ReleaseTokenResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }
}
