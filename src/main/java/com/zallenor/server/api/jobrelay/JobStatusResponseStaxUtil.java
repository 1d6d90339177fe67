/*
 * Converts a JobStatusResponse to and from XML: a jobstatus element holding status, jobstatus and
 * an optional completetime child. readFromXMLEvent pulls events from a reader and builds the
 * object. The two write methods produce the same document, one through a cursor writer and one
 * through an event writer. The nested model wraps a response for writing. The nested response
 * class keeps what was read, so getResponse returns null until readFromXMLEvent has run.
 */
package com.zallenor.server.api.jobrelay;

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

public class JobStatusResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until an end tag named jobstatus or the end of input, and a tag missing from the input
	 * leaves its default of 0, 0 or null. For each wanted start tag the very next event is taken.
	 * Its value is kept only if that event is text, so an empty element keeps the default.
	 */
	public static JobStatusResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		int _tempjobstatus = 0;
		String _tempcompletetime = null;
		String name;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						// Integer.parseInt takes the whole text, so non-numeric or space-padded
						// text such as " 3" throws NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}
				} else if("jobstatus".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						_tempjobstatus = Integer.parseInt(e.asCharacters().getData());
						// Take the child's end tag here so that only the outer end tag ends the loop.
						if( xmler.hasNext() && xmler.peek().isEndElement() ) {
							xmler.nextEvent();
						}
					}
				} else if("completetime".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						// The completetime end tag is not named jobstatus, so the loop passes over
						// it without stopping.
						_tempcompletetime = e.asCharacters().getData();
					}
				}
			} else if( e.getEventType() == END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				if("jobstatus".equals(name)) {
					break;
				}
			}
		}
		return new JobStatusResponse(_tempstatus,_tempjobstatus,_tempcompletetime);
	}

	public static void writeToXMLStream(JobStatusResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("jobstatus");
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("jobstatus");
			xmlsw.writeCharacters(APIUtils.toString(model.getJobstatus()));
			xmlsw.writeEndElement();
			// completetime is written only when non-null, and the reader leaves it null when
			// absent, so a null value survives the round trip. status and jobstatus are ints and
			// are always written.
			if( model.getCompletetime() != null ) {
			xmlsw.writeStartElement("completetime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCompletetime()));
			xmlsw.writeEndElement();
			}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(JobStatusResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("jobstatus"));

			StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
			StaxUtils.writeElementAndContent(xmlew,"jobstatus",model.getJobstatus());
			if( model.getCompletetime() != null ) {
			StaxUtils.writeElementAndContent(xmlew,"completetime",model.getCompletetime());
			}
		xmlew.add(StaxUtils.createEndElement("jobstatus"));

		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class JobStatusResponseStaxModel implements StaxResponseModel, StaxEventResponseModel { 
		/**
		 * Set once by the constructor, and both write methods serialize this same object.
		 */
		private JobStatusResponse model;
		
		public JobStatusResponseStaxModel(JobStatusResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}

	}
	
	public static class JobStatusResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has stored a parsed result.
		 */
		JobStatusResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = JobStatusResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public JobStatusResponse getResponse() {
			return rsp;
		}
	}
}
