/*
 * Serializes a DeleteVenderRequest to and from XML rooted at deletevender, with optional folderid
 * and userid children. The reader collects both values until the closing root tag. The two writers
 * emit a complete document and leave out any field that is null, so an unset field reads back as
 * null. The nested request class sends a wrapped request through either writer API, and the nested
 * model class stores a request parsed from incoming XML.
 */
package com.zallenor.api.projectspace;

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

public class DeleteVenderRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Child elements are matched by local name only. For example
	 * <deletevender><folderid>42</folderid><userid>u1</userid></deletevender> yields folderid 42
	 * and userid "u1". Missing elements leave their fields null, and reading stops at the
	 * deletevender end tag or when the events end.
	 */
	public static DeleteVenderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	Long _tempfolderid = null;
		String _tempuserid = null;
		while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {           
                String name = e.asStartElement().getName().getLocalPart();
                if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // Non-numeric or out-of-range text makes parseLong throw
                        // NumberFormatException.
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());                  
                    }               
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // The user id is the raw text of the first event after the tag, with no
                        // trimming. An empty userid element leaves the field null, not "".
                        _tempuserid = next.asCharacters().getData();                  
                    }               
                }
            } else if (e.getEventType() == END_ELEMENT) {                            
                if ("deletevender".equals(e.asEndElement().getName().getLocalPart()))
                	break;
            }
        }
        return new DeleteVenderRequest(
        _tempfolderid
        ,_tempuserid
        );		
	}
	public static void writeToXMLStream(DeleteVenderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletevender");
       	// Each field is written only when it is non-null, so an unset field is absent rather than
       	// written as an empty element.
       	if (model.getFolderid() != null) {
        	xmlsw.writeStartElement("folderid");
    	    xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
    	    xmlsw.writeEndElement();
   		}
    	if (model.getUserid() != null) {
        	xmlsw.writeStartElement("userid");
    	    xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
    	    xmlsw.writeEndElement();
   		}		
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}
    
	public static void writeToXMLEvent(DeleteVenderRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletevender"));
       	if (model.getFolderid() != null) {
        	StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
    	if (model.getUserid() != null) {
        	StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("deletevender"));
		xmlew.add(StaxUtils.createEndDocument());        
	}

    public static class DeleteVenderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        
        /**
         * Kept by reference, so edits to the request before sending show in the output.
         */
        DeleteVenderRequest req;
        
        public DeleteVenderRequestStaxRequest(DeleteVenderRequest req) {
            this.req = req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteVenderRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
    
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteVenderRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }       
    }

     public static class DeleteVenderRequestStaxModel implements StaxRequestModel {
        
        /**
         * Null until readXMLEvent has run.
         */
        private DeleteVenderRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = DeleteVenderRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteVenderRequest getModel() {
            return model;
        }       
    }   
}
