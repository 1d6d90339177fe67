/*
 * Converts LoginRequest to and from a login XML element with StAX. writeToXMLStream and
 * writeToXMLEvent emit the same child order, userid through devicetype and then permission. They
 * skip null strings but always write the int permission. readFromXMLEvent reverses this.
 * LoginRequestStaxRequest lets the HTTP client layer serialize a request through either writer,
 * and LoginRequestStaxModel keeps the result of parsing an incoming body.
 */
package com.brireria.client.asus_aae;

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

public class LoginRequestStaxUtil implements XMLStreamConstants {

	public static void writeToXMLStream(final LoginRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes from the XML declaration to the end of the document, so the writer passed in must
		// not have written anything yet.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("login");

		// userid
		if (model.getUserid() != null) {
			// Each string field follows this pattern: it is written only when non-null, so a null
			// value reaches the reader as a missing element and stays null.
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		// passwd
		if (model.getPasswd() != null) {
			xmlsw.writeStartElement("passwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
			xmlsw.writeEndElement();
		}

		// devicemd5mac
		if (model.getDevicemd5mac() != null) {
			xmlsw.writeStartElement("devicemd5mac");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicemd5mac()));
			xmlsw.writeEndElement();
		}

		// devicename
		if (model.getDevicename() != null) {
			xmlsw.writeStartElement("devicename");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicename()));
			xmlsw.writeEndElement();
		}

		// deviceservice
		if (model.getDeviceservice() != null) {
			xmlsw.writeStartElement("deviceservice");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceservice()));
			xmlsw.writeEndElement();
		}

		// devicetype
		if (model.getDevicetype() != null) {
			xmlsw.writeStartElement("devicetype");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicetype()));
			xmlsw.writeEndElement();
		}

		// permission
		xmlsw.writeStartElement("permission");
		// permission has no null state and is written every time, so even a default request emits
		// a permission element for its value 1.
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getPermission())));
		xmlsw.writeEndElement();

		// Closes login; writeEndDocument then closes any start tags still open.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-based twin of writeToXMLStream; keep the element list and order of both in step so
	 * that both paths send the same document.
	 */
	public static void writeToXMLEvent(final LoginRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("login"));

		// userid
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		// passwd
		if (model.getPasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
		}

		// devicemd5mac
		if (model.getDevicemd5mac() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicemd5mac", model.getDevicemd5mac());
		}

		// devicename
		if (model.getDevicename() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicename", model.getDevicename());
		}

		// deviceservice
		if (model.getDeviceservice() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceservice", model.getDeviceservice());
		}

		// devicetype
		if (model.getDevicetype() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicetype", model.getDevicetype());
		}

		// permission
		StaxUtils.writeElementAndContent(xmlew, "permission", Integer.valueOf(model.getPermission()));

		xmlew.add(StaxUtils.createEndElement("login"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class LoginRequestStaxModel implements StaxRequestModel {
		/**
		 * Stays null until readXMLEvent runs; getModel does not parse on demand.
		 */
		private LoginRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}

		public LoginRequest getModel() {
			return model;
		}

	}

	/**
	 * Walks events until the closing login tag or the end of input, and takes the text event that
	 * directly follows each recognized start tag. Names are compared by local part at any depth,
	 * unknown elements are ignored, and a repeated element overwrites the earlier text. Example:
	 * <login><userid>u</userid><permission>3</permission></login> gives userid u, permission 3 and
	 * the other four strings null.
	 */
	public static LoginRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// temp for "userid"
		String _tempuserid = null;
		// temp for "passwd"
		String _temppasswd = null;
		// temp for "devicemd5mac"
		String _tempdevicemd5mac = null;
		// temp for "devicename"
		String _tempdevicename = null;
		// temp for "deviceservice"
		String _tempdeviceservice = null;
		// temp for "devicetype"
		String _tempdevicetype = null;
		// temp for "permission"
		int _temppermission = 1;

		// The temporaries start at the same defaults as LoginRequest's fields, so an omitted
		// element gives the value a default object holds: null for strings and 1 for permission.
		XMLEvent e;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				// userid
				if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						// Consumes the next event; for an empty <userid/> it is that element's own
						// end tag, so the value stays null and the login end-tag check is not
						// affected.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
					continue;
				}

				// passwd
				if ("passwd".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppasswd = next.asCharacters().getData();
						}
					}
					continue;
				}

				// devicemd5mac
				if ("devicemd5mac".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicemd5mac = next.asCharacters().getData();
						}
					}
					continue;
				}

				// devicename
				if ("devicename".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicename = next.asCharacters().getData();
						}
					}
					continue;
				}

				// deviceservice
				if ("deviceservice".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceservice = next.asCharacters().getData();
						}
					}
					continue;
				}

				// devicetype
				if ("devicetype".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicetype = next.asCharacters().getData();
						}
					}
					continue;
				}

				// permission
				if ("permission".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException for text that is not a
							// plain decimal int, such as "abc" or " 2", and the exception leaves
							// this method.
							_temppermission = Integer.parseInt(next.asCharacters().getData());
						}
					}
					continue;
				}

			} else if (e.getEventType() == END_ELEMENT) {

				String name = e.asEndElement().getName().getLocalPart();
				if ("login".equals(name)) {
					// Stopping here leaves any events after the login element on the reader for
					// the caller.
					break;
				}
			}
		}

		return new LoginRequest(
				_tempuserid,
				_temppasswd,
				_tempdevicemd5mac,
				_tempdevicename,
				_tempdeviceservice,
				_tempdevicetype,
				_temppermission);

	}

	public static class LoginRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Package-private; set by the constructor and read by both writer overrides.
		 */
		LoginRequest req;

		public LoginRequestStaxRequest(final LoginRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			LoginRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			LoginRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
