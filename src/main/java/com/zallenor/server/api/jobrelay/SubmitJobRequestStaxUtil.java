/*
 * Converts a SubmitJobRequest to and from XML: a submitjob element with optional queue and
 * messagecontent children. The reader rebuilds the object from events. The two writers emit the
 * same document through a cursor writer or an event writer. SubmitJobRequestStaxRequest wraps a
 * request for sending. SubmitJobRequestStaxModel holds the result of reading one, so readXMLEvent
 * must run before getModel gives a non-null value.
 */
package com.zallenor.server.api.jobrelay;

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

public class SubmitJobRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until an end tag named submitjob or the end of input. It keeps the text that directly
	 * follows a queue or messagecontent start tag. A missing or empty child, or one not followed
	 * by a text event, leaves its field null. Both values are kept as text with no number parsing.
	 */
	public static SubmitJobRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempqueue = null;
		String _tempmessagecontent = null;
		String name;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if("queue".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						_tempqueue = e.asCharacters().getData();
					}
				} else if("messagecontent".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						_tempmessagecontent = e.asCharacters().getData();
					}
				}
			} else if( e.getEventType() == END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				if("submitjob".equals(name)) {
					break;
				}
			}
		}
		return new SubmitJobRequest(_tempqueue,_tempmessagecontent);
	}

	public static void writeToXMLStream(SubmitJobRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("submitjob");
			// Each field is written only when non-null. A request with both fields null therefore
			// gives an empty submitjob element, which reads back as two nulls.
			if( model.getQueue() != null ) {
			xmlsw.writeStartElement("queue");
			xmlsw.writeCharacters(APIUtils.toString(model.getQueue()));
			xmlsw.writeEndElement();
			}
			if( model.getMessagecontent() != null ) {
			xmlsw.writeStartElement("messagecontent");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessagecontent()));
			xmlsw.writeEndElement();
			}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(SubmitJobRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("submitjob"));

			if( model.getQueue() != null ) {
			StaxUtils.writeElementAndContent(xmlew,"queue",model.getQueue());
			}
			if( model.getMessagecontent() != null ) {
			StaxUtils.writeElementAndContent(xmlew,"messagecontent",model.getMessagecontent());
			}
		xmlew.add(StaxUtils.createEndElement("submitjob"));

		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class SubmitJobRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Set once by the constructor and written by both send methods.
		 */
		SubmitJobRequest req;
		
		public SubmitJobRequestStaxRequest(SubmitJobRequest req) {
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
		  writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			SubmitJobRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}

	public static class SubmitJobRequestStaxModel implements StaxRequestModel { 
		/**
		 * Null until readXMLEvent has stored a parsed request.
		 */
		private SubmitJobRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}

		public SubmitJobRequest getModel() {
			return model;
		}		
	}
}
