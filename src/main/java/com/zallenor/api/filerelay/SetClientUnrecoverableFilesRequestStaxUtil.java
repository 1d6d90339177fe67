/*
 * Converts a SetClientUnrecoverableFilesRequest to and from XML under a root element named
 * "setclientunrecoverablefiles". readFromXMLEvent gathers the four string children and builds the
 * request when the root closes or the input ends. The writers emit token, userid, fileid and
 * message in that order and leave out any null field. The nested StaxRequest lets the client send
 * a request through either kind of writer, while the nested StaxModel receives a request by
 * parsing it.
 */
package com.zallenor.api.filerelay;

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

@SuppressWarnings("unused")
public class SetClientUnrecoverableFilesRequestStaxUtil implements XMLStreamConstants {
	
    /**
    * Reads a SetClientUnrecoverableFilesRequest from an XML event reader <br/>
    */
	public static SetClientUnrecoverableFilesRequest readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		// Each field stays null when its element is missing or empty, because only a character
		// event that comes right after the start tag is taken.
		java.lang.String _temptoken = null;
		java.lang.String _tempuserid = null;
		java.lang.String _tempfileid = null;
		java.lang.String _tempmessage = null;
		
        // Unknown children are skipped. A repeated element overwrites the earlier value, so with
        // two <token> elements the second one wins.
        while (xmler.hasNext()) {        	
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();						
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();						
					}
				} else if ("fileid".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfileid = next.asCharacters().getData();						
					}
				} else if ("message".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();						
					}
				} 
			} else if (e.getEventType() == END_ELEMENT ) {				
				// The reply parser uses the same root name; this loop stops only at that closing
				// tag and reads whatever recognised children came before it.
				if("setclientunrecoverablefiles".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			} 
		}
        
        // Truncated input still returns a model, with any fields not yet reached left null.
        SetClientUnrecoverableFilesRequest model = 
			new SetClientUnrecoverableFilesRequest(_temptoken, _tempuserid, _tempfileid, _tempmessage);
        return model;
	}
	
    /**
    * Writes a SetClientUnrecoverableFilesRequest to an XML stream writer <br/>
    */
	public static void writeToXMLStream(SetClientUnrecoverableFilesRequest model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		// A null field writes no element at all, and readFromXMLEvent then leaves that field null
		// again.
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setclientunrecoverablefiles");
		  if (model.getToken()!= null) {
		  xmlsw.writeStartElement("token");
		  xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getUserid()!= null) {
		  xmlsw.writeStartElement("userid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getFileid()!= null) {
		  xmlsw.writeStartElement("fileid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getMessage()!= null) {
		  xmlsw.writeStartElement("message");
		  xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
		  xmlsw.writeEndElement();
		  }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
	}
	
    /**
    * Writes a SetClientUnrecoverableFilesRequest to an XML event writer <br/>
    */
	public static void writeToXMLEvent(SetClientUnrecoverableFilesRequest model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		// Emits the same elements in the same order as writeToXMLStream, each through
		// StaxUtils.writeElementAndContent.
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setclientunrecoverablefiles"));        
		  if (model.getToken()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		  }
		  if (model.getUserid()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		  }
		  if (model.getFileid()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
		  }
		  if (model.getMessage()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		  }
        xmlew.add(StaxUtils.createEndElement("setclientunrecoverablefiles"));
        xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client adapter that holds the request. sendToXMLStream and writeToXMLEvent both forward the
	 * held request to the matching static writer.
	 */
	public static class SetClientUnrecoverableFilesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    
		SetClientUnrecoverableFilesRequest req;
		
		public SetClientUnrecoverableFilesRequestStaxRequest(SetClientUnrecoverableFilesRequest req) {
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(req, xmlsw);		
		}
		
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			// The class name is required because this class's own one-argument writeToXMLEvent
			// hides the outer two-argument static method, and an unqualified call would not
			// compile.
			SetClientUnrecoverableFilesRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * Receiving-side adapter. model is null until readXMLEvent runs, and getModel returns the
	 * result of the most recent parse.
	 */
	public static class SetClientUnrecoverableFilesRequestStaxModel implements StaxRequestModel {
    
		private SetClientUnrecoverableFilesRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}
		
		public SetClientUnrecoverableFilesRequest getModel() {
			return model;
		}
		
	}

}
