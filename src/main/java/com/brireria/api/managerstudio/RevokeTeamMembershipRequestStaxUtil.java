/*
 * Converts RevokeTeamMembershipRequest to and from XML rooted at revoketeammembership, with a
 * commercialid element and an optional userid element. readFromXMLEvent pulls events until the
 * root end tag. The two writers produce the same layout through an XMLStreamWriter or an
 * XMLEventWriter. The StaxModel adapter builds a request from a reader on the receiving side, and
 * the StaxRequest wraps an existing request so a client can send it with either writer.
 */
package com.brireria.api.managerstudio;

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

public class RevokeTeamMembershipRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Matches elements by local name in any order. Unknown ones are skipped, repeats overwrite
	 * earlier values, and a missing userid leaves null.
	 */
	public static RevokeTeamMembershipRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      
      long _tempcommercialid=0l;
      String _tempuserid=null;
      
      while(xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if(e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
         
        if("commercialid".equals(name)) {
           // Only the event right after the start tag is used. Non-numeric text makes
           // Long.parseLong throw NumberFormatException, while an empty element leaves 0.
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempcommercialid = Long.parseLong(next.asCharacters().getData());
                }
           }
        }
        else if("userid".equals(name)) {
           // The text is kept exactly as delivered, surrounding whitespace included, since it is
           // neither trimmed nor parsed.
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempuserid = next.asCharacters().getData();
                }
           }
        }
         
         }else if (e.getEventType() == END_ELEMENT) {
         // Ends the read at the closing root tag; the commercialid and userid end tags have other
         // names and pass by.
         if("revoketeammembership".equals(e.asEndElement().getName().getLocalPart())) {
            break;
         }
        
         }
      }
      
      return new RevokeTeamMembershipRequest(
            _tempcommercialid,
            _tempuserid
            );
   
   }
   
   public static void writeToXMLStream(RevokeTeamMembershipRequest model,
         XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8","1.0");
        
        xmlsw.writeStartElement("revoketeammembership");
        
        // commercialid is always emitted, even as 0, while userid is emitted only when it is
        // non-null.
        xmlsw.writeStartElement("commercialid");
        xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
        xmlsw.writeEndElement();
      
        if(model.getUserid() != null) {
        xmlsw.writeStartElement("userid");
        xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
        xmlsw.writeEndElement();
      
        }
        
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndDocument();

   }
   
   public static void writeToXMLEvent(RevokeTeamMembershipRequest model,
         XMLEventWriter xmlew) throws XMLStreamException {
      
      xmlew.add(StaxUtils.createStartDocument());
      
      xmlew.add(StaxUtils.createStartElement("revoketeammembership"));
      
      StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
      
      // Matches the stream writer's null check, so both writers produce the same elements for a
      // given request.
      if(null != model.getUserid()) {
         StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }
      
      xmlew.add(StaxUtils.createEndElement("revoketeammembership"));
      
      xmlew.add(StaxUtils.createEndDocument());

   }
   
   public static class RevokeTeamMembershipRequestStaxModel implements StaxRequestModel {

      private RevokeTeamMembershipRequest model;

      /**
       * getModel returns null until this has been called.
       */
      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         model = RevokeTeamMembershipRequestStaxUtil.readFromXMLEvent(xmler);
      }

      public RevokeTeamMembershipRequest getModel() {
         return model;
      }

   }

   public static class RevokeTeamMembershipRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

      RevokeTeamMembershipRequest req;

      public RevokeTeamMembershipRequestStaxRequest(RevokeTeamMembershipRequest req) {
         this.req = req;
      }

      public void sendToXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {
         RevokeTeamMembershipRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
         RevokeTeamMembershipRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
   }

}
