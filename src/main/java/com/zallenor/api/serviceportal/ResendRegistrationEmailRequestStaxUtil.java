/*
 * Converts ResendRegistrationEmailRequest to and from XML under a root element
 * resendregistrationemail, with email, hashpwd and isresendverifyemail children. readFromXMLEvent
 * scans events up to the root's end tag, and the two writers produce the same layout through the
 * cursor and event StAX APIs. ResendRegistrationEmailRequestStaxModel reads an incoming request
 * into a model. ResendRegistrationEmailRequestStaxRequest holds an outgoing request and writes it
 * when asked.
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

public class ResendRegistrationEmailRequestStaxUtil implements XMLStreamConstants {
   
    /**
     * Matches children by local name only and takes the one event after each start tag as the
     * value. Absent or empty children leave email and hashpwd null and isresendverifyemail 0.
     */
    public static ResendRegistrationEmailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempemail = null;
        String _temphashpwd = null;
        int _tempisresendverifyemail = 0;


        // Ends at the root's end tag or when events run out, and returns what was gathered either
        // way.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("email".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempemail = next.asCharacters().getData();
                    }
                    // The value event is already consumed here, so the END_ELEMENT of a
                    // self-closing child is skipped and never reaches the root check below.
                    continue;
                }
                 if ("hashpwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temphashpwd = next.asCharacters().getData();
                    }
                    continue;
                }
                 if ("isresendverifyemail".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // For <isresendverifyemail>1</isresendverifyemail> this yields 1;
                        // non-numeric or padded text throws NumberFormatException.
                        _tempisresendverifyemail = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // ResendRegistrationEmailResponseStaxUtil uses this same root name, so request and
                // response documents differ only in their children.
                if ("resendregistrationemail".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        
        return new ResendRegistrationEmailRequest(_tempemail,_temphashpwd,_tempisresendverifyemail);
	
    }
	
    /**
     * Email and hashpwd are written only when non-null; the int is always written, so even a
     * default-constructed request carries an isresendverifyemail element.
     */
    public static void writeToXMLStream(ResendRegistrationEmailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("resendregistrationemail");
        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        if (model.getHashpwd() != null) {
            xmlsw.writeStartElement("hashpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isresendverifyemail");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsresendverifyemail()));
        xmlsw.writeEndElement();
        // Closes the root element before the document is ended.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart with the same element order and null checks as writeToXMLStream.
     */
    public static void writeToXMLEvent(ResendRegistrationEmailRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("resendregistrationemail"));
        if (model.getEmail() != null) {
            StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
        }
        if (model.getHashpwd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
        }
        StaxUtils.writeElementAndContent(xmlew, "isresendverifyemail", model.getIsresendverifyemail());
        xmlew.add(StaxUtils.createEndElement("resendregistrationemail"));
        xmlew.add(StaxUtils.createEndDocument());
    }


    /**
     * Inbound side: readXMLEvent must run before getModel, which otherwise returns null.
     */
    public static class ResendRegistrationEmailRequestStaxModel implements StaxRequestModel {

        private ResendRegistrationEmailRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

		public ResendRegistrationEmailRequest getModel() {
			return this.model;
		}
    }

	/**
	 * Outbound side: keeps the request given at construction and serialises it through whichever
	 * writer API the caller drives.
	 */
	public static class ResendRegistrationEmailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ResendRegistrationEmailRequest req;

		public ResendRegistrationEmailRequestStaxRequest(ResendRegistrationEmailRequest req) {
			super();
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ResendRegistrationEmailRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ResendRegistrationEmailRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}


}
