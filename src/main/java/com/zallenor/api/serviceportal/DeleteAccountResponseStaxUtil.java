/*
 * Converts a DeleteAccountResponse to and from a document whose root is deleteaccount and whose
 * only child is status, the same root name the request document uses. The reader scans until the
 * closing deleteaccount tag. The two writers produce the same document through a cursor writer or
 * an event writer. The nested response class lets the HTTP client parse a reply, and the nested
 * model class lets server code write one.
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

public class DeleteAccountResponseStaxUtil implements XMLStreamConstants{
	/**
	 * Returns status 0 when the element is missing or empty, since only the event right after
	 * <status> is checked for text. Text that is not an integer throws NumberFormatException. For
	 * <deleteaccount><status>1</status></deleteaccount> the result is status 1.
	 */
	public static DeleteAccountResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {  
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
            	if ("deleteaccount".equals(e.asEndElement().getName().getLocalPart())) 
            		break;
            }
        }
        return new DeleteAccountResponse(_tempstatus);
    }
    /**
     * Status is an int and always written, so the output never has an empty deleteaccount element.
     */
    public static void writeToXMLStream(DeleteAccountResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
    	xmlsw.writeStartElement("deleteaccount");
    	
    	xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	    xmlsw.writeEndElement();

    	xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(DeleteAccountResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    	xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("deleteaccount"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

    	xmlew.add(StaxUtils.createEndElement("deleteaccount"));
    	xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * rsp stays null until the client calls readFromXMLEvent, so getResponse returns null before
     * that.
     */
    static public class DeleteAccountResponseStaxResponse extends HttpClienletStaxResponse {
    	DeleteAccountResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = DeleteAccountResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public DeleteAccountResponse getResponse() {
			return rsp;
		}
    }
    /**
     * The response passed in is kept by reference, and either method writes its current status.
     */
    static public class DeleteAccountResponseStaxModel implements  StaxResponseModel, StaxEventResponseModel {
    	private DeleteAccountResponse model;
    	public DeleteAccountResponseStaxModel(DeleteAccountResponse model) {
    		this.model = model;
    	}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			DeleteAccountResponseStaxUtil.writeToXMLStream(model, xmlsw);
			
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			DeleteAccountResponseStaxUtil.writeToXMLEvent(model, xmlew);			
		}
    	
    }
}
