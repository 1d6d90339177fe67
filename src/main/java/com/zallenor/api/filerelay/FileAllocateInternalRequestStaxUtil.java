/*
 * Maps FileAllocateInternalRequest to and from an `upload` XML element, with one child element per
 * field. readFromXMLEvent fills locals from child text and builds the request when `</upload>`
 * arrives. writeToXMLStream and writeToXMLEvent produce the same structure as a complete document,
 * through the stream and event APIs respectively. Two nested classes connect these to the HTTP
 * layer: FileAllocateInternalRequestStaxRequest serializes a request being sent, and
 * FileAllocateInternalRequestStaxModel holds one parsed from incoming XML.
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

public class FileAllocateInternalRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans forward from the reader's position, ignoring unknown elements and any text not
	 * directly after a known start tag. It returns once the closing `upload` tag is consumed or
	 * the events run out. An empty known element consumes its own end tag and leaves the default
	 * in place.
	 */
	static public FileAllocateInternalRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		long _tempaccount = 0;
		java.lang.String _tempuserid = null;
		// Same defaults as the class fields, so a missing element and an untouched field agree.
		java.lang.String _tempfileid = "system.new";
		java.lang.String _tempbase64display = null;
		java.lang.String _tempfolder = null;
		java.lang.String _tempattribute = null;
		boolean _tempisencrypt = false;
		long _tempsize = 0L;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric account text throws NumberFormatException, and so does
						// non-numeric size text below.
						_tempaccount = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("fileid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfileid = next.asCharacters().getData();
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbase64display = next.asCharacters().getData();
					}
				} else if ("folder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfolder = next.asCharacters().getData();
					}
				} else if ("attribute".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Unlike EntryStaxUtil, this reader takes the attribute as plain text, not
						// as captured markup.
						_tempattribute = next.asCharacters().getData();
					}
				} else if ("isencrypt".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("size".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsize = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("upload".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new FileAllocateInternalRequest(
				_tempaccount,
				_tempuserid,
				_tempfileid,
				_tempbase64display,
				_tempfolder,
				_tempattribute,
				_tempisencrypt,
				_tempsize);
	}

	static public void writeToXMLStream(FileAllocateInternalRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a complete document with its XML declaration, rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("upload");
		// account, isencrypt and size are primitives and are always written; the String fields are
		// skipped when null. A null fileid is therefore omitted, and reading the output back
		// yields "system.new" in its place.
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getFileid() != null) {
			xmlsw.writeStartElement("fileid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
			xmlsw.writeEndElement();
		}
		if (model.getBase64display() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if (model.getFolder() != null) {
			xmlsw.writeStartElement("folder");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute() != null) {
			xmlsw.writeStartElement("attribute");
			// The attribute goes out through writeCharacters, so any markup in it is escaped as
			// text.
			xmlsw.writeCharacters(APIUtils.toString(model.getAttribute()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isencrypt");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("size");
		xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Writes the same elements in the same order as writeToXMLStream, built as events through
	 * StaxUtils helpers.
	 */
	static public void writeToXMLEvent(FileAllocateInternalRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("upload"));
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getFileid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
		}
		if (model.getBase64display() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
		}
		if (model.getFolder() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folder", model.getFolder());
		}
		if (model.getAttribute() != null) {
			StaxUtils.writeElementAndContent(xmlew, "attribute", model.getAttribute());
		}
		StaxUtils.writeElementAndContent(xmlew, "isencrypt", model.getIsencrypt());
		StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		xmlew.add(StaxUtils.createEndElement("upload"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Request body for the HTTP client. It holds the request and delegates to whichever write
	 * method, stream or event, the client calls.
	 */
	public static class FileAllocateInternalRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		FileAllocateInternalRequest req;
		public FileAllocateInternalRequestStaxRequest(FileAllocateInternalRequest req){
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FileAllocateInternalRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FileAllocateInternalRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}		
	}
	
	/**
	 * Receives a request parsed from incoming XML; getModel returns null until readXMLEvent has
	 * run.
	 */
	public static class FileAllocateInternalRequestStaxModel implements StaxRequestModel {
		private FileAllocateInternalRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FileAllocateInternalRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FileAllocateInternalRequest getModel(){
			return model;
		}
	}
}
