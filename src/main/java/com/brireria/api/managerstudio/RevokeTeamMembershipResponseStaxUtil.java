/*
 * Converts RevokeTeamMembershipResponse to and from XML rooted at revoketeammembership, the same
 * root name the request uses, holding one status element. readFromXMLEvent scans events until that
 * root closes. The two writers emit matching documents through an XMLStreamWriter or an
 * XMLEventWriter. The StaxModel adapter wraps a response for writing on the serving side, and the
 * StaxResponse holder fills one from a reader on the client side.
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

public class RevokeTeamMembershipResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Compares local names only, so a prefixed status still matches. Other elements are ignored,
	 * and a later status overrides an earlier one.
	 */
	public static RevokeTeamMembershipResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      
      int _tempstatus=0;
      
      while(xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if(e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
         
        if("status".equals(name)) {
           // Only the next event is examined. Text "3" gives status 3, an empty element leaves 0,
           // and text that is not an int makes Integer.parseInt throw NumberFormatException.
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempstatus = Integer.parseInt(next.asCharacters().getData());
                }
           }
        }
         
         }else if (e.getEventType() == END_ELEMENT) {
         // If the root never closes, the loop ends when the reader runs out, and the status read
         // so far is returned.
         if("revoketeammembership".equals(e.asEndElement().getName().getLocalPart())) {
            break;
         }
        
         }
      }
      
      return new RevokeTeamMembershipResponse(
            _tempstatus
            );
   
   }
   
   public static void writeToXMLStream(RevokeTeamMembershipResponse model,
         XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8","1.0");
        
        xmlsw.writeStartElement("revoketeammembership");
        
        // status is written even when it is 0, so the element is always present.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndDocument();

   }
   
   public static void writeToXMLEvent(RevokeTeamMembershipResponse model,
         XMLEventWriter xmlew) throws XMLStreamException {
      
      xmlew.add(StaxUtils.createStartDocument());
      
      xmlew.add(StaxUtils.createStartElement("revoketeammembership"));
      
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      
      
      xmlew.add(StaxUtils.createEndElement("revoketeammembership"));
      
      xmlew.add(StaxUtils.createEndDocument());

   }
   public static class RevokeTeamMembershipResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

      private RevokeTeamMembershipResponse model;
      
      public RevokeTeamMembershipResponseStaxModel(RevokeTeamMembershipResponse model) {
         this.model = model;
      }

      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
         RevokeTeamMembershipResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException {
         RevokeTeamMembershipResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }

   }

   public static class RevokeTeamMembershipResponseStaxResponse extends HttpClienletStaxResponse {

      RevokeTeamMembershipResponse rsp;

      /**
       * Overwrites any earlier response; getResponse yields null before the first call.
       */
      public void readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
         rsp =  
             RevokeTeamMembershipResponseStaxUtil.readFromXMLEvent(xmler);

      }

      public RevokeTeamMembershipResponse getResponse() {
         return rsp;
      }
   }

}
