/*
 * Converts a shared-folder access-list response between XML and a GetSharedFolderACLResponse, in
 * both directions. readFromXMLEvent pulls events until the closing getsharingacl tag and collects
 * the status, log message, scrip and any number of contact entries. writeToXMLStream emits the
 * same element names, so a written document reads back to equal field values. Two nested adapters
 * connect these routines to the HTTP client and server layers, and both wrap XMLStreamException in
 * APIException with code 12.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedFolderACLResponseStaxUtil implements XMLStreamConstants {

    /**
     * Elements are matched by local name at any depth, and only the event right after a start tag
     * is read as its text. If that event is not characters, as for an empty element, the field
     * keeps its default. Unknown elements are skipped. Example:
     * <getsharingacl><status>3</status><contact>a</contact><contact>b</contact></getsharingacl>
     * yields status 3, a null log message and scrip, and contacts [a, b].
     */
    public static GetSharedFolderACLResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {

        int _tempstatus = 0;
        String _templogmessage = null;
		String _tempscrip = null;
		int    i          = 0;
		// Starts empty, so a document with no contact elements yields an empty list rather than
		// null.
		ArrayList<String> _tempcontact = new ArrayList<String>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // A non-numeric status makes Integer.parseInt throw NumberFormatException,
                        // which is not caught here.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("logmessage".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templogmessage = next.asCharacters().getData();
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
				} else if ("contact".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
						_tempcontact.add(next.asCharacters().getData().toString());
						i++;
                    }
					
				}

            } else if (e.getEventType() == END_ELEMENT) {
                // Reading stops at the root's end tag and leaves any later events to the caller;
                // without that tag it runs to the end of the stream.
                if ("getsharingacl".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        GetSharedFolderACLResponse model = new GetSharedFolderACLResponse(_tempstatus, _templogmessage, _tempscrip, _tempcontact);
        return model;
    }

    /**
     * Status is always written because it is an int; the log message, scrip and contact list are
     * written only when non-null. Each contact becomes its own element, in list order, using its
     * toString.
     */
    public static void writeToXMLStream(GetSharedFolderACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsharingacl");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
		}
		if (model.getContact() != null) {
			ArrayList contact = model.getContact();
			for (int i = 0; i < contact.size(); i++ ) {
				xmlsw.writeStartElement("contact");
				xmlsw.writeCharacters(APIUtils.toString(contact.get(i).toString()));
				xmlsw.writeEndElement();
			}
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static class GetSharedFolderACLResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent succeeds.
         */
        GetSharedFolderACLResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws com.zallenor.http.api.APIException {
            try {
                rsp = GetSharedFolderACLResponseStaxUtil.readFromXMLEvent(xmler);
            } catch (XMLStreamException e) {
                throw new APIException(12, e);
            }
        }

        public GetSharedFolderACLResponse getResponse() {
            return rsp;
        }
    }

    public static class GetSharedFolderACLResponseStaxModel implements StaxResponseModel {

        private GetSharedFolderACLResponse model;

        public GetSharedFolderACLResponseStaxModel(GetSharedFolderACLResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws APIException {
            try {
                writeToXMLStream(model, xmlsw);
            } catch (XMLStreamException e) {
                throw new APIException(12, e);
            }
        }
    }
}
