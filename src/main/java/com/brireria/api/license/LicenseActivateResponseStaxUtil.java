package com.brireria.api.license;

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

/**
 * The StAX Util for LicenseActivateResponse.
 */
public class LicenseActivateResponseStaxUtil implements XMLStreamConstants
{
   /////////////////////////////////////////////////////////////////////////////////////
   // Collab methods, for StAX Event XML reuse only.                                  //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Collab method<br/>
    * <br/>
    * Read LicenseActivateResponse from XMLEventReader which from repeated fields of other message.
    *
    * @param xmler the XMLEventReader which hit the new start element of this type.
    * @return LicenseActivateResponse read from XMLEventReader
    * @throws XMLStreamException by XMLStreamException
    */
   public static LicenseActivateResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
   {
      // A missing status element leaves this at 0, which reads as success.
      int _tempstatus = 0;

      while (xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();

         if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();

            if ("status".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  // Text that is not a valid int throws NumberFormatException out of this method.
                  _tempstatus = Integer.parseInt(next.asCharacters().getData());
               }
            }
         }
         else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
         {
            // Reading stops at the closing activate tag, matched by local name.
            if ("activate".equals(e.asEndElement().getName().getLocalPart()))
            {
               break;
            }
         }
      }

      return new LicenseActivateResponse(_tempstatus);
   }

   /**
    * Collab method<br/>
    * <br/>
    * Write LicenseActivateResponse to XMLEventWriter from repeated fields of other message.
    *
    * @param model the model that being written to the stream.
    * @param xmlew the XMLEventWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLEvent(LicenseActivateResponse model, XMLEventWriter xmlew) throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("activate"));

      // Status is always written, including 0.
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      xmlew.add(StaxUtils.createEndElement("activate"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /////////////////////////////////////////////////////////////////////////////////////
   // For StAX Stream XML only.                                                       //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Stream method<br/>
    * <br/>
    * Write LicenseActivateResponse to XMLStreamWriter.
    *
    * @param model the model that being written to the stream.
    * @param xmlsw the XMLStreamWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLStream(LicenseActivateResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
   {
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("activate");

      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /////////////////////////////////////////////////////////////////////////////////////////////////
   // For HttpClient. Those method are the same as the main methods, but now in model version     //
   /////////////////////////////////////////////////////////////////////////////////////////////////
   public static class LicenseActivateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
   {
      private LicenseActivateResponse model;

      public LicenseActivateResponseStaxModel(LicenseActivateResponse model)
      {
         this.model = model;
      }

      // The following is for write process as the HttpServer
      @Override
      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      {
         LicenseActivateResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      @Override
      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
      {
         LicenseActivateResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
   }

   public static class LicenseActivateResponseStaxResponse extends HttpClienletStaxResponse
   {
      LicenseActivateResponse rsp;

      @Override
      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
      {
         // rsp stays null until a response body has been read.
         this.rsp = LicenseActivateResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public LicenseActivateResponse getResponse()
      {
         return rsp;
      }
   }
}
