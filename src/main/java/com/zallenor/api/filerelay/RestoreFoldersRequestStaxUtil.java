/*
 * Converts a folders restore request between XML and RestoreFoldersRequest objects using StAX.
 * readFromXMLEvent gathers token, userid, parent and every folderid until the closing restore
 * element, then builds the request. writeToXMLStream and writeToXMLEvent write the same restore
 * document through a cursor writer or an event writer. The nested request wrapper lets the client
 * layer serialize a request on demand, and the nested model fills itself from an event reader on
 * the receiving side. Null fields are omitted on write and read back as null.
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

public class RestoreFoldersRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Start elements are matched by local name only. For a recognised name the next event is
	 * consumed and kept only when it is character data, so <parent/> leaves parent null. Its
	 * consumed end event is harmless because only the end of restore ends the loop. Unrecognised
	 * elements are passed over, a repeated scalar element keeps its last value, and exhausting the
	 * reader also ends the loop.
	 */
	public static RestoreFoldersRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		String _temptoken = null;
		String _tempuserid = null;
		String _tempparent = null;
		// Begins as an empty list, so a request with no folderid elements reads back with an empty
		// list, not null. Values append in document order:
		// <folderid>3</folderid><folderid>5</folderid> yields [3, 5].
		ArrayList<String> _tempfolderid = new ArrayList<String>();
		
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
                else if ("folderid".equals(name)) {
        			if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
        				if (next.isCharacters()) {
        					_tempfolderid.add(next.asCharacters().getData());
        				}
        			}
    			}
            }
            else if (e.getEventType() == END_ELEMENT) {
                // Ending at the closing restore element leaves any later events in the reader for
                // the caller.
                if ("restore".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

		return new RestoreFoldersRequest(_temptoken, _tempuserid, _tempparent, _tempfolderid);
	}

	/**
	 * Writes a full document rooted at restore. token, userid and parent appear only when
	 * non-null, and folderid is written once per list entry, so a null list and an empty list both
	 * produce no folderid elements.
	 */
	public static void writeToXMLStream(RestoreFoldersRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		// This encoding is only named in the XML declaration; the actual bytes depend on how the
		// writer was created.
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
			
			if (model.getFolderid() != null) {
			for (String value : model.getFolderid()) {
				xmlsw.writeStartElement("folderid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();

				
			}
			}
			
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Same element order and omission rules as writeToXMLStream, emitted as events.
	 */
	public static void writeToXMLEvent(RestoreFoldersRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("restore"));
			if (model.getToken() != null) {
				StaxUtils.writeElementAndContent(xmlew,"token", model.getToken()); 		}

			
			if (model.getUserid() != null) {
				StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid()); 		}

			
			if (model.getParent() != null) {
				StaxUtils.writeElementAndContent(xmlew,"parent", model.getParent()); 		}

			
			if (model.getFolderid() != null) {
				for (String value : model.getFolderid()) {
					StaxUtils.writeElementAndContent(xmlew,"folderid", value);  		
				}
			}

		xmlew.add(StaxUtils.createEndElement("restore"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	/**
	 * Holds the request reference passed in and serializes it whenever the client layer asks,
	 * through either writer type.
	 */
	public static class RestoreFoldersRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		RestoreFoldersRequest req;
		
		public RestoreFoldersRequestStaxRequest(RestoreFoldersRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RestoreFoldersRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RestoreFoldersRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}	
	}
	
	/**
	 * model is null until readXMLEvent has been called, so getModel returns a request only after
	 * reading.
	 */
	public static class RestoreFoldersRequestStaxModel implements StaxRequestModel {
		private RestoreFoldersRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = RestoreFoldersRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public RestoreFoldersRequest getModel() {
			return model;
		}
	
	}
}
