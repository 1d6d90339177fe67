/*
 * Converts AcceptContactRequest to and from a complete XML document whose root element is
 * "acceptcontact". The reader collects the text of the isaccepted, inviter and service child
 * elements and builds the object at the closing root tag, or at the end of the stream. The two
 * writers produce the same layout, one through XMLStreamWriter and one through XMLEventWriter;
 * each always writes isaccepted and skips a null inviter or service. The nested classes adapt
 * these methods to a request that can be sent and to a model that can be read.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AcceptContactRequestStaxUtil implements XMLStreamConstants {

	//read & write from text
	public static AcceptContactRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		boolean _tempisaccepted = false; 
		String _tempinviter = null; 
		String _tempservice = null; 

		XMLEvent e = null;
		while (xmler.hasNext()) {   
			e = xmler.nextEvent();   
			// Only START_ELEMENT and END_ELEMENT are handled; character events between elements
			// are skipped.
			switch (e.getEventType()) {   
				case START_ELEMENT:   
				//取标签的名字
					String name = e.asStartElement().getName().getLocalPart();   
					if ("isaccepted".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						// The flag comes from StringUtils.toBoolean on the single text event that
						// follows the start tag; an empty element leaves it false.
						if(e.isCharacters())_tempisaccepted = StringUtils.toBoolean(e.asCharacters().getData());
					}else					 if ("inviter".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempinviter = e.asCharacters().getData();
					}else					 if ("service".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempservice = e.asCharacters().getData();
					}
					break;   
				case END_ELEMENT:   
					// Only the local name "acceptcontact" ends reading and returns the collected
					// values.
					String endName = e.asEndElement().getName().getLocalPart();   
					//如果是结束标签   
					if("acceptcontact".equals(endName)) {return new AcceptContactRequest(
						_tempisaccepted
						, _tempinviter
						, _tempservice
					);
}break;   
			}   
		} 
		// Returned when the events run out before the closing root tag.
		return  new AcceptContactRequest(
			_tempisaccepted
			, _tempinviter
			, _tempservice
		);
	}
	/**
	 * Emits the declaration with utf-8 and version 1.0 and closes the document itself, so the
	 * writer must be at the start of its output.
	 */
	public static void writeToXMLStream(AcceptContactRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{//writeStartDocument/writeStartElement/writeCharacters/writeEndElement/writeEndDocument/
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("acceptcontact");
		// Always written, so a false flag still appears explicitly.
		xmlsw.writeStartElement("isaccepted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsaccepted()));
		xmlsw.writeEndElement();
		if(model.getInviter() != null ){
			xmlsw.writeStartElement("inviter");
			xmlsw.writeCharacters(APIUtils.toString(model.getInviter()));
			xmlsw.writeEndElement();
		}
		if(model.getService() != null ){
			xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	/**
	 * Must stay in step with writeToXMLStream; both produce the same elements in the same order.
	 */
	public static void writeToXMLEvent(AcceptContactRequest model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acceptcontact"));
		StaxUtils.writeElementAndContent(xmlew, "isaccepted", model.getIsaccepted());
		if(model.getInviter() != null ){
			StaxUtils.writeElementAndContent(xmlew, "inviter", model.getInviter());
		}
		if(model.getService() != null ){
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}
		xmlew.add(StaxUtils.createEndElement("acceptcontact"));
		xmlew.add(StaxUtils.createEndDocument());
	}
		/**
		 * Holds the request to send and writes it through either the stream or the event form.
		 */
		public static class AcceptContactRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		AcceptContactRequest req;
		public AcceptContactRequestStaxRequest(AcceptContactRequest req) {
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			AcceptContactRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			AcceptContactRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	/**
	 * model stays null until readXMLEvent has run on this instance.
	 */
	public static class AcceptContactRequestStaxModel implements StaxRequestModel{
		private AcceptContactRequest model;
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AcceptContactRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public AcceptContactRequest getModel() {
			return model;
		}
	}
}
