/*
 * Converts QueryPackageRequest to and from a querypackage XML document with StAX. readFromXMLEvent
 * builds a request from an event reader, and the nested model class stores that result.
 * writeToXMLStream and writeToXMLEvent emit the same document through a stream writer or an event
 * writer, and the nested request class hands its stored request to them. Both writers skip null
 * fields, and the reader falls back to the QueryPackageRequest defaults, so an omitted element
 * reads back as its default.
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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class QueryPackageRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Holds nothing until readXMLEvent runs, so getModel returns null before that call.
	 */
	public static class QueryPackageRequestStaxModel implements StaxRequestModel {
	  	private QueryPackageRequest model;
	  	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	  		model = readFromXMLEvent(xmler);
	  	}
	  	public QueryPackageRequest getModel() {
	  		return model;
	  	}
	}
	
	/**
	 * Keeps a reference to the caller's request, so both write methods send its values as they are
	 * at the time of writing.
	 */
	public static class QueryPackageRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		QueryPackageRequest req;
		public QueryPackageRequestStaxRequest(QueryPackageRequest req) {
			this.req = req;
		}
		 
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			QueryPackageRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			QueryPackageRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * Scans events until the end of querypackage or the end of input, whichever comes first. For
	 * each known start element it consumes exactly one more event and keeps it only if it is
	 * character data. An empty element such as <productname/> yields its end event instead, so the
	 * default stays. Unknown elements are passed over, and a repeated element overwrites the
	 * earlier value.
	 */
	public static QueryPackageRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These match the QueryPackageRequest field initialisers, so absent elements give the same
		// values as a default-constructed request.
		String _tempmanufacturer = "Sample Devices Ltd.";
		String _tempproductname = null;
		String _tempostype = "Windows";
		String _temposversion = null;
	    while (xmler.hasNext()) {
	      XMLEvent e = xmler.nextEvent();

	      if (e.getEventType() == START_ELEMENT) {
	      	String name = e.asStartElement().getName().getLocalPart();
			if ("manufacturer".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempmanufacturer = next.asCharacters().getData();
				}
			}
			else if ("productname".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempproductname = next.asCharacters().getData();
				}
			}
			else if ("ostype".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempostype = next.asCharacters().getData();
				}
			}
			else if ("osversion".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_temposversion = next.asCharacters().getData();
				}
			}
	      }
	      else if (e.getEventType() == END_ELEMENT) {
	        EndElement endElement = e.asEndElement();
	        String name = endElement.getName().getLocalPart();
	        if ("querypackage".equals(name)) {
	          break;
	        }
	      }
	    }
		return new QueryPackageRequest(_tempmanufacturer, _tempproductname, _tempostype, _temposversion);
	}
	
	/**
	 * Writes a full document, including its declaration, with querypackage as the root. A field
	 * set to null is left out, so setOstype(null) writes no ostype element, and reading that
	 * document back gives Windows again.
	 */
	public static void writeToXMLStream(QueryPackageRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("querypackage");
		if (model.getManufacturer()!=null) {
			xmlsw.writeStartElement("manufacturer");
			xmlsw.writeCharacters(APIUtils.toString(model.getManufacturer()));
			xmlsw.writeEndElement();
		}
		if (model.getProductname()!=null) {
			xmlsw.writeStartElement("productname");
			xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
			xmlsw.writeEndElement();
		}
		if (model.getOstype()!=null) {
			xmlsw.writeStartElement("ostype");
			xmlsw.writeCharacters(APIUtils.toString(model.getOstype()));
			xmlsw.writeEndElement();
		}
		if (model.getOsversion()!=null) {
			xmlsw.writeStartElement("osversion");
			xmlsw.writeCharacters(APIUtils.toString(model.getOsversion()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-writer twin of writeToXMLStream; its element names and null checks must stay in step
	 * with that method and with readFromXMLEvent.
	 */
	public static void writeToXMLEvent(QueryPackageRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("querypackage"));
		if (model.getManufacturer()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "manufacturer", model.getManufacturer());
		}
		if (model.getProductname()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
		}
		if (model.getOstype()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "ostype", model.getOstype());
		}
		if (model.getOsversion()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "osversion", model.getOsversion());
		}
		xmlew.add(StaxUtils.createEndElement("querypackage"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
