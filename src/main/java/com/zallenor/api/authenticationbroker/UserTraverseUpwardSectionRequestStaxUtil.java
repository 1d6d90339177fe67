/*
 * Serializes a UserTraverseUpwardSectionRequest as a complete XML document whose root is
 * usertraverseupwardsection, with an optional userid child, and parses it back. The two nested
 * classes adapt these static methods to the HTTP client and server interfaces. The request wrapper
 * writes the request it holds when the client sends, and the model class fills its model when a
 * request body is read. Unlike the UserInfo writers, these write the document start and end, so
 * their output cannot be nested in another element.
 */
package com.zallenor.api.authenticationbroker;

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

public class UserTraverseUpwardSectionRequestStaxUtil
		implements XMLStreamConstants
{
	/**
	 * Other elements are skipped. Only the first character event after a userid start tag is kept,
	 * and an absent userid gives null.
	 */
	public static UserTraverseUpwardSectionRequest readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException
	{
		String _tempuserid = null;
		while( xmler.hasNext() ) {
			XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if( "userid".equals( name ) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempuserid = next.asCharacters().getData();
					}
					continue;
				}
			}
			else if( e.getEventType() == END_ELEMENT ) {
				// The response root uses this same element name, so the closing tag alone does not
				// tell a request from a response.
				if( "usertraverseupwardsection".equals( e.asEndElement().getName().getLocalPart() ) ) {
					break;
				}
			}
		}
		return new UserTraverseUpwardSectionRequest( _tempuserid );
	}

	public static void writeToXMLStream( UserTraverseUpwardSectionRequest model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		// The arguments are encoding then version, in the order writeStartDocument(String, String)
		// expects.
		xmlsw.writeStartDocument( "utf-8", "1.0" );
		xmlsw.writeStartElement( "usertraverseupwardsection" );
		if( model.getUserid() != null ) {
			xmlsw.writeStartElement( "userid" );
			xmlsw.writeCharacters( APIUtils.toString( model.getUserid() ) );
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent( UserTraverseUpwardSectionRequest model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement( "usertraverseupwardsection" ) );
		if( model.getUserid() != null ) {
			StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid() );
		}
		xmlew.add( StaxUtils.createEndElement( "usertraverseupwardsection" ) );
		xmlew.add( StaxUtils.createEndDocument() );
	}

	public static class UserTraverseUpwardSectionRequestStaxRequest
			extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest
	{
		/**
		 * Set once by the constructor and read on each send.
		 */
		UserTraverseUpwardSectionRequest req;

		public UserTraverseUpwardSectionRequestStaxRequest( UserTraverseUpwardSectionRequest req )
		{
			this.req = req;
		}

		public void sendToXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException
		{
			UserTraverseUpwardSectionRequestStaxUtil.writeToXMLStream( req, xmlsw );
		}

		public void writeToXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException
		{
			UserTraverseUpwardSectionRequestStaxUtil.writeToXMLEvent( req, xmlew );
		}
	}

	public static class UserTraverseUpwardSectionRequestStaxModel
			implements StaxRequestModel
	{
		/**
		 * Stays null until readXMLEvent runs, so getModel returns null if it is called before a
		 * read.
		 */
		private UserTraverseUpwardSectionRequest model;

		public void readXMLEvent( XMLEventReader xmler ) throws XMLStreamException
		{
			this.model = UserTraverseUpwardSectionRequestStaxUtil.readFromXMLEvent( xmler );
		}

		public UserTraverseUpwardSectionRequest getModel()
		{
			return model;
		}

	}
}
