/*
 * Converts a DeleteShareMemberResponse to and from XML whose root is deletesharemember, the same
 * root name the request uses, so the root alone does not tell the two apart. The reader pulls
 * events until that closing tag and keeps the status. The two writers emit a complete document
 * through the cursor or event API. The nested response class stores the parsed result, and the
 * nested model class exposes both writers for an existing response.
 */
package com.zallenor.api.projectspace;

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

public class DeleteShareMemberResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Matches status by local name at any depth and stops at the first deletesharemember end tag
	 * or when the events end. For example
	 * <deletesharemember><status>1</status></deletesharemember> yields 1, and an absent status
	 * yields 0.
	 */
	public static DeleteShareMemberResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	int _tempstatus = 0;
		while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {           
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    // Consumes the event after the start tag, so an empty status element has its
                    // end tag swallowed here and the status stays 0.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // Non-integer text, including text with padding whitespace, makes parseInt
                        // throw NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());                  
                    }               
                }
            } else if (e.getEventType() == END_ELEMENT) {                            
                if ("deletesharemember".equals(e.asEndElement().getName().getLocalPart()))
                	break;
            }
        }
        return new DeleteShareMemberResponse(
        _tempstatus
        );		
	}
	public static void writeToXMLStream(DeleteShareMemberResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletesharemember");
        xmlsw.writeStartElement("status");
    	// The status is always written because an int cannot be null, so a 0 status still appears
    	// as an element.
    	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    	xmlsw.writeEndElement();
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}
    
	public static void writeToXMLEvent(DeleteShareMemberResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletesharemember"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deletesharemember"));
		xmlew.add(StaxUtils.createEndDocument());        
	}

    public static class DeleteShareMemberResponseStaxResponse extends HttpClienletStaxResponse {
        
        /**
         * Null until readFromXMLEvent has run.
         */
        DeleteShareMemberResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteShareMemberResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteShareMemberResponse getResponse() {
            return rsp;
        }       
    }
    
    public static class DeleteShareMemberResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        
        private DeleteShareMemberResponse model;
        
        public DeleteShareMemberResponseStaxModel(DeleteShareMemberResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteShareMemberResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteShareMemberResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }       
    }   
}
