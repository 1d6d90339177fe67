/*
 * Maps SetSharedFolderACLRequest to and from an XML document rooted at setsharingacl.
 * readFromXMLEvent collects child elements until the closing root tag, gathering every contact
 * element into a list in document order. writeToXMLStream emits the same layout. The server-side
 * model wraps parsing and the client request wraps writing, and both turn XMLStreamException into
 * APIException with code 12.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetSharedFolderACLRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Starts from defaults: scrip "system.new", folder 0, an empty contact list, and null token
	 * and userid. An element with no text event right after its start tag keeps the default.
	 * Long.parseLong throws NumberFormatException on non-numeric folder text.
	 */
	public static SetSharedFolderACLRequest readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		long _tempfolder = 0;
		// i is the next free index in _tempcontact and grows only after each add, so add(i, ...)
		// always appends. For example, contacts a then b land at indexes 0 and 1.
		int i = 0;
		ArrayList<String> _tempcontact = new ArrayList();
		while ( xmler.hasNext() ) {
			XMLEvent e = xmler.nextEvent();
			if ( e.getEventType() == XMLEvent.START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if ( "token".equals(name) && xmler.hasNext() ) 
				{
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) 
					{
						_temptoken = next.asCharacters().getData();
					}
				}
				else if ( "scrip".equals(name) && xmler.hasNext() ) 
				{
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) 
					{
						_tempscrip = next.asCharacters().getData();
					}
				} 
				else if ( "userid".equals(name) && xmler.hasNext() ) 
				{
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) 
					{
						_tempuserid = next.asCharacters().getData();
					}
				} 
				else if ( "folder".equals(name) && xmler.hasNext() ) 
				{
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) 
					{
						_tempfolder = Long.parseLong(next.asCharacters().getData());
					}
				} 
				else if ( "contact".equals(name) && xmler.hasNext() ) 
				{
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) 
					{
						_tempcontact.add(i, next.asCharacters().getData().toString());
						i++;
					}
				}
			} else if ( e.getEventType() == XMLEvent.END_ELEMENT ) {
				String name = e.asEndElement().getName().getLocalPart();
				// The same root name is used by the response reader in
				// SetSharedFolderACLResponseStaxUtil.
				if ( "setsharingacl".equals(name) ) break;
			}
		}
		return new SetSharedFolderACLRequest(_temptoken, _tempscrip, _tempuserid, _tempfolder, _tempcontact);
	}
	/**
	 * Token, scrip and userid are written only when non-null, so the reader's defaults apply to
	 * any that are left out. An omitted scrip reads back as "system.new".
	 */
	public static void writeToXMLStream(SetSharedFolderACLRequest model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setsharingacl");
		if ( model.getToken() != null ) 
		{
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if ( model.getScrip() != null ) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if ( model.getUserid() != null ) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		// Unlike the fields above, folder is written with no null check.
		xmlsw.writeStartElement("folder");
		xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
		xmlsw.writeEndElement();
		// Writes one contact element per list entry in list order, using each entry's toString as
		// the text. A null list writes no contact elements.
		ArrayList list = model.getContact();
		if ( model.getContact() != null ) {
			for(int i = 0; i < list.size(); i++) {
				xmlsw.writeStartElement("contact");
				xmlsw.writeCharacters(APIUtils.toString(list.get(i).toString()));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static class SetSharedFolderACLRequestStaxModel implements StaxRequestModel
	{
		private SetSharedFolderACLRequest model;
		/**
		 * Keeps the parsed request for getModel. If parsing throws, model is not assigned and the
		 * error reaches the caller as APIException 12.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws APIException 
		{
			try 
			{
				this.model = SetSharedFolderACLRequestStaxUtil.readFromXMLEvent(xmler);
			}
			catch (XMLStreamException e) 
			{
				throw new APIException(12, e);
			}
		}
		public SetSharedFolderACLRequest getModel() {
			return this.model;
		}
	}
	public static class SetSharedFolderACLRequestStaxRequest extends HttpClienletStaxRequest
	{
		SetSharedFolderACLRequest req;
		/**
		 * Holds the request by reference and serializes it only when sendToXMLStream runs, so
		 * changes made before then are sent.
		 */
		public SetSharedFolderACLRequestStaxRequest(SetSharedFolderACLRequest req)
		{
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws APIException {
			try 
			{
				SetSharedFolderACLRequestStaxUtil.writeToXMLStream(req, xmlsw);
			}
			catch (javax.xml.stream.XMLStreamException e) 
			{
				throw new APIException(12, e);
			}
		}
	}
}
