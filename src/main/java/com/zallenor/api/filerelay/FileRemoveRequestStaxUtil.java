/*
 * Converts file-removal requests to and from XML with StAX. readFromXMLEvent collects the children
 * of a "remove" element into a new FileRemoveRequest. writeToXMLStream and writeToXMLEvent emit
 * the same "remove" document through the cursor API and the event API. The two nested classes
 * adapt these static methods to the HTTP client's request interface and to a server-side read
 * model. Both writers follow one element order and one rule: a reference-typed value is skipped
 * when null, and the primitive-looking flag and count values are always written.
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

public class FileRemoveRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads events until the closing "remove" tag or the end of the stream, taking the text that
	 * directly follows each recognised start tag. Children may come in any order, unknown names
	 * are ignored, and a name seen twice keeps its last value. Matching is by local name only, so
	 * namespaces and nesting depth play no part.
	 */
	public static FileRemoveRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// Each local starts at the value used when its element is absent. Because scrip starts as
		// "system.new", a request written with a null scrip (which the writers omit) reads back
		// with that default rather than null.
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempid = null;
		String _tempcomputerseq = null;
		// Missing elements give 0 or false here, which cannot be told apart from an explicit 0 or
		// "false" in the input.
		int _tempcleanorigdeletedfile = 0;
		String _tempparent = null;
		boolean _tempisgroupaware = false;
		boolean _tempcleanupimmediately = false;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext test stops a start tag at the very end of input from calling
				// nextEvent on an exhausted reader. The event after the start tag is consumed
				// here; for an empty element such as <token/> that event is the end tag, not text,
				// so the value stays at its default.
				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				} else if ("computerseq".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcomputerseq = next.asCharacters().getData();
					}
				} else if ("cleanorigdeletedfile".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException for text such as "1x" or
						// "3000000000" (beyond int range), and that unchecked exception ends the
						// read.
						_tempcleanorigdeletedfile = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("parent".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = next.asCharacters().getData();
					}
				} else if ("isgroupaware".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisgroupaware = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("cleanupimmediately".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcleanupimmediately = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Breaking at the closing "remove" tag leaves any events after the request unread
				// for the caller.
				if ("remove".equals(name)) {
					break;
				}
			}
		}
		// Arguments are positional and must follow the FileRemoveRequest constructor's parameter
		// order; swapping two of the String arguments would still compile but would put values in
		// the wrong fields.
		return new FileRemoveRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempcomputerseq, _tempcleanorigdeletedfile, _tempparent, _tempisgroupaware, _tempcleanupimmediately);
	}
	/**
	 * Emits a complete document including the XML declaration, so it is meant for a fresh writer
	 * rather than for embedding inside another document. The child order matches writeToXMLEvent.
	 */
	public static void writeToXMLStream(FileRemoveRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("remove");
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
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getComputerseq() != null) {
			xmlsw.writeStartElement("computerseq");
			xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
			xmlsw.writeEndElement();
		}
		// Unlike the null-guarded fields above, these three are written unconditionally and so
		// always appear in the output.
		xmlsw.writeStartElement("cleanorigdeletedfile");
		xmlsw.writeCharacters(APIUtils.toString(model.getCleanorigdeletedfile()));
		xmlsw.writeEndElement();
		if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isgroupaware");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("cleanupimmediately");
		xmlsw.writeCharacters(APIUtils.toString(model.getCleanupimmediately()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	/**
	 * Event-API counterpart of writeToXMLStream. Element names, order and null checks must stay
	 * identical in both so that either transport sends the same payload.
	 */
	public static void writeToXMLEvent(FileRemoveRequest model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("remove"));
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
		}
		StaxUtils.writeElementAndContent(xmlew, "cleanorigdeletedfile", model.getCleanorigdeletedfile());
		if (model.getParent() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
		}
		StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		StaxUtils.writeElementAndContent(xmlew, "cleanupimmediately", model.getCleanupimmediately());
		xmlew.add(StaxUtils.createEndElement("remove"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	/**
	 * Wraps one request for the HTTP client. Both write paths delegate to the static writers at
	 * send time, so setter calls made on the request after wrapping still show up in the output.
	 */
	public static class FileRemoveRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		FileRemoveRequest req;
		public FileRemoveRequestStaxRequest(FileRemoveRequest req) {
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FileRemoveRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FileRemoveRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * getModel returns null until readXMLEvent has been called; each further call replaces the
	 * previous model.
	 */
	public static class FileRemoveRequestStaxModel implements StaxRequestModel {
		private FileRemoveRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FileRemoveRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FileRemoveRequest getModel() {
			return model;
		}
	}
}
