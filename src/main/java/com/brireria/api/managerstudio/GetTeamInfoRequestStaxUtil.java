/*
 * Converts GetTeamInfoRequest to and from XML of the form getteaminfo containing one commercialid
 * element. readFromXMLEvent pulls events until the getteaminfo end tag. The two writers emit the
 * same document, either through an XMLStreamWriter or as events through an XMLEventWriter. The
 * nested StaxModel adapter fills a request from a reader on the receiving side, and the nested
 * StaxRequest wraps an existing request so an HTTP client can write it with either writer.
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

public class GetTeamInfoRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Matches elements by local name only, so prefixes are ignored and unknown elements are
	 * skipped. If the stream ends with no getteaminfo end tag, the loop runs out and the request
	 * is built from whatever it saw.
	 */
	public static GetTeamInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      
      long _tempcommercialid=0l;
      
      while(xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if(e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
         
        if("commercialid".equals(name)) {
           // Only the event right after the start tag is used. An empty commercialid gives an end
           // tag there, so the value stays 0. Padded or non-numeric text such as " 42" makes
           // Long.parseLong throw NumberFormatException.
           if(xmler.hasNext()) {
                XMLEvent next = xmler.nextEvent();
                if(next.isCharacters()) {
                 _tempcommercialid = Long.parseLong(next.asCharacters().getData());
                }
           }
        }
         
         }else if (e.getEventType() == END_ELEMENT) {
         // Only the closing root tag stops the read; the commercialid end tag has another name and
         // passes by.
         if("getteaminfo".equals(e.asEndElement().getName().getLocalPart())) {
            break;
         }
        
         }
      }
      
      return new GetTeamInfoRequest(
            _tempcommercialid
            );
   
   }
   
   public static void writeToXMLStream(GetTeamInfoRequest model,
         XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8","1.0");
        
        xmlsw.writeStartElement("getteaminfo");
        
        // commercialid is written even when it is 0, so a reader always finds it.
        xmlsw.writeStartElement("commercialid");
        xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndElement();
      
        
        xmlsw.writeEndDocument();

   }
   
   public static void writeToXMLEvent(GetTeamInfoRequest model,
         XMLEventWriter xmlew) throws XMLStreamException {
      
      xmlew.add(StaxUtils.createStartDocument());
      
      xmlew.add(StaxUtils.createStartElement("getteaminfo"));
      
      StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
      
      
      xmlew.add(StaxUtils.createEndElement("getteaminfo"));
      
      xmlew.add(StaxUtils.createEndDocument());

   }
   
   /**
    * getModel returns null until readXMLEvent has been called.
    */
   public static class GetTeamInfoRequestStaxModel implements StaxRequestModel {

      private GetTeamInfoRequest model;

      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         model = GetTeamInfoRequestStaxUtil.readFromXMLEvent(xmler);
      }

      public GetTeamInfoRequest getModel() {
         return model;
      }

   }

   /**
    * Keeps a reference to the request, not a copy, so changes made to it before writing show up in
    * the XML.
    */
   public static class GetTeamInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

      GetTeamInfoRequest req;

      public GetTeamInfoRequestStaxRequest(GetTeamInfoRequest req) {
         this.req = req;
      }

      public void sendToXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {
         GetTeamInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
         GetTeamInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
   }

}
