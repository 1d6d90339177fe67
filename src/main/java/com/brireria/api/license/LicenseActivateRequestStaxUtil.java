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
 * The StAX Util for LicenseActivateRequest.
 */
public class LicenseActivateRequestStaxUtil implements XMLStreamConstants
{
   /////////////////////////////////////////////////////////////////////////////////////
   // Collab methods, for StAX Event XML reuse only.                                  //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Collab method<br/>
    * <br/>
    * Read LicenseActivateRequest from XMLEventReader which from repeated fields of other message.
    *
    * @param xmler the XMLEventReader which hit the new start element of this type.
    * @return LicenseActivateRequest read from XMLEventReader
    * @throws XMLStreamException by XMLStreamException
    */
   public static LicenseActivateRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
   {
      // Each field stays null unless its element is present and carries text.
      String _temppublickey = null;
      String _tempencodedsymmetrickey = null;
      String _tempencodedlicense = null;
      String _tempsignature = null;

      while (xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();

         if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();

            // Only the first event after each start tag is read, so text split across several
            // character events is truncated to its first part.
            if ("publickey".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _temppublickey = next.asCharacters().getData();
               }
            }
            else if ("encodedsymmetrickey".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _tempencodedsymmetrickey = next.asCharacters().getData();
               }
            }
            else if ("encodedlicense".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _tempencodedlicense = next.asCharacters().getData();
               }
            }
            else if ("signature".equals(name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters())
               {
                  _tempsignature = next.asCharacters().getData();
               }
            }
         }
         else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
         {
            // The request ends at the closing activate tag; unknown elements along the way are
            // skipped.
            if ("activate".equals(e.asEndElement().getName().getLocalPart()))
            {
               break;
            }
         }
      }

      return new LicenseActivateRequest(_temppublickey, _tempencodedsymmetrickey, _tempencodedlicense, _tempsignature);
   }

   /**
    * Collab method<br/>
    * <br/>
    * Write LicenseActivateRequest to XMLEventWriter from repeated fields of other message.
    *
    * @param model the model that being written to the stream.
    * @param xmlew the XMLEventWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLEvent(LicenseActivateRequest model, XMLEventWriter xmlew) throws XMLStreamException
   {
      // Writes a whole document, with start and end document events, around the activate element.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("activate"));


      // Each null field is omitted, so a round trip keeps it null.
      if (model.getPublickey() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "publickey", model.getPublickey());
      }

      if (model.getEncodedsymmetrickey() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "encodedsymmetrickey", model.getEncodedsymmetrickey());
      }

      if (model.getEncodedlicense() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "encodedlicense", model.getEncodedlicense());
      }

      if (model.getSignature() != null)
      {
         StaxUtils.writeElementAndContent(xmlew, "signature", model.getSignature());
      }

      xmlew.add(StaxUtils.createEndElement("activate"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /////////////////////////////////////////////////////////////////////////////////////
   // For StAX Stream XML only.                                                       //
   /////////////////////////////////////////////////////////////////////////////////////

   /**
    * Stream method<br/>
    * <br/>
    * Write LicenseActivateRequest to XMLStreamWriter.
    *
    * @param model the model that being written to the stream.
    * @param xmlsw the XMLStreamWriter which hit the new start element of this type.
    * @throws XMLStreamException by XMLStreamException
    */
   public static void writeToXMLStream(LicenseActivateRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
   {
      // Elements are written in the fixed order publickey, encodedsymmetrickey, encodedlicense,
      // signature; the reader does not depend on this order.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("activate");

      if (model.getPublickey() != null)
      {
         xmlsw.writeStartElement("publickey");
         xmlsw.writeCharacters(APIUtils.toString(model.getPublickey()));
         xmlsw.writeEndElement();
      }

      if (model.getEncodedsymmetrickey() != null)
      {
         xmlsw.writeStartElement("encodedsymmetrickey");
         xmlsw.writeCharacters(APIUtils.toString(model.getEncodedsymmetrickey()));
         xmlsw.writeEndElement();
      }

      if (model.getEncodedlicense() != null)
      {
         xmlsw.writeStartElement("encodedlicense");
         xmlsw.writeCharacters(APIUtils.toString(model.getEncodedlicense()));
         xmlsw.writeEndElement();
      }

      if (model.getSignature() != null)
      {
         xmlsw.writeStartElement("signature");
         xmlsw.writeCharacters(APIUtils.toString(model.getSignature()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /////////////////////////////////////////////////////////////////////////////////////////////////
   // For HttpClient. Those method are the same as the main methods, but now in model version     //
   /////////////////////////////////////////////////////////////////////////////////////////////////
   public static class LicenseActivateRequestStaxModel implements StaxRequestModel
   {
      private LicenseActivateRequest model;

      public LicenseActivateRequestStaxModel()
      {
      }

      @Override
      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
      {
         // Replaces any earlier model; getModel returns null before this is called.
         this.model = readFromXMLEvent(xmler);
      }

      public LicenseActivateRequest getModel()
      {
         return model;
      }
   }

   public static class LicenseActivateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
   {
      /**
       * Held by reference, so changes made to req before sending show up in the body.
       */
      LicenseActivateRequest req;

      public LicenseActivateRequestStaxRequest(LicenseActivateRequest req)
      {
         this.req = req;
      }

      @Override
      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      {
         LicenseActivateRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }

      @Override
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
      {
         LicenseActivateRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
   }
}
