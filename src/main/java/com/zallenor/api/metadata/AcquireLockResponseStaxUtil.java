/*
 * Connects AcquireLockResponse to the HTTP StAX layer on both sides. AcquireLockResponseStaxModel
 * wraps a response for writing through a stream writer or an event writer.
 * AcquireLockResponseStaxResponse parses a response from an event reader. Both delegate to the
 * static methods here. The two writers emit the same acquirelock root, always with status and with
 * sessionid only when it is non-null, and neither flushes.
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

public class AcquireLockResponseStaxUtil implements XMLStreamConstants{
	public static class AcquireLockResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{
		private AcquireLockResponse model;
		public AcquireLockResponseStaxModel(AcquireLockResponse model){
			this.model = model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			AcquireLockResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			AcquireLockResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}

	public static class AcquireLockResponseStaxResponse extends HttpClienletStaxResponse{
		/**
		 * Stays null until readFromXMLEvent has run, so getResponse must be called after it.
		 */
		AcquireLockResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			rsp = AcquireLockResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public AcquireLockResponse getResponse(){
			return this.rsp;
		}
	}

	/**
	 * Runs the same scan as the Helper loader but compares event type codes. It stops at the
	 * acquirelock end tag or the end of input and keeps 0 and null for missing or empty elements.
	 * The last of any repeated elements wins.
	 */
	public static AcquireLockResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		int     _tempstatus    = 0;
		String  _tempsessionid = null;
		while(xmler.hasNext()){
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						// Non-numeric or out-of-range status text throws NumberFormatException out
						// of this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if("sessionid".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempsessionid = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			}
			if(e.getEventType() == END_ELEMENT && "acquirelock".equals(e.asEndElement().getName().getLocalPart())){
			break;
			}
		}
		return new AcquireLockResponse(_tempstatus,_tempsessionid);
	}

	public static void writeToXMLStream(AcquireLockResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("acquirelock");
		xmlsw.writeStartElement("status");
		// Boxes the status so it reaches APIUtils.toString as an object. A status of 0 is still
		// written.
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		if(model.getSessionid() != null){
		xmlsw.writeStartElement("sessionid");
		xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
		xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * The model must be non-null. Writes the same shape as writeToXMLStream, but through an event
	 * writer.
	 */
	public static void writeToXMLEvent(AcquireLockResponse model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquirelock"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if(model.getSessionid() != null){
		StaxUtils.writeElementAndContent(xmlew,"sessionid",model.getSessionid());
		}
		xmlew.add(StaxUtils.createEndElement("acquirelock"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
