package com.brireria.api.license;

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

/**
 * The StAX Util for GetMachineTraitsRequest.
 */
public class GetMachineTraitsRequestStaxUtil implements XMLStreamConstants
{
   /////////////////////////////////////////////////////////////////////////////////////
   // Collab methods, for StAX Event XML reuse only.                                  //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Collab method<br/>
    * <br/>
    * Read GetMachineTraitsRequest from XMLEventReader which from repeated fields of other message.
    *
    * @param xmler the XMLEventReader which hit the new start element of this type.
    * @return GetMachineTraitsRequest read from XMLEventReader
    * @throws XMLStreamException by XMLStreamException
    */
   public static GetMachineTraitsRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
   {
      // Stays null when no time element carries text, and then the request is built with a null
      // time.
      String _temptime = null;

      // Reads up to the closing getmachinetraits tag, or to the end of input if that tag never
      // appears.
      while (xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();

         if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();

            // Only the first event after the start tag is taken as the value, so an empty element
            // leaves the field null.
            if ("time".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _temptime = next.asCharacters().getData();
               }
            }
         }
         else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
         {
            // Matching is by local name only, so a nested element with the same name would end the
            // loop early.
            if ("getmachinetraits".equals(e.asEndElement().getName().getLocalPart()))
            {
               break;
            }
         }
      }

      return new GetMachineTraitsRequest(_temptime);
   }

   /**
    * Collab method<br/>
    * <br/>
    * Write GetMachineTraitsRequest to XMLEventWriter from repeated fields of other message.
    *
    * @param model the model that being written to the stream.
    * @param xmlew the XMLEventWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLEvent(GetMachineTraitsRequest model, XMLEventWriter xmlew) throws XMLStreamException
   {
      // Each call emits a whole document, not just an element.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("getmachinetraits"));


      // A null time is left out, so reading it back yields null again.
      if (model.getTime() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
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
    * Write GetMachineTraitsRequest to XMLStreamWriter.
    *
    * @param model the model that being written to the stream.
    * @param xmlsw the XMLStreamWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLStream(GetMachineTraitsRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
   {
      // The declared encoding must match the encoding of the writer's underlying output.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("getmachinetraits");

      // Omitting the element keeps a null time from being written as text.
      if (model.getTime() != null)
      {
         xmlsw.writeStartElement("time");
         xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /////////////////////////////////////////////////////////////////////////////////////////////////
   // For HttpClient. Those method are the same as the main methods, but now in model version     //
   /////////////////////////////////////////////////////////////////////////////////////////////////
   public static class GetMachineTraitsRequestStaxModel implements StaxRequestModel
   {
      private GetMachineTraitsRequest model;

      public GetMachineTraitsRequestStaxModel()
      {
      }

      @Override
      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
      {
         // Replaces any model read earlier, and stays null until this is called.
         this.model = readFromXMLEvent(xmler);
      }

      public GetMachineTraitsRequest getModel()
      {
         return model;
      }
   }

   public static class GetMachineTraitsRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
   {
      /**
       * Held by reference and serialized only when the client asks for the body.
       */
      GetMachineTraitsRequest req;

      public GetMachineTraitsRequestStaxRequest(GetMachineTraitsRequest req)
      {
         this.req = req;
      }

      @Override
      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      {
         GetMachineTraitsRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }

      @Override
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
      {
         GetMachineTraitsRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
   }
}
