/*
 * Converts a sharing-list response between its object form and XML rooted at listsharingtoothers,
 * with an int status followed by any number of entry elements. readFromXMLEvent walks the events,
 * parsing status itself and handing each entry to ListSharingToOthersEntryStaxUtil. The two
 * writers emit the same shape, one through a cursor-style XMLStreamWriter and one through an
 * event-style XMLEventWriter. The nested StaxResponse fills itself from a reader, and the nested
 * StaxModel wraps an already built response for writing.
 */
package com.zallenor.api.filerelay;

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

public class ListSharingToOthersResponseStaxUtil implements XMLStreamConstants {

	/**
	 * rsp stays null until readFromXMLEvent has run, so getResponse is meaningful only after that
	 * call.
	 */
	public static class ListSharingToOthersResponseStaxResponse extends HttpClienletStaxResponse {
		ListSharingToOthersResponse	rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ListSharingToOthersResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public ListSharingToOthersResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * Both write methods delegate to the static writers, so each produces a whole document
	 * including the XML declaration.
	 */
	public static class ListSharingToOthersResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private ListSharingToOthersResponse	model;
		
		public ListSharingToOthersResponseStaxModel(ListSharingToOthersResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListSharingToOthersResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ListSharingToOthersResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
		
	}

	/**
	 * Reads until </listsharingtoothers> or the end of the stream, skipping unknown elements. A
	 * missing status leaves 0, and no entry elements give an empty list rather than null.
	 */
	public static ListSharingToOthersResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		ArrayList<ListSharingToOthersEntry> 	_tempentrys = new ArrayList<ListSharingToOthersEntry>();

		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name =  e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					// The event after <status> is consumed even if it is not text, so an empty
					// <status/> keeps 0. Text such as abc makes parseInt throw
					// NumberFormatException.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("entry".equals(name) && xmler.hasNext()) {
					// The entry reader receives the stream positioned just after <entry>, and the
					// results keep document order.
					_tempentrys.add(ListSharingToOthersEntryStaxUtil.readFromXMLEvent(xmler));
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("listsharingtoothers".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				} else {
					continue;
				}
			}
		}
		
		return new ListSharingToOthersResponse(_tempstatus ,_tempentrys);
	}
	
	public static void writeToXMLStream(ListSharingToOthersResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("listsharingtoothers");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		// A null entry list writes no entry elements, so a later read returns an empty list.
		if (model.getEntrys()!=null) {
			for (ListSharingToOthersEntry refmodel : model.getEntrys()) {
				ListSharingToOthersEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(ListSharingToOthersResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listsharingtoothers"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		
		if (model.getEntrys()!=null) {
			for (ListSharingToOthersEntry refmodel : model.getEntrys()) {
				ListSharingToOthersEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		
		xmlew.add(StaxUtils.createEndElement("listsharingtoothers"));
		xmlew.add(StaxUtils.createEndDocument());
	}

}
