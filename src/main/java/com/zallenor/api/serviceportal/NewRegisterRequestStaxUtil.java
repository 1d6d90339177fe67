/*
 * Converts a NewRegisterRequest to and from a newregister XML element using the StAX APIs.
 * readFromXMLEvent pulls events until the closing newregister tag. It fills local variables that
 * start at defaults and calls the request constructor once at the end. writeToXMLStream and
 * writeToXMLEvent emit the same child elements in the same order, one through a cursor writer and
 * one through an event writer. Both directions hand the nested provision element to
 * ProvisionStaxUtil. Two nested classes adapt these static methods to the HTTP client request and
 * server request-model interfaces, each around a single NewRegisterRequest.
 */
package com.zallenor.api.serviceportal;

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
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified in the
 * read loop.
 */
public class NewRegisterRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads from the reader's current position and matches elements by local name only, so
	 * namespace prefixes are ignored. Unknown elements and their text are skipped, and a repeated
	 * element overwrites the earlier value. Reading stops after the closing newregister tag or
	 * when the stream runs out, whichever comes first.
	 */
	public static NewRegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempreferralactionuri = null;
		String _tempactivationcode = null;
		String _tempignorehardwaredata = null;
		// These locals hold the defaults for missing elements. For example, input with no
		// language, service or asusregistertype element yields "en_US", "1" and 1, while time and
		// the two other int fields stay 0 and the remaining strings stay null.
		String _templanguage = "en_US";
		String _tempservice = "1";
		long _temptime = 0;
		// The result's provision is never null when no provision element is present, because this
		// fresh Provision is kept.
		Provision _tempprovision = new Provision();
		String _temphashpwd = null;
		String _tempemail = null;
		String _tempuserid = null;
		String _tempgender = null;
		String _tempcareercode = null;
		String _tempisnewssubscribed = null;
		String _tempfirstname = null;
		String _tempaddress = null;
		String _tempzipcode = null;
		String _tempcountry = null;
		String _tempincomelevel = null;
		String _tempeducationlevel = null;
		String _tempbirthday = null;
		int _tempistrustedemail = 0;
		int _tempimmediatemode = 0;
		int _tempasusregistertype = 1;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each text field takes only the one event right after its start tag. If that
				// event is not character data, the field keeps its default. For example, an empty
				// <email/> produces its end tag next, and that end tag is consumed here instead of
				// reaching the END_ELEMENT check below.
				if ("referralactionuri".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempreferralactionuri = next.asCharacters().getData();
					}
				} else if ("activationcode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempactivationcode = next.asCharacters().getData();
					}
				} else if ("ignorehardwaredata".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempignorehardwaredata = next.asCharacters().getData();
					}
				} else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templanguage = next.asCharacters().getData();
					}
				} else if ("service".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempservice = next.asCharacters().getData();
					}
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Long.parseLong throws NumberFormatException on anything but a plain
						// decimal long, including text with surrounding whitespace such as " 5".
						// The exception escapes this method and no request is returned.
						_temptime = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("provision".equals(name) && xmler.hasNext()) {
					// The reader is passed on positioned just after the provision start tag, and
					// whatever events ProvisionStaxUtil consumes are never seen by this loop. If
					// the start tag is the last event, the hasNext guard leaves the default
					// Provision in place.
					_tempprovision = ProvisionStaxUtil.readFromXMLEvent(xmler);
				} else if ("hashpwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temphashpwd = next.asCharacters().getData();
					}
				} else if ("email".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempemail = next.asCharacters().getData();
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
				} else if ("careercode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcareercode = next.asCharacters().getData();
					}
				} else if ("isnewssubscribed".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisnewssubscribed = next.asCharacters().getData();
					}
				} else if ("firstname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfirstname = next.asCharacters().getData();
					}
				} else if ("address".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaddress = next.asCharacters().getData();
					}
				} else if ("zipcode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempzipcode = next.asCharacters().getData();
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
				} else if ("istrustedemail".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws in the same way, and also when the value exceeds
						// int range; for example "2147483648" fails.
						_tempistrustedemail = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("immediatemode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempimmediatemode = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("asusregistertype".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempasusregistertype = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the root's end tag stops the loop; end tags of the field elements and of
				// unknown elements are passed over.
				if ("newregister".equals(name)) {
					break;
				}
			}
		}

		// The request is built only after the loop finishes, so a parse exception partway through
		// leaves no partly filled object behind.
		return new NewRegisterRequest(_tempreferralactionuri, _tempactivationcode, _tempignorehardwaredata, _templanguage, _tempservice, _temptime, _tempprovision, _temphashpwd, _tempemail, _tempuserid, _tempgender, _tempcareercode, _tempisnewssubscribed, _tempfirstname, _tempaddress, _tempzipcode, _tempcountry,
				_tempincomelevel, _tempeducationlevel, _tempbirthday, _tempistrustedemail, _tempimmediatemode, _tempasusregistertype);
	}

	/**
	 * Writes a complete document: the XML declaration, the newregister root, its children and the
	 * document end. Reference fields are omitted when null, while time and the three int fields
	 * are always written. Because the reader supplies defaults, a null does not survive a round
	 * trip. For example, language null writes no language element and reads back as "en_US", and
	 * provision null reads back as a new Provision.
	 */
	public static void writeToXMLStream(NewRegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// This only declares utf-8 in the XML header; the actual byte encoding depends on how the
		// caller created the writer.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("newregister");
		if (model.getReferralactionuri() != null) {
			xmlsw.writeStartElement("referralactionuri");
			xmlsw.writeCharacters(APIUtils.toString(model.getReferralactionuri()));
			xmlsw.writeEndElement();
		}
		if (model.getActivationcode() != null) {
			xmlsw.writeStartElement("activationcode");
			xmlsw.writeCharacters(APIUtils.toString(model.getActivationcode()));
			xmlsw.writeEndElement();
		}
		if (model.getIgnorehardwaredata() != null) {
			xmlsw.writeStartElement("ignorehardwaredata");
			xmlsw.writeCharacters(APIUtils.toString(model.getIgnorehardwaredata()));
			xmlsw.writeEndElement();
		}
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}
		if (model.getService() != null) {
			xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
			xmlsw.writeEndElement();
		}
		// time is a primitive long with no null case, so it is always written; the default 0
		// appears as the text "0".
		xmlsw.writeStartElement("time");
		xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
		xmlsw.writeEndElement();
		// Provision is written between time and hashpwd. The reader matches by name, so this
		// position matters only to consumers that expect this order.
		if (model.getProvision() != null) {
			ProvisionStaxUtil.writeToXMLStream(model.getProvision(), xmlsw);
		}
		if (model.getHashpwd() != null) {
			xmlsw.writeStartElement("hashpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
			xmlsw.writeEndElement();
		}
		if (model.getEmail() != null) {
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		}
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getGender() != null) {
			xmlsw.writeStartElement("gender");
			xmlsw.writeCharacters(APIUtils.toString(model.getGender()));
			xmlsw.writeEndElement();
		}
		if (model.getCareercode() != null) {
			xmlsw.writeStartElement("careercode");
			xmlsw.writeCharacters(APIUtils.toString(model.getCareercode()));
			xmlsw.writeEndElement();
		}
		if (model.getIsnewssubscribed() != null) {
			xmlsw.writeStartElement("isnewssubscribed");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsnewssubscribed()));
			xmlsw.writeEndElement();
		}
		if (model.getFirstname() != null) {
			xmlsw.writeStartElement("firstname");
			xmlsw.writeCharacters(APIUtils.toString(model.getFirstname()));
			xmlsw.writeEndElement();
		}
		if (model.getAddress() != null) {
			xmlsw.writeStartElement("address");
			xmlsw.writeCharacters(APIUtils.toString(model.getAddress()));
			xmlsw.writeEndElement();
		}
		if (model.getZipcode() != null) {
			xmlsw.writeStartElement("zipcode");
			xmlsw.writeCharacters(APIUtils.toString(model.getZipcode()));
			xmlsw.writeEndElement();
		}
		if (model.getCountry() != null) {
			xmlsw.writeStartElement("country");
			xmlsw.writeCharacters(APIUtils.toString(model.getCountry()));
			xmlsw.writeEndElement();
		}
		if (model.getIncomelevel() != null) {
			xmlsw.writeStartElement("incomelevel");
			xmlsw.writeCharacters(APIUtils.toString(model.getIncomelevel()));
			xmlsw.writeEndElement();
		}
		if (model.getEducationlevel() != null) {
			xmlsw.writeStartElement("educationlevel");
			xmlsw.writeCharacters(APIUtils.toString(model.getEducationlevel()));
			xmlsw.writeEndElement();
		}
		if (model.getBirthday() != null) {
			xmlsw.writeStartElement("birthday");
			xmlsw.writeCharacters(APIUtils.toString(model.getBirthday()));
			xmlsw.writeEndElement();
		}
		// The three int fields have no null case and are always written, so the reader's defaults
		// for them apply only to documents from other sources.
		xmlsw.writeStartElement("istrustedemail");
		xmlsw.writeCharacters(APIUtils.toString(model.getIstrustedemail()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("immediatemode");
		xmlsw.writeCharacters(APIUtils.toString(model.getImmediatemode()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("asusregistertype");
		xmlsw.writeCharacters(APIUtils.toString(model.getAsusregistertype()));
		xmlsw.writeEndElement();

		// With the cursor API, the element name for the closing tag comes from the writer's
		// open-element stack, which here closes newregister.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer counterpart of writeToXMLStream with the same element order and the same null
	 * rules. It adds the start-document and end-document events itself, so the caller passes a
	 * writer with no document started.
	 */
	public static void writeToXMLEvent(NewRegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newregister"));
		if (model.getReferralactionuri() != null) {
			StaxUtils.writeElementAndContent(xmlew, "referralactionuri", model.getReferralactionuri());
		}
		if (model.getActivationcode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "activationcode", model.getActivationcode());
		}
		if (model.getIgnorehardwaredata() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ignorehardwaredata", model.getIgnorehardwaredata());
		}
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if (model.getService() != null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}
		StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		if (model.getProvision() != null) {
			ProvisionStaxUtil.writeToXMLEvent(model.getProvision(), xmlew);
		}
		if (model.getHashpwd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
		}
		if (model.getEmail() != null) {
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getGender() != null) {
			StaxUtils.writeElementAndContent(xmlew, "gender", model.getGender());
		}
		if (model.getCareercode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "careercode", model.getCareercode());
		}
		if (model.getIsnewssubscribed() != null) {
			StaxUtils.writeElementAndContent(xmlew, "isnewssubscribed", model.getIsnewssubscribed());
		}
		if (model.getFirstname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "firstname", model.getFirstname());
		}
		if (model.getAddress() != null) {
			StaxUtils.writeElementAndContent(xmlew, "address", model.getAddress());
		}
		if (model.getZipcode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "zipcode", model.getZipcode());
		}
		if (model.getCountry() != null) {
			StaxUtils.writeElementAndContent(xmlew, "country", model.getCountry());
		}
		if (model.getIncomelevel() != null) {
			StaxUtils.writeElementAndContent(xmlew, "incomelevel", model.getIncomelevel());
		}
		if (model.getEducationlevel() != null) {
			StaxUtils.writeElementAndContent(xmlew, "educationlevel", model.getEducationlevel());
		}
		if (model.getBirthday() != null) {
			StaxUtils.writeElementAndContent(xmlew, "birthday", model.getBirthday());
		}
		StaxUtils.writeElementAndContent(xmlew, "istrustedemail", model.getIstrustedemail());
		StaxUtils.writeElementAndContent(xmlew, "immediatemode", model.getImmediatemode());
		StaxUtils.writeElementAndContent(xmlew, "asusregistertype", model.getAsusregistertype());
		// Unlike the cursor writer, the event writer needs the root name spelled out again to
		// close it.
		xmlew.add(StaxUtils.createEndElement("newregister"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client-side adapter around one request; every call to either write method serializes the
	 * request again through the matching static writer.
	 */
	public static class NewRegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * The reference is stored as given, not copied, so changes made to the request after
		 * construction appear in the output.
		 */
		NewRegisterRequest req;

		public NewRegisterRequestStaxRequest(NewRegisterRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			NewRegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			NewRegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Server-side model: readXMLEvent parses a request from the incoming events and keeps it.
	 */
	public static class NewRegisterRequestStaxModel implements StaxRequestModel {
		private NewRegisterRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = NewRegisterRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null until readXMLEvent has run; each later readXMLEvent call replaces the
		 * stored request.
		 */
		public NewRegisterRequest getModel() {
			return model;
		}
	}
}
