/*
 * Converts GetSharingAclResponse to and from XML rooted at getsharingacl, with a status child, an
 * optional scrip and zero or more contact children. readFromXMLEvent collects values until the
 * root closes, and the two write methods produce the same layout through the cursor and event
 * writer APIs. The nested response class parses a reply for the client, and the nested model class
 * writes a reply supplied to it.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharingAclResponseStaxUtil implements XMLStreamConstants
{
    public static GetSharingAclResponse readFromXMLEvent( XMLEventReader xmler )
        throws XMLStreamException
    {
        // state flips to 1 on the closing getsharingacl tag; running out of events also ends the
        // loop, keeping what has been read.
        int state = 0;
        // Status stays 0 when its element is absent or empty.
        int _tempstatus = 0;
        String _tempscrip = null;
        // Starts as an empty list rather than null, so a parsed response always has a non-null
        // contact list even when no contact element appears.
        LinkedList<String> _tempcontact = new LinkedList<>();

        while( (state != 1) && xmler.hasNext() )
        {
            XMLEvent e = xmler.nextEvent();

            if( e.getEventType() == START_ELEMENT )
            {
                String name = e.asStartElement().getName().getLocalPart();

                // Status part.
                if( ("status".equals( name )) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters() )
                        _tempstatus = Integer.parseInt( next.asCharacters().getData() );

                    continue;
                }

                // Scrip part.
                if( ("scrip".equals( name )) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters() )
                        _tempscrip = next.asCharacters().getData();

                    continue;
                }

                // Contact part.
                if( ("contact".equals( name )) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();

                    // Each contact element appends one entry, so
                    // <contact>a</contact><contact>b</contact> gives [a, b] in document order; an
                    // empty contact element adds nothing.
                    if( next.isCharacters() )
                        _tempcontact.add( next.asCharacters().getData() );
                }
            } else if( e.getEventType() == END_ELEMENT )
            {
                String name = e.asEndElement().getName().getLocalPart();

                // Only the root's end tag stops reading; child end tags are passed over.
                if( "getsharingacl".equals( name ) )
                    state = 1;
            }
        }

        return new GetSharingAclResponse( _tempstatus, _tempscrip, _tempcontact );
    }

    public static void writeToXMLStream( GetSharingAclResponse model, XMLStreamWriter xmlsw )
        throws XMLStreamException
    {
        xmlsw.writeStartDocument( "utf-8", "1.0" );

        xmlsw.writeStartElement( "getsharingacl" );

        // Status is always written because an int cannot be null; an unset status goes out as 0.
        xmlsw.writeStartElement( "status" );
        xmlsw.writeCharacters( APIUtils.toString( model.getStatus() ) );
        xmlsw.writeEndElement();

        if( model.getScrip() != null )
        {
            xmlsw.writeStartElement( "scrip" );
            xmlsw.writeCharacters( APIUtils.toString( model.getScrip() ) );
            xmlsw.writeEndElement();
        }
        // A null list and an empty list both produce no contact elements, and reading either back
        // yields an empty list.
        if( model.getContact() != null )
        {
            for( String value : model.getContact() )
            {
                xmlsw.writeStartElement( "contact" );
                xmlsw.writeCharacters( APIUtils.toString( value ) );
                xmlsw.writeEndElement();
            }
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent( GetSharingAclResponse model, XMLEventWriter xmlew )
        throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );

        xmlew.add( StaxUtils.createStartElement( "getsharingacl" ) );

        {
            // Keeps the same layout as writeToXMLStream, emitted through StaxUtils event helpers.
            StaxUtils.writeElementAndContent( xmlew, "status", model.getStatus() );

            if( model.getScrip() != null )
            {
                StaxUtils.writeElementAndContent( xmlew, "scrip", model.getScrip() );
            }
            if( model.getContact() != null )
            {
                for( String value : model.getContact() )
                {
                    StaxUtils.writeElementAndContent( xmlew, "contact", value );
                }
            }
        }

        xmlew.add( StaxUtils.createEndElement( "getsharingacl" ) );

        xmlew.add( StaxUtils.createEndDocument() );
    }

    /**
     * getResponse returns null until readFromXMLEvent has run.
     */
    public static class GetSharingAclResponseStaxResponse extends HttpClienletStaxResponse
    {
        GetSharingAclResponse rsp;

        public void readFromXMLEvent( XMLEventReader xmler )
            throws XMLStreamException
        {
            rsp = GetSharingAclResponseStaxUtil.readFromXMLEvent( xmler );
        }

        public GetSharingAclResponse getResponse()
        {
            return rsp;
        }
    }

    /**
     * Writes the response supplied at construction in either the cursor or the event style.
     */
    public static class GetSharingAclResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        private GetSharingAclResponse model;

        public GetSharingAclResponseStaxModel(GetSharingAclResponse model)
        {
            this.model = model;
        }

        public void writeXMLStream( XMLStreamWriter xmlsw )
            throws XMLStreamException
        {
            GetSharingAclResponseStaxUtil.writeToXMLStream( model, xmlsw );
        }

        public void writeXMLEvent( XMLEventWriter xmlew )
            throws XMLStreamException
        {
            GetSharingAclResponseStaxUtil.writeToXMLEvent( model, xmlew );
        }
    }
}
