/*
 * Converts an UpdateUserStateRequest to and from an "updateuserstate" XML element with account,
 * serviceid, currentstate and desiredstate children, using StAX. readFromXMLEvent pulls events
 * until the root's end tag and builds the request. writeToXMLStream and writeToXMLEvent each emit
 * a whole document with the four children in a fixed order, one through a cursor writer and one
 * through an event writer. The nested model class fills itself through the reader, and the nested
 * request class hands its stored request to the two writers.
 */
package com.zallenor.api.servicegateway;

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

public class UpdateUserStateRequestStaxUtil implements XMLStreamConstants {

	//read one object from XMLEvent Stream.
	public static UpdateUserStateRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		// Each value starts at zero, so a child that is absent, empty like <account/>, or not
		// followed by text leaves 0 in the result.
		long _tempaccount = 0L;
		int  _tempserviceid = 0;
		int  _tempcurrentstate = 0;
		int  _tempdesiredstate = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Children are matched by local name only, at any depth and regardless of namespace;
			// unknown elements are passed over, and a repeated name keeps its last value.
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String localName = e.asStartElement().getName().getLocalPart();
				// The hasNext check keeps nextEvent from running on an exhausted reader. The event
				// after the start tag is taken as the value, so "42" gives 42L, while text that is
				// not a plain integer, such as " 42" with a space, makes Long.parseLong throw
				// NumberFormatException.
				if ("account".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempaccount = Long.parseLong(e.asCharacters().getData());
					continue;
				}
				if ("serviceid".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempserviceid = Integer.parseInt(e.asCharacters().getData());
					continue;
				}
				if ("currentstate".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempcurrentstate = Integer.parseInt(e.asCharacters().getData());
					continue;
				}
				if ("desiredstate".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempdesiredstate = Integer.parseInt(e.asCharacters().getData());
					continue;
				}

				//element not handled

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Stopping at the root's end tag leaves the reader just past this object; with no
				// closing "updateuserstate" the loop runs until the reader has no more events.
				if ("updateuserstate".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new UpdateUserStateRequest(_tempaccount, _tempserviceid, _tempcurrentstate, _tempdesiredstate);
	}

	public static void writeToXMLStream(UpdateUserStateRequest model, XMLStreamWriter xmlsw) 
		throws XMLStreamException {
		// Starts and ends a full document, unlike the User and UserList writers, and writes all
		// four primitive fields on every call, zero values included.
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("updateuserstate");
		//write simple data type
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();

		//write simple data type
		xmlsw.writeStartElement("serviceid");
		xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
		xmlsw.writeEndElement();

		//write simple data type
		xmlsw.writeStartElement("currentstate");
		xmlsw.writeCharacters(APIUtils.toString(model.getCurrentstate()));
		xmlsw.writeEndElement();

		//write simple data type
		xmlsw.writeStartElement("desiredstate");
		xmlsw.writeCharacters(APIUtils.toString(model.getDesiredstate()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	public static void writeToXMLEvent(UpdateUserStateRequest model, XMLEventWriter xmlew) 
		throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("updateuserstate"));
		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "serviceid", model.getServiceid());

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "currentstate", model.getCurrentstate());

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "desiredstate", model.getDesiredstate());

		xmlew.add(StaxUtils.createEndElement("updateuserstate"));

		xmlew.add(StaxUtils.createEndDocument());

	}

	public static class UpdateUserStateRequestStaxModel implements StaxRequestModel {

		private UpdateUserStateRequest model;
	
		/**
		 * model stays null until readXMLEvent runs, so getModel returns null before a request has
		 * been read.
		 */
		public UpdateUserStateRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
			model = readFromXMLEvent(xmler);			
		}

		public UpdateUserStateRequest getModel() {
			return model;
		}
	}

	public static class UpdateUserStateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		UpdateUserStateRequest req;

		/**
		 * The request is not checked, so a null req makes either write method throw
		 * NullPointerException at its first getter call.
		 */
		public UpdateUserStateRequestStaxRequest(UpdateUserStateRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(req, xmlsw);			
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException {
			UpdateUserStateRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}
}
