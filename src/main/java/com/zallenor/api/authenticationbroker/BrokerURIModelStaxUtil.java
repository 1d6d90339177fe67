/*
 * Converts a BrokerURIModel to and from a brokerinfo XML element with StAX. One reader and two
 * writers share the same element layout, one writer for cursor-style XMLStreamWriter and one for
 * event-style XMLEventWriter. Each of the six string fields maps to a child element of the same
 * name. Null fields are left out on write and come back as null on read. Neither writer opens or
 * closes a document, so brokerinfo is written inside a document the caller has already started.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class BrokerURIModelStaxUtil implements XMLStreamConstants {
	/**
	 * Reads events until the closing brokerinfo tag or the end of input, so later events are left
	 * unread. Children are matched by local name only, unknown elements are skipped, and a
	 * repeated child overwrites the earlier value.
	 */
	public static BrokerURIModel readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
		XMLEvent e = null; 
		String _tempname = null; 
		String _tempdomain = null; 
		String _tempsearcher = null; 
		String _temppassword = null; 
		String _tempurl = null; 
		String _tempsearcherbase = null; 		
		while(xmler.hasNext()) { 
			e = xmler.nextEvent(); 
			if(e.getEventType() == START_ELEMENT) { 
				String name = e.asStartElement().getName().getLocalPart(); 
				if("name".equals(name)) { 
					if( xmler.hasNext()) { 
						// Only the event right after the start tag is taken as the value; for an
						// empty element such as <domain/> that event is the end tag, so the field
						// stays null, not an empty string.
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempname = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("domain".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempdomain = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("searcher".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempsearcher = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("password".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_temppassword = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("url".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempurl = e.asCharacters().getData(); 
						} 				
					} 
				} 
				else if("searcherbase".equals(name)) { 
					if( xmler.hasNext()) { 
						e = xmler.nextEvent(); 
						if(e.isCharacters()) { 
							_tempsearcherbase = e.asCharacters().getData(); 
						} 				
					} 
				} 
			} 
			else if(e.getEventType() == END_ELEMENT) { 
				String name = e.asEndElement().getName().getLocalPart(); 
				// The closing tags of child elements also reach this branch but are ignored; only
				// the wrapper's end stops the loop.
				if("brokerinfo".equals(name)) { 
					break; 
				} 
			} 
		} 
		return new BrokerURIModel(_tempname,_tempdomain,_tempsearcher,_temppassword,_tempurl,_tempsearcherbase); 
	}
	/**
	 * Emits children in a fixed order, which the reader does not rely on because it matches by
	 * name. The writer must be positioned where an element may start.
	 */
	public static void writeToXMLStream(BrokerURIModel model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartElement("brokerinfo"); 
				if(model.getName() != null) { 
					xmlsw.writeStartElement("name"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getName())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getDomain() != null) { 
					xmlsw.writeStartElement("domain"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getDomain())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getSearcher() != null) { 
					xmlsw.writeStartElement("searcher"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getSearcher())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getPassword() != null) { 
					xmlsw.writeStartElement("password"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getPassword())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getUrl() != null) { 
					xmlsw.writeStartElement("url"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getUrl())); 
					xmlsw.writeEndElement(); 
				} 
				if(model.getSearcherbase() != null) { 
					xmlsw.writeStartElement("searcherbase"); 
					xmlsw.writeCharacters(APIUtils.toString(model.getSearcherbase())); 
					xmlsw.writeEndElement(); 
				} 
		xmlsw.writeEndElement(); 
	} 
	/**
	 * Event-writer twin of writeToXMLStream, with the same names, order and null handling, so
	 * readFromXMLEvent can parse output from either.
	 */
	public static void writeToXMLEvent(BrokerURIModel model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartElement("brokerinfo")); 
				if(model.getName() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "name", model.getName()); 
				}  
				if(model.getDomain() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain()); 
				}  
				if(model.getSearcher() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "searcher", model.getSearcher()); 
				}  
				if(model.getPassword() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword()); 
				}  
				if(model.getUrl() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "url", model.getUrl()); 
				}  
				if(model.getSearcherbase() != null) { 
					StaxUtils.writeElementAndContent(xmlew, "searcherbase", model.getSearcherbase()); 
				}  
		xmlew.add(StaxUtils.createEndElement("brokerinfo")); 
	}
}
