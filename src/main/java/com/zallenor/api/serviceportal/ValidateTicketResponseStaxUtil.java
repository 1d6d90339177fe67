/*
 * Converts a ValidateTicketResponse to and from a "validateticket" XML document using StAX. The
 * reader pulls events, takes the text event right after each known start element into a local
 * variable, and builds the response once the closing validateticket element or the end of input is
 * reached. The two writers emit the same elements in the same order, one through an
 * XMLStreamWriter and one through an XMLEventWriter with StaxUtils helpers. Both always write
 * status and skip any other field that is null. The nested classes hand these static methods to
 * the HTTP layer: one as a serializable response model, one as a response that parses itself.
 */
package com.zallenor.api.serviceportal;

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

@SuppressWarnings("unused")
public class ValidateTicketResponseStaxUtil implements XMLStreamConstants{

	/**
	 * Every field starts as null (status as 0), so a missing element stays null or 0 in the
	 * result. Unknown elements are passed over. Only the one event right after a start element is
	 * used as the value, so an empty element such as <userid/> leaves the field null because that
	 * event is an end element.
	 */
	public static ValidateTicketResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempuserid = null;
		String _tempgender = null;
		String _tempfirstname = null;
		String _templastname = null;
		String _tempzipcode = null;
		String _tempaddress = null;
		String _tempemail = null;
		String _templanguage = null;
		String _tempcountry = null;
		String _tempincomelevel = null;
		String _tempeducationlevel = null;
		String _tempbirthday = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// parseInt accepts only a plain integer: "1" gives 1, but " 1" or "ok"
						// throws an unchecked NumberFormatException, which leaves this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("gender".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempgender = next.asCharacters().getData();
					}
				} else if ("firstname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfirstname = next.asCharacters().getData();
					}
				} else if ("lastname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templastname = next.asCharacters().getData();
					}
				} else if ("zipcode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempzipcode = next.asCharacters().getData();
					}
				} else if ("address".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaddress = next.asCharacters().getData();
					}
				} else if ("email".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempemail = next.asCharacters().getData();
					}
				} else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templanguage = next.asCharacters().getData();
					}
				} else if ("country".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcountry = next.asCharacters().getData();
					}
				} else if ("incomelevel".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempincomelevel = next.asCharacters().getData();
					}
				} else if ("educationlevel".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempeducationlevel = next.asCharacters().getData();
					}
				} else if ("birthday".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbirthday = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT && "validateticket".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new ValidateTicketResponse(_tempstatus, _tempuserid, _tempgender, _tempfirstname, _templastname, _tempzipcode, _tempaddress, _tempemail, _templanguage, _tempcountry, _tempincomelevel,
				_tempeducationlevel, _tempbirthday);
	}

	/**
	 * Writes a complete document, from the XML declaration to its end, so it expects a writer that
	 * has nothing written yet. Null fields are left out rather than written empty, so the reader
	 * above gets null back for them.
	 */
	public static void writeToXMLStream(ValidateTicketResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("validateticket");
		{ // status
			// Status has no null check and is written every time, unlike the fields after it.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		} // status
		if (model.getUserid() != null) { // userid
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		} // userid
		if (model.getGender() != null) { // gender
			xmlsw.writeStartElement("gender");
			xmlsw.writeCharacters(APIUtils.toString(model.getGender()));
			xmlsw.writeEndElement();
		} // gender
		if (model.getFirstname() != null) { // firstname
			xmlsw.writeStartElement("firstname");
			xmlsw.writeCharacters(APIUtils.toString(model.getFirstname()));
			xmlsw.writeEndElement();
		} // firstname
		if (model.getLastname() != null) { // lastname
			xmlsw.writeStartElement("lastname");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastname()));
			xmlsw.writeEndElement();
		} // lastname
		if (model.getZipcode() != null) { // zipcode
			xmlsw.writeStartElement("zipcode");
			xmlsw.writeCharacters(APIUtils.toString(model.getZipcode()));
			xmlsw.writeEndElement();
		} // zipcode
		if (model.getAddress() != null) { // address
			xmlsw.writeStartElement("address");
			xmlsw.writeCharacters(APIUtils.toString(model.getAddress()));
			xmlsw.writeEndElement();
		} // address
		if (model.getEmail() != null) { // email
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		} // email
		if (model.getLanguage() != null) { // language
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		} // language
		if (model.getCountry() != null) { // country
			xmlsw.writeStartElement("country");
			xmlsw.writeCharacters(APIUtils.toString(model.getCountry()));
			xmlsw.writeEndElement();
		} // country
		if (model.getIncomelevel() != null) { // incomelevel
			xmlsw.writeStartElement("incomelevel");
			xmlsw.writeCharacters(APIUtils.toString(model.getIncomelevel()));
			xmlsw.writeEndElement();
		} // incomelevel
		if (model.getEducationlevel() != null) { // educationlevel
			xmlsw.writeStartElement("educationlevel");
			xmlsw.writeCharacters(APIUtils.toString(model.getEducationlevel()));
			xmlsw.writeEndElement();
		} // educationlevel
		if (model.getBirthday() != null) { // birthday
			xmlsw.writeStartElement("birthday");
			xmlsw.writeCharacters(APIUtils.toString(model.getBirthday()));
			xmlsw.writeEndElement();
		} // birthday
		// Closes validateticket, the end element the reader stops at.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Uses the same element order and null rules as writeToXMLStream, so a field added to one
	 * writer needs the same change in the other to keep the two outputs alike.
	 */
	public static void writeToXMLEvent(ValidateTicketResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validateticket"));
		{ // status
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		} // status
		if (model.getUserid() != null) { // userid
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		} // userid
		if (model.getGender() != null) { // gender
			StaxUtils.writeElementAndContent(xmlew, "gender", model.getGender());
		} // gender
		if (model.getFirstname() != null) { // firstname
			StaxUtils.writeElementAndContent(xmlew, "firstname", model.getFirstname());
		} // firstname
		if (model.getLastname() != null) { // lastname
			StaxUtils.writeElementAndContent(xmlew, "lastname", model.getLastname());
		} // lastname
		if (model.getZipcode() != null) { // zipcode
			StaxUtils.writeElementAndContent(xmlew, "zipcode", model.getZipcode());
		} // zipcode
		if (model.getAddress() != null) { // address
			StaxUtils.writeElementAndContent(xmlew, "address", model.getAddress());
		} // address
		if (model.getEmail() != null) { // email
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		} // email
		if (model.getLanguage() != null) { // language
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		} // language
		if (model.getCountry() != null) { // country
			StaxUtils.writeElementAndContent(xmlew, "country", model.getCountry());
		} // country
		if (model.getIncomelevel() != null) { // incomelevel
			StaxUtils.writeElementAndContent(xmlew, "incomelevel", model.getIncomelevel());
		} // incomelevel
		if (model.getEducationlevel() != null) { // educationlevel
			StaxUtils.writeElementAndContent(xmlew, "educationlevel", model.getEducationlevel());
		} // educationlevel
		if (model.getBirthday() != null) { // birthday
			StaxUtils.writeElementAndContent(xmlew, "birthday", model.getBirthday());
		} // birthday
		xmlew.add(StaxUtils.createEndElement("validateticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Wraps one response so code that takes either model interface can serialize it with whichever
	 * writer it holds.
	 */
	public static class ValidateTicketResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private ValidateTicketResponse model;

		public ValidateTicketResponseStaxModel(ValidateTicketResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}

	}

	/**
	 * rsp stays null until readFromXMLEvent runs; getResponse returns whatever the latest parse
	 * produced.
	 */
	public static class ValidateTicketResponseStaxResponse extends HttpClienletStaxResponse {

		ValidateTicketResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = ValidateTicketResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ValidateTicketResponse getResponse() {
			return rsp;
		}
	}

}
