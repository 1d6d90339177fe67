/*
 * Handles the same islocked XML format as IsLockedRequestHelper, with writing offered both through
 * a cursor XMLStreamWriter and through an XMLEventWriter. Two nested adapters plug these static
 * methods into the HTTP API interfaces. IsLockedRequestStaxModel fills its model only when
 * readXMLEvent is called. IsLockedRequestStaxRequest holds a request and forwards both send
 * methods to the static writers. Neither static writer flushes; that is left to whoever owns the
 * writer.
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

public class IsLockedRequestStaxUtil implements XMLStreamConstants {

	@SuppressWarnings("unchecked")
	public static IsLockedRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempentry = null;
		String _tempsessionid = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("entry".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempentry = e.asCharacters().getData();
					}
				} else if ("sessionid".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempsessionid = e.asCharacters().getData();
					}
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				if ("islocked".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new IsLockedRequest(_tempentry,_tempsessionid);
	}
	
	public static void writeToXMLStream(IsLockedRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
			// The prolog always declares utf-8, so the writer passed in must really encode in
			// UTF-8 for the declaration to hold.
			xmlsw.writeStartDocument("utf-8", "1.0");
			{
				xmlsw.writeStartElement("islocked");
				if(model.getEntry() != null) {
					xmlsw.writeStartElement("entry");
					// writeCharacters escapes characters such as < and &, so the text needs no
					// escaping beforehand.
					xmlsw.writeCharacters(APIUtils.toString(model.getEntry()));
					xmlsw.writeEndElement();
				}
				if(model.getSessionid() != null) {
					xmlsw.writeStartElement("sessionid");
					xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
					xmlsw.writeEndElement();
				}
				// Closes islocked before the document end; this is the tag at which
				// readFromXMLEvent stops.
				xmlsw.writeEndElement();
			}
			xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-based counterpart of writeToXMLStream, and the same output as the helper's
	 * saveToXMLEventWriter, except that it does not flush.
	 */
	public static void writeToXMLEvent(IsLockedRequest model, XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("islocked"));
			if(model.getEntry() != null)
				StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());
			if(model.getSessionid() != null)
				StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
			xmlew.add(StaxUtils.createEndElement("islocked"));
			xmlew.add(StaxUtils.createEndDocument());
	}

	public static class IsLockedRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run.
		 */
		private IsLockedRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = IsLockedRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public IsLockedRequest getModel() { return model; }
	}
	
	public static class IsLockedRequestStaxRequest extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest {
		
		/**
		 * Stores the reference without copying it, so changes made to the request before sending
		 * show up in the output of both send methods.
		 */
		IsLockedRequest req;
		public IsLockedRequestStaxRequest(IsLockedRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			IsLockedRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			IsLockedRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
