/*
 * Converts ReactivationRequest to and from a reactivation XML document with StAX. readFromXMLEvent
 * rebuilds a request from an event reader, and the nested model class keeps its result.
 * writeToXMLStream and writeToXMLEvent emit the document that the nested request class sends. All
 * six fields are optional on the wire: the writers drop null fields, and the reader falls back to
 * null, or to "1" and "-1" for service and service area.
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

public class ReactivationRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * getModel returns null until readXMLEvent has been called, and each later call replaces the
	 * stored request.
	 */
	public static class ReactivationRequestStaxModel implements StaxRequestModel {
	  	private ReactivationRequest model;
	  	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	  		model = readFromXMLEvent(xmler);
	  	}
	  	public ReactivationRequest getModel() {
	  		return model;
	  	}
	}
	
	/**
	 * Keeps a reference to the caller's request, so both write methods send its values as they are
	 * at the time of writing.
	 */
	public static class ReactivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ReactivationRequest req;
		public ReactivationRequestStaxRequest(ReactivationRequest req) {
			this.req = req;
		}
		 
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ReactivationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ReactivationRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * Reads events until the reactivation end tag or the end of input. After each known start
	 * element, exactly one more event is taken and kept only when it is character data. So
	 * <language/> leaves language null and <service/> leaves service at "1". Unknown elements are
	 * skipped, and a repeated element keeps its last value.
	 */
	public static ReactivationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _temphashpwd = null;
		String _temppassword = null;
		String _templanguage = null;
		// These defaults must match the ReactivationRequest field initialisers, so that a missing
		// element and a default-constructed request agree.
		String _tempservice = "1";
		String _tempservicearea = "-1";
	    while (xmler.hasNext()) {
	      XMLEvent e = xmler.nextEvent();

	      if (e.getEventType() == START_ELEMENT) {
	      	String name = e.asStartElement().getName().getLocalPart();
			if ("userid".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempuserid = next.asCharacters().getData();
				}
			}
			else if ("hashpwd".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_temphashpwd = next.asCharacters().getData();
				}
			}
			else if ("password".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_temppassword = next.asCharacters().getData();
				}
			}
			else if ("language".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_templanguage = next.asCharacters().getData();
				}
			}
			else if ("service".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempservice = next.asCharacters().getData();
				}
			}
			else if ("servicearea".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempservicearea = next.asCharacters().getData();
				}
			}
	      }
	      else if (e.getEventType() == END_ELEMENT) {
	        EndElement endElement = e.asEndElement();
	        String name = endElement.getName().getLocalPart();
	        if ("reactivation".equals(name)) {
	          break;
	        }
	      }
	    }
		return new ReactivationRequest(_tempuserid, _temphashpwd, _temppassword, _templanguage, _tempservice, _tempservicearea);
	}
	
	/**
	 * Writes the declaration, the reactivation root and each non-null field in a fixed order, then
	 * closes the root and the document. A request with only userid set still writes service 1 and
	 * servicearea -1, because those fields are not null by default.
	 */
	public static void writeToXMLStream(ReactivationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("reactivation");
		if (model.getUserid()!=null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getHashpwd()!=null) {
			xmlsw.writeStartElement("hashpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
			xmlsw.writeEndElement();
		}
		if (model.getPassword()!=null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}
		if (model.getLanguage()!=null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}
		// Setting service to null removes this element, and reading the document back then
		// restores "1".
		if (model.getService()!=null) {
			xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
			xmlsw.writeEndElement();
		}
		if (model.getServicearea()!=null) {
			xmlsw.writeStartElement("servicearea");
			xmlsw.writeCharacters(APIUtils.toString(model.getServicearea()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-writer version of writeToXMLStream; keep element names, order and null checks the same
	 * in both writers and in readFromXMLEvent.
	 */
	public static void writeToXMLEvent(ReactivationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("reactivation"));
		if (model.getUserid()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getHashpwd()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
		}
		if (model.getPassword()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getLanguage()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if (model.getService()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}
		if (model.getServicearea()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "servicearea", model.getServicearea());
		}
		xmlew.add(StaxUtils.createEndElement("reactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
