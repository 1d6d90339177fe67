/*
 * Converts a login response between the LoginResponse model and XML rooted at a login element, in
 * both directions. readFromXMLEvent pulls fields out of an event stream into local variables and
 * builds the model only at the end. writeToXMLStream and writeToXMLEvent emit the same element
 * layout, one through a cursor writer and one through an event writer. The two nested classes
 * adapt these static methods to the client response and response-model interfaces: one reads and
 * holds the parsed result, the other wraps a model and writes it. Status is always written, other
 * single values only when non-null, and each list field yields one element per entry.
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
import javax.xml.stream.events.XMLEvent;

/**
 * Implements XMLStreamConstants only so event type codes such as START_ELEMENT and END_ELEMENT can
 * be used without qualification.
 */
public class LoginResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Client-side adapter: the caller fills rsp by calling readFromXMLEvent, and getResponse then
	 * hands back the parsed model.
	 */
	public static class LoginResponseStaxResponse extends
			HttpClienletStaxResponse {
		LoginResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = LoginResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null until readFromXMLEvent has run on this instance.
		 */
		public LoginResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Wraps an existing model so it can be serialized through either a stream writer or an event
	 * writer; each method delegates to the matching static writer below.
	 */
	public static class LoginResponseStaxModel implements StaxResponseModel,
			StaxEventResponseModel {
		private LoginResponse model;

		public LoginResponseStaxModel(LoginResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			LoginResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			LoginResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}

	/**
	 * Scans events until the closing login tag or the end of input, dispatching on each start
	 * tag's local name, so namespace prefixes are ignored and unknown elements are skipped over.
	 * For a recognized tag it consumes exactly one more event and takes its text only if that
	 * event is character data. An empty element such as <cusid/> yields an END_ELEMENT there
	 * instead, which leaves the value at its default. Fields may arrive in any order, and a
	 * repeated single-valued tag keeps its last value.
	 */
	public static LoginResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// Stays 0 when no status element is present or it has no text.
		int _tempstatus = 0;
		String _tempusersvclevel = null;
		String _tempcusid = null;
		String _tempuserticket = null;
		String _tempusernickname = null;
		String _tempuserlastname = null;
		String _tempssoflag = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		// The three lists start empty and are passed to the constructor even when no matching
		// element is seen, so it receives empty lists rather than null.
		ArrayList<String> _temprelayinfo = new ArrayList<String>();
		ArrayList<String> _tempstuninfo = new ArrayList<String>();
		ArrayList<String> _tempturninfo = new ArrayList<String>();
		String _tempdeviceticketexpiretime = null;
		String _temptime = null;

		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException for non-numeric text,
							// including digits with surrounding whitespace, and that exception
							// leaves this method uncaught.
							_tempstatus = Integer.parseInt(next
									.asCharacters().getData());
						}
					}
					// Skips the remaining name comparisons; the text event just consumed is never
					// re-examined as a tag.
					continue;
				}
				if ("usersvclevel".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempusersvclevel = next.asCharacters()
									.getData();
						}
					}
					continue;
				}
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("userticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserticket = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("usernickname".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempusernickname = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("userlastname".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserlastname = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("ssoflag".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempssoflag = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("relayinfo".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Each relayinfo element appends one entry, so
							// <relayinfo>a</relayinfo><relayinfo>b</relayinfo> gives the list [a,
							// b] in document order.
							_temprelayinfo.add(next.asCharacters().getData());
						}
					}
					continue;
				}
				if ("stuninfo".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstuninfo.add(next.asCharacters().getData());
						}
					}
					continue;
				}
				if ("turninfo".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempturninfo.add(next.asCharacters().getData());
						}
					}
					continue;
				}
				if ("deviceticketexpiretime".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticketexpiretime = next.asCharacters()
									.getData();
						}
					}
					continue;
				}
				if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the closing login tag ends the scan early; other end tags, including those
				// of the child elements, fall through to the next event. If the input ends without
				// it, the loop stops when hasNext returns false, and whatever was collected is
				// returned.
				if ("login".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new LoginResponse(_tempstatus, _tempusersvclevel, _tempcusid,
				_tempuserticket, _tempusernickname, _tempuserlastname,
				_tempssoflag, _tempdeviceid, _tempdeviceticket,
				_temprelayinfo, _tempstuninfo, _tempturninfo,
				_tempdeviceticketexpiretime, _temptime);

	}

	/**
	 * Writes a whole document from the XML declaration to its end, so it is meant for a writer
	 * with nothing written yet. Fields go out in a fixed order, and the reader does not depend on
	 * that order.
	 */
	public static void writeToXMLStream(LoginResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("login");
		{
			// status is a primitive int with no null state, so its element is always written,
			// unlike every other field below.
			xmlsw.writeStartElement("status");
			{
				String value = APIUtils.toString(model.getStatus());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		// Null fields are omitted entirely rather than written as empty elements; on reading back,
		// a missing element leaves the field null, so null survives a round trip.
		if (model.getUsersvclevel() != null) {
			xmlsw.writeStartElement("usersvclevel");
			{
				String value = APIUtils.toString(model.getUsersvclevel());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			{
				String value = APIUtils.toString(model.getCusid());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getUserticket() != null) {
			xmlsw.writeStartElement("userticket");
			{
				String value = APIUtils.toString(model.getUserticket());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getUsernickname() != null) {
			xmlsw.writeStartElement("usernickname");
			{
				String value = APIUtils.toString(model.getUsernickname());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getUserlastname() != null) {
			xmlsw.writeStartElement("userlastname");
			{
				String value = APIUtils.toString(model.getUserlastname());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getSsoflag() != null) {
			xmlsw.writeStartElement("ssoflag");
			{
				String value = APIUtils.toString(model.getSsoflag());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getDeviceid() != null) {
			xmlsw.writeStartElement("deviceid");
			{
				String value = APIUtils.toString(model.getDeviceid());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			{
				String value = APIUtils.toString(model.getDeviceticket());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		// A null list writes nothing, and so does an empty one; either way readFromXMLEvent
		// rebuilds it as an empty list, not null.
		if (model.getRelayinfo() != null) {
			// One relayinfo element per entry, in list order, mirroring how the reader appends
			// each occurrence.
			for (String part : model.getRelayinfo()) {
				xmlsw.writeStartElement("relayinfo");
				{
					String value = APIUtils.toString(part);
					xmlsw.writeCharacters(value);
				}
				xmlsw.writeEndElement();
			}
		}
		if (model.getStuninfo() != null) {
			for (String part : model.getStuninfo()) {
				xmlsw.writeStartElement("stuninfo");
				{
					String value = APIUtils.toString(part);
					xmlsw.writeCharacters(value);
				}
				xmlsw.writeEndElement();
			}
		}
		if (model.getTurninfo() != null) {
			for (String part : model.getTurninfo()) {
				xmlsw.writeStartElement("turninfo");
				{
					String value = APIUtils.toString(part);
					xmlsw.writeCharacters(value);
				}
				xmlsw.writeEndElement();
			}
		}
		if (model.getDeviceticketexpiretime() != null) {
			xmlsw.writeStartElement("deviceticketexpiretime");
			{
				String value = APIUtils.toString(model
						.getDeviceticketexpiretime());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			{
				String value = APIUtils.toString(model.getTime());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		// Closes the login root opened above; every child was already closed inside its own block.
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();

	}

	/**
	 * Event-writer counterpart of writeToXMLStream, with the same null checks and the same element
	 * order. Each child goes through StaxUtils.writeElementAndContent with its tag name and value.
	 */
	public static void writeToXMLEvent(LoginResponse model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("login"));

		// status is written unconditionally here too, since an int has no null state.
		StaxUtils.writeElementAndContent(xmlew, "status",
				model.getStatus());
		if (model.getUsersvclevel() != null) {
			StaxUtils.writeElementAndContent(xmlew, "usersvclevel",
					model.getUsersvclevel());
		}
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid",
					model.getCusid());
		}
		if (model.getUserticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userticket",
					model.getUserticket());
		}
		if (model.getUsernickname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "usernickname",
					model.getUsernickname());
		}
		if (model.getUserlastname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userlastname",
					model.getUserlastname());
		}
		if (model.getSsoflag() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ssoflag",
					model.getSsoflag());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid",
					model.getDeviceid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket",
					model.getDeviceticket());
		}
		if (model.getRelayinfo() != null) {
			for (String part : model.getRelayinfo()) {
				StaxUtils.writeElementAndContent(xmlew, "relayinfo",
						part);
			}
		}
		if (model.getStuninfo() != null) {
			for (String part : model.getStuninfo()) {
				StaxUtils.writeElementAndContent(xmlew, "stuninfo",
						part);
			}
		}
		if (model.getTurninfo() != null) {
			for (String part : model.getTurninfo()) {
				StaxUtils.writeElementAndContent(xmlew, "turninfo",
						part);
			}
		}
		if (model.getDeviceticketexpiretime() != null) {
			StaxUtils
					.writeElementAndContent(
							xmlew,
							"deviceticketexpiretime",
							model.getDeviceticketexpiretime());
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time",
					model.getTime());
		}
		// The closing event must name login to match the start event added above.
		xmlew.add(StaxUtils.createEndElement("login"));

		xmlew.add(StaxUtils.createEndDocument());
	}
}
