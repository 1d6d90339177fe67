/*
 * Converts the files restore response between XML and RestoreFilesResponse using StAX. The reader
 * walks events up to the closing restore element and parses status and parent as numbers. The two
 * writers emit the same document through a cursor writer or an event writer. The nested response
 * class fills itself from a reader on the client side, and the nested model writes a given
 * response on the serving side.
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

public class RestoreFilesResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Status defaults to 0 when no status element has text, so a missing status reads the same as
	 * an explicit 0; parent stays null when absent or empty. Text that is not a valid number,
	 * including surrounding whitespace, makes parseInt or parseLong throw NumberFormatException.
	 * That exception is unchecked and escapes alongside the declared XMLStreamException.
	 */
	public static RestoreFilesResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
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

		return new RestoreFilesResponse(_tempstatus, _tempparent);
	}

	/**
	 * Status is always written because it is a primitive int; parent is written only when
	 * non-null. A response with status 0 and no parent becomes
	 * <restore><status>0</status></restore> and reads back as 0 and null.
	 */
	public static void writeToXMLStream(RestoreFilesResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {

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
	 * Same element order and null rule as writeToXMLStream, produced as events.
	 */
	public static void writeToXMLEvent(RestoreFilesResponse model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("restore"));
			StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());

			if (model.getParent() != null) {
				StaxUtils.writeElementAndContent(xmlew,"parent", model.getParent());
			}

		xmlew.add(StaxUtils.createEndElement("restore"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class RestoreFilesResponseStaxResponse extends HttpClienletStaxResponse  {
		/**
		 * Null until readFromXMLEvent has run; getResponse returns whatever the last read
		 * produced.
		 */
		RestoreFilesResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = RestoreFilesResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public RestoreFilesResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * Holds the response it was built with and writes it through either writer type, so it can
	 * serve both stream and event output paths.
	 */
	public static class RestoreFilesResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private RestoreFilesResponse model;
		
		
		public RestoreFilesResponseStaxModel(RestoreFilesResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RestoreFilesResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RestoreFilesResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	
	}
}
