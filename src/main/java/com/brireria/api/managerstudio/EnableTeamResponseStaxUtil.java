/*
 * Turns EnableTeamResponse into XML and back under an enableteam root element with status and
 * commercialid children. The client-side EnableTeamResponseStaxResponse feeds the incoming event
 * reader to readFromXMLEvent and keeps the result. The server-side EnableTeamResponseStaxModel
 * wraps a response for either the stream writer or the event writer. Both fields are primitives,
 * so both writers emit both children every time, status first.
 */
package com.brireria.api.managerstudio;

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

public class EnableTeamResponseStaxUtil 
                    implements XMLStreamConstants 
{

    public static class EnableTeamResponseStaxResponse 
                        extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent runs; getResponse returns whatever the last read produced.
         */
        EnableTeamResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = EnableTeamResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public EnableTeamResponse getResponse() {
            return rsp;
        }
    }
    public static class EnableTeamResponseStaxModel 
        implements StaxResponseModel, StaxEventResponseModel {
        private EnableTeamResponse model;
        /**
         * The model must not be null: both writers call its getters right after writing the root
         * start element.
         */
        public EnableTeamResponseStaxModel(EnableTeamResponse model) {
            this.model = model;
        }
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
           EnableTeamResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
           EnableTeamResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    
    }
    // Reads child elements until the closing enableteam element
    public static EnableTeamResponse readFromXMLEvent(XMLEventReader xmler)
                                     throws XMLStreamException
   {
      XMLEvent e;
      String name;
      XMLEvent next;
      // Both locals start at 0, so a missing element gives 0 in the result, the same value the
      // writers send for an unset field.
      int _tempstatus = 0;
      long _tempcommercialid = 0;
   
      // Children may arrive in any order, because each start tag is matched by name; unknown
      // elements are passed over.
      while (xmler.hasNext()) {
         e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            name = e.asStartElement().getName().getLocalPart();
            // Integer.parseInt turns "200" into 200, but non-numeric text throws
            // NumberFormatException, which is unchecked.
            if ("status".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempstatus = Integer.parseInt(next.asCharacters().getData());
}
            }  else
            if ("commercialid".equals(name)) {
// Long.parseLong accepts values up to 9223372036854775807; larger or non-numeric text throws
// NumberFormatException.
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempcommercialid = Long.parseLong(next.asCharacters().getData());
}
            } 
         } else
         if (e.getEventType() == END_ELEMENT) {
            name = e.asEndElement().getName().getLocalPart();
            // The end tags of status and commercialid are ignored here; only enableteam ends the
            // read.
            if ("enableteam".equals(name))
               break;
         }
      } // while
      return new EnableTeamResponse(_tempstatus 
                                   ,_tempcommercialid 
                                   );
   }
   public static void writeToXMLStream(EnableTeamResponse model, XMLStreamWriter xmlsw)
                                            throws XMLStreamException
   {
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("enableteam");
   
// Written without a null check, because status and commercialid are primitives that always hold a
// number.
xmlsw.writeStartElement("status");
xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
xmlsw.writeEndElement();
xmlsw.writeStartElement("commercialid");
xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
xmlsw.writeEndElement();
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }
   public static void writeToXMLEvent(EnableTeamResponse model, XMLEventWriter xmlew)
                                            throws XMLStreamException
   {
      // Writes the same root name and child order as writeToXMLStream through StaxUtils, so the
      // reader accepts the output of either writer.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("enableteam"));
   
StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
      xmlew.add(StaxUtils.createEndElement("enableteam"));
      xmlew.add(StaxUtils.createEndDocument());
   }
   
}
