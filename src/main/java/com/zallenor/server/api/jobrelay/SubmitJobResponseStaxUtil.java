/*
 * Converts a SubmitJobResponse to and from XML: a submitjob element with a status child and an
 * optional jobuuid child. The reader builds the object from events. The two writers emit the same
 * document through a cursor writer or an event writer. The nested model wraps a response for
 * writing. The nested response class stores what was read, so getResponse returns null until
 * readFromXMLEvent has run.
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

public class SubmitJobResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until an end tag named submitjob or the end of input. status stays 0 and jobuuid stays
	 * null when absent. For either wanted start tag the next event is taken, and its value is kept
	 * only if it is text.
	 */
	public static SubmitJobResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempjobuuid = null;
		String name;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						// parseInt throws NumberFormatException for text that is not a plain
						// integer, such as "ok" or " 1".
						_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}
				} else if("jobuuid".equals(name) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if( e.isCharacters() ) {
						_tempjobuuid = e.asCharacters().getData();
					}
				}
			} else if( e.getEventType() == END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				if("submitjob".equals(name)) {
					break;
				}
			}
		}
		return new SubmitJobResponse(_tempstatus,_tempjobuuid);
	}

	public static void writeToXMLStream(SubmitJobResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("submitjob");
			// status is always written because an int cannot be null. jobuuid is skipped when
			// null, and the reader turns its absence back into null.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
			if( model.getJobuuid() != null ) {
			xmlsw.writeStartElement("jobuuid");
			xmlsw.writeCharacters(APIUtils.toString(model.getJobuuid()));
			xmlsw.writeEndElement();
			}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(SubmitJobResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("submitjob"));

			StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
			if( model.getJobuuid() != null ) {
			StaxUtils.writeElementAndContent(xmlew,"jobuuid",model.getJobuuid());
			}
		xmlew.add(StaxUtils.createEndElement("submitjob"));

		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class SubmitJobResponseStaxModel implements StaxResponseModel, StaxEventResponseModel { 
		/**
		 * Set once by the constructor, and both write methods serialize this same object.
		 */
		private SubmitJobResponse model;
		
		public SubmitJobResponseStaxModel(SubmitJobResponse model) {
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
	
	public static class SubmitJobResponseStaxResponse extends HttpClienletStaxResponse {
		SubmitJobResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = SubmitJobResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public SubmitJobResponse getResponse() {
			return rsp;
		}
	}
}
