/*
 * Converts a GetAddressInfoResponse to and from XML under a getnetaddrinfo root, the same root
 * name the request uses, with a status child followed by zero or more addressinfo children. Each
 * addressinfo entry is read and written by AddressInfoStaxUtil on the same reader or writer, so
 * this code only frames the document and handles the status. The nested client adapter fills a
 * response from the reader. The nested server adapter wraps a finished response and sends it
 * through either writer.
 */
package com.zallenor.api.omniutils;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetAddressInfoResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Collects entries in document order. Status stays 0 when the status element is absent or
	 * empty, so a missing status cannot be told apart from an explicit 0.
	 */
	public static GetAddressInfoResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		ArrayList<AddressInfo> _tempaddressinfo = new ArrayList<AddressInfo>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException for text that is not a
						// plain integer, including padded text such as " 1", and that exception
						// ends the whole read.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("addressinfo".equals(name) && xmler.hasNext()) {
					// By this point the addressinfo start tag has been consumed, and this loop
					// resumes with whatever event follows the part of the stream that the nested
					// reader used up.
					_tempaddressinfo.add(AddressInfoStaxUtil.readFromXMLEvent(xmler));
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the local name is compared here.
				if ("getnetaddrinfo".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				} 
			} 
		}
		return new GetAddressInfoResponse(_tempstatus, _tempaddressinfo);
	}
	
	/**
	 * Status is written every time, even when it is 0, while a null list writes no addressinfo
	 * entries at all. Like the request writer, this writes the declaration itself.
	 */
	public static void writeToXMLStream(final GetAddressInfoResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getnetaddrinfo");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		if (model.getAddressinfo() != null) {
			for (AddressInfo refmodel : model.getAddressinfo()) {
				AddressInfoStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(final GetAddressInfoResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getnetaddrinfo"));
		// The boxed Integer is passed in, and the text form that StaxUtils gives it must be
		// readable by Integer.parseInt in the reader.
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getAddressinfo() != null) {
			for (AddressInfo refmodel : model.getAddressinfo()) {
				AddressInfoStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getnetaddrinfo"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Off Client
	 *
	 */
	public static class GetAddressInfoResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has been called, and getResponse returns it unchanged.
		 */
		GetAddressInfoResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetAddressInfoResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetAddressInfoResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Off Server
	 * 
	 */
	public static class GetAddressInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		/**
		 * Set once in the constructor and only read by the two writers.
		 */
		private GetAddressInfoResponse model;

		public GetAddressInfoResponseStaxModel(GetAddressInfoResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetAddressInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetAddressInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
		} 
		
	}	
	
}
