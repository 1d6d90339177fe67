/*
 * Converts a DeactivationResponse to and from a document whose root is deactivation and whose only
 * child is status. This is the same root name the request document uses, so the caller picks the
 * parser, not the XML. The reader scans events until the closing deactivation tag, and the two
 * writers emit the same single-child document through a cursor writer or an event writer. The
 * nested classes wire these into the HTTP client, which reads responses, and into server code,
 * which writes them.
 */
package com.zallenor.api.serviceportal;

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

public class DeactivationResponseStaxUtil implements XMLStreamConstants{
	/**
	 * Status stays 0 if the element is absent or empty, since only the event right after <status>
	 * is checked for text. Text that is not an integer throws NumberFormatException. For
	 * <deactivation><status>2</status></deactivation> the result is status 2.
	 */
	public static DeactivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {  
        int _tempstatus = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType()==START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
	            if ("status".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempstatus = Integer.parseInt(e.asCharacters().getData());
	            	}
	            }
            } else if (e.getEventType()==END_ELEMENT) {
            	if ("deactivation".equals(e.asEndElement().getName().getLocalPart())) 
            		break;
            }
        }
        return new DeactivationResponse(_tempstatus);
    }
    /**
     * Status is an int and always written, so the output never has an empty deactivation element.
     */
    public static void writeToXMLStream(DeactivationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
    	xmlsw.writeStartElement("deactivation");
    	
    	xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	    xmlsw.writeEndElement();

    	xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(DeactivationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    	xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("deactivation"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

    	xmlew.add(StaxUtils.createEndElement("deactivation"));
    	xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * rsp is filled when the client calls readFromXMLEvent; getResponse returns null before that.
     */
    static public class DeactivationResponseStaxResponse extends HttpClienletStaxResponse {
    	DeactivationResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = DeactivationResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public DeactivationResponse getResponse() {
			return rsp;
		}
    }
    /**
     * Wraps a response built by server code by reference. Both methods produce the same document,
     * one for each writer style.
     */
    static public class DeactivationResponseStaxModel implements  StaxResponseModel, StaxEventResponseModel {
    	private DeactivationResponse model;
    	public DeactivationResponseStaxModel(DeactivationResponse model) {
    		this.model = model;
    	}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			DeactivationResponseStaxUtil.writeToXMLStream(model, xmlsw);
			
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			DeactivationResponseStaxUtil.writeToXMLEvent(model, xmlew);			
		}
    	
    }
}
