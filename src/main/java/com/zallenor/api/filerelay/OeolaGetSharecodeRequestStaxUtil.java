/*
 * Converts an OeolaGetSharecodeRequest to and from XML rooted at a getsharecode element, using
 * StAX. readFromXMLEvent collects child values into locals until the root end tag and then builds
 * the request. The stream writer and the event writer emit the same element order and optional
 * fields. The nested classes wrap these static methods: one stores the parsed request for later
 * retrieval, and one holds a request to send through either write path.
 */
package com.zallenor.api.filerelay;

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

public class OeolaGetSharecodeRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Each recognized start tag consumes the next event and uses it only if that event is
	 * character data. Absent or empty children keep their defaults: 0 for areaid and isfolder,
	 * null for userid and ffid. Unknown elements are skipped, and a duplicate element overwrites
	 * the earlier value. Reading stops at the getsharecode end tag or when the reader has no more
	 * events.
	 */
	public static OeolaGetSharecodeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempareaid = 0;
        String _tempuserid = null;
        int _tempisfolder = 0;
        Long _tempffid = null;
        
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("areaid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempareaid = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// userid is kept as raw text with no trimming, so surrounding whitespace
						// in the element is preserved.
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("isfolder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// isfolder is parsed as an int here, so text such as "true" throws
						// NumberFormatException.
						_tempisfolder = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("ffid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempffid = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// Stopping on the root end tag leaves any following events in the reader for the
				// caller.
				if ("getsharecode".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new OeolaGetSharecodeRequest(_tempareaid, _tempuserid, _tempisfolder, _tempffid);
	}

	public static void writeToXMLStream(OeolaGetSharecodeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the XML declaration itself, so it needs a writer with no document started. The
		// order is areaid, userid, isfolder, ffid.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getsharecode");
		//areaid is required
		xmlsw.writeStartElement("areaid");
        xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
        xmlsw.writeEndElement();
		// A null userid is left out, and the reader then returns null for it, so the value
		// round-trips.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		//isfolder is required
		xmlsw.writeStartElement("isfolder");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
        xmlsw.writeEndElement();
		if (model.getFfid() != null) {
			xmlsw.writeStartElement("ffid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFfid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(OeolaGetSharecodeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Follows the same order and null checks as writeToXMLStream, so both outputs parse to
		// equal field values.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsharecode"));
		//areaid is required
		StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		//isfolder is required
		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		if (model.getFfid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
		}
		xmlew.add(StaxUtils.createEndElement("getsharecode"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getModel returns null until readXMLEvent runs, and each readXMLEvent call replaces the
	 * stored request.
	 */
	public static class OeolaGetSharecodeRequestStaxModel implements StaxRequestModel {
		private OeolaGetSharecodeRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = OeolaGetSharecodeRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public OeolaGetSharecodeRequest getModel() {
			return model;
		}
	}

	/**
	 * Holds the request passed at construction and forwards it to the static writer for whichever
	 * write method is called.
	 */
	public static class OeolaGetSharecodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        
		OeolaGetSharecodeRequest req;
        public OeolaGetSharecodeRequestStaxRequest(OeolaGetSharecodeRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	        OeolaGetSharecodeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            OeolaGetSharecodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

}
