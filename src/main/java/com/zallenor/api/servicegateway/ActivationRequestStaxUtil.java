/*
 * Converts an ActivationRequest to and from an XML document rooted at "activation" using StAX. The
 * nested "package" element is handled by PackageInfoStaxUtil on the same reader or writer. A
 * client-side wrapper holds a request and passes its writes to the static writers. A server-side
 * wrapper is filled by one read and then hands back the parsed request. The writers always emit
 * account and isemailconfirmed because they are primitives, and emit the other fields only when
 * they are non-null.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ActivationRequestStaxUtil implements XMLStreamConstants {

 	/**
 	 * Captures the request at construction. Each send writes a full document with its own
 	 * declaration.
 	 */
 	public static class ActivationRequestStaxRequest extends HttpClienletStaxRequest implements  HttpClienletStaxEventRequest {
 		ActivationRequest req;
 		public ActivationRequestStaxRequest(ActivationRequest a_req) { req = a_req; }
		public void sendToXMLStream(XMLStreamWriter osw) throws javax.xml.stream.XMLStreamException {
			ActivationRequestStaxUtil.writeToXMLStream(req,osw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
			ActivationRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}

 	/**
 	 * getModel returns null until readXMLEvent has been called.
 	 */
 	public static class ActivationRequestStaxModel implements StaxRequestModel {
		private ActivationRequest model;
		public ActivationRequestStaxModel() { }
		public void readXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			model = ActivationRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public ActivationRequest getModel() { return model; }
	}

	/**
	 * Walks events until the closing activation tag or the end of input. Each scalar element
	 * consumes exactly one following event, which is kept only if it is character data. Absent
	 * elements therefore leave numbers at 0 and strings null, and unknown elements are skipped. A
	 * repeated element overwrites the earlier value.
	 */
	public static ActivationRequest readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
	 	long _tempaccount = 0;
		String _tempuserid = null;
		String _tempauthdomain = null;
		String _tempdomainuniqueid = null;
		int _tempisemailconfirmed = 0;
		String _templanguage = null;
		PackageInfo _temppackageinfo = null;
		String _tempserviceid = null;
		String _tempemail = null;
		String _tempsid = null;

		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Long.parseLong throws an unchecked NumberFormatException for text such as
					// "12a" or " 12". The same applies to Integer.parseInt on isemailconfirmed
					// below.
					if (next.isCharacters()) _tempaccount = Long.parseLong(next.asCharacters().getData());
					continue;
				}
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					continue;
				}
				if ("authdomain".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempauthdomain = next.asCharacters().getData();
					continue;
				}
				if ("domainuniqueid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempdomainuniqueid = next.asCharacters().getData();
					continue;
				}
				if ("isemailconfirmed".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempisemailconfirmed = Integer.parseInt(next.asCharacters().getData());
					continue;
				}
				if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _templanguage = next.asCharacters().getData();
					continue;
				}
				// No extra event is consumed here, so the package reader starts on the children of
				// the package element and advances this same reader. Scanning resumes after
				// whatever it consumed. The XML name "package" differs from the field name
				// packageinfo.
				if ("package".equals(name) && xmler.hasNext()) {
					_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
					continue;
				}
				if ("serviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempserviceid = next.asCharacters().getData();
					continue;
				}
				if ("email".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempemail = next.asCharacters().getData();
					continue;
				}
				if ("sid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempsid = next.asCharacters().getData();
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// The match is on the local name only. If the document ends without this tag, the
				// loop stops when hasNext is false and a request is still returned.
				if ("activation".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new ActivationRequest(_tempaccount, _tempuserid, _tempauthdomain, _tempdomainuniqueid, _tempisemailconfirmed, _templanguage, _temppackageinfo, _tempserviceid, _tempemail, _tempsid);
	}

	/**
	 * Writes fields in a fixed order: account, userid, authdomain, domainuniqueid,
	 * isemailconfirmed, language, package, serviceid, email, sid. The reader accepts them in any
	 * order.
	 */
	public static void writeToXMLStream(ActivationRequest model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("activation");
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getAuthdomain() != null) {
			xmlsw.writeStartElement("authdomain");
			xmlsw.writeCharacters(APIUtils.toString(model.getAuthdomain()));
			xmlsw.writeEndElement();
		}
		if (model.getDomainuniqueid() != null) {
			xmlsw.writeStartElement("domainuniqueid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDomainuniqueid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isemailconfirmed");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
		xmlsw.writeEndElement();
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}
		// The nested writer receives the same stream writer, so its output lands inside the
		// activation element between language and serviceid.
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		}
		if (model.getServiceid() != null) {
			xmlsw.writeStartElement("serviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
			xmlsw.writeEndElement();
		}
		if (model.getEmail() != null) {
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		}
		if (model.getSid() != null) {
			xmlsw.writeStartElement("sid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-based counterpart that produces the same element order as writeToXMLStream and uses
	 * PackageInfoStaxUtil's event writer for the nested package.
	 */
	public static void writeToXMLEvent(ActivationRequest model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("activation"));
		// Always written, so an unset account goes out as 0.
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getAuthdomain() != null) {
			StaxUtils.writeElementAndContent(xmlew, "authdomain", model.getAuthdomain());
		}
		if (model.getDomainuniqueid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "domainuniqueid", model.getDomainuniqueid());
		}
		StaxUtils.writeElementAndContent(xmlew, "isemailconfirmed", model.getIsemailconfirmed());
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		}
		if (model.getServiceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "serviceid", model.getServiceid());
		}
		if (model.getEmail() != null) {
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		}
		if (model.getSid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
		}
		xmlew.add(StaxUtils.createEndElement("activation"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
