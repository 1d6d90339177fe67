/*
 * Converts a ListSharingFromOthersResponse to and from XML under a "listsharingfromothers" root
 * that holds one status element and any number of entry elements. Each entry is read and written
 * through ListSharingFromOthersEntryStaxUtil, with this class driving the shared reader or writer.
 * The nested response class parses a reply on the client side. The nested model class writes a
 * reply from a response object on the serving side.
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

public class ListSharingFromOthersResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Status defaults to 0 and the list starts empty, so a parsed response never has null entries
	 * even when the XML carries no entry elements.
	 */
	public static ListSharingFromOthersResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		ArrayList<ListSharingFromOthersEntry> _tempentrys = new ArrayList<ListSharingFromOthersEntry>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	// The text must be a plain integer: a value such as " 1" with a leading
                    	// space, or an empty-then-text split, makes Integer.parseInt throw
                    	// NumberFormatException.
                    	_tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("entry".equals(name) && xmler.hasNext()) {
                	// The same reader is handed to the entry parser, which consumes that entry's
                	// events before control returns to this loop. Entries are therefore added in
                	// document order.
                	_tempentrys.add(ListSharingFromOthersEntryStaxUtil.readFromXMLEvent(xmler));
                }
            }
            else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
            	// Only the root's end tag ends the loop, so closing tags of status and entry pass
            	// through without effect.
            	if("listsharingfromothers".equals(e.asEndElement().getName().getLocalPart()))
            		break;
            }
        }
		return new ListSharingFromOthersResponse(
			_tempstatus,
			_tempentrys
		);
	}

	public static void writeToXMLStream(ListSharingFromOthersResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listsharingfromothers");
			// Status is always written, including the default 0, because an int has no absent
			// state.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
			xmlsw.writeEndElement();
		// A null list writes no entries; reading that XML back yields an empty list rather than
		// null.
		if (null != model.getEntrys()) {
			for (ListSharingFromOthersEntry refmodel : model.getEntrys()) {
				ListSharingFromOthersEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ListSharingFromOthersResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("listsharingfromothers"));
			// Writes the same layout through StaxUtils events, boxing the status first so it can
			// go through the object-based helper.
			StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
			if (null != model.getEntrys()) {
				for (ListSharingFromOthersEntry refmodel : model.getEntrys()) {
					ListSharingFromOthersEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
				}
			}
			xmlew.add(StaxUtils.createEndElement("listsharingfromothers"));
			xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Client-side wrapper; getResponse stays null until readFromXMLEvent has been called.
	 */
	public static class ListSharingFromOthersResponseStaxResponse extends HttpClienletStaxResponse
	{
		ListSharingFromOthersResponse rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = ListSharingFromOthersResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ListSharingFromOthersResponse getResponse()
		{
			return rsp;
		}
	}
	
	/**
	 * Serving-side wrapper that writes the given response through whichever writer type the caller
	 * supplies.
	 */
	public static class ListSharingFromOthersResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private ListSharingFromOthersResponse model;

		public ListSharingFromOthersResponseStaxModel(ListSharingFromOthersResponse model)
		{
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws javax.xml.stream.XMLStreamException {
			ListSharingFromOthersResponseStaxUtil.writeToXMLStream(model, xmlsw);		
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ListSharingFromOthersResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
