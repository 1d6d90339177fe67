/*
 * Maps a FileTrunkInternalRequest to and from XML under a trunk root element, with children
 * account, userid, transid, sequence, final, crc and data. readFromXMLEvent consumes events up to
 * the closing trunk tag and builds a new request. writeToXMLStream and writeToXMLEvent emit the
 * same children in the same order, through the cursor and event APIs respectively. On the
 * receiving side FileTrunkInternalRequestStaxModel fills itself from a reader, and
 * FileTrunkInternalRequestStaxRequest wraps a request for sending through either writer.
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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FileTrunkInternalRequestStaxUtil implements XMLStreamConstants {
	//#***************** readFromXMLEvent static method *****************************
	public static FileTrunkInternalRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Absent or empty elements leave these defaults, which are also the bean's own defaults:
		// 0, null and false.
		long _tempaccount = 0;
		String _tempuserid = null;
		String _temptransid = null;
		int _tempsequence = 0;
		boolean _tempisfinal = false;
		int _tempcrc = 0;
		String _tempdata = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Only local names are compared, and the following event is taken as the element's
			// text. Anything that is not character data, such as the end tag of an empty element,
			// leaves the default in place.
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Long.parseLong here and Integer.parseInt below throw
						// NumberFormatException on non-numeric or out-of-range text; for example,
						// a crc of 4294967295 fits no int and fails.
						_tempaccount = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("transid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptransid = next.asCharacters().getData();
					}
				} else if ("sequence".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsequence = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("final".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisfinal = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("crc".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcrc = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("data".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdata = next.asCharacters().getData();
					}
				}// if/else
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement end = e.asEndElement();
				String name = end.getName().getLocalPart();
				// Ending at the closing trunk tag leaves the reader positioned after the request;
				// if the tag never comes, the loop drains the stream.
				if ("trunk".equals(name)) {
					break;
				}
			} // if/else
		} // while
		return new FileTrunkInternalRequest(_tempaccount, _tempuserid, _temptransid, _tempsequence, _tempisfinal, _tempcrc,
				_tempdata);
	} // readFromXMLEvent static method

	//#***************** writeToXMLStream static method *****************************
	public static void writeToXMLStream(FileTrunkInternalRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlsw.writeStartDocument("utf-8", "1.0");
		//<trunk>
		xmlsw.writeStartElement("trunk");
		// account, sequence, final and crc are primitives and are always written. userid, transid
		// and data are skipped when null, and the reader then rebuilds them as null.
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();//account
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();//userid
		}
		if (model.getTransid() != null) {
			xmlsw.writeStartElement("transid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
			xmlsw.writeEndElement();//transid
		}
		xmlsw.writeStartElement("sequence");
		xmlsw.writeCharacters(APIUtils.toString(model.getSequence()));
		xmlsw.writeEndElement();//sequence
		xmlsw.writeStartElement("final");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfinal()));
		xmlsw.writeEndElement();//final
		xmlsw.writeStartElement("crc");
		xmlsw.writeCharacters(APIUtils.toString(model.getCrc()));
		xmlsw.writeEndElement();//crc
		if (model.getData() != null) {
			xmlsw.writeStartElement("data");
			xmlsw.writeCharacters(APIUtils.toString(model.getData()));
			xmlsw.writeEndElement();//data
		}
		xmlsw.writeEndElement();//trunk
		xmlsw.writeEndDocument();//end document
	} // writeToXMLStream static method

	//#***************** writeToXMLEvent static method *****************************
	public static void writeToXMLEvent(FileTrunkInternalRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlew.add(StaxUtils.createStartDocument());
		//<trunk>
		xmlew.add(StaxUtils.createStartElement("trunk"));

		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		} // if userid

		if (model.getTransid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
		} // if transid

		StaxUtils.writeElementAndContent(xmlew, "sequence", model.getSequence());

		// The event writer uses the same element order and names as the stream writer, including
		// final for the isfinal field.
		StaxUtils.writeElementAndContent(xmlew, "final", model.getIsfinal());

		StaxUtils.writeElementAndContent(xmlew, "crc", model.getCrc());

		if (model.getData() != null) {
			StaxUtils.writeElementAndContent(xmlew, "data", model.getData());
		} // if data

		xmlew.add(StaxUtils.createEndElement("trunk"));//trunk
		xmlew.add(StaxUtils.createEndDocument());//document
	} // writeToXMLEvent static method

	/**
	 * readXMLEvent must run before getModel, which returns null until then; each call replaces the
	 * model with a freshly read one.
	 */
	public static class FileTrunkInternalRequestStaxModel implements StaxRequestModel{
		private FileTrunkInternalRequest model;
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			this.model = readFromXMLEvent(xmler);
		}		
		public FileTrunkInternalRequest getModel(){
			return model;
		}
	}
	/**
	 * Keeps the given request by reference and serialises whatever state it has at the moment a
	 * send method is called.
	 */
	public static class FileTrunkInternalRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		FileTrunkInternalRequest req;
		public FileTrunkInternalRequestStaxRequest(FileTrunkInternalRequest req){
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			// The class name is required because this nested class declares its own
			// writeToXMLEvent, which hides the outer static method of that name.
			FileTrunkInternalRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}	
}
