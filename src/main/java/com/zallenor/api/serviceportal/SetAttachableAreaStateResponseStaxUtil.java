/*
 * Converts SetAttachableAreaStateResponse to and from XML with a setattachableareastate root, the
 * same root name the request uses, holding one status element. The reader parses events into a
 * response, and the stream and event writers always emit the status. The nested response class
 * lets an HTTP client parse a reply, and the nested model class lets the service write one back.
 */
package com.zallenor.api.serviceportal;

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

public class SetAttachableAreaStateResponseStaxUtil implements XMLStreamConstants {

	public static SetAttachableAreaStateResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		// Starts at 0, so a reply with no status element, or an empty one, reads the same as a
		// status of 0.
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text throws NumberFormatException; a repeated status element
						// keeps the last value.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Ends on the root close tag, leaving anything after it in the reader.
				if ("setattachableareastate".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new SetAttachableAreaStateResponse(_tempstatus);
	}

	public static void writeToXMLStream(
			SetAttachableAreaStateResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setattachableareastate");
		// No null check is needed because status is a primitive int, so it is written even when 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(
			SetAttachableAreaStateResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setattachableareastate"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("setattachableareastate"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SetAttachableAreaStateResponseStaxResponse extends HttpClienletStaxResponse {
	
		SetAttachableAreaStateResponse rsp;
	
		public SetAttachableAreaStateResponseStaxResponse() {
		}
	
		/**
		 * Must run before getResponse, which otherwise returns null.
		 */
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = SetAttachableAreaStateResponseStaxUtil.readFromXMLEvent(xmler);
		}
	
		public SetAttachableAreaStateResponse getResponse() {
			return rsp;
		}
	}

	public static class SetAttachableAreaStateResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
	
		private SetAttachableAreaStateResponse model;
	
		/**
		 * Keeps the given response by reference; it is serialized only when a write method runs,
		 * not at construction.
		 */
		public SetAttachableAreaStateResponseStaxModel(SetAttachableAreaStateResponse model) {
			this.model = model;
		}
	
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SetAttachableAreaStateResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}
	
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetAttachableAreaStateResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
