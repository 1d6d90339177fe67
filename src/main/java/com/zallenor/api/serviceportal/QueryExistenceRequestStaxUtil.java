/*
 * Serialises a QueryExistenceRequest as a queryexistence document with optional userid and domain
 * children, and parses one back. The client side wraps a request in
 * QueryExistenceRequestStaxRequest, which can write through either the cursor or the event API.
 * The receiving side uses QueryExistenceRequestStaxModel to read the body into a request.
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

public class QueryExistenceRequestStaxUtil implements XMLStreamConstants {
    /**
     * Reads until the closing queryexistence tag or the end of the stream. After a userid or
     * domain start tag it takes the next event only if that event is text. Missing or empty
     * elements leave null, and if an element appears twice the last value wins.
     */
    public static QueryExistenceRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String userid=null;
		String domain=null;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						userid = next.asCharacters().getData();
					}
				} else if ("domain".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						domain = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("queryexistence".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new QueryExistenceRequest(userid, domain);
	}
	
	public static void writeToXMLStream(QueryExistenceRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Unlike ProvisionStaxUtil, this writer emits the XML declaration and closes the document,
		// so it produces a whole document.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("queryexistence");
		
		// A null field is left out, and the reader then returns null for it, so nulls survive a
		// round trip.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		
		if (model.getDomain() != null) {
			xmlsw.writeStartElement("domain");
			xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Writes the same declaration, root element and optional children through StaxUtils helpers.
	 */
	public static void writeToXMLEvent(QueryExistenceRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("queryexistence"));
		
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		
		if (model.getDomain() != null) {
			StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain());
		}
		
		xmlew.add(StaxUtils.createEndElement("queryexistence"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class QueryExistenceRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has been called.
		 */
		private QueryExistenceRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = QueryExistenceRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public QueryExistenceRequest getModel() {
			return model;
		}
	}
	
	/**
	 * Supports both writing styles. Each method passes the request given at construction to the
	 * matching static writer.
	 */
	public static class QueryExistenceRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		QueryExistenceRequest req;
		
		public QueryExistenceRequestStaxRequest(QueryExistenceRequest req) {
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			QueryExistenceRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			QueryExistenceRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
