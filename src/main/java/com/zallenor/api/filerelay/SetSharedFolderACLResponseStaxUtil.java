/*
 * Converts SetSharedFolderACLResponse to and from XML rooted at setsharingacl, the same root name
 * the request uses. readFromXMLEvent gathers status, logmessage and scrip until the closing root
 * tag. writeToXMLStream always emits status and emits the two strings only when they are set. The
 * server-side model writes a response and the client response parses one, and both wrap
 * XMLStreamException as APIException with code 12.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetSharedFolderACLResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Only the single event after each start tag is taken as the value, so empty elements keep the
	 * defaults: status 0 and null strings. A non-numeric status makes Integer.parseInt throw
	 * NumberFormatException, which is not wrapped as APIException.
	 */
	public static SetSharedFolderACLResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		int _tempstatus = 0;
		String _templogmessage = null;
		String _tempscrip = null;
		while ( xmler.hasNext() ) {
			XMLEvent e = xmler.nextEvent();
			if ( e.getEventType() == XMLEvent.START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if ( "status".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ( "logmessage".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) {
						_templogmessage = next.asCharacters().getData();
					}
				} else if ( "scrip".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) {
						_tempscrip = next.asCharacters().getData();
					}
				}
			} else if ( e.getEventType() == XMLEvent.END_ELEMENT ) {
				String name = e.asEndElement().getName().getLocalPart();
				// Breaking here leaves the remaining events unread for the caller.
				if ( "setsharingacl".equals(name) ) break;
			}
		}
		return new SetSharedFolderACLResponse(_tempstatus, _templogmessage, _tempscrip);
	}
	/**
	 * Because null strings are skipped, reading the output back gives null again. Status always
	 * appears, so a written 0 reads back as 0 explicitly rather than by default.
	 */
	public static void writeToXMLStream(SetSharedFolderACLResponse model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setsharingacl");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if ( model.getLogmessage() != null ) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();
		}
		if ( model.getScrip() != null ) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static class SetSharedFolderACLResponseStaxModel implements StaxResponseModel
	{
		private SetSharedFolderACLResponse model;

		public SetSharedFolderACLResponseStaxModel(SetSharedFolderACLResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws APIException 
		{
			try 
			{
				SetSharedFolderACLResponseStaxUtil.writeToXMLStream(model, xmlsw);
			} 
			catch (javax.xml.stream.XMLStreamException e) 
			{
				throw new APIException(12, e);
			}
		}
	}
	public static class SetSharedFolderACLResponseStaxResponse extends HttpClienletStaxResponse
	{
		SetSharedFolderACLResponse rsp;

		/**
		 * If parsing throws, rsp keeps its earlier value, which is null on a fresh instance, and
		 * the caller receives APIException 12.
		 */
		public void readFromXMLEvent(XMLEventReader xmler) throws APIException 
		{
			try 
			{
				this.rsp = SetSharedFolderACLResponseStaxUtil.readFromXMLEvent(xmler);
			}
			catch (XMLStreamException  e) 
			{
				throw new APIException(12, e);
			}
		}

		public SetSharedFolderACLResponse getResponse() {
			return this.rsp;
		}
	}
}
