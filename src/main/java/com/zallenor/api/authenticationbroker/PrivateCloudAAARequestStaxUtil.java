/*
 * Serializes PrivateCloudAAARequest to and from StAX XML under a privatecloudaaa root element.
 * readFromXMLEvent gathers the four child values from an event reader until that root closes. The
 * two writers emit a complete document, with declaration and root, and the same children in the
 * same order. The nested classes adapt these static methods to the StaxRequestModel and
 * HttpClienletStaxRequest types, one for reading and one for writing.
 */
package com.zallenor.api.authenticationbroker;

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

public class PrivateCloudAAARequestStaxUtil implements XMLStreamConstants {

	/**
	 * Read from XMLEvent Reader
	 * 
	 * @param xmler
     * @return PrivateCloudAAARequest
	 * @throws XMLStreamException
	 */
	public static PrivateCloudAAARequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		String _tempuserid = null;
		String _temppassword = null;
		String _tempencryptionpwd = null;
		int _tempisneedreturngroup = 0;

		// Same scheme as the package reader: elements are matched by local name at any depth, the
		// next event is read only when it is Characters, and null or 0 stays for missing or empty
		// elements.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
                    continue;
                }
				if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temppassword = next.asCharacters().getData();
                    continue;
                }
				if ("encryptionpwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempencryptionpwd = next.asCharacters().getData();
                    continue;
                }
				if ("isneedreturngroup".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// A non-integer isneedreturngroup value makes Integer.parseInt throw
					// NumberFormatException out of this method.
					if (next.isCharacters())
						_tempisneedreturngroup = Integer.parseInt(next
								.asCharacters().getData());
                    continue;
                }
            } else
            if (e.getEventType() == END_ELEMENT) {
				// Reading stops after the closing privatecloudaaa tag, or at the end of the stream
				// if that tag never arrives.
				if ("privatecloudaaa".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
                }
            }
		}
		return new PrivateCloudAAARequest(_tempuserid, _temppassword,
				_tempencryptionpwd, _tempisneedreturngroup);
	}

	/**
	 * Write Model to XMLStreamWriter
	 * 
	 * @param model
	 * @param xmlsw
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(PrivateCloudAAARequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Unlike the package writers, this one opens and closes the document itself, so it should
		// be given a writer with nothing yet written to it.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("privatecloudaaa");

		// userid, password and encryptionpwd are written only when non-null, while
		// isneedreturngroup is always written, 0 included.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}

		if (model.getEncryptionpwd() != null) {
			xmlsw.writeStartElement("encryptionpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getEncryptionpwd()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeStartElement("isneedreturngroup");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getIsneedreturngroup())));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Write Model to XMLEventWriter
	 * 
	 * @param model
	 * @param xmlew
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(PrivateCloudAAARequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		// Produces the same structure as writeToXMLStream through an event writer;
		// createStartDocument is called here without the utf-8 encoding and 1.0 version given
		// above.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("privatecloudaaa"));
		
		if (model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		if (model.getPassword() != null)
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		if (model.getEncryptionpwd() != null)
			StaxUtils.writeElementAndContent(xmlew, "encryptionpwd", model.getEncryptionpwd());
		StaxUtils.writeElementAndContent(xmlew, "isneedreturngroup", Integer.valueOf(model.getIsneedreturngroup()));
		
		xmlew.add(StaxUtils.createEndElement("privatecloudaaa"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class PrivateCloudAAARequestStaxModel implements
			StaxRequestModel {
		/**
		 * Null until readXMLEvent is called, and replaced by each later call.
		 */
		private PrivateCloudAAARequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			model = PrivateCloudAAARequestStaxUtil.readFromXMLEvent(xmler);
		}

		public PrivateCloudAAARequest getModel() {
			return model;
		}
	}

	public static class PrivateCloudAAARequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		PrivateCloudAAARequest req;

		/**
		 * Stores the request by reference, so changes made to it before sending appear in the
		 * written XML.
		 */
		public PrivateCloudAAARequestStaxRequest(PrivateCloudAAARequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			PrivateCloudAAARequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			PrivateCloudAAARequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
