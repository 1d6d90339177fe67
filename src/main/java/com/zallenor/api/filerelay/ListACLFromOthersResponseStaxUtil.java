/*
 * Converts ListACLFromOthersResponse to and from a document rooted at listaclfromothers, the same
 * root name the request uses. The reader collects the status and hands each entry element to
 * ListACLFromOthersEntryStaxUtil, which consumes it up to its closing tag. The writers emit the
 * status and then each entry through the same helper. The nested classes connect the reader to
 * HttpClienletStaxResponse and the writers to the StaxResponseModel interfaces.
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

@SuppressWarnings("unused")
public class ListACLFromOthersResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Starts with an empty list, so a document with no entries yields an empty list, never null,
	 * and status stays 0 when its element is absent or empty. Example: status 0 followed by two
	 * entry elements gives a response with status 0 and two entries in document order.
	 */
	public static ListACLFromOthersResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus = 0;
            java.util.ArrayList<ListACLFromOthersEntry> _tempentrys = new java.util.ArrayList<com.zallenor.api.filerelay.ListACLFromOthersEntry>();

		 XMLEvent e;
         String name = null;
         while (xmler.hasNext()) { 
           e = xmler.nextEvent();

           if (e.getEventType() == START_ELEMENT) { 
             name = e.asStartElement().getName().getLocalPart();

			if ("status".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 // Integer.parseInt throws NumberFormatException on status text it cannot read,
                 // and the exception propagates to the caller.
                 if(next.isCharacters())
                 	_tempstatus = Integer.parseInt(next.asCharacters().getData());
             } else if ("entry".equals(name) && xmler.hasNext()) {
                 // The helper is called right after the entry start tag and returns after
                 // consuming the entry's end tag. That end tag therefore never reaches this loop
                 // and cannot be mistaken for the root's.
                 _tempentrys.add(ListACLFromOthersEntryStaxUtil.readFromXMLEvent(xmler));
             }
           } else if (e.getEventType() == END_ELEMENT) {
               name = e.asEndElement().getName().getLocalPart();
               if ("listaclfromothers".equals(name)) {
                 break;
               }
           }
         }

		return new ListACLFromOthersResponse(
			_tempstatus,
			_tempentrys
		);
	}

    public static void writeToXMLStream(ListACLFromOthersResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        
        xmlsw.writeStartElement("listaclfromothers");

            // Status is a primitive and is always written, even when it is 0.
            xmlsw.writeStartElement("status");
            	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
            // A null list writes no entries, and the reader turns that back into an empty list.
            if(model.getEntrys()!=null) {
                for (ListACLFromOthersEntry refmodel:model.getEntrys()) {
                    ListACLFromOthersEntryStaxUtil.writeToXMLStream(refmodel,xmlsw);
                }
            }

            

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ListACLFromOthersResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        
        xmlew.add(StaxUtils.createStartElement("listaclfromothers"));

            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
            	
            if(model.getEntrys()!=null) {
                for (ListACLFromOthersEntry refmodel:model.getEntrys()) {
                    ListACLFromOthersEntryStaxUtil.writeToXMLEvent(refmodel,xmlew);
                }
            }

            

        xmlew.add(StaxUtils.createEndElement("listaclfromothers"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ListACLFromOthersResponseStaxResponse extends HttpClienletStaxResponse {
        com.zallenor.api.filerelay.ListACLFromOthersResponse rsp;
        /**
         * Stores the parsed response; getResponse returns null until this has been called.
         */
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                this.rsp = ListACLFromOthersResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public com.zallenor.api.filerelay.ListACLFromOthersResponse getResponse() {
            return this.rsp;
        }
    }

     /**
      * Wraps the response given at construction so either writer can serialize it as a full
      * document.
      */
     public static class ListACLFromOthersResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ListACLFromOthersResponse model;

        public ListACLFromOthersResponseStaxModel(ListACLFromOthersResponse model) {
            this.model= model;
        }

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListACLFromOthersResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

       public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
                	ListACLFromOthersResponseStaxUtil.writeToXMLEvent(model, xmlew);
            }
        }
    }
