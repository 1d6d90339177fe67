/*
 * Converts a DeleteVenderResponse to and from XML rooted at deletevender, the same root name the
 * request uses. The reader reads events until that closing tag and keeps the parsed status. Each
 * writer emits a complete document through the cursor or the event API. The nested response class
 * holds the parsed result, and the nested model class exposes both writers for an existing
 * response.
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

public class DeleteVenderResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Matches status by local name at any depth and stops at the first deletevender end tag or
	 * when the events end. For example <deletevender><status>2</status></deletevender> yields 2,
	 * and a missing status yields 0.
	 */
	public static DeleteVenderResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	int _tempstatus = 0;
		while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {           
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    // The following event is consumed here. If it is not text, as with an empty
                    // status element, it is dropped and the status stays 0.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // Text that does not parse as an int, including text with surrounding
                        // whitespace, makes parseInt throw NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());                  
                    }               
                }
            } else if (e.getEventType() == END_ELEMENT) {                            
                if ("deletevender".equals(e.asEndElement().getName().getLocalPart()))
                	break;
            }
        }
        return new DeleteVenderResponse(
        _tempstatus
        );		
	}
	public static void writeToXMLStream(DeleteVenderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletevender");
        xmlsw.writeStartElement("status");
    	// The status is an int, so this element is written on every call, even for 0.
    	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    	xmlsw.writeEndElement();
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}
    
	public static void writeToXMLEvent(DeleteVenderResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletevender"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deletevender"));
		xmlew.add(StaxUtils.createEndDocument());        
	}

    public static class DeleteVenderResponseStaxResponse extends HttpClienletStaxResponse {
        
        /**
         * Null until readFromXMLEvent has run.
         */
        DeleteVenderResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteVenderResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteVenderResponse getResponse() {
            return rsp;
        }       
    }
    
    public static class DeleteVenderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        
        private DeleteVenderResponse model;
        
        public DeleteVenderResponseStaxModel(DeleteVenderResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteVenderResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteVenderResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }       
    }   
}
