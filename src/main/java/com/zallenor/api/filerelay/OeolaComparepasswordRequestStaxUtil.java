/*
 * Converts an OeolaComparepasswordRequest to and from XML rooted at a comparepassword element,
 * using StAX. readFromXMLEvent pulls child elements from an event reader into locals and builds
 * the request once it sees the root end tag. writeToXMLStream and writeToXMLEvent produce the same
 * document shape, one through a cursor writer and one through an event writer. The two nested
 * classes adapt these static methods to the framework's interfaces: one keeps the parsed request,
 * and the other holds a request to serialize.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class OeolaComparepasswordRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Reads until the end tag whose local name is comparepassword, or until the reader runs out,
	 * so it can be called before or at the root start tag. For each recognized child it consumes
	 * exactly one more event and uses it only if that event is character data. An empty element
	 * such as <ffid/> yields its END_ELEMENT instead, so the field keeps its default of 0, false
	 * or null. Unknown elements are skipped, and a repeated element overwrites the earlier value.
	 */
	public static OeolaComparepasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempareaid = 0;
        boolean _tempisfolder = false;
        Long _tempffid = null;
        String _temppasswd = null;
        
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("areaid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text such as "abc" makes Integer.parseInt throw
						// NumberFormatException, which propagates out of this method.
						_tempareaid = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("isfolder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Here isfolder is a boolean produced by StringUtils.toBoolean, unlike the
						// int isfolder of the getsharecode request.
						_tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("ffid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempffid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("passwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppasswd = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// The match is on local name only, so a prefixed root also ends the loop, and any
				// events after the root end tag stay unread in the reader.
				if ("comparepassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new OeolaComparepasswordRequest(_tempareaid, _tempisfolder, _tempffid, _temppasswd);
	}

	public static void writeToXMLStream(OeolaComparepasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the XML declaration itself, so the caller must not have started a document on
		// this writer. The order is areaid, isfolder, ffid, passwd; the reader accepts any order.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("comparepassword");
		//areaid is required
		xmlsw.writeStartElement("areaid");
        // Written even when the value is 0, because areaid is a primitive and has no absent state.
        xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
        xmlsw.writeEndElement();
		//isfolder is required
		xmlsw.writeStartElement("isfolder");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
        xmlsw.writeEndElement();
		// Leaving out a null ffid means readFromXMLEvent returns null for it again, so null
		// survives a round trip.
		if (model.getFfid() != null) {
			xmlsw.writeStartElement("ffid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFfid()));
			xmlsw.writeEndElement();
		}
		if (model.getPasswd() != null) {
			xmlsw.writeStartElement("passwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(OeolaComparepasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Mirrors writeToXMLStream element for element, including which fields are optional, so
		// either writer yields a document the reader parses the same way.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("comparepassword"));
		//areaid is required
		StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());
		//isfolder is required
		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		if (model.getFfid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
		}
		if (model.getPasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
		}
		xmlew.add(StaxUtils.createEndElement("comparepassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getModel returns null until readXMLEvent has run, and each later readXMLEvent call replaces
	 * the stored request.
	 */
	public static class OeolaComparepasswordRequestStaxModel implements StaxRequestModel {
		private OeolaComparepasswordRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = OeolaComparepasswordRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public OeolaComparepasswordRequest getModel() {
			return model;
		}
	}

	/**
	 * Both write methods pass the request given to the constructor to the matching static writer;
	 * the constructor does not check that request for null.
	 */
	public static class OeolaComparepasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        
		OeolaComparepasswordRequest req;
        public OeolaComparepasswordRequestStaxRequest(OeolaComparepasswordRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	        OeolaComparepasswordRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            OeolaComparepasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

}
