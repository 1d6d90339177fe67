/*
 * Converts FileTrunkRequest objects to and from XML whose root element is "trunk", using StAX. An
 * incoming request goes through the nested model class, which calls readFromXMLEvent. An outgoing
 * request is wrapped in the nested request class, which uses either the stream-writer path or the
 * event-writer path. Both writers emit the same child elements in the same order. They skip null
 * string fields, but always write sequence, final and crc, so the reader's defaults for those
 * three never apply to this code's own output.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FileTrunkRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Receives a parsed request on the server side; getModel returns null until readXMLEvent has
	 * run on an input positioned at or inside a trunk element.
	 */
	public static class FileTrunkRequestStaxModel implements StaxRequestModel {

		private FileTrunkRequest model;

		@Override
		public void readXMLEvent(XMLEventReader input) throws XMLStreamException {
			model = FileTrunkRequestStaxUtil.readFromXMLEvent(input);
		}

		public FileTrunkRequest getModel() {
			return model;
		}

	}

	/**
	 * Client-side wrapper that holds one request and writes it through whichever StAX writer the
	 * HTTP layer supplies; both paths produce the same element sequence.
	 */
	public static class FileTrunkRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		FileTrunkRequest req;

		public FileTrunkRequestStaxRequest(FileTrunkRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter output) throws XMLStreamException {
			FileTrunkRequestStaxUtil.writeToXMLStream(req, output);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FileTrunkRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	/**
	 * Reads events until the closing trunk tag or the end of input, matching children by local
	 * name only, so namespaces are ignored and unknown elements are skipped. For each known
	 * element, only the single event right after the start tag is taken as its value. An empty
	 * element such as <token/> yields an end event instead of text, so that field keeps its
	 * default. If the same element appears twice, the later value wins.
	 */
	public static FileTrunkRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		// Unlike the other fields, scrip falls back to "system.new" rather than null when the
		// element is missing or empty.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _temptransid = null;
		int _tempsequence = 0;
		boolean _tempisfinal = false;
		int _tempcrc = 0;
		String _tempdata = null;
		String _tempcomputerseq = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptoken = next.asCharacters().getData();
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempscrip = next.asCharacters().getData();
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				} else if ("transid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptransid = next.asCharacters().getData();
				} else if ("sequence".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Integer.parseInt is not guarded, so text such as "abc" or " 7" with a space
					// throws NumberFormatException out of this method.
					if (next.isCharacters())
						_tempsequence = Integer.parseInt(next.asCharacters().getData());
				} else if ("final".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempisfinal = StringUtils.toBoolean(next.asCharacters().getData());
				} else if ("crc".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcrc = Integer.parseInt(next.asCharacters().getData());
				} else if ("data".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempdata = next.asCharacters().getData();
				} else if ("computerseq".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcomputerseq = next.asCharacters().getData();
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("trunk".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		// Values are passed in the same order the writers emit the elements.
		return new FileTrunkRequest(_temptoken, _tempscrip, _tempuserid, _temptransid, _tempsequence, _tempisfinal, _tempcrc, _tempdata, _tempcomputerseq);
	}

	/**
	 * Writes a complete document, including the XML declaration with utf-8 and version 1.0, so
	 * this output stands alone and cannot be nested inside another document.
	 */
	public static void writeToXMLStream(FileTrunkRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("trunk");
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
		if (model.getTransid() != null) {
			xmlsw.writeStartElement("transid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
			xmlsw.writeEndElement();
		}
		// sequence, final and crc are primitives and have no null case, so these three elements
		// are written every time, even when they are 0 or false.
		xmlsw.writeStartElement("sequence");
		xmlsw.writeCharacters(APIUtils.toString(model.getSequence()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("final");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfinal()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("crc");
		xmlsw.writeCharacters(APIUtils.toString(model.getCrc()));
		xmlsw.writeEndElement();
		if (model.getData() != null) {
			xmlsw.writeStartElement("data");
			xmlsw.writeCharacters(APIUtils.toString(model.getData()));
			xmlsw.writeEndElement();
		}
		if (model.getComputerseq() != null) {
			xmlsw.writeStartElement("computerseq");
			xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
			xmlsw.writeEndElement();
		}
		// The first call closes trunk; writeEndDocument then closes anything still open and ends
		// the document.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-based twin of writeToXMLStream. It keeps the same element order and null rules, so
	 * either writer's output parses the same way through readFromXMLEvent.
	 */
	public static void writeToXMLEvent(FileTrunkRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("trunk"));
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getTransid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
		}
		StaxUtils.writeElementAndContent(xmlew, "sequence", model.getSequence());
		StaxUtils.writeElementAndContent(xmlew, "final", model.getIsfinal());
		StaxUtils.writeElementAndContent(xmlew, "crc", model.getCrc());
		if (model.getData() != null) {
			StaxUtils.writeElementAndContent(xmlew, "data", model.getData());
		}
		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
		}
		xmlew.add(StaxUtils.createEndElement("trunk"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
