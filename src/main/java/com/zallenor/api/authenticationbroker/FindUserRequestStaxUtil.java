/*
 * Serializes FindUserRequest as a complete XML document whose root is finduser, with an optional
 * userid child, and parses such a document back. Two nested adapters connect these helpers to the
 * HTTP client and request-model interfaces. The StaxRequest wraps an existing request for sending,
 * and the StaxModel builds one by parsing.
 */
package com.zallenor.api.authenticationbroker;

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

public class FindUserRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Stops at the closing finduser tag or the end of input; if no userid element with text is
	 * seen, the request gets a null id.
	 */
	public static FindUserRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		XMLEvent e = null; 
		String _tempuserid = null; 		
		while(xmler.hasNext()) { 
			e = xmler.nextEvent(); 
			if(e.getEventType() == START_ELEMENT) { 
				String name = e.asStartElement().getName().getLocalPart(); 
				if("userid".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempuserid = e.asCharacters().getData(); 
						} 				
					} 
				} 
			} 
			else if(e.getEventType() == END_ELEMENT) { 
				String name = e.asEndElement().getName().getLocalPart(); 
				if("finduser".equals(name)) { 
					break; 
				} 
			} 
		} 
		return new FindUserRequest(_tempuserid); 
	}
	public static void writeToXMLStream(FindUserRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		// Unlike the brokerinfo writer, this writes its own document start and end, declaring
		// utf-8 and version 1.0.
		xmlsw.writeStartDocument("utf-8", "1.0"); 
		xmlsw.writeStartElement("finduser"); 
				// A null id writes an empty finduser element, which the reader turns back into a
				// null id.
				if(model.getUserid() != null) { 
					xmlsw.writeStartElement("userid"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); 
					xmlsw.writeEndElement(); 
				} 
		xmlsw.writeEndElement(); 
		xmlsw.writeEndDocument(); 
	} 
	public static void writeToXMLEvent(FindUserRequest model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument()); 
		xmlew.add(StaxUtils.createStartElement("finduser")); 
				if(model.getUserid() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid()); 
				}  
		xmlew.add(StaxUtils.createEndElement("finduser")); 
		xmlew.add(StaxUtils.createEndDocument()); 
	} 

/**
 * Holds the request given at construction and serializes it on demand through the static writers
 * of the enclosing class.
 */
public static class FindUserRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest { 
	FindUserRequest req; 
	public FindUserRequestStaxRequest(FindUserRequest req) { 
		this.req = req; 
	} 
	public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { 
		FindUserRequestStaxUtil.writeToXMLStream(req,xmlsw ); 
	} 
	public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { 
		FindUserRequestStaxUtil.writeToXMLEvent(req,xmlew ); 
	} 
}
public static class FindUserRequestStaxModel implements StaxRequestModel { 
	private FindUserRequest model; 
	/**
	 * Must run before getModel, which returns null until then.
	 */
	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		model = FindUserRequestStaxUtil.readFromXMLEvent(xmler); 
	} 

	public FindUserRequest getModel() { 
		return model; 
	} 

}
}
