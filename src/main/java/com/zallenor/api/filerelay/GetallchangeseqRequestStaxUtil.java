/*
 * Converts GetallchangeseqRequest to and from XML rooted at a getallchangeseq element with
 * optional token, scrip and userid children. readFromXMLEvent consumes events until that root
 * closes. The two write methods emit the same children in the same order, leaving out null fields;
 * one uses the cursor writer and the other the event writer. The nested request class sends a
 * wrapped request, and the nested model class receives one by parsing.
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

public class GetallchangeseqRequestStaxUtil implements XMLStreamConstants
{
    public static GetallchangeseqRequest readFromXMLEvent( XMLEventReader xmler )
        throws XMLStreamException
    {
        // Set to 1 only by the closing getallchangeseq tag; exhausting the reader also ends the
        // loop, keeping what was read so far.
        int state = 0;
        String _temptoken = null;
        // A document without a scrip element, or with an empty one, yields "system.new". A request
        // written with a null scrip therefore reads back with "system.new".
        String _tempscrip = "system.new";
        String _tempuserid = null;

        while( (state != 1) && xmler.hasNext() )
        {
            XMLEvent e = xmler.nextEvent();

            if( e.getEventType() == START_ELEMENT )
            {
                // Matching uses the local name only, at any depth and in any order; a later
                // duplicate replaces the earlier value.
                String name = e.asStartElement().getName().getLocalPart();

                // Token part.
                if( ("token".equals( name )) && xmler.hasNext() )
                {
                    // Takes the single event after the start tag as the value; for <token/> that
                    // event is the end tag, so the field keeps its initial value.
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters() )
                        _temptoken = next.asCharacters().getData();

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

                // Userid part.
                if( ("userid".equals( name )) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters() )
                        _tempuserid = next.asCharacters().getData();

                    continue;
                }
            } else if( e.getEventType() == END_ELEMENT )
            {
                String name = e.asEndElement().getName().getLocalPart();

                // Child end tags are ignored here; only the root's end tag finishes parsing.
                if( "getallchangeseq".equals( name ) )
                    state = 1;
            }
        }

        return new GetallchangeseqRequest( _temptoken, _tempscrip, _tempuserid );
    }

    public static void writeToXMLStream( GetallchangeseqRequest model, XMLStreamWriter xmlsw )
        throws XMLStreamException
    {
        // Writes a complete document with its own prolog, so the writer should not already be
        // inside other output.
        xmlsw.writeStartDocument( "utf-8", "1.0" );

        xmlsw.writeStartElement( "getallchangeseq" );

        // Null fields are skipped rather than written empty, matching how the reader treats absent
        // elements.
        if( model.getToken() != null )
        {
            xmlsw.writeStartElement( "token" );
            xmlsw.writeCharacters( APIUtils.toString( model.getToken() ) );
            xmlsw.writeEndElement();
        }
        if( model.getScrip() != null )
        {
            xmlsw.writeStartElement( "scrip" );
            xmlsw.writeCharacters( APIUtils.toString( model.getScrip() ) );
            xmlsw.writeEndElement();
        }
        if( model.getUserid() != null )
        {
            xmlsw.writeStartElement( "userid" );
            xmlsw.writeCharacters( APIUtils.toString( model.getUserid() ) );
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent( GetallchangeseqRequest model, XMLEventWriter xmlew )
        throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );

        // Follows the same element order and null checks as writeToXMLStream, using StaxUtils
        // event helpers.
        xmlew.add( StaxUtils.createStartElement( "getallchangeseq" ) );

        {
            if( model.getToken() != null )
            {
                StaxUtils.writeElementAndContent( xmlew, "token", model.getToken() );
            }
            if( model.getScrip() != null )
            {
                StaxUtils.writeElementAndContent( xmlew, "scrip", model.getScrip() );
            }
            if( model.getUserid() != null )
            {
                StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid() );
            }
        }

        xmlew.add( StaxUtils.createEndElement( "getallchangeseq" ) );

        xmlew.add( StaxUtils.createEndDocument() );
    }

    /**
     * Keeps the request passed at construction and serializes it with whichever writer the HTTP
     * layer supplies.
     */
    public static class GetallchangeseqRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        GetallchangeseqRequest req;

        public GetallchangeseqRequestStaxRequest(GetallchangeseqRequest req)
        {
            this.req = req;
        }

        public void sendToXMLStream( XMLStreamWriter xmlsw )
            throws XMLStreamException
        {
            GetallchangeseqRequestStaxUtil.writeToXMLStream( req, xmlsw );
        }

        public void writeToXMLEvent( XMLEventWriter xmlew )
            throws XMLStreamException
        {
            GetallchangeseqRequestStaxUtil.writeToXMLEvent( req, xmlew );
        }
    }

    /**
     * getModel returns null until readXMLEvent has run; each later call replaces the model.
     */
    public static class GetallchangeseqRequestStaxModel implements StaxRequestModel
    {
        private GetallchangeseqRequest model;

        public void readXMLEvent( XMLEventReader xmler )
            throws XMLStreamException
        {
            model = GetallchangeseqRequestStaxUtil.readFromXMLEvent( xmler );
        }

        public GetallchangeseqRequest getModel()
        {
            return model;
        }
    }
}
