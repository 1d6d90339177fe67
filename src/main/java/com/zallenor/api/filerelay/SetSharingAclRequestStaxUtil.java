/*
 * Converts a SetSharingAclRequest to and from a setsharingacl XML document using StAX.
 * readFromXMLEvent pulls events from a reader and builds the model, while writeToXMLStream and
 * writeToXMLEvent emit the same elements in the same fixed order to a cursor writer or an event
 * writer. The nested request class hands a held model to the client-side writer methods. The
 * nested model class fills its model from an incoming reader. Fields that are null are left out
 * when writing, and the reader then gives them their defaults.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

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
 *  &lt;typename&gt;SetSharingAclRequest&lt;/typename&gt;
 *  &lt;root&gt;setsharingacl&lt;/root&gt;
 *  &lt;field tag='token' type='String'&gt;&lt;/field&gt;
 *  &lt;field tag='scrip' type='String' def='system.new'&gt;&lt;/field&gt;
 *  &lt;field tag='userid' type='String'&gt;&lt;/field&gt;
 *  &lt;field tag='folder' type='String'&gt;&lt;/field&gt;
 *  &lt;field tag='contact' type='String' array='true'&gt;&lt;/field&gt;
 * &lt;/config&gt;
 * </pre>
 */
public class SetSharingAclRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events until the closing setsharingacl tag or the end of the reader. After a known
	 * start tag it consumes exactly one more event and keeps it only if it is character data. An
	 * empty element such as <token/> therefore leaves the default in place, because the consumed
	 * event is the END_ELEMENT. Tags are matched by local name at any depth, so namespaces are
	 * ignored.
	 */
	public static SetSharingAclRequest readFromXMLEvent(XMLEventReader a_xml)
			throws XMLStreamException {

		XMLEvent e;
		String _temptoken = null;
		// Scrip starts as "system.new" rather than null. A document with no scrip element, for
		// example one written from a model whose scrip was null, reads back as "system.new".
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempfolder = null;
		// The list starts empty and is never null. Each contact element appends in document order,
		// duplicates included, so no contacts at all yields an empty list.
		LinkedList<String> _tempcontact = new LinkedList<String>();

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
				} else if ("folder".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_tempfolder = cdata.asCharacters().getData();
					}
				} else if ("contact".equals(name) && a_xml.hasNext()) {
					XMLEvent cdata = a_xml.nextEvent();
					if (cdata.isCharacters()) {
						_tempcontact.add(cdata.asCharacters().getData());
					}
				} else {
					// An unrecognised start tag is skipped but its children are not. A token
					// element nested inside an unknown wrapper would still be picked up by the
					// branch above.
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the root's end tag stops the loop; the end tags of field elements fall
				// through and scanning continues.
				if ("setsharingacl".equals(name)) {
					break;
				}
			} else {
				continue;
			}
		}
		/* Done building model */
		return new SetSharingAclRequest(_temptoken, _tempscrip, _tempuserid,
				_tempfolder, _tempcontact);
	}

	/**
	 * Writes an XML declaration, so the writer must be at the start of a fresh document and cannot
	 * be used to embed this request in another one. Null token, scrip, userid or folder are
	 * omitted entirely.
	 */
	public static void writeToXMLStream(SetSharingAclRequest a_model,
			XMLStreamWriter a_xml) throws XMLStreamException {

		a_xml.writeStartDocument("utf-8", "1.0");
		a_xml.writeStartElement("setsharingacl");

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

		/* start folder */
		if (a_model.getFolder() != null) {
			a_xml.writeStartElement("folder");
			a_xml.writeCharacters(APIUtils.toString(a_model.getFolder()));
			a_xml.writeEndElement();// folder
		}

		/* start contact */
		if (a_model.getContact() != null) {
			// Each contact becomes its own contact element, in list order. A null list and an
			// empty list both produce no elements, and both read back as an empty list.
			for (String value : a_model.getContact()) {
				a_xml.writeStartElement("contact");
				a_xml.writeCharacters(APIUtils.toString(value));
				a_xml.writeEndElement();
			}
		}

		a_xml.writeEndElement();// setsharingacl
		a_xml.writeEndDocument();// eof
	}

	/**
	 * Writes the same element order as writeToXMLStream, as events. Each element and its text are
	 * produced by StaxUtils.writeElementAndContent.
	 */
	public static void writeToXMLEvent(SetSharingAclRequest a_model,
			XMLEventWriter a_xml) throws XMLStreamException {

		a_xml.add(StaxUtils.createStartDocument());
		a_xml.add(StaxUtils.createStartElement("setsharingacl"));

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

		/* start folder */
		if (a_model.getFolder() != null) {
			StaxUtils.writeElementAndContent(a_xml, "folder", a_model.getFolder());
		}

		/* start contact */
		if (a_model.getContact() != null) {
			for (String value : a_model.getContact()) {
				StaxUtils.writeElementAndContent(a_xml, "contact", value);
			}
		}

		a_xml.add(StaxUtils.createEndElement("setsharingacl"));
		a_xml.add(StaxUtils.createEndDocument());
	}

	/**
	 * HttpClient Java StAX model for XML document.
	 */
	public static class SetSharingAclRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		/**
		 * The model is held by reference, so changes made to it after construction appear in
		 * whatever is written later.
		 */
		SetSharingAclRequest req;

		public SetSharingAclRequestStaxRequest(SetSharingAclRequest a_req) {
			req = a_req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter a_xml)
				throws XMLStreamException {
			SetSharingAclRequestStaxUtil.writeToXMLStream(req, a_xml);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter a_xml)
				throws XMLStreamException {
			SetSharingAclRequestStaxUtil.writeToXMLEvent(req, a_xml);
		}

	}

	/**
	 * readXMLEvent must be called before getModel; until then getModel returns null.
	 */
	public static class SetSharingAclRequestStaxModel implements
			StaxRequestModel {

		private SetSharingAclRequest model;

		@Override
		public void readXMLEvent(XMLEventReader a_xml)
				throws XMLStreamException {
			model = SetSharingAclRequestStaxUtil.readFromXMLEvent(a_xml);
		}

		public SetSharingAclRequest getModel() {
			return model;
		}
	}
}
