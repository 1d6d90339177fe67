/*
 * Handles the same islocked response format as IsLockedResponseHelper, with writing offered
 * through both a cursor XMLStreamWriter and an XMLEventWriter. Two nested adapters connect it to
 * the HTTP API. IsLockedResponseStaxResponse parses a response on the client side.
 * IsLockedResponseStaxModel wraps a response so either writer interface can emit it. Neither
 * static writer flushes.
 */
package com.zallenor.api.metadata;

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

public class IsLockedResponseStaxUtil implements XMLStreamConstants {

	@SuppressWarnings("unchecked")
	public static IsLockedResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		int _templocked = 0;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}
				} else if ("locked".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_templocked = Integer.parseInt(e.asCharacters().getData());
					}
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				if ("islocked".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new IsLockedResponse(_tempstatus,_templocked);
	}
	
	public static void writeToXMLStream(IsLockedResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
			// The prolog always declares utf-8, so the writer must encode in UTF-8 for the
			// declaration to hold.
			xmlsw.writeStartDocument("utf-8", "1.0");
			{
				xmlsw.writeStartElement("islocked");
				{
					xmlsw.writeStartElement("status");
					// Both fields are written on every call, so a response always carries status
					// and locked.
					xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
					xmlsw.writeEndElement();
				}
				{
					xmlsw.writeStartElement("locked");
					xmlsw.writeCharacters(APIUtils.toString(model.getLocked()));
					xmlsw.writeEndElement();
				}
				xmlsw.writeEndElement();
			}
			xmlsw.writeEndDocument();

	}
	
	/**
	 * Event-based counterpart of writeToXMLStream; unlike the helper's saveToXMLEventWriter it
	 * does not flush.
	 */
	public static void writeToXMLEvent(IsLockedResponse model, XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("islocked"));
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			StaxUtils.writeElementAndContent(xmlew, "locked", model.getLocked());
			xmlew.add(StaxUtils.createEndElement("islocked"));
			xmlew.add(StaxUtils.createEndDocument());
	}

	public static class IsLockedResponseStaxResponse extends
			HttpClienletStaxResponse {

		/**
		 * Null until readFromXMLEvent runs, so getResponse returns null before then.
		 */
		IsLockedResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// A non-numeric status or locked value throws NumberFormatException out of this call
			// and leaves rsp unchanged.
			rsp = IsLockedResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public IsLockedResponse getResponse() {
			return rsp;
		}
	}
	
	public static class IsLockedResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		
		private IsLockedResponse model;
		
		
		/**
		 * Keeps the given reference; both write methods read it at write time, not at
		 * construction.
		 */
		public IsLockedResponseStaxModel(IsLockedResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			IsLockedResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			IsLockedResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
