/*
 * Converts a ModifyShareMemberRequest to and from XML rooted at modifysharemember, holding an
 * optional folderid and zero or more shared entries. Each shared entry is read and written by
 * SharedBaseStaxUtil, so this class handles only the folder id, the root element and the looping.
 * The nested request class sends a held request through either writer, and the nested model class
 * fills itself from an event reader on the receiving side.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ModifyShareMemberRequestStaxUtil implements XMLStreamConstants {
	/**
	 * The list is created empty, so a document with no shared entries gives an empty list, not
	 * null. Folderid goes through Long.parseLong, which throws NumberFormatException on
	 * non-numeric text such as 12a.
	 */
	public static ModifyShareMemberRequest readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		Long _tempfolderid = null;
		ArrayList<SharedBase> _tempshared = new ArrayList<SharedBase>();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("folderid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfolderid = Long.parseLong(next.asCharacters()
									.getData());
						}
					}
				} else if ("shared".equals(name)) {
					// The reader is handed over right after the shared start tag, and the outer
					// loop resumes wherever SharedBaseStaxUtil leaves it. Each shared element adds
					// one entry in document order, duplicates included.
					if (xmler.hasNext()) {
						_tempshared.add(SharedBaseStaxUtil
								.readFromXMLEvent(xmler));
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("modifysharemember".equals(name)) {
					break;
				}
			}
		}

		return new ModifyShareMemberRequest(_tempfolderid, _tempshared);
	}

	public static void writeToXMLStream(ModifyShareMemberRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("modifysharemember");
		if (model.getFolderid() != null) {
			xmlsw.writeStartElement("folderid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
			xmlsw.writeEndElement();
		}
		// A null list writes no entries, which reads back as an empty list rather than null. The
		// reader only collects entries that begin with a shared start tag, so the delegate's
		// output must open with that element to be read back.
		if (model.getShared() != null) {
			for (SharedBase refmodel : model.getShared()) {
				SharedBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

		return;
	}

	public static void writeToXMLEvent(ModifyShareMemberRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("modifysharemember"));
		if (model.getFolderid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folderid",
					model.getFolderid());
		}
		if (model.getShared() != null) {
			for (SharedBase refmodel : model.getShared()) {
				SharedBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}

		xmlew.add(StaxUtils.createEndElement("modifysharemember"));
		xmlew.add(StaxUtils.createEndDocument());

		return;
	}

	public static class ModifyShareMemberRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ModifyShareMemberRequest req;

		public ModifyShareMemberRequestStaxRequest(ModifyShareMemberRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ModifyShareMemberRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ModifyShareMemberRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	public static class ModifyShareMemberRequestStaxModel implements StaxRequestModel {
		private ModifyShareMemberRequest model;
		
		public ModifyShareMemberRequestStaxModel() {

		}

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = ModifyShareMemberRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ModifyShareMemberRequest getModel() {
			return model;
		}
	}
}
