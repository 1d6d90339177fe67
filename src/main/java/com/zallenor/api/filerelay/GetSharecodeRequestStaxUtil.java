/*
 * Converts a GetSharecodeRequest to and from XML whose root element is getsharecode, using StAX.
 * readFromXMLEvent walks the events, takes the text of each known child element and builds the
 * request when the root closes. writeToXMLStream and writeToXMLEvent emit the same children in the
 * same order, one to a stream writer and one to an event writer. The nested
 * GetSharecodeRequestStaxRequest passes a stored request to those writers on the sending side, and
 * GetSharecodeRequestStaxModel fills a request from the reader on the receiving side. Element
 * names must match across all three methods for a written request to read back.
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

public class GetSharecodeRequestStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Consumes events until the end tag of getsharecode or until the reader runs out, so a
     * truncated document still returns a request built from whatever was seen. Unknown elements
     * are skipped. For a known element only the one event right after its start tag is examined;
     * an empty element such as <token/> gives an end event there, so the default is kept.
     */
    public static GetSharecodeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	String _temptoken = null;
	// Defaults used when an element is absent: scrip falls back to system.new, the int fields to
	// 0, and the boxed and String fields to null.
	String _tempscrip = "system.new";
	String _tempuserid = null;
	int _tempentrytype =  0;
	// Boxed so that an absent entryid or validityduration stays null, and the writers below then
	// omit that element.
	Long _tempentryid = null;
	String _temppassword = null;
	int _tempactiontype =  0;
	int _tempisnewurlenc =  0;
	Integer _tempvalidityduration = null;

	while (xmler.hasNext()) {
	    XMLEvent e = xmler.nextEvent();
	    if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
		String name = e.asStartElement().getName().getLocalPart();
		if ("token".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_temptoken = next.asCharacters().getData();
		    }
		} else if ("scrip".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempscrip = next.asCharacters().getData();
		    }
		} else if ("userid".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempuserid = next.asCharacters().getData();
		    }
		} else if ("entrytype".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			// Integer.parseInt is strict: the text 3 parses, but text with surrounding whitespace
			// or letters throws NumberFormatException, which is not caught here.
			_tempentrytype = Integer.parseInt(next.asCharacters().getData());
		    }
		} else if ("entryid".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			// Parsed with Long.parseLong, so entryid accepts values beyond the int range, for
			// example 5000000000.
			_tempentryid = Long.parseLong(next.asCharacters().getData());
		    }
		} else if ("password".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_temppassword = next.asCharacters().getData();
		    }
		} else if ("actiontype".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempactiontype = Integer.parseInt(next.asCharacters().getData());
		    }
		} else if ("isnewurlenc".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempisnewurlenc = Integer.parseInt(next.asCharacters().getData());
		    }
		} else if ("validityduration".equals(name) && xmler.hasNext()) {
		    XMLEvent next = xmler.nextEvent();
		    if (next.isCharacters()) {
			_tempvalidityduration = Integer.parseInt(next.asCharacters().getData());
		    }
		}
	    } else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
		// End tags of children such as </token> fall through, and only the root's end tag stops
		// the loop, which leaves the reader just past it.
		if("getsharecode".equals(e.asEndElement().getName().getLocalPart())) {
		    break;
		}
	    }
	}

	return new GetSharecodeRequest(
	    _temptoken, _tempscrip, _tempuserid, _tempentrytype, _tempentryid, _temppassword, _tempactiontype, _tempisnewurlenc, _tempvalidityduration
	);
    }

    /**
     * Starts a whole new document, XML declaration included, so the writer should not already be
     * inside one. String and boxed fields are left out when null, while entrytype, actiontype and
     * isnewurlenc are always written. For example, entrytype 2, the other two ints 0 and every
     * nullable field null yields
     * <getsharecode><entrytype>2</entrytype><actiontype>0</actiontype><isnewurlenc>0</isnewurlenc></getsharecode>.
     */
    public static void writeToXMLStream(GetSharecodeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
	xmlsw.writeStartDocument("utf-8", "1.0");
	xmlsw.writeStartElement("getsharecode");
	
	if(model.getToken() != null) {
	    xmlsw.writeStartElement("token");
	    xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
	    xmlsw.writeEndElement();
	}
	if(model.getScrip() != null) {
	    xmlsw.writeStartElement("scrip");
	    xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
	    xmlsw.writeEndElement();
	}
	if(model.getUserid() != null) {
	    xmlsw.writeStartElement("userid");
	    xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
	    xmlsw.writeEndElement();
	}
	// Written without a null check, so after a round trip an entrytype that was never set reads
	// back as 0, the same as an explicit 0.
	xmlsw.writeStartElement("entrytype");
	xmlsw.writeCharacters(APIUtils.toString(model.getEntrytype()));
	xmlsw.writeEndElement();

	if(model.getEntryid() != null) {
	    xmlsw.writeStartElement("entryid");
	    xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
	    xmlsw.writeEndElement();
	}

	if(model.getPassword() != null) {
	    xmlsw.writeStartElement("password");
	    xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
	    xmlsw.writeEndElement();
	}

	xmlsw.writeStartElement("actiontype");
	xmlsw.writeCharacters(APIUtils.toString(model.getActiontype()));
	xmlsw.writeEndElement();
	xmlsw.writeStartElement("isnewurlenc");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsnewurlenc()));
	xmlsw.writeEndElement();

	if(model.getValidityduration() != null) {
	    xmlsw.writeStartElement("validityduration");
	    xmlsw.writeCharacters(APIUtils.toString(model.getValidityduration()));
	    xmlsw.writeEndElement();
	}
	xmlsw.writeEndElement();
	xmlsw.writeEndDocument();
    }

    /**
     * Uses the same elements, order and null rules as writeToXMLStream but builds them through
     * StaxUtils events. A change to one writer needs the same change in the other and in
     * readFromXMLEvent.
     */
    public static void writeToXMLEvent(GetSharecodeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
	xmlew.add(StaxUtils.createStartDocument());
	xmlew.add(StaxUtils.createStartElement("getsharecode"));
	if(model.getToken() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
	}
	if(model.getScrip() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
	}
	if(model.getUserid() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
	}
	StaxUtils.writeElementAndContent(xmlew, "entrytype", model.getEntrytype());
	if(model.getEntryid() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
	}
	if(model.getPassword() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
	}
	StaxUtils.writeElementAndContent(xmlew, "actiontype", model.getActiontype());
	StaxUtils.writeElementAndContent(xmlew, "isnewurlenc", model.getIsnewurlenc());
	if(model.getValidityduration() != null) {
	    StaxUtils.writeElementAndContent(xmlew, "validityduration", model.getValidityduration());
	}
	xmlew.add(StaxUtils.createEndElement("getsharecode"));
	xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side wrapper that holds one request and serves whichever write method the caller
     * uses, stream writer or event writer.
     */
    public static class GetSharecodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

	/**
	 * Stored by reference and not copied, so changes made to the request before sending show up in
	 * the written XML.
	 */
	GetSharecodeRequest req;

	public GetSharecodeRequestStaxRequest(GetSharecodeRequest req) {
	    this.req = req;
	}

	@Override
	public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	    GetSharecodeRequestStaxUtil.writeToXMLStream(req, xmlsw);
	}

	@Override
	public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
	    GetSharecodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
	}
    }

    /**
     * Receiving-side holder: readXMLEvent parses into model, and getModel returns null until that
     * call has been made.
     */
    public static class GetSharecodeRequestStaxModel implements StaxRequestModel {

	private GetSharecodeRequest model;

	@Override
	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    model = GetSharecodeRequestStaxUtil.readFromXMLEvent(xmler);
	}

	public GetSharecodeRequest getModel() {
	    return model;
	}
    }

}
