/*
 * Converts a ListSharingFromOthersRequest to and from XML whose root element
 * "listsharingfromothers" holds optional token, userid and clientset children. readFromXMLEvent
 * rebuilds the request from a pull-parser event stream, and the two writers emit the same layout
 * through either a stream writer or an event writer. The nested request class hands a model to the
 * HTTP client writers for sending. The nested model class fills itself from incoming XML, so its
 * getModel returns null until readXMLEvent has run.
 */
package com.zallenor.api.filerelay;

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

public class ListSharingFromOthersRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Scans events until the root closes or the reader runs dry, taking only the single event
	 * right after a known start tag as that field's text. An empty element such as <userid/> is
	 * followed directly by its end event, so its field stays null. The same happens for a field
	 * whose element is absent. Unknown elements are skipped.
	 */
	public static ListSharingFromOthersRequest readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		String _tempuserid = null;
		String _tempclientset = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	_temptoken = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	_tempuserid = next.asCharacters().getData();
                    }
                } else if ("clientset".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	_tempclientset = next.asCharacters().getData();
                    }
                }
            }
            else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
            	// Stopping at the root's end tag leaves any later events in the reader for the
            	// caller.
            	if("listsharingfromothers".equals(e.asEndElement().getName().getLocalPart()))
            		break;
            }
        }
		return new ListSharingFromOthersRequest(
			_temptoken,
			_tempuserid,
			_tempclientset
		);
	}

	/**
	 * Writes a whole document, XML declaration included, and omits each null field rather than
	 * writing an empty element. Example: token "abc" with userid and clientset null gives
	 * <listsharingfromothers><token>abc</token></listsharingfromothers>, which readFromXMLEvent
	 * reads back with the two nulls intact.
	 */
	public static void writeToXMLStream(ListSharingFromOthersRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listsharingfromothers");
		if (null != model.getToken()) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if (null != model.getUserid()) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (null != model.getClientset()) {
			xmlsw.writeStartElement("clientset");
			xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Writes the same element layout as writeToXMLStream, built from StaxUtils events for callers
	 * that hold an XMLEventWriter.
	 */
	public static void writeToXMLEvent(ListSharingFromOthersRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("listsharingfromothers"));
			if (null != model.getToken()) {
				StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
			}
			if (null != model.getUserid()) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			}
			if (null != model.getClientset()) {
				StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
			}
			xmlew.add(StaxUtils.createEndElement("listsharingfromothers"));
			xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Adapts a request for the HTTP client; both send paths delegate to the static writers, so the
	 * two outputs cannot drift apart.
	 */
	public static class ListSharingFromOthersRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		/**
		 * Stored as given and read at send time, so later changes to the request object show up in
		 * what is sent.
		 */
		ListSharingFromOthersRequest req;
		
		public ListSharingFromOthersRequestStaxRequest(ListSharingFromOthersRequest req)
		{
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ListSharingFromOthersRequestStaxUtil.writeToXMLStream(req, xmlsw);			
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ListSharingFromOthersRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}
	
	/**
	 * Receiving-side holder. A fresh ListSharingFromOthersRequest replaces any earlier model on
	 * each readXMLEvent call.
	 */
	public static class ListSharingFromOthersRequestStaxModel implements StaxRequestModel
	{
		private ListSharingFromOthersRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ListSharingFromOthersRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ListSharingFromOthersRequest getModel() {
			return model;
		}
		
	}
}
