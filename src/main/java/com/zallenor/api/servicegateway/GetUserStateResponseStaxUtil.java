/*
 * Converts GetUserStateResponse to and from a getuserstate XML element with StAX. Reading parses
 * the status as an int and hands each servicestate element to ServiceUserStateStaxUtil, collecting
 * the entries in document order. Writing always emits status and then passes each list entry to
 * the same helper. The nested classes connect this to the HTTP layer: one parses a received reply,
 * the other writes a model it was given.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetUserStateResponseStaxUtil implements XMLStreamConstants {

	public static GetUserStateResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		XMLEvent e = null;
		int _tempstatus = 0;
		// Starts empty rather than null, so a reply with no servicestate elements reads back as an
		// empty list; a null list that was written out also reads back empty.
		ArrayList<ServiceUserState> _tempservicestate = new ArrayList<ServiceUserState>();
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt accepts only the bare number, so text such as " 1" or
						// "ok" throws NumberFormatException rather than XMLStreamException; an
						// absent status stays 0.
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
					continue;
				}
				// The helper receives the reader just after the servicestate start tag has been
				// consumed and is called once per element, so three servicestate elements give a
				// list of three.
				if ("servicestate".equals(name) && xmler.hasNext()) {
					_tempservicestate
							.add(ServiceUserStateStaxUtil
									.readFromXMLEvent(xmler));
				}
			}
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("getuserstate".equals(name)) {
					break;
				}
			}
		}
		return new GetUserStateResponse(_tempstatus,
				_tempservicestate);
	}

	public static void writeToXMLStream(GetUserStateResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getuserstate");
		xmlsw.writeStartElement("status");
		// status is written even when it is 0, since an int has no absent value.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getServicestate() != null) {
			for (ServiceUserState refmodel : model.getServicestate()) {
				ServiceUserStateStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetUserStateResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getuserstate"));
		StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
		if (model.getServicestate() != null) {
			for (ServiceUserState refmodel : model.getServicestate()) {
				ServiceUserStateStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getuserstate"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetUserStateResponseStaxResponse extends
			HttpClienletStaxResponse {
		GetUserStateResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = GetUserStateResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetUserStateResponse getResponse() {
			return rsp;
		}
	}

	public static class GetUserStateResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private GetUserStateResponse model;

		public GetUserStateResponseStaxModel(GetUserStateResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetUserStateResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetUserStateResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
