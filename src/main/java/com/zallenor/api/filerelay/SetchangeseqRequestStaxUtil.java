/*
 * Converts a SetchangeseqRequest to and from the setchangeseq XML root with StAX. readFromXMLEvent
 * builds the model from events, while writeToXMLStream and writeToXMLEvent write the non-null
 * fields in the order token, scrip, userid, folderid. The nested request class sends a held model
 * through those writers. The nested model class reads one from an incoming reader.
 */
package com.zallenor.api.filerelay;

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

/**
 * <p>Java StAX model for XML document.</p>
 * 
 * <pre>
 * &lt;service&gt;filerelay&lt;/service&gt;
 * &lt;config&gt;
 *  &lt;typename&gt;SetchangeseqRequest&lt;/typename&gt;
 *  &lt;root&gt;setchangeseq&lt;/root&gt;
 *  &lt;field tag='token' type='String'&gt;&lt;/field&gt;
 *  &lt;field tag='scrip' type='String' def='system.new'&gt;&lt;/field&gt;
 *  &lt;field tag='userid' type='String'&gt;&lt;/field&gt;
 *  &lt;field tag='folderid' type='Long64'&gt;&lt;/field&gt;
 * &lt;/config&gt;
 * </pre>
 */
public class SetchangeseqRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing setchangeseq tag or the end of the reader, matching field tags by
	 * local name at any depth. Each known tag consumes one following event and uses it only if it
	 * is character data. Absent or empty elements keep their defaults: null, except scrip, which
	 * becomes "system.new".
	 */
	public static SetchangeseqRequest readFromXMLEvent(XMLEventReader a_xml)
			throws XMLStreamException {

		XMLEvent e;
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		Long _tempfolderid = null;

		while (a_xml.hasNext()) {
			e = a_xml.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_temptoken = cdata.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_tempscrip = cdata.asCharacters().getData();
					}
				} else if ("userid".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_tempuserid = cdata.asCharacters().getData();
					}
				} else if ("folderid".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						// Long.parseLong: "123" gives 123L. Whitespace, an empty string,
						// non-digits or a value outside the long range throw
						// NumberFormatException, which escapes this method.
						_tempfolderid = Long.parseLong(cdata.asCharacters().getData());
					}
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the root's closing tag ends the loop; closing tags of field elements are
				// passed over.
				if ("setchangeseq".equals(name)) {
					break;
				}
			} else {
				continue;
			}
		}
		/* Done building model */
		return new SetchangeseqRequest(_temptoken, _tempscrip, _tempuserid, _tempfolderid);
	}

	/**
	 * Opens a new document with an XML declaration, so the writer must be unused. Null fields
	 * produce no element; on reading back, a missing scrip becomes "system.new" and a missing
	 * folderid stays null.
	 */
	public static void writeToXMLStream(SetchangeseqRequest a_model,
			XMLStreamWriter a_xml) throws XMLStreamException {

		a_xml.writeStartDocument("utf-8", "1.0");
		a_xml.writeStartElement("setchangeseq");

		/* start token */
		if (a_model.getToken() != null) {
			a_xml.writeStartElement("token");
			a_xml.writeCharacters(APIUtils.toString(a_model.getToken()));
			a_xml.writeEndElement();// token
		}

		/* start scrip */
		if (a_model.getScrip() != null) {
			a_xml.writeStartElement("scrip");
			a_xml.writeCharacters(APIUtils.toString(a_model.getScrip()));
			a_xml.writeEndElement();// scrip
		}

		/* start userid */
		if (a_model.getUserid() != null) {
			a_xml.writeStartElement("userid");
			a_xml.writeCharacters(APIUtils.toString(a_model.getUserid()));
			a_xml.writeEndElement();// userid
		}

		/* start folderid */
		if (a_model.getFolderid() != null) {
			a_xml.writeStartElement("folderid");
			// The Long is turned into text by APIUtils.toString, and the reader turns that text
			// back with Long.parseLong.
			a_xml.writeCharacters(APIUtils.toString(a_model.getFolderid()));
			a_xml.writeEndElement();// folderid
		}

		a_xml.writeEndElement();// setchangeseq
		a_xml.writeEndDocument();// eof
	}

	/**
	 * Writes the same fields in the same order as writeToXMLStream, as events through StaxUtils.
	 */
	public static void writeToXMLEvent(SetchangeseqRequest a_model,
			XMLEventWriter a_xml) throws XMLStreamException {

		a_xml.add(StaxUtils.createStartDocument());
		a_xml.add(StaxUtils.createStartElement("setchangeseq"));

		/* start token */
		if (a_model.getToken() != null) {
			StaxUtils.writeElementAndContent(a_xml, "token", a_model.getToken());
		}

		/* start scrip */
		if (a_model.getScrip() != null) {
			StaxUtils.writeElementAndContent(a_xml, "scrip", a_model.getScrip());
		}

		/* start userid */
		if (a_model.getUserid() != null) {
			StaxUtils.writeElementAndContent(a_xml, "userid", a_model.getUserid());
		}

		/* start folderid */
		if (a_model.getFolderid() != null) {
			StaxUtils.writeElementAndContent(a_xml, "folderid", a_model.getFolderid());
		}

		a_xml.add(StaxUtils.createEndElement("setchangeseq"));
		a_xml.add(StaxUtils.createEndDocument());
	}

	/**
	 * HttpClient Java StAX model for XML document.
	 */
	public static class SetchangeseqRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		/**
		 * Held by reference; the two writers read it each time they run.
		 */
		SetchangeseqRequest req;

		public SetchangeseqRequestStaxRequest(SetchangeseqRequest a_req) {
			req = a_req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter a_xml)
				throws XMLStreamException {
			SetchangeseqRequestStaxUtil.writeToXMLStream(req, a_xml);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter a_xml)
				throws XMLStreamException {
			SetchangeseqRequestStaxUtil.writeToXMLEvent(req, a_xml);
		}

	}

	/**
	 * getModel returns null until readXMLEvent has filled it.
	 */
	public static class SetchangeseqRequestStaxModel implements
			StaxRequestModel {

		private SetchangeseqRequest model;

		@Override
		public void readXMLEvent(XMLEventReader a_xml)
				throws XMLStreamException {
			model = SetchangeseqRequestStaxUtil.readFromXMLEvent(a_xml);
		}

		public SetchangeseqRequest getModel() {
			return model;
		}
	}

}
