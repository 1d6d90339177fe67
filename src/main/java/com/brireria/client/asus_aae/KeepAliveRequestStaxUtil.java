/*
 * Converts KeepAliveRequest to and from a keepalive XML element with StAX. The two writers emit
 * the same layout, one through a cursor XMLStreamWriter and one through an XMLEventWriter, and
 * both leave out any null field. readFromXMLEvent reverses this, so an omitted field comes back
 * null. KeepAliveRequestStaxRequest passes a request to the HTTP client layer by delegating to the
 * writers, while KeepAliveRequestStaxModel keeps what the reader parses from an incoming body.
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

public class KeepAliveRequestStaxUtil implements XMLStreamConstants {

	public static void writeToXMLStream(final KeepAliveRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the whole document, from the declaration to its end, so the caller must pass a
		// writer that has not yet written any output.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("keepalive");

		// cusid
		if (model.getCusid() != null) {
			// Runs only for a non-null value; a null field produces no element at all, and the
			// reader then leaves it null.
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}

		// deviceid
		if (model.getDeviceid() != null) {
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}

		// deviceticket
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final KeepAliveRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Uses the same element order and null rule as writeToXMLStream, but builds event objects;
		// keep the two writers in step.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("keepalive"));

		// cusid
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}

		// deviceid
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}

		// deviceticket
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}

		xmlew.add(StaxUtils.createEndElement("keepalive"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class KeepAliveRequestStaxModel implements StaxRequestModel {
		private KeepAliveRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}

		public KeepAliveRequest getModel() {
			return model;
		}

	}

	/**
	 * Scans events until the closing keepalive tag or the end of input, and takes the text event
	 * that directly follows each known start tag. Unknown elements are skipped, a repeated element
	 * overwrites the earlier value, and names are matched by local part at any depth. Example:
	 * <keepalive><deviceid>d1</deviceid></keepalive> yields cusid null, deviceid d1, deviceticket
	 * null.
	 */
	public static KeepAliveRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// temp for "cusid"
		String _tempcusid = null;
		// temp for "deviceid"
		String _tempdeviceid = null;
		// temp for "deviceticket"
		String _tempdeviceticket = null;

		XMLEvent e;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				// cusid
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						// Consumes the event after the start tag; for an empty <cusid/> this is
						// that element's own end tag, so the value stays null and the keepalive
						// check is not affected.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
					continue;
				}

				// deviceid
				if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
					continue;
				}

				// deviceticket
				if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
					continue;
				}

			} else if (e.getEventType() == END_ELEMENT) {

				String name = e.asEndElement().getName().getLocalPart();
				if ("keepalive".equals(name)) {
					// Stopping here leaves any events after the element on the reader for the
					// caller.
					break;
				}
			}
		}

		return new KeepAliveRequest(
				_tempcusid,
				_tempdeviceid,
				_tempdeviceticket);

	}

	public static class KeepAliveRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Package-private and set only by the constructor; both writer overrides read it.
		 */
		KeepAliveRequest req;

		public KeepAliveRequestStaxRequest(final KeepAliveRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			KeepAliveRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			KeepAliveRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
