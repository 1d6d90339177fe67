/*
 * Converts a DeactivationRequest to and from a flat XML document. The root is deactivation, and
 * its children are account, service, sender, reveiver, type, uri and status. readFromXMLEvent
 * pulls events until the closing deactivation tag and passes the collected values to the
 * seven-argument constructor. The two writers emit the same element order: one writes through a
 * cursor-style XMLStreamWriter, and the other writes events through StaxUtils. The nested request
 * class hands a stored request to whichever writer the HTTP client calls, and the nested model
 * class runs the reader and keeps the result.
 */
package com.zallenor.api.serviceportal;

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

public class DeactivationRequestStaxUtil implements XMLStreamConstants{
	/**
	 * Each value comes from the single event right after its start tag, and it is kept only when
	 * that event is character data. An empty element such as <uri/> yields its end tag instead, so
	 * the value stays at its default. Unknown elements are skipped, and a repeated element
	 * overwrites the earlier value. For
	 * <deactivation><sender>a</sender><status>3</status></deactivation> the result has sender a,
	 * status 3 and every other string null.
	 */
	public static DeactivationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {  
        String _tempaccount = null;
        String _tempservice = null;
        String _tempsender = null;
        String _tempreveiver = null;
        String _temptype = null;
        String _tempuri = null;
        // Stays 0 when status is missing or empty; text that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        int _tempstatus = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType()==START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
	            if ("account".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    // Consuming the text here means the loop next meets the child's end tag.
	                    // The END_ELEMENT branch ignores that tag because its name is not
	                    // deactivation.
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempaccount = e.asCharacters().getData();
	            	}
	            } else if ("service".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempservice = e.asCharacters().getData();
	            	}
	            } else if ("sender".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempsender = e.asCharacters().getData();
	            	}
	            } else if ("reveiver".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempreveiver = e.asCharacters().getData();
	            	}
	            } else if ("type".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_temptype = e.asCharacters().getData();
	            	}
	            } else if ("uri".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempuri = e.asCharacters().getData();
	            	}
	            } else if ("status".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempstatus = Integer.parseInt(e.asCharacters().getData());
	            	}
	            }
            } else if (e.getEventType()==END_ELEMENT) {
            	// Only the root's end tag stops the loop; if it never comes, reading goes on until
            	// the reader has no more events.
            	if ("deactivation".equals(e.asEndElement().getName().getLocalPart())) 
            		break;
            }
        }
        return new DeactivationRequest(_tempaccount, _tempservice, _tempsender, _tempreveiver, _temptype, _tempuri, _tempstatus);
    }
    /**
     * Writes the whole document, prolog included, in the order the reader accepts. Each string is
     * written only when non-null, so a round trip returns it as null again.
     */
    public static void writeToXMLStream(DeactivationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
    	xmlsw.writeStartElement("deactivation");
    	
        if (model.getAccount()!=null) {
        	xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		    xmlsw.writeEndElement();
        }

        if (model.getService()!=null) {
        	xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
		    xmlsw.writeEndElement();
        }

        if (model.getSender()!=null) {
        	xmlsw.writeStartElement("sender");
			xmlsw.writeCharacters(APIUtils.toString(model.getSender()));
		    xmlsw.writeEndElement();
        }

        if (model.getReveiver()!=null) {
        	xmlsw.writeStartElement("reveiver");
			xmlsw.writeCharacters(APIUtils.toString(model.getReveiver()));
		    xmlsw.writeEndElement();
        }

        if (model.getType()!=null) {
        	xmlsw.writeStartElement("type");
			xmlsw.writeCharacters(APIUtils.toString(model.getType()));
		    xmlsw.writeEndElement();
        }

        if (model.getUri()!=null) {
        	xmlsw.writeStartElement("uri");
			xmlsw.writeCharacters(APIUtils.toString(model.getUri()));
		    xmlsw.writeEndElement();
        }

    	// status is a primitive with no null check, so it is written even when it is 0.
    	xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	    xmlsw.writeEndElement();

    	// Closes deactivation, the tag readFromXMLEvent waits for before it stops.
    	xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-based twin of writeToXMLStream with the same order and null rules; here the prolog
     * comes from StaxUtils.createStartDocument.
     */
    public static void writeToXMLEvent(DeactivationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    	xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("deactivation"));

        if (model.getAccount()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        }

        if (model.getService()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
        }

        if (model.getSender()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "sender", model.getSender());
        }

        if (model.getReveiver()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "reveiver", model.getReveiver());
        }

        if (model.getType()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
        }

        if (model.getUri()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "uri", model.getUri());
        }

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

    	xmlew.add(StaxUtils.createEndElement("deactivation"));
    	xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Holds one request by reference for the HTTP client, so changes made to it after construction
     * show up in what is sent. Each write method only delegates to the matching static writer.
     */
    static public class DeactivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    	DeactivationRequest req;
    	public DeactivationRequestStaxRequest(DeactivationRequest req) {
    		this.req = req;
    	}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			DeactivationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			DeactivationRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
    }
    /**
     * Used on the receiving side: getModel returns null until readXMLEvent has run, and each later
     * read replaces the stored request.
     */
    static public class DeactivationRequestStaxModel implements StaxRequestModel {
    	private DeactivationRequest model;
    	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    		model = DeactivationRequestStaxUtil.readFromXMLEvent(xmler);
    	}
		public DeactivationRequest getModel() {
			return model;
		}
    }
}
