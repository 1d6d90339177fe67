/*
 * Serialises a QueryExistenceResponse as a queryexistence document with status, existence and
 * asusssostate children, and parses one back. The root name is the same as the request's, so the
 * element name alone does not tell a request from a response. Server code wraps a response in
 * QueryExistenceResponseStaxModel to write it through the cursor or event API. Client code uses
 * QueryExistenceResponseStaxResponse, which fills its field from readFromXMLEvent.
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

public class QueryExistenceResponseStaxUtil implements XMLStreamConstants {
    /**
     * Stops at the closing queryexistence tag or the end of the stream. Each known start tag is
     * followed by reading one event, which is parsed only if it is text. An empty or missing
     * element therefore leaves 0, and if an element appears twice the last value wins.
     */
    public static QueryExistenceResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int status = 0;
		int existence = 0;
		int asusssostate = 0;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						// Integer.parseInt accepts an optional sign but no surrounding whitespace,
						// so text such as " 1" throws NumberFormatException.
						status = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("existence".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						existence = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("asusssostate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						asusssostate = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("queryexistence".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new QueryExistenceResponse(status, existence, asusssostate);
	}
	
	public static void writeToXMLStream(QueryExistenceResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("queryexistence");
		
		// All three ints are written unconditionally, so a default response produces three
		// elements, each holding 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		xmlsw.writeStartElement("existence");
		xmlsw.writeCharacters(APIUtils.toString(model.getExistence()));
		xmlsw.writeEndElement();
		
		xmlsw.writeStartElement("asusssostate");
		xmlsw.writeCharacters(APIUtils.toString(model.getAsusssostate()));
		xmlsw.writeEndElement();
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Writes the elements in the same order as writeToXMLStream, using StaxUtils helpers for an
	 * event writer.
	 */
	public static void writeToXMLEvent(QueryExistenceResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("queryexistence"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "existence", model.getExistence());
		StaxUtils.writeElementAndContent(xmlew, "asusssostate", model.getAsusssostate());
		
		xmlew.add(StaxUtils.createEndElement("queryexistence"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class QueryExistenceResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private QueryExistenceResponse model;
		
		public QueryExistenceResponseStaxModel(QueryExistenceResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}
	
	public static class QueryExistenceResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run.
		 */
		QueryExistenceResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = QueryExistenceResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public QueryExistenceResponse getResponse() {
			return rsp;
		}
	}
}
