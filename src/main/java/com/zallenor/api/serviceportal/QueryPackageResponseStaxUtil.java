/*
 * Converts QueryPackageResponse to and from XML whose root element is querypackage, the same root
 * name the request uses. The nested response class fills itself through readFromXMLEvent, and the
 * nested model class wraps a response for writeToXMLStream or writeToXMLEvent. Unlike the request,
 * the numeric fields are always written; only display is skipped when it is null.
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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class QueryPackageResponseStaxUtil implements XMLStreamConstants {
	/**
	 * rsp stays null until readFromXMLEvent is called on this object.
	 */
	public static class QueryPackageResponseStaxResponse extends HttpClienletStaxResponse {
		QueryPackageResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = QueryPackageResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public QueryPackageResponse getResponse() {
			return rsp;
		}					
	}
	
	/**
	 * Takes the response at construction, and both write methods emit that same object.
	 */
	public static class QueryPackageResponseStaxModel 
	implements StaxResponseModel, StaxEventResponseModel {
	  	private QueryPackageResponse model;
	  	public QueryPackageResponseStaxModel(QueryPackageResponse model) {
	  		this.model = model;
	  	}
	  	public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	  		QueryPackageResponseStaxUtil.writeToXMLStream(model, xmlsw);
	  	}
	  	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
	  		QueryPackageResponseStaxUtil.writeToXMLEvent(model, xmlew);
	  	}
	}
	
	/**
	 * Reads events up to the end of querypackage or the end of input. Each known start element
	 * consumes one following event and uses it only if it is character data, so an empty element
	 * keeps its zero or null default. Numeric text goes through Integer.parseInt or
	 * Long.parseLong. Text such as 12a raises NumberFormatException, which is not caught here. A
	 * capacity above the int range, such as 5000000000, still fits the long.
	 */
	public static QueryPackageResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		int _tempid = 0;
		String _tempdisplay = null;
		long _tempcapacity = 0;
		int _tempduration = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
				else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = Integer.parseInt(next.asCharacters().getData());
					}
				}
				else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdisplay = next.asCharacters().getData();
					}
				}
				else if ("capacity".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcapacity = Long.parseLong(next.asCharacters().getData());
					}
				}
				else if ("duration".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempduration = Integer.parseInt(next.asCharacters().getData());
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				String name = endElement.getName().getLocalPart();
				// The reply is read until the querypackage end tag rather than a reply-specific
				// name, matching the root that both writers emit.
				if ("querypackage".equals(name)) {
					break;
				}
			}
		}
		return new QueryPackageResponse(_tempstatus, _tempid, _tempdisplay, _tempcapacity, _tempduration);
	}
	
	/**
	 * Writes status, id, capacity and duration even when they are zero. A default response
	 * therefore produces <status>0</status>, <id>0</id>, <capacity>0</capacity> and
	 * <duration>0</duration>, with no display element.
	 */
	public static void writeToXMLStream(QueryPackageResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("querypackage");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("id");
		xmlsw.writeCharacters(APIUtils.toString(model.getId()));
		xmlsw.writeEndElement();
		if (model.getDisplay()!=null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("capacity");
		xmlsw.writeCharacters(APIUtils.toString(model.getCapacity()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("duration");
		xmlsw.writeCharacters(APIUtils.toString(model.getDuration()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-writer counterpart of writeToXMLStream with the same element order. Here the int and
	 * long values are passed straight to StaxUtils.writeElementAndContent rather than through
	 * APIUtils.toString.
	 */
	public static void writeToXMLEvent(QueryPackageResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("querypackage"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		if (model.getDisplay()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
		}
		StaxUtils.writeElementAndContent(xmlew, "capacity", model.getCapacity());
		StaxUtils.writeElementAndContent(xmlew, "duration", model.getDuration());
		xmlew.add(StaxUtils.createEndElement("querypackage"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
