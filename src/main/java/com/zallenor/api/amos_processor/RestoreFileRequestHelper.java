/*
 * Loads and saves RestoreFileRequest as XML with a "restorefile" root. The public entry points
 * only build a StAX reader or writer, from a byte stream, a servlet request or a servlet response,
 * and then pass it to loadFromXMLEventReader or saveToXMLEventWriter, which hold all of the
 * parsing and writing logic. Loading stops at the root's end tag; saving flushes the writer but
 * never closes it, so the stream stays owned by the caller.
 */
package com.zallenor.api.amos_processor;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class RestoreFileRequestHelper {
    
    // marshalling 
    public static RestoreFileRequest loadFromInputStreamWithXML( InputStream in ) throws XMLStreamException {
        // Without an explicit encoding the bytes are decoded as UTF-8.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }
    public static RestoreFileRequest loadFromInputStreamWithXML( InputStream in, String encoding ) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }
    public static RestoreFileRequest loadFromHttpServletRequest( HttpServletRequest req ) throws XMLStreamException, IOException {
        // Uses the request's character reader, so decoding follows the encoding the servlet
        // container chose for the request, not a fixed UTF-8.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }
    public static void saveToOutputStreamInXML( OutputStream out, RestoreFileRequest model ) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }
    public static void saveToOutputStreamInXML( OutputStream out, String encoding, RestoreFileRequest model ) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }
    public static void saveToHttpServletResponse( HttpServletRequest req, HttpServletResponse rsp, RestoreFileRequest model ) throws XMLStreamException, IOException {
        // Writes through the response's character writer; the content type and encoding are not
        // set in this method.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }
    
    /**
     * Defaults are filesize null, location null and enforce false, and each one is replaced only
     * when its element appears with text. For example,
     * <restorefile><filesize>2048</filesize><location>/a</location></restorefile> yields filesize
     * 2048L, location "/a" and enforce false. Matching uses local names at any depth, and a
     * repeated element overwrites the earlier value.
     */
    public static RestoreFileRequest loadFromXMLEventReader( XMLEventReader xmler ) throws XMLStreamException {
        // some temp for tracking the data
        Long _tempfilesize = null;
        String _templocation = null;
        boolean _tempenforce = false;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("filesize".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    // Only the first event after the start tag is examined; for an empty element
                    // this is the end tag, and the default is kept.
                    if ( next.isCharacters() ) {
                        // Long.parseLong throws NumberFormatException on non-numeric or padded
                        // text, which ends the whole load.
                        _tempfilesize = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("location".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        _templocation = next.asCharacters().getData();
                    }
                } else if ("enforce".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        _tempenforce = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            } else if (e.isEndElement()) {
                // Stops at the root's end tag, so events that follow it stay unread; without that
                // tag the loop runs until the input ends.
                if ("restorefile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new RestoreFileRequest(_tempfilesize,
                                         _templocation,
                                         _tempenforce);
    }
    
    
    /**
     * Null filesize and location are omitted, which loadFromXMLEventReader reads back as null,
     * while enforce is always present.
     */
    public static void saveToXMLEventWriter( XMLEventWriter xmlew, RestoreFileRequest model ) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("restorefile"));
        if ( model.getFilesize() != null ) {
            StaxUtils.writeElementAndContent(xmlew, "filesize", model.getFilesize());
        }
        if ( model.getLocation() != null ) {
            StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
        }
        StaxUtils.writeElementAndContent(xmlew, "enforce", model.getEnforce());
        xmlew.add(StaxUtils.createEndElement("restorefile"));
        xmlew.add(StaxUtils.createEndDocument());
        // The flush pushes buffered events to the underlying stream or writer; the writer is left
        // open.
        xmlew.flush();
    }


    
}
