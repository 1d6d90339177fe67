/*
 * Converts a GetSharecodeResponse to and from XML whose root element is getsharecode, the same
 * root name the request uses. readFromXMLEvent collects the text of known child elements until the
 * root closes, and writeToXMLStream and writeToXMLEvent emit those children in one fixed order.
 * GetSharecodeResponseStaxResponse parses a reply on the client side, and
 * GetSharecodeResponseStaxModel wraps a response for writing on the server side. The reader and
 * the two writers must agree on element names for output to parse back.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharecodeResponseStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Starts from 0 for status and ispasswordneeded and null for the String fields, replacing each
     * with the text found under the matching element. Only the event directly after a start tag is
     * read, so an empty element such as <uri/> keeps null. Reading stops at </getsharecode> or at
     * the end of input, and unknown elements are ignored.
     */
    public static GetSharecodeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	int _tempstatus =  0;
	String _tempscrip = null;
	String _tempuri = null;
	int _tempispasswordneeded =  0;
	String _tempsharecode = null;
	String _tempexpiredtime = null;

	while (xmler.hasNext()) {
	    XMLEvent e = xmler.nextEvent();
	    if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
		String name = e.asStartElement().getName().getLocalPart();
		if ("status".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			// A non-numeric status such as ok throws NumberFormatException out of this method. A
			// status of 0 read from <status>0</status> cannot be told apart from a missing status
			// element.
			_tempstatus = Integer.parseInt(next.asCharacters().getData());
		    }
		} else if ("scrip".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempscrip = next.asCharacters().getData();
		    }
		} else if ("uri".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempuri = next.asCharacters().getData();
		    }
		} else if ("ispasswordneeded".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempispasswordneeded = Integer.parseInt(next.asCharacters().getData());
		    }
		} else if ("sharecode".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempsharecode = next.asCharacters().getData();
		    }
		} else if ("expiredtime".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempexpiredtime = next.asCharacters().getData();
		    }
		}
	    } else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
		// End tags of inner elements pass through, and only the root's end tag ends the loop.
		if("getsharecode".equals(e.asEndElement().getName().getLocalPart())) {
		    break;
		}
	    }
	}

	return new GetSharecodeResponse(
	    _tempstatus, _tempscrip, _tempuri, _tempispasswordneeded, _tempsharecode, _tempexpiredtime
	);
    }

    /**
     * Writes a complete document with its declaration. status and ispasswordneeded always appear,
     * while scrip, uri, sharecode and expiredtime appear only when non-null, so reading the output
     * back restores null for them. For example, status 1, ispasswordneeded 0 and all Strings null
     * gives <getsharecode><status>1</status><ispasswordneeded>0</ispasswordneeded></getsharecode>.
     */
    public static void writeToXMLStream(GetSharecodeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
	xmlsw.writeStartDocument("utf-8", "1.0");
	xmlsw.writeStartElement("getsharecode");
	
	xmlsw.writeStartElement("status");
	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	xmlsw.writeEndElement();

	if(model.getScrip() != null) {
	    xmlsw.writeStartElement("scrip");
	    xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
	    xmlsw.writeEndElement();
	}

	if(model.getUri() != null) {
	    xmlsw.writeStartElement("uri");
	    xmlsw.writeCharacters(APIUtils.toString(model.getUri()));
	    xmlsw.writeEndElement();
	}

	xmlsw.writeStartElement("ispasswordneeded");
	xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordneeded()));
	xmlsw.writeEndElement();

	if(model.getSharecode() != null) {
	    xmlsw.writeStartElement("sharecode");
	    xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
	    xmlsw.writeEndElement();
	}

	if(model.getExpiredtime() != null) {
	    xmlsw.writeStartElement("expiredtime");
	    xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
	    xmlsw.writeEndElement();
	}
	xmlsw.writeEndElement();
	xmlsw.writeEndDocument();
    }

    /**
     * Event-writer twin of writeToXMLStream with the same order and null rules; keep both in step
     * with readFromXMLEvent.
     */
    public static void writeToXMLEvent(GetSharecodeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
	xmlew.add(StaxUtils.createStartDocument());
	xmlew.add(StaxUtils.createStartElement("getsharecode"));
	StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
	if(model.getScrip() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
	}
	if(model.getUri() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "uri", model.getUri());
	}
	StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", model.getIspasswordneeded());
	if(model.getSharecode() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
	}
	if(model.getExpiredtime() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
	}
	xmlew.add(StaxUtils.createEndElement("getsharecode"));
	xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side parser hook: readFromXMLEvent sets rsp, and getResponse returns null before that
     * call.
     */
    public static class GetSharecodeResponseStaxResponse extends HttpClienletStaxResponse {

	GetSharecodeResponse rsp;

	@Override
	public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    rsp = GetSharecodeResponseStaxUtil.readFromXMLEvent(xmler);
	}

	public GetSharecodeResponse getResponse() {
	    return rsp;
	}
    }

    /**
     * Server-side wrapper that writes the held response through whichever writer the caller
     * supplies.
     */
    public static class GetSharecodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

	private GetSharecodeResponse model;

	/**
	 * Keeps the reference, so changes to the response made before writing appear in the output.
	 */
	public GetSharecodeResponseStaxModel(GetSharecodeResponse model) {
	    this.model = model;
	}

	@Override
	public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	    GetSharecodeResponseStaxUtil.writeToXMLStream(model, xmlsw);
	}

	@Override
	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
	    GetSharecodeResponseStaxUtil.writeToXMLEvent(model, xmlew);
	}
    }

}
