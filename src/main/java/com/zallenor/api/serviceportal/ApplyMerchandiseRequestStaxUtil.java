/*
 * Maps ApplyMerchandiseRequest to and from XML rooted at applymerchandise, with optional userid,
 * merchandisename, merchandisedisplayname and remark children. readFromXMLEvent gathers child text
 * into locals and builds the request once the root closes. The stream writer and the event writer
 * produce the same document, skipping null fields. The nested request class hands one request to
 * an HTTP client's send paths, and the nested model class parses an incoming request and holds it
 * until getModel is called.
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

public class ApplyMerchandiseRequestStaxUtil implements
		javax.xml.stream.XMLStreamConstants {
	/**
	 * Each recognised start tag consumes the following event and keeps it only when it is
	 * character data, so <remark/> leaves the remark null. Element order does not matter, unknown
	 * elements are ignored, and a repeated element keeps its last value. The loop ends at the
	 * applymerchandise end tag, or at end of input with whatever was gathered so far.
	 */
	public static ApplyMerchandiseRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String name;
		XMLEvent e;
		XMLEvent next;
		String _tempuserid = null;
		String _tempmerchandisename = null;
		String _tempmerchandisedisplayname = null;
		String _tempremark = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("merchandisename".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmerchandisename = next.asCharacters().getData();
					}
				} else if ("merchandisedisplayname".equals(name)
						&& xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmerchandisedisplayname = next.asCharacters()
								.getData();
					}
				} else if ("remark".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempremark = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("applymerchandise".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}
		return new ApplyMerchandiseRequest(_tempuserid, _tempmerchandisename,
				_tempmerchandisedisplayname, _tempremark);
	}

	/**
	 * Each field is written only when non-null, in the order userid, merchandisename,
	 * merchandisedisplayname, remark. The reader does not depend on that order.
	 */
	public static void writeToXMLStream(ApplyMerchandiseRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("applymerchandise");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getMerchandisename() != null) {
			xmlsw.writeStartElement("merchandisename");
			xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisename()));
			xmlsw.writeEndElement();
		}
		if (model.getMerchandisedisplayname() != null) {
			xmlsw.writeStartElement("merchandisedisplayname");
			xmlsw.writeCharacters(APIUtils.toString(model
					.getMerchandisedisplayname()));
			xmlsw.writeEndElement();
		}
		if (model.getRemark() != null) {
			xmlsw.writeStartElement("remark");
			xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ApplyMerchandiseRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("applymerchandise"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getMerchandisename() != null) {
			StaxUtils.writeElementAndContent(xmlew, "merchandisename",
					model.getMerchandisename());
		}
		if (model.getMerchandisedisplayname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "merchandisedisplayname",
					model.getMerchandisedisplayname());
		}
		if (model.getRemark() != null) {
			StaxUtils.writeElementAndContent(xmlew, "remark", model.getRemark());
		}
		xmlew.add(StaxUtils.createEndElement("applymerchandise"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class ApplyMerchandiseRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Fixed at construction, and both send methods write this same request.
		 */
		ApplyMerchandiseRequest req;

		public ApplyMerchandiseRequestStaxRequest(ApplyMerchandiseRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ApplyMerchandiseRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ApplyMerchandiseRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class ApplyMerchandiseRequestStaxModel implements
			StaxRequestModel {
		/**
		 * Stays null until readXMLEvent has parsed a document.
		 */
		private ApplyMerchandiseRequest model;

		public ApplyMerchandiseRequestStaxModel() {
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ApplyMerchandiseRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ApplyMerchandiseRequest getModel() {
			return model;
		}
	}
}
