/*
 * Converts a ListProfileResponse to and from a listprofile XML document using StAX, handing each
 * nested profile element to ProfileStaxUtil. readFromXMLEvent pulls events up to the closing
 * listprofile tag, parses status as an int and collects profiles into a list in document order.
 * The two writers emit status first, then every profile, then the two optional strings. Of the two
 * nested classes, one wraps an existing response for writing through either writer kind, and the
 * other holds a response read from an event reader.
 */
package com.zallenor.api.asus.devicemanager;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ListProfileResponseStaxUtil implements XMLStreamConstants {

	/**************************************************************************
	 * Read from XMLEventReader
	 *************************************************************************/

	public static ListProfileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// When an element is absent, status stays 0, the profile list stays empty but never null,
		// and the two strings stay null.
		int _tempstatus = 0;
		ArrayList<Profile> _tempprofile = new ArrayList<Profile>();
		String _tempdeviceticketexpiretime = null;
		String _temptime = null;

		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {

				StartElement se = e.asStartElement();
				String name = se.getName().getLocalPart();

				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt takes the text exactly as given: "200" gives 200,
							// while non-numeric or space-padded text such as " 200" throws
							// NumberFormatException out of this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("profile".equals(name)) {
					if (xmler.hasNext()) {
						// The profile start tag is already consumed, so ProfileStaxUtil reads from
						// just after it; each profile element adds one entry, so three profile
						// elements give a list of size three in the order they appear.
						_tempprofile.add(ProfileStaxUtil.readFromXMLEvent(xmler));
					}
				} else if ("deviceticketexpiretime".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticketexpiretime = next.asCharacters().getData();
						}
					}
				} else if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
				}

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement ee = e.asEndElement();
				String name = ee.getName().getLocalPart();
				// Reading stops at the first </listprofile> that this loop itself pulls; events
				// consumed inside ProfileStaxUtil are never checked here.
				if ("listprofile".equals(name))
					break;
			}
		}

		return new ListProfileResponse(_tempstatus, _tempprofile, _tempdeviceticketexpiretime, _temptime);
	}

	/**************************************************************************
	 * Write to XMLStreamWriter
	 *************************************************************************/

	public static void writeToXMLStream(ListProfileResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listprofile");

		{
			// Status is written unconditionally because it is a primitive, so a response built
			// with the no-argument constructor still writes <status>0</status>.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}
		{
			// A null profile list and an empty one both write nothing, and in either case the
			// reader rebuilds an empty list.
			if (model.getProfile() != null) {
				for (Profile refmodel : model.getProfile()) {
					ProfileStaxUtil.writeToXMLStream(refmodel, xmlsw);
				}
			}
		}
		{
			if (model.getDeviceticketexpiretime() != null) {
				xmlsw.writeStartElement("deviceticketexpiretime");
				xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticketexpiretime()));
				xmlsw.writeEndElement();
			}
		}
		{
			if (model.getTime() != null) {
				xmlsw.writeStartElement("time");
				xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
				xmlsw.writeEndElement();
			}
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ListProfileResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listprofile"));

		{
			// Keeps the order of writeToXMLStream: status always, then profiles, then the non-null
			// strings.
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		}
		{
			if (model.getProfile() != null) {
				for (Profile refmodel : model.getProfile()) {
					ProfileStaxUtil.writeToXMLEvent(refmodel, xmlew);
				}
			}
		}
		{
			if (model.getDeviceticketexpiretime() != null) {
				StaxUtils.writeElementAndContent(xmlew, "deviceticketexpiretime", model.getDeviceticketexpiretime());
			}
		}
		{
			if (model.getTime() != null) {
				StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
			}
		}

		xmlew.add(StaxUtils.createEndElement("listprofile"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * The response is held by reference and is written as it stands at the moment a write method
	 * is called.
	 */
	public static class ListProfileResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private ListProfileResponse model = null;

		public ListProfileResponseStaxModel(ListProfileResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListProfileResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ListProfileResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

	/**
	 * getResponse returns null until readFromXMLEvent has run, and each read replaces the stored
	 * response.
	 */
	public static class ListProfileResponseStaxResponse extends HttpClienletStaxResponse {
		ListProfileResponse rsp;

		public ListProfileResponseStaxResponse() {
		}

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ListProfileResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ListProfileResponse getResponse() {
			return rsp;
		}
	}

}
