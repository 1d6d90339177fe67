/*
 * Converts ResetAttachableAreaRequest to and from XML under a root element resetattachablearea,
 * with userid, password and attachableareaid children. readFromXMLEvent collects those children
 * until the root closes. The cursor and event writers emit the same layout, writing each child
 * only when its value is non-null. ResetAttachableAreaRequestStaxModel reads an incoming request
 * into a model, and ResetAttachableAreaRequestStaxRequest holds an outgoing one and writes it on
 * demand.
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

public class ResetAttachableAreaRequestStaxUtil implements XMLStreamConstants {
   
    /**
     * All three values start null, so an absent or empty child leaves its field null; children are
     * matched by local name anywhere in the stream.
     */
    public static ResetAttachableAreaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppassword = null;
        Long _tempattachableareaid = null;


        // Exits at the root's end tag or when the reader is exhausted, returning the fields
        // gathered so far.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                    // Continuing here means the value event already read, or the child's
                    // END_ELEMENT if the child was empty, is not examined again.
                    continue;
                }
                 if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                    continue;
                }
                 if ("attachableareaid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The parseLong result is boxed into the Long, so
                        // <attachableareaid>42</attachableareaid> gives 42L. Text such as abc, or
                        // 42 with a leading space, throws NumberFormatException.
                        _tempattachableareaid = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("resetattachablearea".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        
        return new ResetAttachableAreaRequest(_tempuserid,_temppassword,_tempattachableareaid);
	
    }
	
    /**
     * Every child is optional because every field is an object; a request with all fields null
     * writes only an empty resetattachablearea root.
     */
    public static void writeToXMLStream(ResetAttachableAreaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("resetattachablearea");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        if (model.getAttachableareaid() != null) {
            xmlsw.writeStartElement("attachableareaid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
            xmlsw.writeEndElement();
        }
        // Closes the root, then ends the document.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart with the same element order and null checks as writeToXMLStream.
     */
    public static void writeToXMLEvent(ResetAttachableAreaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("resetattachablearea"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        if (model.getAttachableareaid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());
        }
        xmlew.add(StaxUtils.createEndElement("resetattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }


    /**
     * getModel returns null until readXMLEvent has parsed a request.
     */
    public static class ResetAttachableAreaRequestStaxModel implements StaxRequestModel {

        private ResetAttachableAreaRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

		public ResetAttachableAreaRequest getModel() {
			return this.model;
		}
    }

	/**
	 * Keeps the request from construction and writes it through writeToXMLStream or
	 * writeToXMLEvent, depending on the API the caller drives.
	 */
	public static class ResetAttachableAreaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ResetAttachableAreaRequest req;

		public ResetAttachableAreaRequestStaxRequest(ResetAttachableAreaRequest req) {
			super();
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ResetAttachableAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ResetAttachableAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}


}
