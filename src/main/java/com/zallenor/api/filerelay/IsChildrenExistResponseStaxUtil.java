/*
 * Converts an IsChildrenExistResponse to and from XML under a root element named ischildrenexist,
 * holding a status element followed by one element per RequestFolder. Reading and writing of each
 * folder are handed to RequestFolderStaxUtil, with this class handling only the root and status.
 * The nested response class keeps the result of a read, and the model class writes a given
 * response through either writer API.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class IsChildrenExistResponseStaxUtil implements
		XMLStreamConstants {
	public static IsChildrenExistResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		// The list starts empty rather than null, so a parsed response always has a list, empty
		// when no requestfolder elements occur.
		LinkedList<RequestFolder> _temprequestfolder = new LinkedList<RequestFolder>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("requestfolder".equals(name)	&& xmler.hasNext()) {
					// The reader is passed on positioned just past the requestfolder start tag,
					// and each parsed folder is appended in document order.
					_temprequestfolder.add(RequestFolderStaxUtil
							.readFromXMLEvent(xmler));
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Reading ends at the closing ischildrenexist tag or when events run out.
				if ("ischildrenexist".equals(e.asEndElement()
						.getName().getLocalPart())) {
					break;
				}
			}
		}
		return new IsChildrenExistResponse(_tempstatus,_temprequestfolder);
	}

	public static void writeToXMLStream(IsChildrenExistResponse model, XMLStreamWriter xmlsw)throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("ischildrenexist");
		// status is always written because it is a primitive int; a null folder list writes no
		// folders, giving the same XML as an empty list.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getRequestfolder() != null) {
			for (RequestFolder refmodel : model.getRequestfolder()) {
				RequestFolderStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(IsChildrenExistResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("ischildrenexist"));
		StaxUtils.writeElementAndContent(xmlew, "status",model.getStatus());
		if (model.getRequestfolder() != null) {
			for (RequestFolder refmodel : model.getRequestfolder()) {
				RequestFolderStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		xmlew.add(StaxUtils.createEndElement("ischildrenexist"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class IsChildrenExistResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run.
		 */
		IsChildrenExistResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = IsChildrenExistResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public IsChildrenExistResponse getResponse() {
			return rsp;
		}
	}

	public static class IsChildrenExistResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		/**
		 * Written as it stands at the time of each write call.
		 */
		private IsChildrenExistResponse model;

		public IsChildrenExistResponseStaxModel(IsChildrenExistResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			IsChildrenExistResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			IsChildrenExistResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
