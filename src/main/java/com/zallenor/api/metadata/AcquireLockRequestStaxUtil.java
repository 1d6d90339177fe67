/*
 * Connects AcquireLockRequest to the HTTP client StAX layer. AcquireLockRequestStaxRequest wraps a
 * request and writes it through either a stream writer or an event writer.
 * AcquireLockRequestStaxModel fills itself from an event reader. Both delegate to the static read
 * and write methods here. Both writers produce the same acquirelock root, include entry only when
 * it is non-null, and neither flushes.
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

public class AcquireLockRequestStaxUtil implements XMLStreamConstants{
	public static class AcquireLockRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		/**
		 * The wrapped request must be non-null by the time either write method runs.
		 */
		AcquireLockRequest req;
		public AcquireLockRequestStaxRequest(AcquireLockRequest req){
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			AcquireLockRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			AcquireLockRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	public static class AcquireLockRequestStaxModel implements StaxRequestModel{
		/**
		 * Stays null until readXMLEvent has been called, so getModel must be called after it.
		 */
		private AcquireLockRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			model = AcquireLockRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public AcquireLockRequest getModel(){
			return this.model;
		}
	}

	/**
	 * Runs the same scan as the Helper loader but compares event type codes instead. It reads
	 * until the acquirelock end tag or the end of input and takes the event right after an entry
	 * start tag as its text. Entry stays null when that event is not characters, for example with
	 * an empty entry element.
	 */
	public static AcquireLockRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		String _tempentry = null;
		while(xmler.hasNext()){
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("entry".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempentry = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			}
			if(e.getEventType() == END_ELEMENT && "acquirelock".equals(e.asEndElement().getName().getLocalPart())){
			break;
			}
		}
		return new AcquireLockRequest(_tempentry);
	}

	public static void writeToXMLStream(AcquireLockRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
		// Writes the declaration, the root and the optional entry, then ends the document without
		// flushing.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("acquirelock");
		if(model.getEntry() != null){
		xmlsw.writeStartElement("entry");
		xmlsw.writeCharacters(APIUtils.toString(model.getEntry()));
		xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AcquireLockRequest model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquirelock"));
		if(model.getEntry() != null){
		StaxUtils.writeElementAndContent(xmlew,"entry",model.getEntry());
		}
		xmlew.add(StaxUtils.createEndElement("acquirelock"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
