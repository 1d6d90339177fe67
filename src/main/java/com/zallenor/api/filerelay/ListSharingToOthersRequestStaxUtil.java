/*
 * Converts a ListSharingToOthersRequest to and from XML under a "listsharingtoothers" root with
 * optional token, userid and clientset children. readFromXMLEvent rebuilds the request from
 * events, and the two writers emit the same layout through a stream writer or an event writer. The
 * nested request class feeds a model to the HTTP client writers. The nested model class parses an
 * incoming request, and its getModel is null before readXMLEvent runs.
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

public class ListSharingToOthersRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Takes only the event right after each known start tag as its text. An empty element or a
	 * missing one leaves that field null, and unknown elements are ignored.
	 */
	public static ListSharingToOthersRequest readFromXMLEvent(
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
            	// Ends at this root's end tag; any later events stay in the reader for the caller.
            	if("listsharingtoothers".equals(e.asEndElement().getName().getLocalPart()))
            		break;
            }
        }
		return new ListSharingToOthersRequest(
			_temptoken,
			_tempuserid,
			_tempclientset
		);
	}

	/**
	 * Writes a full document with XML declaration and skips null fields. Example: userid "u1" only
	 * gives <listsharingtoothers><userid>u1</userid></listsharingtoothers>.
	 */
	public static void writeToXMLStream(ListSharingToOthersRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listsharingtoothers");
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
	 * Produces the same layout as writeToXMLStream, through StaxUtils events.
	 */
	public static void writeToXMLEvent(ListSharingToOthersRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("listsharingtoothers"));
			if (null != model.getToken()) {
				StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
			}
			if (null != model.getUserid()) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			}
			if (null != model.getClientset()) {
				StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
			}
			xmlew.add(StaxUtils.createEndElement("listsharingtoothers"));
			xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Client wrapper whose two send paths both delegate to the static writers, keeping their
	 * output in step.
	 */
	public static class ListSharingToOthersRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		/**
		 * Held by reference and read at send time, so later edits to the request are included in
		 * what is sent.
		 */
		ListSharingToOthersRequest req;
		
		public ListSharingToOthersRequestStaxRequest(ListSharingToOthersRequest req)
		{
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ListSharingToOthersRequestStaxUtil.writeToXMLStream(req, xmlsw);			
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ListSharingToOthersRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}
	
	/**
	 * Each readXMLEvent call replaces the held model with a newly parsed request.
	 */
	public static class ListSharingToOthersRequestStaxModel implements StaxRequestModel
	{
		private ListSharingToOthersRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ListSharingToOthersRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ListSharingToOthersRequest getModel() {
			return model;
		}
		
	}
}
