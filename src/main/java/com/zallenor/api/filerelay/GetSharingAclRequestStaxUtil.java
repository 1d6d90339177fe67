/*
 * Serializes a GetSharingAclRequest to and from XML rooted at a getsharingacl element with
 * optional token, scrip, userid and folder children. readFromXMLEvent pulls events until that root
 * closes. writeToXMLStream and writeToXMLEvent emit the same element names in the same order,
 * skipping null fields; one uses the cursor writer and the other the event writer. The nested
 * request class wraps a request so it can be sent, and the nested model class receives one by
 * parsing.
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

public class GetSharingAclRequestStaxUtil implements XMLStreamConstants
{
    public static GetSharingAclRequest readFromXMLEvent( XMLEventReader xmler )
        throws XMLStreamException
    {
        // state becomes 1 only on the closing getsharingacl tag; the loop also stops when the
        // reader runs out, so a truncated document still yields a request built from whatever was
        // read.
        int state = 0;
        String _temptoken = null;
        // A missing or empty scrip element yields "system.new", not null. For example, writing a
        // request whose scrip is null omits the element, and reading that back gives "system.new".
        String _tempscrip = "system.new";
        String _tempuserid = null;
        String _tempfolder = null;

        while( (state != 1) && xmler.hasNext() )
        {
            XMLEvent e = xmler.nextEvent();

            if( e.getEventType() == START_ELEMENT )
            {
                // Children are matched by local name at any depth, ignoring namespace and order; a
                // repeated element overwrites the earlier value, and unknown elements are skipped.
                String name = e.asStartElement().getName().getLocalPart();

                // Token part.
                if( ("token".equals( name )) && xmler.hasNext() )
                {
                    // The event right after the start tag is taken as the value. For an empty
                    // element such as <token/> that event is the end tag, which fails isCharacters
                    // and leaves the field at its initial value.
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

                // Folder part.
                if( ("folder".equals( name )) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();

                    if( next.isCharacters() )
                        _tempfolder = next.asCharacters().getData();

                    continue;
                }
            } else if( e.getEventType() == END_ELEMENT )
            {
                String name = e.asEndElement().getName().getLocalPart();

                // Only the root's end tag stops the loop; child end tags reaching this branch are
                // ignored.
                if( "getsharingacl".equals( name ) )
                    state = 1;
            }
        }

        return new GetSharingAclRequest( _temptoken, _tempscrip, _tempuserid, _tempfolder );
    }

    public static void writeToXMLStream( GetSharingAclRequest model, XMLStreamWriter xmlsw )
        throws XMLStreamException
    {
        // Each call writes a whole document, prolog included, so it suits a fresh writer rather
        // than output already inside another element.
        xmlsw.writeStartDocument( "utf-8", "1.0" );

        xmlsw.writeStartElement( "getsharingacl" );

        // Null fields are omitted rather than written as empty elements; the reader treats both
        // cases alike.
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
        if( model.getFolder() != null )
        {
            xmlsw.writeStartElement( "folder" );
            xmlsw.writeCharacters( APIUtils.toString( model.getFolder() ) );
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent( GetSharingAclRequest model, XMLEventWriter xmlew )
        throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );

        // Uses the same element names, order and null checks as writeToXMLStream, built with
        // StaxUtils event helpers.
        xmlew.add( StaxUtils.createStartElement( "getsharingacl" ) );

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
            if( model.getFolder() != null )
            {
                StaxUtils.writeElementAndContent( xmlew, "folder", model.getFolder() );
            }
        }

        xmlew.add( StaxUtils.createEndElement( "getsharingacl" ) );

        xmlew.add( StaxUtils.createEndDocument() );
    }

    /**
     * Holds the request given at construction and serializes it in either writer style when the
     * HTTP layer asks.
     */
    public static class GetSharingAclRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        GetSharingAclRequest req;

        public GetSharingAclRequestStaxRequest(GetSharingAclRequest req)
        {
            this.req = req;
        }

        public void sendToXMLStream( XMLStreamWriter xmlsw )
            throws XMLStreamException
        {
            GetSharingAclRequestStaxUtil.writeToXMLStream( req, xmlsw );
        }

        public void writeToXMLEvent( XMLEventWriter xmlew )
            throws XMLStreamException
        {
            GetSharingAclRequestStaxUtil.writeToXMLEvent( req, xmlew );
        }
    }

    /**
     * getModel returns null until readXMLEvent has parsed a request, and each later readXMLEvent
     * call replaces it.
     */
    public static class GetSharingAclRequestStaxModel implements StaxRequestModel
    {
        private GetSharingAclRequest model;

        public void readXMLEvent( XMLEventReader xmler )
            throws XMLStreamException
        {
            model = GetSharingAclRequestStaxUtil.readFromXMLEvent( xmler );
        }

        public GetSharingAclRequest getModel()
        {
            return model;
        }
    }
}
