/*
 * Converts a FileCopyResponse to and from a StAX XML document whose root is also named copy,
 * mirroring the request helper. readFromXMLEvent builds a response from events up to the closing
 * copy tag. writeToXMLStream and writeToXMLEvent emit the same element sequence through a cursor
 * writer and an event writer. FileCopyResponseStaxResponse stores the parsed response for a
 * client, and FileCopyResponseStaxModel wraps an existing response so it can be written in either
 * form.
 */
package com.zallenor.api.filerelay;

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

public class FileCopyResponseStaxUtil implements XMLStreamConstants {

    //-----------------------------------------------------------------------//
    public static FileCopyResponse readFromXMLEvent( XMLEventReader xmler )
            throws XMLStreamException {
        // status stays 0 when no status element is present, so after parsing a real 0 cannot be
        // told apart from a missing value.
        int _tempstatus = 0;
        String _tempscrip = null;
        // Both lists start empty and gain one entry per matching element, in document order.
        ArrayList<String> _tempfileid = new ArrayList<String>();
        ArrayList<String> _tempfailid = new ArrayList<String>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    // Only the single event after the start tag is read. An empty element returns
                    // its end tag here, leaving the default in place.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for non-numeric text or
                        // text with whitespace, e.g. " 1", and the exception leaves this method
                        // uncaught.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("fileid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfileid.add(next.asCharacters().getData());
                    }
                } else if ("failid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfailid.add(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Matching is by local name only, so a copy end tag at any depth ends parsing.
                if ("copy".equals(name)) {
                    break;
                }
            }
        }
        return new FileCopyResponse(_tempstatus, _tempscrip, _tempfileid, _tempfailid);
    }

    //-----------------------------------------------------------------------//
    public static void writeToXMLStream( FileCopyResponse model, XMLStreamWriter xmlsw )
            throws XMLStreamException {
        // status is written unconditionally because it is a primitive int, while scrip and the
        // lists are omitted when null, and an empty list also writes nothing. Example: status 2,
        // scrip null, fileid [a] and failid null give a copy element holding status 2 and one
        // fileid a.
        xmlsw.writeStartDocument( "utf-8", "1.0" );
        xmlsw.writeStartElement( "copy" );
        xmlsw.writeStartElement( "status" );
        xmlsw.writeCharacters( APIUtils.toString( model.getStatus() ) );
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement( "scrip" );
            xmlsw.writeCharacters( APIUtils.toString( model.getScrip() ) );
            xmlsw.writeEndElement();
        }
        if (model.getFileid() != null) {
            for (String value : model.getFileid()) {
                xmlsw.writeStartElement( "fileid" );
                xmlsw.writeCharacters( APIUtils.toString( value ) );
                xmlsw.writeEndElement();
            }
        }
        if (model.getFailid() != null) {
            for (String value : model.getFailid()) {
                xmlsw.writeStartElement( "failid" );
                xmlsw.writeCharacters( APIUtils.toString( value ) );
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    //-----------------------------------------------------------------------//
    public static void writeToXMLEvent( FileCopyResponse model, XMLEventWriter xmlew )
            throws XMLStreamException {
        xmlew.add( StaxUtils.createStartDocument() );
        xmlew.add( StaxUtils.createStartElement( "copy" ) );
        // Keeps the same order as the stream writer: status, scrip, then fileid entries, then
        // failid entries.
        StaxUtils.writeElementAndContent( xmlew, "status", model.getStatus() );

        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent( xmlew, "scrip", model.getScrip() );
        }

        if (model.getFileid() != null) {
            for (String value : model.getFileid()) {
                StaxUtils.writeElementAndContent( xmlew, "fileid", value );
            }
        }
        if (model.getFailid() != null) {
            for (String value : model.getFailid()) {
                StaxUtils.writeElementAndContent( xmlew, "failid", value );
            }
        }
        xmlew.add( StaxUtils.createEndElement( "copy" ) );
        xmlew.add( StaxUtils.createEndDocument() );
    }

    //=======================================================================//
    public static class FileCopyResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has been called.
         */
        FileCopyResponse rsp;

        //-----------------------------------------------------------------------//
        @Override
        public void readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
            // Each call replaces rsp with a newly parsed response.
            rsp = FileCopyResponseStaxUtil.readFromXMLEvent( xmler );
        }

        //-----------------------------------------------------------------------//
        public FileCopyResponse getResponse() {
            return rsp;
        }

    }

    //-----------------------------------------------------------------------//
    public static class FileCopyResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private FileCopyResponse model;

        /**
         * Keeps the given response by reference, so later changes to it show up in what is
         * written.
         */
        public FileCopyResponseStaxModel( FileCopyResponse model ) {
            this.model = model;
        }

        @Override
        public void writeXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException {
            FileCopyResponseStaxUtil.writeToXMLStream( model, xmlsw );
        }

        @Override
        public void writeXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException {
            FileCopyResponseStaxUtil.writeToXMLEvent( model, xmlew );
        }
        
    }
}
