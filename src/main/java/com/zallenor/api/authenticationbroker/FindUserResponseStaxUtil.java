/*
 * Serializes FindUserResponse as a complete XML document and parses it back. The root element is
 * finduser, the same name the request uses, so the root tag alone does not tell a request from a
 * response. Status is always written, while dn and accountsourcetype are written only when
 * non-null. The nested StaxResponse parses a response for the client. The nested StaxModel wraps
 * an existing response for writing through the response-model interfaces.
 */
package com.zallenor.api.authenticationbroker;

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

public class FindUserResponseStaxUtil implements XMLStreamConstants {
	public static FindUserResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		XMLEvent e = null; 
		// Stays 0 when no status element is present, so a missing status reads the same as an
		// explicit 0.
		int _tempstatus = 0; 
		String _tempdn = null; 
		String _tempaccountsourcetype = null; 		
		while(xmler.hasNext()) { 
			e = xmler.nextEvent(); 
			if(e.getEventType() == START_ELEMENT) { 
				String name = e.asStartElement().getName().getLocalPart(); 
				if("status".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							// Integer.parseInt rejects text such as "ok" or " 1" (leading space)
							// with a NumberFormatException thrown out of this method, while "-1"
							// reads as -1.
							_tempstatus = Integer.parseInt(e.asCharacters().getData()); 
						} 				
					} 
				} 
				else if("dn".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempdn = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("accountsourcetype".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempaccountsourcetype = e.asCharacters().getData(); 
						} 				
					} 
				} 
			} 
			else if(e.getEventType() == END_ELEMENT) { 
				String name = e.asEndElement().getName().getLocalPart(); 
				// Ends at the closing finduser tag, matching the root both writers emit.
				if("finduser".equals(name)) { 
					break; 
				} 
			} 
		} 
		return new FindUserResponse(_tempstatus,_tempdn,_tempaccountsourcetype); 
	}
	public static void writeToXMLStream(FindUserResponse model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartDocument("utf-8", "1.0"); 
		xmlsw.writeStartElement("finduser"); 
				// Written unconditionally because an int cannot be null, so even the default 0 is
				// emitted.
				xmlsw.writeStartElement("status"); 
				xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
				xmlsw.writeEndElement(); 
				if(model.getDn() != null) { 
					xmlsw.writeStartElement("dn"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getDn())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getAccountsourcetype() != null) { 
					xmlsw.writeStartElement("accountsourcetype"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getAccountsourcetype())); 
					xmlsw.writeEndElement(); 
				} 
		xmlsw.writeEndElement(); 
		xmlsw.writeEndDocument(); 
	} 
	public static void writeToXMLEvent(FindUserResponse model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument()); 
		xmlew.add(StaxUtils.createStartElement("finduser")); 
				// Same unconditional status element as the stream writer, so both writers produce
				// the same children.
				StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus()); 
				if(model.getDn() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "dn", model.getDn()); 
				}  
				if(model.getAccountsourcetype() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "accountsourcetype", model.getAccountsourcetype()); 
				}  
		xmlew.add(StaxUtils.createEndElement("finduser")); 
		xmlew.add(StaxUtils.createEndDocument()); 
	} 

/**
 * Call readFromXMLEvent before getResponse, which returns null until then.
 */
public static class FindUserResponseStaxResponse extends HttpClienletStaxResponse { 
	FindUserResponse rsp; 
	public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		rsp = FindUserResponseStaxUtil.readFromXMLEvent(xmler); 
	} 
	public FindUserResponse getResponse() { 
		return rsp; 
	} 
}
public static class FindUserResponseStaxModel implements StaxResponseModel, StaxEventResponseModel { 
	private FindUserResponse model; 
	/**
	 * Keeps the given response; each write call serializes it again as a full document.
	 */
	public FindUserResponseStaxModel(FindUserResponse model) { 
		this.model = model; 
	} 
	public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { 
		FindUserResponseStaxUtil.writeToXMLStream(model, xmlsw); 
	} 
	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { 
		FindUserResponseStaxUtil.writeToXMLEvent(model, xmlew); 
	} 
}

}
