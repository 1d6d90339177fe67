/*
 * Converts UserInfo to and from XML shaped as a user element that holds userid and account
 * children. readFromXMLEvent pulls events until the closing user tag, and the two writers emit the
 * same shape through either the cursor-style XMLStreamWriter or the event-style XMLEventWriter.
 * Both writers leave out userid when it is null. Neither writer starts or ends a document, so the
 * output can be nested inside a larger message.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserInfoStaxUtil
		implements XMLStreamConstants
{
	/**
	 * Only the first event after a userid or account start tag is read, so text split across
	 * several character events keeps just its first piece. Account text that is not a whole number
	 * throws NumberFormatException. A missing account yields 0 and a missing userid yields null.
	 */
	public static UserInfo readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException
	{
		String _tempuserid = null;
		long _tempaccount = 0;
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
				else if( "account".equals( name ) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempaccount = Long.parseLong( next.asCharacters().getData() );
					}
					continue;
				}
			}
			else if( e.getEventType() == END_ELEMENT ) {
				// Stops at the first closing user tag; if there is none, reading runs to the end
				// of the stream.
				if( "user".equals( e.asEndElement().getName().getLocalPart() ) ) {
					break;
				}
			}
		}
		return new UserInfo( _tempuserid, _tempaccount );
	}

	public static void writeToXMLStream( UserInfo model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		xmlsw.writeStartElement( "user" );
		if( model.getUserid() != null ) {
			xmlsw.writeStartElement( "userid" );
			xmlsw.writeCharacters( APIUtils.toString( model.getUserid() ) );
			xmlsw.writeEndElement();
		}
		// Unlike userid, account is written without a null check, so the element is always
		// present.
		xmlsw.writeStartElement( "account" );
		xmlsw.writeCharacters( APIUtils.toString( model.getAccount() ) );
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent( UserInfo model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		xmlew.add( StaxUtils.createStartElement( "user" ) );
		if( model.getUserid() != null ) {
			StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid() );
		}
		StaxUtils.writeElementAndContent( xmlew, "account", model.getAccount() );
		xmlew.add( StaxUtils.createEndElement( "user" ) );
	}

}
