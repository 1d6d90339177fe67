/*
 * Converts a DeleteAgentResponse, which carries one integer status, to and from XML rooted at a
 * deleteagent element using StAX. The reader pulls events until the closing deleteagent tag. The
 * two writers each emit a whole document, one through the cursor API and one through the event
 * API. The nested response class keeps what the reader produces so it can be fetched later, and
 * the nested model class wraps an existing response so either writer can be reached through the
 * response model interfaces.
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

public class DeleteAgentResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Scans forward from the reader's current position and matches a status start tag by local
	 * name only. It stops at the first deleteagent end tag or when events run out. For example
	 * <deleteagent><status>3</status></deleteagent> yields status 3, and a missing status leaves
	 * 0.
	 */
	public static DeleteAgentResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	int _tempstatus = 0;
		while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {           
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    // The event right after the start tag is consumed here. If it is not text, as
                    // with an empty status element, it is dropped and the status keeps its earlier
                    // value.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // Text that is not a valid int, including text with surrounding
                        // whitespace, makes parseInt throw NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());                  
                    }               
                }
            } else if (e.getEventType() == END_ELEMENT) {                            
                if ("deleteagent".equals(e.asEndElement().getName().getLocalPart()))
                	break;
            }
        }
        return new DeleteAgentResponse(
        _tempstatus
        );		
	}
	public static void writeToXMLStream(DeleteAgentResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Every call writes its own declaration and end of document, so the output holds this
		// response as a complete document.
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteagent");
        xmlsw.writeStartElement("status");
    	// The status is a primitive int, so this element is always written, even when it is 0.
    	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    	xmlsw.writeEndElement();
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}
    
	public static void writeToXMLEvent(DeleteAgentResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteagent"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deleteagent"));
		xmlew.add(StaxUtils.createEndDocument());        
	}

    public static class DeleteAgentResponseStaxResponse extends HttpClienletStaxResponse {
        
        /**
         * Stays null until readFromXMLEvent has run, so getResponse returns null before then.
         */
        DeleteAgentResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteAgentResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteAgentResponse getResponse() {
            return rsp;
        }       
    }
    
    public static class DeleteAgentResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        
        private DeleteAgentResponse model;
        
        public DeleteAgentResponseStaxModel(DeleteAgentResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAgentResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
    
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAgentResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }       
    }   
}
