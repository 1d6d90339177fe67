/*
 * Converts ResendRegistrationEmailResponse to and from XML whose root is resendregistrationemail,
 * the same root name the request format uses, with a single status child. The reader collects
 * status until that root closes. The writers emit the same layout through the cursor and event
 * StAX APIs. The nested model wraps a response for writing, and the nested response type parses
 * one and keeps it for getResponse.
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

public class ResendRegistrationEmailResponseStaxUtil implements XMLStreamConstants {
   
    /**
     * A missing or empty status leaves 0, so a status of 0 cannot be told apart from an absent
     * element; <status>2</status> gives 2.
     */
    public static ResendRegistrationEmailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;


        // Only the root's end tag or the end of events stops the scan; any other element is passed
        // over.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-numeric or whitespace-padded text throws NumberFormatException out
                        // of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("resendregistrationemail".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        
        return new ResendRegistrationEmailResponse(_tempstatus);
	
    }
	
    /**
     * Status is a primitive, so it is always written, giving one document with a single child.
     */
    public static void writeToXMLStream(ResendRegistrationEmailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("resendregistrationemail");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart producing the same root and status child.
     */
    public static void writeToXMLEvent(ResendRegistrationEmailResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("resendregistrationemail"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("resendregistrationemail"));
        xmlew.add(StaxUtils.createEndDocument());
    }


    /**
     * The model is fixed at construction, and either write method produces a full document from
     * it.
     */
    public static class ResendRegistrationEmailResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private ResendRegistrationEmailResponse model;

        public ResendRegistrationEmailResponseStaxModel(ResendRegistrationEmailResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
    }

	/**
	 * getResponse returns null until readFromXMLEvent has run.
	 */
	public static class ResendRegistrationEmailResponseStaxResponse extends HttpClienletStaxResponse {

	    ResendRegistrationEmailResponse rsp;

	    @Override
	    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ResendRegistrationEmailResponseStaxUtil.readFromXMLEvent(xmler);
	    }

	    public ResendRegistrationEmailResponse getResponse() {
	        return rsp;
	    }
	}
}
