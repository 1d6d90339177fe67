/*
 * Converts a RequestServiceGatewayResponse to and from XML with a root element
 * requestservicegateway, whose children are status, servicegateway, wesservicegateway, wesareaname
 * and time. readFromXMLEvent pulls events until that root closes and builds the model from
 * whatever children it met. writeToXMLStream and writeToXMLEvent emit the same layout, one through
 * the cursor StAX API and one through the event StAX API. The two nested classes connect these
 * static methods to the HTTP layer: one wraps a model to be written, and the other parses a
 * response and keeps it for getResponse.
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

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used without
 * qualification.
 */
public class RequestServiceGatewayResponseStaxUtil implements XMLStreamConstants {
   
    /**
     * Children are matched by local name wherever they occur, with no check of nesting or
     * namespace. The value is taken from the single event right after the start tag, so
     * <status>7</status> yields status 7.
     */
    public static RequestServiceGatewayResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults survive for children that are absent or empty: 0 for the numbers and null
        // for the strings.
        int _tempstatus = 0;
        String _tempservicegateway = null;
        String _tempwesservicegateway = null;
        String _tempwesareaname = null;
        long _temptime = 0;


        // Stops at the end tag of requestservicegateway or when the reader runs dry; in the second
        // case the fields gathered so far are still returned.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text that is not a plain int, including text with surrounding
                        // whitespace, makes parseInt throw NumberFormatException, which leaves
                        // this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                    // The event after the start tag has already been consumed, so the loop resumes
                    // after it. For an empty element such as <status/> that event is the
                    // END_ELEMENT, and the value keeps its default.
                    continue;
                }
                 if ("servicegateway".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservicegateway = next.asCharacters().getData();
                    }
                    continue;
                }
                 if ("wesservicegateway".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempwesservicegateway = next.asCharacters().getData();
                    }
                    continue;
                }
                 if ("wesareaname".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempwesareaname = next.asCharacters().getData();
                    }
                    continue;
                }
                 if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Same rule as status, but parsed as a long, so values past the int range
                        // such as 5000000000 are accepted.
                        _temptime = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's closing tag ends the loop; closing tags of other elements are
                // passed over.
                if ("requestservicegateway".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        
        return new RequestServiceGatewayResponse(_tempstatus,_tempservicegateway,_tempwesservicegateway,_tempwesareaname,_temptime);
	
    }
	
    /**
     * Emits a whole document, from the XML declaration to its end. Status and time are primitives
     * and are always written; each string child is written only when it is non-null.
     */
    public static void writeToXMLStream(RequestServiceGatewayResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("requestservicegateway");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null string is left out rather than written, so reading the output back gives null for
        // it again.
        if (model.getServicegateway() != null) {
            xmlsw.writeStartElement("servicegateway");
            xmlsw.writeCharacters(APIUtils.toString(model.getServicegateway()));
            xmlsw.writeEndElement();
        }
        if (model.getWesservicegateway() != null) {
            xmlsw.writeStartElement("wesservicegateway");
            xmlsw.writeCharacters(APIUtils.toString(model.getWesservicegateway()));
            xmlsw.writeEndElement();
        }
        if (model.getWesareaname() != null) {
            xmlsw.writeStartElement("wesareaname");
            xmlsw.writeCharacters(APIUtils.toString(model.getWesareaname()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("time");
        xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
        xmlsw.writeEndElement();
        // Closes requestservicegateway before writeEndDocument finishes the document.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API twin of writeToXMLStream, with the same element order and the same null checks;
     * StaxUtils builds the events.
     */
    public static void writeToXMLEvent(RequestServiceGatewayResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("requestservicegateway"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getServicegateway() != null) {
            StaxUtils.writeElementAndContent(xmlew, "servicegateway", model.getServicegateway());
        }
        if (model.getWesservicegateway() != null) {
            StaxUtils.writeElementAndContent(xmlew, "wesservicegateway", model.getWesservicegateway());
        }
        if (model.getWesareaname() != null) {
            StaxUtils.writeElementAndContent(xmlew, "wesareaname", model.getWesareaname());
        }
        StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        xmlew.add(StaxUtils.createEndElement("requestservicegateway"));
        xmlew.add(StaxUtils.createEndDocument());
    }


    /**
     * Wraps one response, fixed at construction, so code that expects StaxResponseModel or
     * StaxEventResponseModel can write it through either API.
     */
    public static class RequestServiceGatewayResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private RequestServiceGatewayResponse model;

        public RequestServiceGatewayResponseStaxModel(RequestServiceGatewayResponse model) {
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
	 * Receives a parsed response: readFromXMLEvent fills rsp, and getResponse returns null until
	 * that has run.
	 */
	public static class RequestServiceGatewayResponseStaxResponse extends HttpClienletStaxResponse {

	    RequestServiceGatewayResponse rsp;

	    @Override
	    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = RequestServiceGatewayResponseStaxUtil.readFromXMLEvent(xmler);
	    }

	    public RequestServiceGatewayResponse getResponse() {
	        return rsp;
	    }
	}
}
