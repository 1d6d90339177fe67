/*
 * Reads and writes an UpdateUserStateResponse as an "updateuserstate" element holding status and
 * userstate children. The static reader collects both ints until the root end tag, and the two
 * writers emit a complete document, one through a stream writer and one through events. The nested
 * model wraps a response so it can be written, and the nested response class fills itself by
 * calling the reader.
 */
package com.zallenor.api.servicegateway;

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

public class UpdateUserStateResponseStaxUtil implements XMLStreamConstants {

	//read one object from XMLEvent Stream.
	public static UpdateUserStateResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		// Both default to 0, so a missing or empty child yields 0 in the result.
		int  _tempstatus = 0;
		int  _tempuserstate = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String localName = e.asStartElement().getName().getLocalPart();
				// The event after the start tag is taken as the value; "3" gives 3, while
				// non-integer text makes Integer.parseInt throw NumberFormatException.
				if ("status".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempstatus = Integer.parseInt(e.asCharacters().getData());
					continue;
				}
				if ("userstate".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempuserstate = Integer.parseInt(e.asCharacters().getData());
					continue;
				}

				//element not handled

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// This is the same root name the request reader stops on, so either reader ends at
				// the first "updateuserstate" end tag it meets.
				if ("updateuserstate".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new UpdateUserStateResponse(_tempstatus, _tempuserstate);
	}

	public static void writeToXMLStream(UpdateUserStateResponse model, XMLStreamWriter xmlsw) 
		throws XMLStreamException {
		// Both children are written on every call, zero included, in the order status then
		// userstate.
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("updateuserstate");
		//write simple data type
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		//write simple data type
		xmlsw.writeStartElement("userstate");
		xmlsw.writeCharacters(APIUtils.toString(model.getUserstate()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	public static void writeToXMLEvent(UpdateUserStateResponse model, XMLEventWriter xmlew) 
		throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("updateuserstate"));
		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "userstate", model.getUserstate());

		xmlew.add(StaxUtils.createEndElement("updateuserstate"));

		xmlew.add(StaxUtils.createEndDocument());

	}


	public static class UpdateUserStateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private UpdateUserStateResponse model;
	
		/**
		 * The response given here is not checked; a null makes both write methods throw
		 * NullPointerException at the first getter call.
		 */
		public UpdateUserStateResponseStaxModel(UpdateUserStateResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UpdateUserStateResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}

	public static class UpdateUserStateResponseStaxResponse extends HttpClienletStaxResponse {

		UpdateUserStateResponse rsp;

		/**
		 * rsp stays null until readFromXMLEvent runs, so getResponse returns null before a reply
		 * has been read.
		 */
		public UpdateUserStateResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(XMLEventReader xmlr) throws XMLStreamException {
			rsp = UpdateUserStateResponseStaxUtil.readFromXMLEvent(xmlr);
		}

		public UpdateUserStateResponse getResponse() {
			return rsp;
		}

	}
}
