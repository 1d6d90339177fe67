/*
 * Converts a files restore request between XML and RestoreFilesRequest objects using StAX.
 * readFromXMLEvent pulls events until the closing restore element and builds the request.
 * writeToXMLStream and writeToXMLEvent emit the same restore document, one through a cursor writer
 * and one through an event writer. The nested request wrapper hands a request to the client HTTP
 * layer through those two writers, and the nested model fills itself from an event reader on the
 * receiving side. Null fields are left out on write and come back as null on read.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RestoreFilesRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Matches start elements by local name only, so namespaces are ignored. For a known name it
	 * takes the very next event and keeps it only if it is character data. An empty element such
	 * as <token/> therefore leaves its value null; the end event it consumes does no harm, because
	 * only the end of restore stops the loop. Unknown elements are skipped, a repeated token,
	 * userid or parent keeps the last value, and the loop also ends when the reader runs out of
	 * events.
	 */
	public static RestoreFilesRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		String _temptoken = null;
		String _tempuserid = null;
		String _tempparent = null;
		// Starts empty rather than null, so the built request holds an empty list when no fileid
		// elements arrive. Each fileid appends in document order, e.g.
		// <fileid>7</fileid><fileid>9</fileid> gives [7, 9].
		ArrayList<String> _tempfileid = new ArrayList<String>();
		
		XMLEvent e;
        String name;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_temptoken = next.asCharacters().getData();
        				}
        			}
    			}
                else if ("userid".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempuserid = next.asCharacters().getData();
        				}
        			}
    			}
                else if ("parent".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempparent = next.asCharacters().getData();
        				}
        			}
    			}
                else if ("fileid".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempfileid.add(next.asCharacters().getData());
        				}
        			}
    			}
            }
            else if (e.getEventType() == END_ELEMENT) {
                // Stopping here leaves any events after the request body unread in the reader for
                // the caller.
                if ("restore".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

		return new RestoreFilesRequest(_temptoken, _tempuserid, _tempparent, _tempfileid);
	}

	/**
	 * Writes a complete document rooted at restore. Each scalar element is written only when its
	 * value is non-null, and fileid is repeated once per list entry, so a null list and an empty
	 * list both produce no fileid elements.
	 */
	public static void writeToXMLStream(RestoreFilesRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		// The encoding given here is only declared in the prolog; the bytes follow whatever
		// encoding the writer was created with.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("restore");
			if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();

			}
			
			if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();

			}
			
			if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();

			}
			
			if (model.getFileid() != null) {
			for (String value : model.getFileid()) {
				xmlsw.writeStartElement("fileid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();

				
			}
			}
			
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same elements in the same order, with the same null omissions, as
	 * writeToXMLStream, but as events for an event writer.
	 */
	public static void writeToXMLEvent(RestoreFilesRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("restore"));
			if (model.getToken() != null) {
				StaxUtils.writeElementAndContent(xmlew,"token", model.getToken()); 		}

			
			if (model.getUserid() != null) {
				StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid()); 		}

			
			if (model.getParent() != null) {
				StaxUtils.writeElementAndContent(xmlew,"parent", model.getParent()); 		}

			
			if (model.getFileid() != null) {
				for (String value : model.getFileid()) {
					StaxUtils.writeElementAndContent(xmlew,"fileid", value);  		
				}
			}

		xmlew.add(StaxUtils.createEndElement("restore"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	/**
	 * Keeps the request reference it was given and serializes it on demand through whichever
	 * writer the client layer supplies.
	 */
	public static class RestoreFilesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		RestoreFilesRequest req;
		
		public RestoreFilesRequestStaxRequest(RestoreFilesRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RestoreFilesRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RestoreFilesRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}	
	}
	
	/**
	 * model stays null until readXMLEvent has run, so getModel gives a result only after reading.
	 */
	public static class RestoreFilesRequestStaxModel implements StaxRequestModel {
		private RestoreFilesRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = RestoreFilesRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public RestoreFilesRequest getModel() {
			return model;
		}
	
	}
}
