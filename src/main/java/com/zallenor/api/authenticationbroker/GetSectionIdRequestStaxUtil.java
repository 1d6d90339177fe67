/*
 * Serializes GetSectionIdRequest as a complete document with root getsectionid and one sectionname
 * child per list entry, and parses such a document back into a list. List order is kept in both
 * directions. The nested StaxRequest wraps a request for the HTTP client, and the nested StaxModel
 * builds one by parsing.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSectionIdRequestStaxUtil implements XMLStreamConstants {
	public static GetSectionIdRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		XMLEvent e = null; 
		// Starts as an empty list, not null, so a parsed request always has a non-null list even
		// when no sectionname appears.
		ArrayList<String> _tempsectionname = new ArrayList<String>(); 		
		while(xmler.hasNext()) { 
			e = xmler.nextEvent(); 
			if(e.getEventType() == START_ELEMENT) { 
				String name = e.asStartElement().getName().getLocalPart(); 
				if("sectionname".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							// Each sectionname appends, so duplicates are kept and order follows
							// the document; an empty <sectionname/> adds nothing because the next
							// event is its end tag.
							_tempsectionname.add(e.asCharacters().getData()); 
						} 				
					} 
				} 
			} 
			else if(e.getEventType() == END_ELEMENT) { 
				String name = e.asEndElement().getName().getLocalPart(); 
				if("getsectionid".equals(name)) { 
					break; 
				} 
			} 
		} 
		return new GetSectionIdRequest(_tempsectionname); 
	}
	public static void writeToXMLStream(GetSectionIdRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartDocument("utf-8", "1.0"); 
		xmlsw.writeStartElement("getsectionid"); 
				// A null list and an empty list both write a bare getsectionid element, and both
				// read back as an empty list.
				if(model.getSectionname() != null) { 
					// A list of two names writes two sectionname elements, in list order.
					for(String str : model.getSectionname()) { 
						xmlsw.writeStartElement("sectionname"); 
						xmlsw.writeCharacters(APIUtils.toString(str)); 
						xmlsw.writeEndElement(); 
					} 
				} 
		xmlsw.writeEndElement(); 
		xmlsw.writeEndDocument(); 
	} 
	public static void writeToXMLEvent(GetSectionIdRequest model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument()); 
		xmlew.add(StaxUtils.createStartElement("getsectionid")); 
				if(model.getSectionname() != null) { 
					for(String str : model.getSectionname()) { 
						StaxUtils.writeElementAndContent(xmlew, "sectionname", str); 
					} 
				} 
		xmlew.add(StaxUtils.createEndElement("getsectionid")); 
		xmlew.add(StaxUtils.createEndDocument()); 
	} 

public static class GetSectionIdRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest { 
	GetSectionIdRequest req; 
	public GetSectionIdRequestStaxRequest(GetSectionIdRequest req) { 
		this.req = req; 
	} 
	public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { 
		GetSectionIdRequestStaxUtil.writeToXMLStream(req,xmlsw ); 
	} 
	public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { 
		GetSectionIdRequestStaxUtil.writeToXMLEvent(req,xmlew ); 
	} 
}
public static class GetSectionIdRequestStaxModel implements StaxRequestModel { 
	private GetSectionIdRequest model; 
	/**
	 * getModel returns null until this has run.
	 */
	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		model = GetSectionIdRequestStaxUtil.readFromXMLEvent(xmler); 
	} 

	public GetSectionIdRequest getModel() { 
		return model; 
	} 

}
}
