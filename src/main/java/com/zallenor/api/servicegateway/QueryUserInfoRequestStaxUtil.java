/*
 * Serializes QueryUserInfoRequest as a queryuserinfo element with optional userid, password and
 * encryptionpwd children, and parses it back. readFromXMLEvent collects the three texts into
 * locals and builds the request once the root closes or the events run out. writeToXMLStream and
 * writeToXMLEvent produce the same layout and skip any null field, so null fields stay null after
 * a round trip. The nested request class feeds an outgoing request to either writer, and the
 * nested model class runs the reader on incoming XML.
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

public class QueryUserInfoRequestStaxUtil implements XMLStreamConstants {
    public static QueryUserInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Each local stays null when its element is missing or holds no text, since an empty
        // element is followed by its end event instead of characters.
        String _tempuserid=null;
        String _temppassword=null;
        String _tempencryptionpwd=null;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
                String name=e.asStartElement().getName().getLocalPart();

                // The hasNext check keeps nextEvent from being called when the start tag is the
                // last event. The event taken here is consumed even when it is not text; only the
                // root's end tag ends the scan.
                if("userid".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters()){
                        _tempuserid=next.asCharacters().getData();
                    }
                }else if("password".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters()){
                        _temppassword=next.asCharacters().getData();
                    }
                }else if("encryptionpwd".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters()){
                        _tempencryptionpwd=next.asCharacters().getData();
                    }
                }
            }else if((e.getEventType() == XMLStreamConstants.END_ELEMENT)){
                String name=e.asEndElement().getName().getLocalPart();

                // Only the root's end tag stops the loop; end tags of the child elements fall
                // through to the next pass.
                if("queryuserinfo".equals(name)){
                    break;
                }
            }
        }

        return new QueryUserInfoRequest(_tempuserid,_temppassword,_tempencryptionpwd);
    }

    public static void writeToXMLStream(QueryUserInfoRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("queryuserinfo");
        {
            
            // Null fields are left out entirely instead of being written as empty elements.
            if(model.getUserid()!=null){
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
            
            
            
            if(model.getPassword()!=null){
                xmlsw.writeStartElement("password");
                xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
                xmlsw.writeEndElement();
            }
            
            
            
            if(model.getEncryptionpwd()!=null){
                xmlsw.writeStartElement("encryptionpwd");
                xmlsw.writeCharacters(APIUtils.toString(model.getEncryptionpwd()));
                xmlsw.writeEndElement();
            }
            
            
            
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(QueryUserInfoRequest model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("queryuserinfo"));

        if(model.getUserid()!=null){
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if(model.getPassword()!=null){
            StaxUtils.writeElementAndContent(xmlew,"password",model.getPassword());
        }
        if(model.getEncryptionpwd()!=null){
            StaxUtils.writeElementAndContent(xmlew,"encryptionpwd",model.getEncryptionpwd());
        }

        xmlew.add(StaxUtils.createEndElement("queryuserinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class QueryUserInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Holds the request to write; both output paths read this same object, so setter calls
         * made before sending show up in the XML.
         */
        QueryUserInfoRequest req;
        
        public QueryUserInfoRequestStaxRequest(QueryUserInfoRequest req) {
            this.req=req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            QueryUserInfoRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }
        
        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew)
                throws XMLStreamException {
            QueryUserInfoRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }

    public static class QueryUserInfoRequestStaxModel implements StaxRequestModel{
        /**
         * Null until readXMLEvent is called; each call replaces it with a new request parsed from
         * the given reader.
         */
        private QueryUserInfoRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model=QueryUserInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public QueryUserInfoRequest getModel(){
            return model;
        }
    }
}
