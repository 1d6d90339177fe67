/*
 * Converts a SetSharingAclResponse to and from the setsharingacl XML root with StAX. The reader
 * builds the model from events, and the two writers emit status then scrip to a cursor writer or
 * an event writer. The client-side response class stores whatever the reader produced. The
 * server-side model class writes a response it was given.
 */
package com.zallenor.api.filerelay;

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
 * <p>Java StAX model for XML document.</p>
 * 
 * <pre>
 * &lt;service&gt;filerelay&lt;/service&gt;
 * &lt;config&gt;
 *  &lt;typename&gt;SetSharingAclResponse&lt;/typename&gt;
 *  &lt;root&gt;setsharingacl&lt;/root&gt;
 *  &lt;field tag='status' type='int'&gt;&lt;/field&gt;
 *  &lt;field tag='scrip' type='String'&gt;&lt;/field&gt;
 * &lt;/config&gt;
 * </pre>
 */
public class SetSharingAclResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing setsharingacl tag or the end of the reader. A missing status stays 0
	 * and a missing scrip stays null. Only one event after each known start tag is examined, so an
	 * empty status element also leaves 0.
	 */
	public static SetSharingAclResponse readFromXMLEvent(XMLEventReader a_xml)
			throws XMLStreamException {

		XMLEvent e;
		int _tempstatus = 0;
		String _tempscrip = null;

		while (a_xml.hasNext()) {
			e = a_xml.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						// Integer.parseInt takes the text as is: "42" gives 42, but " 42" or "abc"
						// throws the unchecked NumberFormatException, which escapes this method.
						_tempstatus = Integer.parseInt(cdata.asCharacters().getData());
					}
				} else if ("scrip".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_tempscrip = cdata.asCharacters().getData();
					}
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("setsharingacl".equals(name)) {
					break;
				}
			} else {
				continue;
			}
		}
		/* Done building model */
		return new SetSharingAclResponse(_tempstatus, _tempscrip);
	}

	/**
	 * Status is an int, so it is always written, 0 included; scrip is written only when non-null.
	 * The method begins a new document, so the writer must be fresh.
	 */
	public static void writeToXMLStream(SetSharingAclResponse a_model,
			XMLStreamWriter a_xml) throws XMLStreamException {

		a_xml.writeStartDocument("utf-8", "1.0");
		a_xml.writeStartElement("setsharingacl");

		/* start status */
		a_xml.writeStartElement("status");
		a_xml.writeCharacters(APIUtils.toString(a_model.getStatus()));
		a_xml.writeEndElement();// status

		/* start scrip */
		if (a_model.getScrip() != null) {
			a_xml.writeStartElement("scrip");
			a_xml.writeCharacters(APIUtils.toString(a_model.getScrip()));
			a_xml.writeEndElement();// scrip
		}

		a_xml.writeEndElement();// setsharingacl
		a_xml.writeEndDocument();// eof
	}

	public static void writeToXMLEvent(SetSharingAclResponse a_model,
			XMLEventWriter a_xml) throws XMLStreamException {

		a_xml.add(StaxUtils.createStartDocument());
		a_xml.add(StaxUtils.createStartElement("setsharingacl"));

		/* start status */
		StaxUtils.writeElementAndContent(a_xml, "status", a_model.getStatus());

		/* start scrip */
		if (a_model.getScrip() != null) {
			StaxUtils.writeElementAndContent(a_xml, "scrip", a_model.getScrip());
		}

		a_xml.add(StaxUtils.createEndElement("setsharingacl"));
		a_xml.add(StaxUtils.createEndDocument());
	}

	/**
	 * HttpClient Java StAX model for XML document.
	 */
	public static class SetSharingAclResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Stays null until readFromXMLEvent has run.
		 */
		SetSharingAclResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader a_xml)
				throws XMLStreamException {
			rsp = SetSharingAclResponseStaxUtil.readFromXMLEvent(a_xml);
		}

		public SetSharingAclResponse getResponse() {
			return rsp;
		}

	}

	public static class SetSharingAclResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

		private SetSharingAclResponse model;

		/**
		 * Keeps the given response by reference; both writers serialise it at the moment they are
		 * called.
		 */
		public SetSharingAclResponseStaxModel(SetSharingAclResponse a_model) {
			model = a_model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter a_xml)
				throws XMLStreamException {
			SetSharingAclResponseStaxUtil.writeToXMLStream(model, a_xml);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter a_xml)
				throws XMLStreamException {
			SetSharingAclResponseStaxUtil.writeToXMLEvent(model, a_xml);
		}

	}

}
