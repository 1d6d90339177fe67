/*
 * Converts the field-less license-info request to and from XML whose whole body is an empty info
 * root element. The request wrapper hands the writers to HttpClienlet for sending, and the model
 * wrapper lets a receiver build the object by reading events.
 */
package com.brireria.api.license;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/*
   <info></info>
*/  
public class GetLicenseInfoRequestStaxUtil implements XMLStreamConstants {
 
   /**
    * Reads nothing from the reader and returns a fresh object, so the reader's position is left
    * where the caller put it.
    */
   public static GetLicenseInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      return new GetLicenseInfoRequest();
   }

   public static void writeToXMLStream(GetLicenseInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
      // Emits an XML declaration with utf-8 encoding and version 1.0 before the empty info
      // element.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("info");
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   public static void writeToXMLEvent(GetLicenseInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {
      // Builds the event form of the same document from StaxUtils event factories.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("info"));
      xmlew.add(StaxUtils.createEndElement("info"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   public static class GetLicenseInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      GetLicenseInfoRequest req;

      public GetLicenseInfoRequestStaxRequest(GetLicenseInfoRequest req) {
         this.req=req;
      }

      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
         GetLicenseInfoRequestStaxUtil.writeToXMLStream(req, xmlsw); 
      }

      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
         GetLicenseInfoRequestStaxUtil.writeToXMLEvent(req, xmlew); 
      }
   }

   /**
    * getModel returns null until readXMLEvent has been called.
    */
   public static class GetLicenseInfoRequestStaxModel implements StaxRequestModel {
      private GetLicenseInfoRequest model;

      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         model=GetLicenseInfoRequestStaxUtil.readFromXMLEvent(xmler);
      }

      public GetLicenseInfoRequest getModel() { return model; }
   }
    
}
