/*
 * Converts a GetGroupNameResponse to and from XML whose root element is getgroupname, with status,
 * groupname and isautoactivation children. The static reader turns StAX events into local values
 * that start at defaults, and builds the response once at the end. The two static writers produce
 * the same element layout, one through a stream writer and one through an event writer. The nested
 * client response class and server model class only call these static methods, so the XML layout
 * is defined in this one place.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetGroupNameResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads events until the getgroupname end tag or the end of input; any field whose element
	 * never appears keeps its default of 0, null or false.
	 */
	public static GetGroupNameResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempgroupname = null;
		boolean _tempisautoactivation = false;
		XMLEvent e;
		String name;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					// Only the event right after the start tag is taken as content, so an empty
					// element such as <status/> gives an end event here and the default stays. For
					// status, text that is not a decimal int makes Integer.parseInt throw
					// NumberFormatException.
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("groupname".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempgroupname = next.asCharacters().getData();
					}
				} else if ("isautoactivation".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempisautoactivation = StringUtils.toBoolean(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				// Matching uses the local name only, so any end tag named getgroupname stops
				// reading, whatever its namespace, and later events stay in the reader.
				if ("getgroupname".equals(name))
					break;
			}
		}
		return new GetGroupNameResponse(_tempstatus, _tempgroupname, _tempisautoactivation);
	}

	public static void writeToXMLStream(GetGroupNameResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Status and isautoactivation are always written and groupname only when non-null, so a
		// null groupname comes back as null through readFromXMLEvent.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getgroupname");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getGroupname() != null) {
			xmlsw.writeStartElement("groupname");
			xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isautoactivation");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsautoactivation()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetGroupNameResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getgroupname"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getGroupname() != null)
			StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
		StaxUtils.writeElementAndContent(xmlew, "isautoactivation", model.getIsautoactivation());
		xmlew.add(StaxUtils.createEndElement("getgroupname"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetGroupNameResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run, so getResponse is only meaningful after that call.
		 */
		GetGroupNameResponse rsp;

		public GetGroupNameResponseStaxResponse() {
		}

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetGroupNameResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetGroupNameResponse getResponse() {
			return rsp;
		}
	}

	public static class GetGroupNameResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private GetGroupNameResponse model;

		public GetGroupNameResponseStaxModel(GetGroupNameResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetGroupNameResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetGroupNameResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
