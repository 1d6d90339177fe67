/*
 * Writes and reads the reply of the adjustteammembership call. The server writes it through
 * AdjustTeamMembershipResponse and the client reads it through
 * AdjustTeamMembershipResponseStaxResponse. The reply holds one integer status under the root.
 */
package com.brireria.api.team;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Converts the adjustteammembership reply, root "adjustteammembership" with a "status" child.
 */
public class AdjustTeamMembershipResponseStaxUtil implements XMLStreamConstants {

	/**
	 * A missing status element leaves the result at 0.
	 */
	public static AdjustTeamMembershipResult readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				// Only the event right after the status start tag is read, so an empty status
				// element leaves 0, the same value as success.
				if ("status".equals(e.asStartElement().getName().getLocalPart()) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text that is not an integer throws NumberFormatException instead of
						// XMLStreamException.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stopping at the root's end tag leaves any later events in the reader unread.
				if ("adjustteammembership".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AdjustTeamMembershipResult(_tempstatus);
	}

	public static void writeToXMLStream(AdjustTeamMembershipResult model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("adjustteammembership");
		xmlsw.writeStartElement("status");
		// Example: status 2 gives the declaration, then the root holding a status element with the
		// text 2.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AdjustTeamMembershipResult model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("adjustteammembership"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("adjustteammembership"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client side: the reply parsed by readFromXMLEvent is kept in rsp for getResponse.
	 */
	public static class AdjustTeamMembershipResponseStaxResponse extends HttpClienletStaxResponse {

		AdjustTeamMembershipResult rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = AdjustTeamMembershipResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AdjustTeamMembershipResult getResponse() {
			// Null until readFromXMLEvent has been called.
			return rsp;
		}
	}
}
