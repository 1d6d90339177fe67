/*
 * Converts a RegistrationRequest to and from XML under a root element named registration, with one
 * child element per field. The reader walks StAX events and collects text by element local name.
 * The two writers, one for XMLStreamWriter and one for XMLEventWriter, emit the same element names
 * in the same fixed order and skip any field whose getter returns null. The nested model class
 * plugs the reader into the StaxRequestModel contract, and the nested request class plugs both
 * writers into the HTTP client request classes, so callers usually reach the static methods
 * through those wrappers.
 */
package com.zallenor.api.asus.devicemanager;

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

/**
 * Implementing XMLStreamConstants lets the reader use START_ELEMENT and END_ELEMENT without
 * qualifying them.
 */
public class RegistrationRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Receives a parsed request: readXMLEvent stores the result of readFromXMLEvent, and getModel
	 * returns null until readXMLEvent has run once.
	 */
	public static class RegistrationRequestStaxModel implements StaxRequestModel {
		private RegistrationRequest model;
		
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Each call overwrites the stored result, so reading a second document discards the
			// first.
			model = readFromXMLEvent(xmler);
		}	
		
		public RegistrationRequest getModel() {
			return model;
		}
	}
	
	/**
	 * Carries one request to be sent; both output methods forward the held request to the matching
	 * static writer, so the client gets the same element names and order whichever writer
	 * interface it uses.
	 */
	public static class RegistrationRequestStaxRequest extends 
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Must be non-null before either output method runs, because the static writers call its
		 * getters directly.
		 */
		RegistrationRequest req;
		
		public RegistrationRequestStaxRequest(RegistrationRequest req) {
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RegistrationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RegistrationRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
		
	/**
	 * Builds a RegistrationRequest from the events after the reader's current position, stopping
	 * at the end tag of registration or at the end of the stream, whichever comes first. Elements
	 * are matched by local name only, so namespace prefixes are ignored, and a field whose element
	 * never appears stays null. No start tag for registration is required, and unknown elements
	 * are skipped while their children are still scanned, so a known name nested inside an unknown
	 * element is still picked up.
	 */
	public static RegistrationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// One holder per field, all starting null; they are handed to the constructor at the end
		// in this same order.
		String _tempuserid = null;
		String _temppasswd = null;
		String _tempfirstname = null;
		String _templastname = null;
		String _tempnickname = null;
		String _tempgender = null;
		String _tempbirthday = null;
		String _tempaddres1 = null;
		String _tempaddress2 = null;
		String _tempcity = null;
		String _tempstate = null;
		String _tempzipcode = null;
		String _tempcountrycode = null;
		String _temphomevoice = null;
		String _tempeducation = null;
		String _tempprofessional = null;
		String _tempemail = null;
		String _tempmobile = null;
		String _tempsubscribenews = null;
		String _tempssoflag = null;
		String _templanguage = null;
		String _tempexperiencevalue = null;
		String _tempcashvalue = null;
		// Each pass consumes one event; matched start tags consume a second one below, so the loop
		// never sees the text of a recognised element.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// For a recognised name exactly one more event is consumed: if it is text, that
				// text becomes the value; if the element is empty, that event is its own end tag
				// and the value is left as it was. The hasNext check keeps a start tag at the very
				// end of the stream from making nextEvent throw.
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Only this single text event is taken, so if the parser splits the text into
					// several character events only the first piece is kept; a repeated element
					// overwrites the earlier value, so the last occurrence wins.
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
					// Moving on is correct even when the consumed event was an end tag, since that
					// end tag belongs to the child element and not to registration.
					continue;
				}
				if ("passwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temppasswd = next.asCharacters().getData();
					continue;
				}
				if ("firstname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempfirstname = next.asCharacters().getData();
					continue;
				}
				if ("lastname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_templastname = next.asCharacters().getData();
					continue;
				}
				if ("nickname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempnickname = next.asCharacters().getData();
					continue;
				}
				if ("gender".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempgender = next.asCharacters().getData();
					continue;
				}
				if ("birthday".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempbirthday = next.asCharacters().getData();
					continue;
				}
				// The name addres1 must be spelled the same way in both writers below; changing it
				// in one place only makes that field come back null after a round trip.
				if ("addres1".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempaddres1 = next.asCharacters().getData();
					continue;
				}
				if ("address2".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempaddress2 = next.asCharacters().getData();
					continue;
				}
				if ("city".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcity = next.asCharacters().getData();
					continue;
				}
				if ("state".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstate = next.asCharacters().getData();
					continue;
				}
				if ("zipcode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempzipcode = next.asCharacters().getData();
					continue;
				}
				if ("countrycode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcountrycode = next.asCharacters().getData();
					continue;
				}
				if ("homevoice".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temphomevoice = next.asCharacters().getData();
					continue;
				}
				if ("education".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempeducation = next.asCharacters().getData();
					continue;
				}
				if ("professional".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempprofessional = next.asCharacters().getData();
					continue;
				}
				if ("email".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempemail = next.asCharacters().getData();
					continue;
				}
				if ("mobile".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmobile = next.asCharacters().getData();
					continue;
				}
				if ("subscribenews".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempsubscribenews = next.asCharacters().getData();
					continue;
				}
				if ("ssoflag".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempssoflag = next.asCharacters().getData();
					continue;
				}
				if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_templanguage = next.asCharacters().getData();
					continue;
				}
				if ("experiencevalue".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempexperiencevalue = next.asCharacters().getData();
					continue;
				}
				if ("cashvalue".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcashvalue = next.asCharacters().getData();
					continue;
				}
				// Unrecognised start tags end up here, as does a known one that is the last event
				// in the stream, in which case its field stays unset.
				continue;
			}
			// Only the end tag of registration stops parsing; other end tags and any characters,
			// comments or whitespace between elements are passed over.
			if (e.getEventType() == END_ELEMENT) {
				if ("registration".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}	
		// If the stream ends without a closing registration tag, whatever was collected so far is
		// still returned rather than an error.
		return new RegistrationRequest(_tempuserid,_temppasswd,_tempfirstname,_templastname,_tempnickname,_tempgender,_tempbirthday,_tempaddres1,_tempaddress2,_tempcity,_tempstate,_tempzipcode,_tempcountrycode,_temphomevoice,_tempeducation,_tempprofessional,_tempemail,_tempmobile,_tempsubscribenews,_tempssoflag,_templanguage,_tempexperiencevalue,_tempcashvalue);
	}
	
	/**
	 * Writes a whole document: the declaration, the registration root, and one child per non-null
	 * field in a fixed order. For example, a model with only userid u1 and email e1 set produces
	 * registration containing userid u1 followed by email e1 and nothing else. Because null fields
	 * are left out, readFromXMLEvent turns them back into null.
	 */
	public static void writeToXMLStream(RegistrationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The encoding given here only goes into the declaration; the actual output encoding is
		// whatever the writer was created with, so the two must agree.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("registration");
		// Every field follows this pattern: APIUtils.toString turns the value into element text,
		// and writeCharacters escapes markup characters such as ampersand and less-than in it.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getPasswd() != null) {
			xmlsw.writeStartElement("passwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
			xmlsw.writeEndElement();
		}
		if (model.getFirstname() != null) {
			xmlsw.writeStartElement("firstname");
			xmlsw.writeCharacters(APIUtils.toString(model.getFirstname()));
			xmlsw.writeEndElement();
		}
		if (model.getLastname() != null) {
			xmlsw.writeStartElement("lastname");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastname()));
			xmlsw.writeEndElement();
		}
		if (model.getNickname() != null) {
			xmlsw.writeStartElement("nickname");
			xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
			xmlsw.writeEndElement();
		}
		if (model.getGender() != null) {
			xmlsw.writeStartElement("gender");
			xmlsw.writeCharacters(APIUtils.toString(model.getGender()));
			xmlsw.writeEndElement();
		}
		if (model.getBirthday() != null) {
			xmlsw.writeStartElement("birthday");
			xmlsw.writeCharacters(APIUtils.toString(model.getBirthday()));
			xmlsw.writeEndElement();
		}
		if (model.getAddres1() != null) {
			xmlsw.writeStartElement("addres1");
			xmlsw.writeCharacters(APIUtils.toString(model.getAddres1()));
			xmlsw.writeEndElement();
		}
		if (model.getAddress2() != null) {
			xmlsw.writeStartElement("address2");
			xmlsw.writeCharacters(APIUtils.toString(model.getAddress2()));
			xmlsw.writeEndElement();
		}
		if (model.getCity() != null) {
			xmlsw.writeStartElement("city");
			xmlsw.writeCharacters(APIUtils.toString(model.getCity()));
			xmlsw.writeEndElement();
		}
		if (model.getState() != null) {
			xmlsw.writeStartElement("state");
			xmlsw.writeCharacters(APIUtils.toString(model.getState()));
			xmlsw.writeEndElement();
		}
		if (model.getZipcode() != null) {
			xmlsw.writeStartElement("zipcode");
			xmlsw.writeCharacters(APIUtils.toString(model.getZipcode()));
			xmlsw.writeEndElement();
		}
		if (model.getCountrycode() != null) {
			xmlsw.writeStartElement("countrycode");
			xmlsw.writeCharacters(APIUtils.toString(model.getCountrycode()));
			xmlsw.writeEndElement();
		}
		if (model.getHomevoice() != null) {
			xmlsw.writeStartElement("homevoice");
			xmlsw.writeCharacters(APIUtils.toString(model.getHomevoice()));
			xmlsw.writeEndElement();
		}
		if (model.getEducation() != null) {
			xmlsw.writeStartElement("education");
			xmlsw.writeCharacters(APIUtils.toString(model.getEducation()));
			xmlsw.writeEndElement();
		}
		if (model.getProfessional() != null) {
			xmlsw.writeStartElement("professional");
			xmlsw.writeCharacters(APIUtils.toString(model.getProfessional()));
			xmlsw.writeEndElement();
		}
		if (model.getEmail() != null) {
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		}
		if (model.getMobile() != null) {
			xmlsw.writeStartElement("mobile");
			xmlsw.writeCharacters(APIUtils.toString(model.getMobile()));
			xmlsw.writeEndElement();
		}
		if (model.getSubscribenews() != null) {
			xmlsw.writeStartElement("subscribenews");
			xmlsw.writeCharacters(APIUtils.toString(model.getSubscribenews()));
			xmlsw.writeEndElement();
		}
		if (model.getSsoflag() != null) {
			xmlsw.writeStartElement("ssoflag");
			xmlsw.writeCharacters(APIUtils.toString(model.getSsoflag()));
			xmlsw.writeEndElement();
		}
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}
		if (model.getExperiencevalue() != null) {
			xmlsw.writeStartElement("experiencevalue");
			xmlsw.writeCharacters(APIUtils.toString(model.getExperiencevalue()));
			xmlsw.writeEndElement();
		}
		if (model.getCashvalue() != null) {
			xmlsw.writeStartElement("cashvalue");
			xmlsw.writeCharacters(APIUtils.toString(model.getCashvalue()));
			xmlsw.writeEndElement();
		}
		// Closes registration; each child was already closed inside its own block, so this single
		// call matches the root start tag.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Emits the same element names and order as writeToXMLStream, but as events built by StaxUtils
	 * helpers for clients that use an XMLEventWriter; null fields are again omitted.
	 */
	public static void writeToXMLEvent(RegistrationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("registration"));
		if (model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		if (model.getPasswd() != null)
			StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
		if (model.getFirstname() != null)
			StaxUtils.writeElementAndContent(xmlew, "firstname", model.getFirstname());
		if (model.getLastname() != null)
			StaxUtils.writeElementAndContent(xmlew, "lastname", model.getLastname());
		if (model.getNickname() != null)
			StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
		if (model.getGender() != null)
			StaxUtils.writeElementAndContent(xmlew, "gender", model.getGender());
		if (model.getBirthday() != null)
			StaxUtils.writeElementAndContent(xmlew, "birthday", model.getBirthday());
		if (model.getAddres1() != null)
			StaxUtils.writeElementAndContent(xmlew, "addres1", model.getAddres1());
		if (model.getAddress2() != null)
			StaxUtils.writeElementAndContent(xmlew, "address2", model.getAddress2());
		if (model.getCity() != null)
			StaxUtils.writeElementAndContent(xmlew, "city", model.getCity());
		if (model.getState() != null)
			StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
		if (model.getZipcode() != null)
			StaxUtils.writeElementAndContent(xmlew, "zipcode", model.getZipcode());
		if (model.getCountrycode() != null)
			StaxUtils.writeElementAndContent(xmlew, "countrycode", model.getCountrycode());
		if (model.getHomevoice() != null)
			StaxUtils.writeElementAndContent(xmlew, "homevoice", model.getHomevoice());
		if (model.getEducation() != null)
			StaxUtils.writeElementAndContent(xmlew, "education", model.getEducation());
		if (model.getProfessional() != null)
			StaxUtils.writeElementAndContent(xmlew, "professional", model.getProfessional());
		if (model.getEmail() != null)
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		if (model.getMobile() != null)
			StaxUtils.writeElementAndContent(xmlew, "mobile", model.getMobile());
		if (model.getSubscribenews() != null)
			StaxUtils.writeElementAndContent(xmlew, "subscribenews", model.getSubscribenews());
		if (model.getSsoflag() != null)
			StaxUtils.writeElementAndContent(xmlew, "ssoflag", model.getSsoflag());
		if (model.getLanguage() != null)
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		if (model.getExperiencevalue() != null)
			StaxUtils.writeElementAndContent(xmlew, "experiencevalue", model.getExperiencevalue());
		if (model.getCashvalue() != null)
			StaxUtils.writeElementAndContent(xmlew, "cashvalue", model.getCashvalue());
		// The end element is named explicitly here, unlike the stream writer, which closes the
		// innermost open element, so this name must match the start element added above.
		xmlew.add(StaxUtils.createEndElement("registration"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
