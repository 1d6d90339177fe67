/*
 * Reads and writes SetTempOTPRequest as a complete XML document whose root is settempotp, and
 * wraps it for the HTTP client layer. Both writers open and close the document themselves, so a
 * caller must not have started one already. SetTempOTPRequestStaxRequest passes a stored request
 * to these writers from its two output methods. SetTempOTPRequestStaxModel runs the reader and
 * keeps the parsed result.
 */
package com.zallenor.api.servicegateway;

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

public class SetTempOTPRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Loops until the closing settempotp tag or end of input, reading each field from the event
	 * right after its start tag. Missing strings stay null and a missing isonetimeuseonly stays 0.
	 * For <settempotp><userid>u1</userid><isonetimeuseonly>1</isonetimeuseonly></settempotp> it
	 * returns userid "u1", tempotp and expireddate null, and flag 1.
	 */
	public static SetTempOTPRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _temptempotp = null;
		String _tempexpireddate = null;
		int _tempisonetimeuseonly = 0;

		String name;
		XMLEvent e;
		XMLEvent next;

		while (xmler.hasNext()) {
			e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("tempotp".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptempotp = next.asCharacters().getData();
					}
				} else if ("expireddate".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempexpireddate = next.asCharacters().getData();
					}
				} else if ("isonetimeuseonly".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text makes Integer.parseInt throw NumberFormatException out
						// of this method.
						_tempisonetimeuseonly = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				if ("settempotp".equals(name)) {
					break;
				}
			}
		}
		return new SetTempOTPRequest(_tempuserid, _temptempotp, _tempexpireddate, _tempisonetimeuseonly);
	}

	public static void writeToXMLStream(SetTempOTPRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The encoding named here goes only into the XML declaration; the bytes are still encoded
		// as the writer was configured when it was created.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("settempotp");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getTempotp() != null) {
			xmlsw.writeStartElement("tempotp");
			xmlsw.writeCharacters(APIUtils.toString(model.getTempotp()));
			xmlsw.writeEndElement();
		}
		if (model.getExpireddate() != null) {
			xmlsw.writeStartElement("expireddate");
			xmlsw.writeCharacters(APIUtils.toString(model.getExpireddate()));
			xmlsw.writeEndElement();
		}
		// The int flag is written every time, after the optional strings and before the root
		// closes.
		xmlsw.writeStartElement("isonetimeuseonly");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsonetimeuseonly()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		// Closes any still-open elements and ends the document. It does not flush, so the caller
		// flushes or closes the writer.
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer form with the same document wrapping, field order and null skipping as
	 * writeToXMLStream.
	 */
	public static void writeToXMLEvent(SetTempOTPRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("settempotp"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getTempotp() != null) {
			StaxUtils.writeElementAndContent(xmlew, "tempotp", model.getTempotp());
		}
		if (model.getExpireddate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "expireddate", model.getExpireddate());
		}
		StaxUtils.writeElementAndContent(xmlew, "isonetimeuseonly", model.getIsonetimeuseonly());
		xmlew.add(StaxUtils.createEndElement("settempotp"));
		xmlew.add(StaxUtils.createEndDocument());
	}

    /**
     * Adapter holding one request; both output methods pass it to the static writers, so each call
     * writes a full document including the declaration.
     */
    public static class SetTempOTPRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Package-private and set only in the constructor. A null request makes either writer
         * throw NullPointerException at its first getter call.
         */
        SetTempOTPRequest req;

        public SetTempOTPRequestStaxRequest(SetTempOTPRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetTempOTPRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetTempOTPRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }

    /**
     * getModel returns null until readXMLEvent has run, and each later call replaces the stored
     * request with a newly parsed one.
     */
    public static class SetTempOTPRequestStaxModel implements StaxRequestModel {
        private SetTempOTPRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = SetTempOTPRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public SetTempOTPRequest getModel() {
            return this.model;
        }
    }
}
