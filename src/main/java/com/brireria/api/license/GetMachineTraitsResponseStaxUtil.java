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
 * The StAX Util for GetMachineTraitsResponse.
 */
public class GetMachineTraitsResponseStaxUtil implements XMLStreamConstants
{
   /////////////////////////////////////////////////////////////////////////////////////
   // Collab methods, for StAX Event XML reuse only.                                  //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Collab method<br/>
    * <br/>
    * Read GetMachineTraitsResponse from XMLEventReader which from repeated fields of other message.
    *
    * @param xmler the XMLEventReader which hit the new start element of this type.
    * @return GetMachineTraitsResponse read from XMLEventReader
    * @throws XMLStreamException by XMLStreamException
    */
   public static GetMachineTraitsResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
   {
      // Zero is both the default and the success code, so a missing status reads as success.
      int _tempstatus = 0;
      String _tempmachinetraits = null;

      while (xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();

         if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();

            // Only the first event after the start tag is taken as the value.
            if ("status".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  // Integer.parseInt throws NumberFormatException on non-numeric or out-of-range
                  // text, for example "abc" or "2147483648".
                  _tempstatus = Integer.parseInt(next.asCharacters().getData());
               }
            }
            else if ("machinetraits".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _tempmachinetraits = next.asCharacters().getData();
               }
            }
         }
         else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
         {
            // The loop stops at the closing getmachinetraits tag, matched by local name.
            if ("getmachinetraits".equals(e.asEndElement().getName().getLocalPart()))
            {
               break;
            }
         }
      }

      return new GetMachineTraitsResponse(_tempstatus, _tempmachinetraits);
   }

   /**
    * Collab method<br/>
    * <br/>
    * Write GetMachineTraitsResponse to XMLEventWriter from repeated fields of other message.
    *
    * @param model the model that being written to the stream.
    * @param xmlew the XMLEventWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLEvent(GetMachineTraitsResponse model, XMLEventWriter xmlew) throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("getmachinetraits"));

      // Status is a primitive, so it is always written, even when it is 0.
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      // A null machinetraits value is omitted rather than written as an empty element.
      if (model.getMachinetraits() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "machinetraits", model.getMachinetraits());
      }

      xmlew.add(StaxUtils.createEndElement("getmachinetraits"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /////////////////////////////////////////////////////////////////////////////////////
   // For StAX Stream XML only.                                                       //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Stream method<br/>
    * <br/>
    * Write GetMachineTraitsResponse to XMLStreamWriter.
    *
    * @param model the model that being written to the stream.
    * @param xmlsw the XMLStreamWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLStream(GetMachineTraitsResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
   {
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("getmachinetraits");

      xmlsw.writeStartElement("status");
      // For example, a status of 3 is written as <status>3</status>.
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      if (model.getMachinetraits() != null)
      {
         xmlsw.writeStartElement("machinetraits");
         xmlsw.writeCharacters(APIUtils.toString(model.getMachinetraits()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /////////////////////////////////////////////////////////////////////////////////////////////////
   // For HttpClient. Those method are the same as the main methods, but now in model version     //
   /////////////////////////////////////////////////////////////////////////////////////////////////
   public static class GetMachineTraitsResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
   {
      private GetMachineTraitsResponse model;

      public GetMachineTraitsResponseStaxModel(GetMachineTraitsResponse model)
      {
         this.model = model;
      }

      // The following is for write process as the HttpServer
      @Override
      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      {
         GetMachineTraitsResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      @Override
      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
      {
         GetMachineTraitsResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
   }

   public static class GetMachineTraitsResponseStaxResponse extends HttpClienletStaxResponse
   {
      GetMachineTraitsResponse rsp;

      @Override
      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
      {
         // Until this runs, getResponse returns null.
         this.rsp = GetMachineTraitsResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public GetMachineTraitsResponse getResponse()
      {
         return rsp;
      }
   }
}
