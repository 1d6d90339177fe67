/*
 * Does the same newpath response conversion as NewPathResponseHelper, but plugs into the HTTP API
 * types instead of raw streams. readFromXMLEvent collects status, file, folder, pairid and any
 * number of path children until the closing newpath tag. Two writers produce the same shape
 * through a stream writer or an event writer. Nested path elements are read and written by
 * PathStaxUtil. The two nested adapters wrap these methods: one so a servlet can write a response,
 * the other so an HTTP client can read one.
 */
package com.zallenor.api.metadata;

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

public class NewPathResponseStaxUtil implements XMLStreamConstants{
	public static NewPathResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    // Missing elements leave status at 0 and the strings null. The list starts empty, so it is
	    // never null in the result.
	    int _tempstatus = 0;
	    String _tempfile = null;
	    String _tempfolder = null;
	    String _temppairid = null;
	    ArrayList<Path> _temppath = new ArrayList<Path>();
		while(xmler.hasNext()) {
            XMLEvent e = (XMLEvent)xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The value is taken from the event right after the start tag. An empty element
                // consumes its end tag and keeps the default.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text that is not a plain integer, such as "ok" or " 0", throws
                        // NumberFormatException and aborts the read.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("file".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfile = next.asCharacters().getData();
                    }
                } else if ("folder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolder = next.asCharacters().getData();
                    }
                } else if ("pairid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppairid = next.asCharacters().getData();
                    }
                } else if ("path".equals(name) && xmler.hasNext()) {
                    // PathStaxUtil consumes events through the matching path end tag, so the loop
                    // resumes at the next sibling. A path with no children yields Path(null,
                    // null).
                    _temppath.add(PathStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Only the closing newpath tag ends the read. If the input ends first, the fields
                // gathered so far are returned.
                if ("newpath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new NewPathResponse(_tempstatus, _tempfile, _tempfolder, _temppairid, _temppath);
	}

	public static void writeToXMLStream(NewPathResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Only the declaration says utf-8; the real encoding depends on the writer the caller
		// supplied.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("newpath");
		// Status is always emitted, even when it is 0, so a reader never falls back to the default
		// for output from this method.
		xmlsw.writeStartElement("status");
	    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
	    xmlsw.writeEndElement();
		if (model.getFile() != null) {
			xmlsw.writeStartElement("file");
		    xmlsw.writeCharacters(APIUtils.toString(model.getFile()));
		    xmlsw.writeEndElement();
		}
		if (model.getFolder() != null) {
			xmlsw.writeStartElement("folder");
		    xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
		    xmlsw.writeEndElement();
		}
		if (model.getPairid() != null) {
			xmlsw.writeStartElement("pairid");
		    xmlsw.writeCharacters(APIUtils.toString(model.getPairid()));
		    xmlsw.writeEndElement();
		}
		// PathStaxUtil writes only a path element, with no document start, so each entry nests
		// inside newpath and closes itself before the next one.
		if (model.getPath() != null) {
    		for(Path refmodel: model.getPath()) {
				PathStaxUtil.writeToXMLStream(refmodel, xmlsw);
    		}
		}
		// Closes newpath. This pairs correctly only because every child writer above closes its
		// own elements.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NewPathResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newpath"));
		// This event-based writer produces the same elements in the same order as the stream-based
		// writer above.
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getFile() != null) {
			StaxUtils.writeElementAndContent(xmlew, "file", model.getFile());
		}
		if (model.getFolder() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folder", model.getFolder());
		}
		if (model.getPairid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "pairid", model.getPairid());
		}
		if (model.getPath() != null) {
    		for(Path refmodel: model.getPath()) {
				PathStaxUtil.writeToXMLEvent(refmodel, xmlew);
    		}
		}
		// This method does not flush, unlike NewPathResponseHelper.saveToXMLEventWriter, so the
		// caller decides when the events are pushed out.
		xmlew.add(StaxUtils.createEndElement("newpath"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
    /**
     * Use to response from HttpServlet
     */
    public static class NewPathResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        /**
         * Fixed by the constructor and written out by whichever write method the servlet side
         * calls.
         */
        private NewPathResponse model;

        public NewPathResponseStaxModel(NewPathResponse model) { 
            this.model = model;
        } 

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewPathResponseStaxUtil.writeToXMLStream(model, xmlsw); 
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewPathResponseStaxUtil.writeToXMLEvent(model, xmlew); 
        }
    }
    
    /**
     * Use to read responsed from HttpClient object
     */
    public static class NewPathResponseStaxResponse extends HttpClienletStaxResponse { 
        /**
         * Null until readFromXMLEvent runs, so getResponse returns null if it is called before the
         * body has been read.
         */
        NewPathResponse rsp; 

        public NewPathResponseStaxResponse() { 
        } 

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
            rsp = NewPathResponseStaxUtil.readFromXMLEvent(xmler); 
        } 

        public NewPathResponse getResponse() { 
            return rsp; 
        } 

    }
}
