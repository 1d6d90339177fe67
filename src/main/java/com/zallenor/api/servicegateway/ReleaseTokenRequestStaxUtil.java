/*
 * Converts ReleaseTokenRequest to and from a releasetoken element with optional userid and hashpwd
 * children. The reader keeps each child's text in a local and builds the request when releasetoken
 * closes or the input ends. The writers emit only the fields that are not null, through either an
 * XMLStreamWriter or an XMLEventWriter. ReleaseTokenRequestStaxRequest hands an outgoing request
 * to those writers, and ReleaseTokenRequestStaxModel runs the reader on incoming XML and holds the
 * result.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ReleaseTokenRequestStaxUtil implements XMLStreamConstants {
    public static ReleaseTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Both stay null when their element is absent or empty, so the returned request can hold
        // nulls that callers have to handle.
        String _tempuserid=null;
        String _temphashpwd=null;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
                String name=e.asStartElement().getName().getLocalPart();

                // Elements are matched by local name at any depth, and when a name repeats the
                // last text wins: two userid elements "a" then "b" give "b".
                if("userid".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters()){
                        _tempuserid=next.asCharacters().getData();
                    }
                }else if("hashpwd".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters()){
                        _temphashpwd=next.asCharacters().getData();
                    }
                }
            }else if((e.getEventType() == XMLStreamConstants.END_ELEMENT)){
                String name=e.asEndElement().getName().getLocalPart();

                // The break stops at the releasetoken end tag and leaves later events for the
                // caller; input that ends without that tag still returns what was read.
                if("releasetoken".equals(name)){
                    break;
                }
            }
        }

        return new ReleaseTokenRequest(_tempuserid,_temphashpwd);
    }

    public static void writeToXMLStream(ReleaseTokenRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("releasetoken");
        {
            
            if(model.getUserid()!=null){
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
            
            
            
            // A null hashpwd is left out, so a request holding only a user ID produces a
            // releasetoken root with a single userid child.
            if(model.getHashpwd()!=null){
                xmlsw.writeStartElement("hashpwd");
                xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
                xmlsw.writeEndElement();
            }
            
            
            
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ReleaseTokenRequest model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("releasetoken"));

        if(model.getUserid()!=null){
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if(model.getHashpwd()!=null){
            StaxUtils.writeElementAndContent(xmlew,"hashpwd",model.getHashpwd());
        }

        xmlew.add(StaxUtils.createEndElement("releasetoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class ReleaseTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Both send paths serialize this same reference, so the request reflects any setter calls
         * made before it is written.
         */
        ReleaseTokenRequest req;
        
        public ReleaseTokenRequestStaxRequest(ReleaseTokenRequest req) {
            this.req=req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ReleaseTokenRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }
        
        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew)
                throws XMLStreamException {
            ReleaseTokenRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }

    public static class ReleaseTokenRequestStaxModel implements StaxRequestModel{
        /**
         * Stays null until readXMLEvent runs.
         */
        private ReleaseTokenRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model=ReleaseTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ReleaseTokenRequest getModel(){
            return model;
        }
    }
}
