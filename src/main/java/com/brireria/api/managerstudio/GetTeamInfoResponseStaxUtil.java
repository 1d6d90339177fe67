/*
 * Converts GetTeamInfoResponse to and from XML rooted at getteaminfo, holding status, maxusercount
 * and one member element per team member. Member bodies go to TeamMemberStaxUtil in both
 * directions, while this class handles the root and the two integer fields. The StaxModel adapter
 * wraps a finished response for the stream or event writer. The StaxResponse holder fills a
 * response from an event reader on the client side.
 */
package com.brireria.api.managerstudio;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetTeamInfoResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events by local name until the getteaminfo end tag and ignores unknown elements. A
	 * repeated status or maxusercount keeps the last value seen.
	 */
	public static GetTeamInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      
      int _tempstatus=0;
      int _tempmaxusercount=0;
      ArrayList<TeamMember> _tempmember = new ArrayList<TeamMember>();
      
      while(xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if(e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
         
        if("status".equals(name)) {
           // Reads only the next event. Empty content leaves 0, and text like "ok" makes
           // Integer.parseInt throw NumberFormatException, which aborts the whole read.
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempstatus = Integer.parseInt(next.asCharacters().getData());
                }
           }
        }
        else if("maxusercount".equals(name)) {
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempmaxusercount = Integer.parseInt(next.asCharacters().getData());
                }
           }
        }
         else if("member".equals(name)) {
            
            
           // Hands the reader to TeamMemberStaxUtil just after the member start tag and appends
           // each result, so document order is kept. For example, three member elements give a
           // list of size three.
           if(xmler.hasNext()) {
             TeamMember t = TeamMemberStaxUtil.readFromXMLEvent(xmler);
             _tempmember.add(t);
           }
         }
         
         }else if (e.getEventType() == END_ELEMENT) {
         if("getteaminfo".equals(e.asEndElement().getName().getLocalPart())) {
            break;
         }
        
         }
      }
      
      // The member list here is never null, even with no member elements, unlike a response built
      // by hand.
      return new GetTeamInfoResponse(
            _tempstatus,
            _tempmaxusercount,
            _tempmember
            );
   
   }
   
   public static void writeToXMLStream(GetTeamInfoResponse model,
         XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8","1.0");
        
        xmlsw.writeStartElement("getteaminfo");
        
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
      
        xmlsw.writeStartElement("maxusercount");
        xmlsw.writeCharacters(APIUtils.toString(model.getMaxusercount()));
        xmlsw.writeEndElement();
      
        // A null list writes no member elements at all, and a reader turns that back into an empty
        // list rather than null.
        if(model.getMember() != null) {
      for(TeamMember refmodel:model.getMember()) {
            TeamMemberStaxUtil.writeToXMLStream(refmodel, xmlsw);
      }
      }
     
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndDocument();

   }
   
   public static void writeToXMLEvent(GetTeamInfoResponse model,
         XMLEventWriter xmlew) throws XMLStreamException {
      
      xmlew.add(StaxUtils.createStartDocument());
      
      xmlew.add(StaxUtils.createStartElement("getteaminfo"));
      
      // status and maxusercount are always written, even when they are 0.
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      
      StaxUtils.writeElementAndContent(xmlew, "maxusercount", model.getMaxusercount());
      
      if(null != model.getMember()) {
         for(TeamMember refmodel: model.getMember()) {
            TeamMemberStaxUtil.writeToXMLEvent(refmodel, xmlew);
         }
      }
      
      xmlew.add(StaxUtils.createEndElement("getteaminfo"));
      
      xmlew.add(StaxUtils.createEndDocument());

   }
   public static class GetTeamInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

      private GetTeamInfoResponse model;
      
      /**
       * Holds the given response by reference, so the writers read its fields at write time, not
       * at construction.
       */
      public GetTeamInfoResponseStaxModel(GetTeamInfoResponse model) {
         this.model = model;
      }

      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
         GetTeamInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException {
         GetTeamInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }

   }

   public static class GetTeamInfoResponseStaxResponse extends HttpClienletStaxResponse {

      GetTeamInfoResponse rsp;

      /**
       * Replaces any earlier result; getResponse returns null until this has run.
       */
      public void readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
         rsp =  
             GetTeamInfoResponseStaxUtil.readFromXMLEvent(xmler);

      }

      public GetTeamInfoResponse getResponse() {
         return rsp;
      }
   }

}
