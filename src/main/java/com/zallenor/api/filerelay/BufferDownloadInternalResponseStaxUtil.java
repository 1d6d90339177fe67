/*
 * Converts a BufferDownloadInternalResponse to and from a "trunk" XML document using StAX.
 * readFromXMLEvent pulls events until the closing trunk element and takes the text right after
 * each known start tag. writeToXMLStream and writeToXMLEvent emit the same elements in the same
 * order through the cursor and event writer APIs; data and message are skipped when null. The two
 * nested classes adapt these static methods to the HTTP layer: one wraps a model for writing, and
 * the other stores the parsed result until getResponse is called.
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
import javax.xml.stream.events.EndDocument;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class BufferDownloadInternalResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until an end element named trunk or until the reader has no more events, ignoring
	 * unknown elements. Elements missing from the input keep their defaults: 0 for numbers and
	 * null for strings. For each known start tag it consumes exactly one more event and uses it
	 * only if it is character data. If a parser splits the text into several character events,
	 * only the first piece is kept.
	 */
	public static BufferDownloadInternalResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		long _tempsize = 0;
		int _tempblen = 0;
		int _tempcrc = 0;
		String _tempdata = null;
		String _tempmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							// Integer.parseInt throws NumberFormatException on text such as " 200"
							// or "2.0". That exception is unchecked, so it escapes this method
							// instead of being reported as an XMLStreamException.
							_tempstatus = Integer.parseInt(data);
						}
					}
				} else if ("size".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							// size is parsed as a long, so a value like 3000000000 is accepted
							// here, while the same text in blen or crc would fail int parsing.
							_tempsize = Long.parseLong(data);
						}
					}
				} else if ("blen".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempblen = Integer.parseInt(data);
						}
					}
				} else if ("crc".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempcrc = Integer.parseInt(data);
						}
					}
				} else if ("data".equals(name)) {
					// An empty element such as <data></data> makes the next event its end element,
					// which is consumed here, so _tempdata stays null instead of becoming an empty
					// string.
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempdata = data;
						}
					}
				} else if ("message".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempmessage = data;
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("trunk".equals(name)) {
					// Stopping at the closing trunk leaves any events after it unread on the
					// reader.
					break;
				}
			}
		}
		return new BufferDownloadInternalResponse(
				_tempstatus,
				_tempsize,
				_tempblen,
				_tempcrc,
				_tempdata,
				_tempmessage);
	}

	public static void writeToXMLStream(BufferDownloadInternalResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a whole document on each call, so the writer must not already hold one. The four
		// numeric elements are always written, zero included. data and message appear only when
		// non-null, and readFromXMLEvent turns their absence back into null.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("trunk"); {
				xmlsw.writeStartElement("status");
				xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
				xmlsw.writeEndElement();
				xmlsw.writeStartElement("size");
				xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
				xmlsw.writeEndElement();
				xmlsw.writeStartElement("blen");
				xmlsw.writeCharacters(APIUtils.toString(model.getBlen()));
				xmlsw.writeEndElement();
				xmlsw.writeStartElement("crc");
				xmlsw.writeCharacters(APIUtils.toString(model.getCrc()));
				xmlsw.writeEndElement();
				if (model.getData() != null) {
					xmlsw.writeStartElement("data");
					xmlsw.writeCharacters(APIUtils.toString(model.getData()));
					xmlsw.writeEndElement();
				}
				if (model.getMessage() != null) {
					xmlsw.writeStartElement("message");
					xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
					xmlsw.writeEndElement();
				}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Keep the element order and the null checks identical to writeToXMLStream, so that both
	 * writer paths produce the same XML when a field is added or removed.
	 */
	public static void writeToXMLEvent(BufferDownloadInternalResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		StartDocument sd = StaxUtils.createStartDocument();
		xmlew.add(sd);
		StartElement se = StaxUtils.createStartElement("trunk"); {
	 		xmlew.add(se);
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
			StaxUtils.writeElementAndContent(xmlew, "blen", model.getBlen());
			StaxUtils.writeElementAndContent(xmlew, "crc", model.getCrc());
			if (model.getData() != null) {
				StaxUtils.writeElementAndContent(xmlew, "data", model.getData());
			}
			if (model.getMessage() != null) {
				StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
			}
		}
		EndElement ee = StaxUtils.createEndElement("trunk");
		xmlew.add(ee);
		EndDocument ed = StaxUtils.createEndDocument();
		xmlew.add(ed);
	}

	/**
	 * Holds a model only for output; the HTTP layer can serialize it through either writer API.
	 */
	public static class BufferDownloadInternalResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private BufferDownloadInternalResponse model;
		public BufferDownloadInternalResponseStaxModel(BufferDownloadInternalResponse model) {
			this.model = model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}
	
	/**
	 * rsp stays null until the HTTP layer calls readFromXMLEvent, so calling getResponse before
	 * parsing returns null.
	 */
	public static class BufferDownloadInternalResponseStaxResponse extends HttpClienletStaxResponse {
		BufferDownloadInternalResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = BufferDownloadInternalResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public BufferDownloadInternalResponse getResponse() {
			return rsp;
		}
	}
}
