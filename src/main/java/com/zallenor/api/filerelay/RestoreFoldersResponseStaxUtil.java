/*
 * Converts the folders restore response between XML and RestoreFoldersResponse using StAX. The
 * reader scans events up to the closing restore element, parsing status as an int and parent as a
 * long. The two writers produce the same document through a cursor writer or an event writer. The
 * nested response class fills itself from a reader on the client side, and the nested model writes
 * a supplied response on the serving side.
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

public class RestoreFoldersResponseStaxUtil implements XMLStreamConstants {
	/**
	 * With no status text, status stays 0, so an absent status cannot be told apart from an
	 * explicit 0; parent stays null when missing or empty. Non-numeric text, including text with
	 * surrounding whitespace, makes parseInt or parseLong throw NumberFormatException. That
	 * exception is unchecked and passes out of this method alongside the declared
	 * XMLStreamException.
	 */
	public static RestoreFoldersResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		int _tempstatus = 0;
		Long _tempparent = null;
		
		XMLEvent e;
        String name;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempstatus = Integer.parseInt(next.asCharacters().getData());
        				}
        			}
    			}
                else if ("parent".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempparent = Long.parseLong(next.asCharacters().getData());
        				}
        			}
    			}
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("restore".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

		return new RestoreFoldersResponse(_tempstatus, _tempparent);
	}

	/**
	 * Status is always written since it is a primitive int, while parent appears only when
	 * non-null. Status 2 with parent 40 gives
	 * <restore><status>2</status><parent>40</parent></restore>, which reads back as 2 and 40.
	 */
	public static void writeToXMLStream(RestoreFoldersResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("restore");
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();

			if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();

			}
			
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Mirrors writeToXMLStream element for element, including the null check on parent, but emits
	 * events.
	 */
	public static void writeToXMLEvent(RestoreFoldersResponse model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("restore"));
			StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());

			if (model.getParent() != null) {
				StaxUtils.writeElementAndContent(xmlew,"parent", model.getParent());
			}

		xmlew.add(StaxUtils.createEndElement("restore"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class RestoreFoldersResponseStaxResponse extends HttpClienletStaxResponse  {
		/**
		 * Stays null until readFromXMLEvent runs; getResponse returns the result of the most
		 * recent read.
		 */
		RestoreFoldersResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = RestoreFoldersResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public RestoreFoldersResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * Keeps the response it was built with and writes it through either writer type, serving both
	 * stream and event output.
	 */
	public static class RestoreFoldersResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private RestoreFoldersResponse model;
		
		
		public RestoreFoldersResponseStaxModel(RestoreFoldersResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RestoreFoldersResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RestoreFoldersResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	
	}
}
