/*
 * Converts a NewPathRequest to and from XML whose root is "newpath", with optional "relayid" and
 * "storagetype" children, using StAX. readFromXMLEvent scans events until the closing newpath tag
 * and builds the request from the text it found. The two writers emit the same document shape
 * through either a stream writer or an event writer, leaving out null fields. The two nested
 * adapters let an HTTP client send a request and a servlet read one, and both work only by calling
 * these static methods.
 */
package com.zallenor.api.metadata;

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

public class NewPathRequestStaxUtil implements XMLStreamConstants {
    //for Request
	public static NewPathRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    // Both start as null and stay null when their element is missing or empty, so the caller
	    // can tell an absent field from a present one.
	    String _temprelayid = null;
	    Integer _tempstoragetype = null;
		while(xmler.hasNext()) {
            XMLEvent e = (XMLEvent)xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Tags are matched by local name only, so any namespace prefix is ignored. The
                // value is taken from the single event right after the start tag. If the element
                // is empty, that event is its own end tag, which is consumed here and leaves the
                // field null. If the text arrives split over several character events, only the
                // first chunk is kept.
                if ("relayid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprelayid = next.asCharacters().getData();
                    }
                } else if ("storagetype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        // parseInt throws NumberFormatException for text such as "abc" or " 3"
                        // (leading space), so a malformed storagetype aborts the whole read. Text
                        // "3" gives 3.
                        _tempstoragetype = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                continue;
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Only the closing newpath tag ends the read, and closing tags of the children are
                // skipped. If the input runs out first, the loop ends on hasNext and whatever was
                // collected is returned.
                if ("newpath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }
        return new NewPathRequest(_temprelayid, _tempstoragetype);
	}

	public static void writeToXMLStream(NewPathRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Only the XML declaration says utf-8; the bytes actually produced depend on how the
		// caller built the writer.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("newpath");
		// Null fields are left out entirely, which the reader turns back into null.
		if (model.getRelayid() != null) {
			xmlsw.writeStartElement("relayid");
		    xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
		    xmlsw.writeEndElement();
		}
		if (model.getStoragetype() != null) {
			xmlsw.writeStartElement("storagetype");
		    xmlsw.writeCharacters(APIUtils.toString(model.getStoragetype()));
		    xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NewPathRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Unlike the writers in NewPathResponseHelper and PathHelper, this method does not flush,
		// so the caller has to flush or close the writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newpath"));
		if (model.getRelayid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
		}
		if (model.getStoragetype() != null) {
			StaxUtils.writeElementAndContent(xmlew, "storagetype", model.getStoragetype());
		}
		xmlew.add(StaxUtils.createEndElement("newpath"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Use to send to HttpClient object
	 */
    public static class NewPathRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest { 
        /**
         * Set once by the constructor and serialized each time the client asks for the body.
         */
        NewPathRequest req; 

        public NewPathRequestStaxRequest(NewPathRequest req) { 
            this.req = req; 
        } 

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { 
            NewPathRequestStaxUtil.writeToXMLStream(this.req, xmlsw); 
        } 
        
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
        	NewPathRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }

    }
    
    
    /**
     Use to read the request in HttpServlet
     */
    public static class NewPathRequestStaxModel implements StaxRequestModel {
    	/**
    	 * Stays null until readXMLEvent has run, so getModel returns null before that.
    	 */
    	private NewPathRequest model;

        public NewPathRequestStaxModel() { 
        } 

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        	model = NewPathRequestStaxUtil.readFromXMLEvent(xmler);
        }

		public NewPathRequest getModel() {
			return model;
		}
    }
    
    
}
