/*
 * Converts an unshare result holding one integer status to and from XML shaped as unshareit with a
 * status child. The static reader consumes StAX events up to the closing unshareit tag. The two
 * static writers produce the same document through a stream writer or an event writer. The nested
 * response class fills itself through the reader, and the nested model class wraps a result and
 * forwards to either writer.
 */
package com.zallenor.api.filerelay;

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

public class OeolaUnShareitResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Matches local names only and starts from the reader's current position. A status element
	 * takes its integer from the next event if that event is text, so status 3 gives 3, while a
	 * missing or empty status leaves 0. Stops after the closing unshareit tag or at end of input.
	 * Text that is not an integer throws NumberFormatException.
	 */
	public static OeolaUnShareitResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
				//to next loop
			} else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if("unshareit".equals(e.asEndElement().getName().getLocalPart())) break; //over loop
			}
		}

		return new OeolaUnShareitResponse(_tempstatus);
	}
	public static void writeToXMLStream(OeolaUnShareitResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a whole document, declaration included, so the writer must not have begun one.
		// The declared encoding has to agree with how the writer encodes its output.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("unshareit");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(OeolaUnShareitResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unshareit"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		xmlew.add(StaxUtils.createEndElement("unshareit"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class OeolaUnShareitResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Stays null until readFromXMLEvent runs, so getResponse returns null before then.
		 */
		OeolaUnShareitResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = OeolaUnShareitResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public OeolaUnShareitResponse getResponse() {
			return this.rsp;
		}
	}
	public static class OeolaUnShareitResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private OeolaUnShareitResponse model;
		public OeolaUnShareitResponseStaxModel(OeolaUnShareitResponse model) {
			this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaUnShareitResponseStaxUtil.writeToXMLStream(this.model,xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaUnShareitResponseStaxUtil.writeToXMLEvent(this.model,xmlew);
		}
	}
}
