/*
 * Converts a BufferDownloadRequest to and from a "download" XML document using StAX.
 * readFromXMLEvent walks events until the closing download element, keeping the text that follows
 * each recognised start tag. Writing comes in cursor and event forms: fileid, blen and boff are
 * always emitted, while the string fields are emitted only when non-null. On the client side,
 * BufferDownloadRequestStaxRequest sends a given request. BufferDownloadRequestStaxModel parses an
 * incoming one and exposes it through getModel.
 */
package com.zallenor.api.filerelay;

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
import javax.xml.stream.events.EndDocument;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class BufferDownloadRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Starts from the same defaults as BufferDownloadRequest's fields, so any element missing from
	 * the XML leaves the value a default-constructed request would have. For example, a document
	 * without scrip yields "system.new".
	 */
	public static BufferDownloadRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		long _tempfileid = 0;
		int _tempblen = 0;
		long _tempboff = 0;
		String _tempcomputerseq = null;
		String _temptransid = null;
		// Matching uses only the local part of the element name, so a namespace prefix is ignored.
		// Any start element not listed, including the download root itself, passes through without
		// effect.
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_temptoken = data;
						}
					}
				} else if ("scrip".equals(name)) {
					// For an empty <scrip></scrip>, the next event is the end element, so the
					// "system.new" default survives rather than becoming an empty string.
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempscrip = data;
						}
					}
				} else if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempuserid = data;
						}
					}
				} else if ("fileid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							// Long.parseLong rejects text such as " 42" or "4.2" with
							// NumberFormatException. That exception is unchecked and escapes to
							// the caller rather than being turned into an XMLStreamException.
							_tempfileid = Long.parseLong(data);
						}
					}
				} else if ("blen".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							// blen text above 2147483647 overflows int parsing and throws, even
							// though the same text in fileid or boff would parse.
							_tempblen = Integer.parseInt(data);
						}
					}
				} else if ("boff".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempboff = Long.parseLong(data);
						}
					}
				} else if ("computerseq".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_tempcomputerseq = data;
						}
					}
				} else if ("transid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							String data = next.asCharacters().getData();
							_temptransid = data;
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("download".equals(name)) {
					// Stopping at the closing download element leaves any later events on the
					// reader for the caller.
					break;
				}
			}
		}
		// The arguments must follow the order of the eight-parameter BufferDownloadRequest
		// constructor. fileid and boff are both long, and blen is an int that widens to long, so
		// swapping any of these still compiles.
		return new BufferDownloadRequest(_temptoken, _tempscrip, _tempuserid, _tempfileid, _tempblen, _tempboff, _tempcomputerseq, _temptransid);
	}

	public static void writeToXMLStream(BufferDownloadRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		// Writes a whole document on each call, so the writer must be fresh. A null string field
		// is omitted, which makes round trips uneven: a request with a null scrip is written
		// without scrip and read back with "system.new".
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("download"); {
				if (model.getToken() != null) {
					xmlsw.writeStartElement("token");
					xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
					xmlsw.writeEndElement();
				}
				if (model.getScrip() != null) {
					xmlsw.writeStartElement("scrip");
					xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
					xmlsw.writeEndElement();
				}
				if (model.getUserid() != null) {
					xmlsw.writeStartElement("userid");
					xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
					xmlsw.writeEndElement();
				}
				// The numeric fields are written unconditionally, zeros included, so the reader
				// always finds them.
				xmlsw.writeStartElement("fileid");
				xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
				xmlsw.writeEndElement();
				xmlsw.writeStartElement("blen");
				xmlsw.writeCharacters(APIUtils.toString(model.getBlen()));
				xmlsw.writeEndElement();
				xmlsw.writeStartElement("boff");
				xmlsw.writeCharacters(APIUtils.toString(model.getBoff()));
				xmlsw.writeEndElement();
				if (model.getComputerseq() != null) {
					xmlsw.writeStartElement("computerseq");
					xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
					xmlsw.writeEndElement();
				}
				if (model.getTransid() != null) {
					xmlsw.writeStartElement("transid");
					xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
					xmlsw.writeEndElement();
				}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-API twin of writeToXMLStream. Keep the element order and the null checks identical so
	 * that both paths produce the same document.
	 */
	public static void writeToXMLEvent(BufferDownloadRequest model, XMLEventWriter xmlew)
			throws XMLStreamException {
		StartDocument sd = StaxUtils.createStartDocument();
		xmlew.add(sd);
		StartElement se = StaxUtils.createStartElement("download"); {
	 		xmlew.add(se);
			if (model.getToken() != null) {
				StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
			}
			if (model.getScrip() != null) {
				StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
			}
			if (model.getUserid() != null) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			}
			StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
			StaxUtils.writeElementAndContent(xmlew, "blen", model.getBlen());
			StaxUtils.writeElementAndContent(xmlew, "boff", model.getBoff());
			if (model.getComputerseq() != null) {
				StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
			}
			if (model.getTransid() != null) {
				StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
			}
		}
		EndElement ee = StaxUtils.createEndElement("download");
		xmlew.add(ee);
		EndDocument ed = StaxUtils.createEndDocument();
		xmlew.add(ed);
	}

	/**
	 * Wraps one request for sending, and both overrides serialize the same req through the cursor
	 * or event API respectively.
	 */
	public static class BufferDownloadRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		BufferDownloadRequest req;
		public BufferDownloadRequestStaxRequest(BufferDownloadRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			BufferDownloadRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			BufferDownloadRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}
	
	/**
	 * model stays null until readXMLEvent has run, so getModel must be called after parsing.
	 */
	public static class BufferDownloadRequestStaxModel implements StaxRequestModel {
		private BufferDownloadRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = BufferDownloadRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public BufferDownloadRequest getModel() {
			return model;
		}			
	}
}
