/*
 * Turns AddTeamMemberResponse into XML and back under an addteammember root element with one
 * status child. On the client, AddTeamMemberResponseStaxResponse passes the incoming event reader
 * to readFromXMLEvent and keeps the result. On the server, AddTeamMemberResponseStaxModel wraps a
 * response and passes it to the stream writer or the event writer. Both writers emit status every
 * time, because it is a primitive int.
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

public class AddTeamMemberResponseStaxUtil 
                    implements XMLStreamConstants 
{

    public static class AddTeamMemberResponseStaxResponse 
                        extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has been called, so getResponse returns null before that
         * point.
         */
        AddTeamMemberResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AddTeamMemberResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public AddTeamMemberResponse getResponse() {
            return rsp;
        }
    }
    public static class AddTeamMemberResponseStaxModel 
        implements StaxResponseModel, StaxEventResponseModel {
        private AddTeamMemberResponse model;
        /**
         * A null model here makes both write methods throw NullPointerException once the root
         * start element has been written.
         */
        public AddTeamMemberResponseStaxModel(AddTeamMemberResponse model) {
            this.model = model;
        }
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
           AddTeamMemberResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
           AddTeamMemberResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    
    }
    // Reads child elements until the closing addteammember element
    public static AddTeamMemberResponse readFromXMLEvent(XMLEventReader xmler)
                                     throws XMLStreamException
   {
      XMLEvent e;
      String name;
      XMLEvent next;
      // Stays 0 when the reply has no status element, so a missing status cannot be told apart
      // from a status of 0.
      int _tempstatus = 0;
   
      while (xmler.hasNext()) {
         e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            name = e.asStartElement().getName().getLocalPart();
            // Integer.parseInt reads "-1" as -1, but text outside the int range, such as
            // "3000000000", or non-numeric text throws NumberFormatException.
            if ("status".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempstatus = Integer.parseInt(next.asCharacters().getData());
}
            } 
         } else
         if (e.getEventType() == END_ELEMENT) {
            name = e.asEndElement().getName().getLocalPart();
            // Only the root's end tag stops the loop; status's own end tag passes through. If the
            // stream ends first, the status read so far is still returned.
            if ("addteammember".equals(name))
               break;
         }
      } // while
      return new AddTeamMemberResponse(_tempstatus 
                                     );
   }
   public static void writeToXMLStream(AddTeamMemberResponse model, XMLStreamWriter xmlsw)
                                            throws XMLStreamException
   {
      // "utf-8" is declared in the header only; the actual byte encoding comes from how the writer
      // was created.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("addteammember");
   
// status is written unconditionally, so a reply of 0 is sent as <status>0</status> rather than
// left out.
xmlsw.writeStartElement("status");
xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
xmlsw.writeEndElement();
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }
   public static void writeToXMLEvent(AddTeamMemberResponse model, XMLEventWriter xmlew)
                                            throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("addteammember"));
   
StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      xmlew.add(StaxUtils.createEndElement("addteammember"));
      xmlew.add(StaxUtils.createEndDocument());
   }
   
}
