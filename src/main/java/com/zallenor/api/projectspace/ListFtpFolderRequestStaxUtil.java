/*
 * Converts a ListFtpFolderRequest to and from XML whose root element is listftpfolder, with an
 * optional userid child. readFromXMLEvent pulls events until that root closes and builds the
 * request. The two writers emit the same layout, one through an XMLStreamWriter and one through an
 * XMLEventWriter. The nested request class passes a held request to those writers when the client
 * sends it, and the nested model class fills itself from an event reader on the receiving side.
 */
package com.zallenor.api.projectspace;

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

public class ListFtpFolderRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Elements are matched by local name only, so namespaces are ignored and a userid at any depth
	 * counts. The value is the data of the single event right after the start tag. For an empty
	 * <userid/> that event is the end tag, so userid stays null. Reading stops at the
	 * listftpfolder end tag or when the stream runs out, and a later userid overwrites an earlier
	 * one.
	 */
	public static ListFtpFolderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if("userid".equals(name)) {
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
				}
			}else if(e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if("listftpfolder".equals(name)) {
					break;
				}
			}
		}
		
		return new ListFtpFolderRequest(_tempuserid);
	}
	
	/**
	 * Each call writes a whole document, declaration included, so the writer must be at its start.
	 * A null userid leaves the element out rather than writing it empty.
	 */
	public static void writeToXMLStream(ListFtpFolderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listftpfolder");
		if(model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
		
		return;
	}
	
	public static void writeToXMLEvent(ListFtpFolderRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listftpfolder"));
		if(model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		xmlew.add(StaxUtils.createEndElement("listftpfolder"));
		xmlew.add(StaxUtils.createEndDocument());
		
		return;
	}
	
	public static class ListFtpFolderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ListFtpFolderRequest req;

		public ListFtpFolderRequestStaxRequest(ListFtpFolderRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListFtpFolderRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ListFtpFolderRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	public static class ListFtpFolderRequestStaxModel implements StaxRequestModel {
		private ListFtpFolderRequest model;
		
		public ListFtpFolderRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = ListFtpFolderRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null until readXMLEvent has been called.
		 */
		public ListFtpFolderRequest getModel() {
			return model;
		}
	}

}
