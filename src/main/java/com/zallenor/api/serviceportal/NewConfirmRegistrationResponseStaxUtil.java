/*
 * Converts the status-only response model to and from XML with StAX, using the same
 * newconfirmregistration root element as the request. The static reader walks events up to that
 * element's end tag and parses the status text as an int. The two static writers, one for each
 * StAX API, always emit status inside a full document. NewConfirmRegistrationResponseStaxResponse
 * fills its response by reading, while NewConfirmRegistrationResponseStaxModel is built around an
 * existing response and only writes it.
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

public class NewConfirmRegistrationResponseStaxUtil implements XMLStreamConstants{
	/**
	 * A missing status leaves 0, and so does <status/>, whose next event is its end tag. Text that
	 * is not a plain integer, such as " 5" or "ok", makes Integer.parseInt throw
	 * NumberFormatException, which escapes as an unchecked exception rather than as
	 * XMLStreamException.
	 */
	public static NewConfirmRegistrationResponse readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException{
		int _tempstatus=0;
	    while(xmler.hasNext()){
	        XMLEvent e = xmler.nextEvent();
	        if(e.getEventType()== XMLStreamConstants.START_ELEMENT){
	            String name = e.asStartElement().getName().getLocalPart();
	            if("status".equals(name)&& xmler.hasNext()){
	                XMLEvent next = xmler.nextEvent();
	                if(next.isCharacters()){
	                	_tempstatus = Integer.parseInt(next.asCharacters().getData());
	                }
	            }
	        }else if(e.getEventType()== XMLStreamConstants.END_ELEMENT){
	            if("newconfirmregistration".equals(e.asEndElement().getName().getLocalPart())==true) {
	              break;
	        	}
	        }
	    }
	    return new NewConfirmRegistrationResponse(_tempstatus);
	}

	public static void writeToXMLStream(NewConfirmRegistrationResponse model,XMLStreamWriter xmlsw)throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
	    xmlsw.writeStartElement("newconfirmregistration");
		// Written without a null check because an int can never be null, so even status 0 produces
		// the element.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NewConfirmRegistrationResponse model, XMLEventWriter xmlew)throws XMLStreamException{
	    xmlew.add(StaxUtils.createStartDocument());
	    xmlew.add(StaxUtils.createStartElement("newconfirmregistration"));
	    StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
	    xmlew.add(StaxUtils.createEndElement("newconfirmregistration"));
	    xmlew.add(StaxUtils.createEndDocument());
	}

	public static class NewConfirmRegistrationResponseStaxResponse extends HttpClienletStaxResponse {

	    NewConfirmRegistrationResponse rsp;

	    @Override
	    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	      	// Qualified because this instance method shares the outer static method's name; an
	      	// unqualified call would resolve to this method and return nothing to assign.
	      	rsp =NewConfirmRegistrationResponseStaxUtil.readFromXMLEvent(xmler);
	    }

	    public NewConfirmRegistrationResponse getResponse() {
	      	return rsp;
	    }
	}

	public static class NewConfirmRegistrationResponseStaxModel	implements StaxResponseModel, StaxEventResponseModel {

	    private  NewConfirmRegistrationResponse model;

	    public NewConfirmRegistrationResponseStaxModel(NewConfirmRegistrationResponse model) {
	      	this.model = model;
	    }

	    @Override
	    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	        writeToXMLStream( model,xmlsw );
	    }

	    @Override
	    public void writeXMLEvent(XMLEventWriter xmlew)	throws XMLStreamException {
	        writeToXMLEvent( model, xmlew );
	    }
	}
}
