/*
 * Converts a DeleteAccountRequest to and from a document whose root is deleteaccount, with
 * children userid, account, domain and isprivatecloud. The reader collects values until the
 * closing deleteaccount tag and builds the request with the four-argument constructor. The stream
 * and event writers emit the children in that same order. The nested request class lets the HTTP
 * client serialize a held request, and the nested model class parses one on the receiving side.
 * userid and domain are written only when non-null, while account and isprivatecloud are
 * primitives and always written.
 */
package com.zallenor.api.serviceportal;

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

public class DeleteAccountRequestStaxUtil implements XMLStreamConstants{
	/**
	 * Each value comes from the single event right after its start tag and is kept only if that
	 * event is character data, so an empty element leaves the default in place. Unknown elements
	 * are skipped, and a repeated element overwrites the earlier value. For
	 * <deleteaccount><userid>u</userid><account>42</account></deleteaccount> the result is userid
	 * u, account 42, domain null and isprivatecloud 0.
	 */
	public static DeleteAccountRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {  
        String _tempuserid = null;
        // Long.parseLong throws NumberFormatException on non-numeric text or on a value outside
        // the long range, such as 9223372036854775808.
        long _tempaccount = 0l;
        String _tempdomain = null;
        int _tempisprivatecloud = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType()==START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
	            if ("userid".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempuserid = e.asCharacters().getData();
	            	}
	            } else if ("account".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempaccount = Long.parseLong(e.asCharacters().getData());
	            	}
	            } else if ("domain".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempdomain = e.asCharacters().getData();
	            	}
	            } else if ("isprivatecloud".equals(name) ) {
	            	if (xmler.hasNext()) {
	                    e = xmler.nextEvent();
	                    if (e.isCharacters())
	                    	_tempisprivatecloud = Integer.parseInt(e.asCharacters().getData());
	            	}
	            }
            } else if (e.getEventType()==END_ELEMENT) {
            	// Only the root's end tag stops the loop; if the root never closes, reading goes
            	// on until the reader has no more events.
            	if ("deleteaccount".equals(e.asEndElement().getName().getLocalPart())) 
            		break;
            }
        }
        return new DeleteAccountRequest(_tempuserid, _tempaccount, _tempdomain, _tempisprivatecloud);
    }
    /**
     * Writes the whole document, prolog included. userid and domain are omitted when null, so a
     * round trip through readFromXMLEvent returns them as null again.
     */
    public static void writeToXMLStream(DeleteAccountRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
    	xmlsw.writeStartElement("deleteaccount");
    	
        if (model.getUserid()!=null) {
        	xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
		    xmlsw.writeEndElement();
        }

    	// account is a long with no null check, so it is written even when it is 0.
    	xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
	    xmlsw.writeEndElement();

        if (model.getDomain()!=null) {
        	xmlsw.writeStartElement("domain");
			xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
		    xmlsw.writeEndElement();
        }

    	xmlsw.writeStartElement("isprivatecloud");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsprivatecloud()));
	    xmlsw.writeEndElement();

    	xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-based twin of writeToXMLStream with the same order and the same null rules.
     */
    public static void writeToXMLEvent(DeleteAccountRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    	xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("deleteaccount"));

        if (model.getUserid()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());

        if (model.getDomain()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain());
        }

		StaxUtils.writeElementAndContent(xmlew, "isprivatecloud", model.getIsprivatecloud());

    	xmlew.add(StaxUtils.createEndElement("deleteaccount"));
    	xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Holds the request by reference for the HTTP client and delegates each write method to the
     * matching static writer.
     */
    static public class DeleteAccountRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    	DeleteAccountRequest req;
    	public DeleteAccountRequestStaxRequest(DeleteAccountRequest req) {
    		this.req = req;
    	}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			DeleteAccountRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			DeleteAccountRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
    }
    /**
     * getModel returns null until readXMLEvent has run, and each read replaces the stored request.
     */
    static public class DeleteAccountRequestStaxModel implements StaxRequestModel {
    	private DeleteAccountRequest model;
    	public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    		model = DeleteAccountRequestStaxUtil.readFromXMLEvent(xmler);
    	}
		public DeleteAccountRequest getModel() {
			return model;
		}
    }
}
