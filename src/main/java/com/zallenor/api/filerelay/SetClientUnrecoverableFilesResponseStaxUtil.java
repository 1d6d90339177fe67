/*
 * Converts a SetClientUnrecoverableFilesResponse to and from XML: a "setclientunrecoverablefiles"
 * root that holds one "status" child. Reading scans events until the root closes or the input
 * ends, then builds the response. Both writers always emit status because it is a primitive. The
 * nested StaxModel wraps a response for writing, and StaxResponse keeps one parsed from the
 * client's reply.
 */
package com.zallenor.api.filerelay;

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

@SuppressWarnings("unused")
public class SetClientUnrecoverableFilesResponseStaxUtil implements XMLStreamConstants {
	
    /**
    * Reads a SetClientUnrecoverableFilesResponse from an XML event reader <br/>
    */
	public static SetClientUnrecoverableFilesResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		// status stays 0 when the element is missing or empty, so an absent status cannot be told
		// apart from an explicit 0.
		int _tempstatus = 0;
		
        while (xmler.hasNext()) {        	
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// parseInt failures propagate, so text such as "ok" throws
						// NumberFormatException and no response is returned.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());						
					}
				} 
			} else if (e.getEventType() == END_ELEMENT ) {				
				// The request uses the same root name, and this reader does not check which of the
				// two documents it has been given.
				if("setclientunrecoverablefiles".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			} 
		}
        
        SetClientUnrecoverableFilesResponse model = 
			new SetClientUnrecoverableFilesResponse(_tempstatus);
        return model;
	}
	
    /**
    * Writes a SetClientUnrecoverableFilesResponse to an XML stream writer <br/>
    */
	public static void writeToXMLStream(SetClientUnrecoverableFilesResponse model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		// status is written every time, even when it is 0, so the reader always finds it in output
		// from this method.
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setclientunrecoverablefiles");
		  xmlsw.writeStartElement("status");
		  xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		  xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
	}
	
    /**
    * Writes a SetClientUnrecoverableFilesResponse to an XML event writer <br/>
    */
	public static void writeToXMLEvent(SetClientUnrecoverableFilesResponse model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setclientunrecoverablefiles"));        
		  // Writes the one status child through StaxUtils, matching the stream writer's output.
		  StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("setclientunrecoverablefiles"));
        xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SetClientUnrecoverableFilesResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private SetClientUnrecoverableFilesResponse model;
		
		public SetClientUnrecoverableFilesResponseStaxModel(SetClientUnrecoverableFilesResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(model, xmlsw);			
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
		
	}
    
	public static class SetClientUnrecoverableFilesResponseStaxResponse extends HttpClienletStaxResponse {

		SetClientUnrecoverableFilesResponse rsp;
		
		public SetClientUnrecoverableFilesResponseStaxResponse() {
		}
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// The class name is needed because this class's own one-argument readFromXMLEvent
			// hides the outer static method of the same name.
			rsp = SetClientUnrecoverableFilesResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null until readFromXMLEvent has been called on this instance.
		 */
		public SetClientUnrecoverableFilesResponse getResponse() {
			return rsp;
		}
		
	}

}
