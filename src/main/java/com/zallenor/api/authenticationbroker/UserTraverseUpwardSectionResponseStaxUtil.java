/*
 * Serializes UserTraverseUpwardSectionResponse as a full XML document: a usertraverseupwardsection
 * root that holds a status element and one section element per SectionInfo. The section elements
 * are delegated to SectionInfoStaxUtil. readFromXMLEvent rebuilds the response from events and
 * hands the reader to SectionInfoStaxUtil at each section start. The nested StaxResponse class
 * lets the HTTP client parse a reply into a response. The StaxModel class lets the server side
 * write one through either writer style.
 */
package com.zallenor.api.authenticationbroker;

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

public class UserTraverseUpwardSectionResponseStaxUtil
		implements XMLStreamConstants
{
	public static UserTraverseUpwardSectionResponse readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException
	{
		int _tempstatus = 0;
		// The list starts empty rather than null. A parsed response with no sections therefore has
		// an empty list, while a default-constructed one has null.
		ArrayList<SectionInfo> _tempsectioninfo = new ArrayList<SectionInfo>();
		while( xmler.hasNext() ) {
			XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if( "status".equals( name ) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						// Status text that is not a number throws NumberFormatException; an absent
						// status stays 0.
						_tempstatus = Integer.parseInt( next.asCharacters().getData() );
					}
					continue;
				}
				else if( "section".equals( name ) && xmler.hasNext() ) {
					// The section start tag is already consumed, so SectionInfoStaxUtil reads from
					// inside the element. How far it advances decides where this loop resumes.
					_tempsectioninfo.add( SectionInfoStaxUtil.readFromXMLEvent( xmler ) );
					continue;
				}
			}
			else if( e.getEventType() == END_ELEMENT ) {
				// Ends at the closing root tag, which the request document shares by name.
				if( "usertraverseupwardsection".equals( e.asEndElement().getName().getLocalPart() ) ) {
					break;
				}
			}
		}
		return new UserTraverseUpwardSectionResponse( _tempstatus, _tempsectioninfo );
	}

	public static void writeToXMLStream( UserTraverseUpwardSectionResponse model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		xmlsw.writeStartDocument( "utf-8", "1.0" );
		xmlsw.writeStartElement( "usertraverseupwardsection" );
		xmlsw.writeStartElement( "status" );
		xmlsw.writeCharacters( APIUtils.toString( model.getStatus() ) );
		xmlsw.writeEndElement();
		// A null list writes no sections, and that reads back as an empty list. For example, null
		// and an empty list both produce a root holding only status, so the two cases do not
		// round-trip distinctly.
		if( model.getSectioninfo() != null ) {
			for( SectionInfo refmodel : model.getSectioninfo() ) {
				SectionInfoStaxUtil.writeToXMLStream( refmodel, xmlsw );
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent( UserTraverseUpwardSectionResponse model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement( "usertraverseupwardsection" ) );
		// Status is always written, as 0 when it was never set.
		StaxUtils.writeElementAndContent( xmlew, "status", model.getStatus() );
		if( model.getSectioninfo() != null ) {
			for( SectionInfo refmodel : model.getSectioninfo() ) {
				SectionInfoStaxUtil.writeToXMLEvent( refmodel, xmlew );
			}
		}
		xmlew.add( StaxUtils.createEndElement( "usertraverseupwardsection" ) );
		xmlew.add( StaxUtils.createEndDocument() );
	}

	public static class UserTraverseUpwardSectionResponseStaxResponse
			extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent runs.
		 */
		UserTraverseUpwardSectionResponse rsp;

		public void readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException
		{
			rsp = UserTraverseUpwardSectionResponseStaxUtil.readFromXMLEvent( xmler );
		}

		public UserTraverseUpwardSectionResponse getResponse()
		{
			return rsp;
		}
	}

	public static class UserTraverseUpwardSectionResponseStaxModel
			implements StaxResponseModel, StaxEventResponseModel
	{
		private UserTraverseUpwardSectionResponse model;

		/**
		 * The reference is stored without a copy, so changes made to the response before writing
		 * appear in the output.
		 */
		public UserTraverseUpwardSectionResponseStaxModel( UserTraverseUpwardSectionResponse model )
		{
			this.model = model;
		}

		public void writeXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException
		{
			UserTraverseUpwardSectionResponseStaxUtil.writeToXMLStream( model, xmlsw );
		}

		public void writeXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException
		{
			UserTraverseUpwardSectionResponseStaxUtil.writeToXMLEvent( model, xmlew );
		}
	}
}
