/*
 * Maps the isavailable request XML in three forms: a parser over an XMLEventReader, a writer for
 * XMLStreamWriter and a writer for XMLEventWriter. IsAvailableRequestStaxRequest wraps a request
 * to be sent and writes it through either writer kind. IsAvailableRequestStaxModel parses an
 * incoming request and keeps it. Neither writer flushes; the owner of the writer must do that.
 */
package com.zallenor.api.metadata;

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

public class IsAvailableRequestStaxUtil implements XMLStreamConstants {
   /**
    * Stops at the isavailable end tag or the end of input. It takes the one event after a pairid
    * start tag as the value and returns null when no text was read.
    */
   public static IsAvailableRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            String _temppairid = null;

      while (xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();

            if ("pairid".equals(name) && xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters()) {
                     _temppairid = next.asCharacters().getData();
               }
            }

         }
         else if (e.getEventType() == END_ELEMENT && "isavailable".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new IsAvailableRequest((String)_temppairid);
   }

   public static void writeToXMLStream(IsAvailableRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
      // The utf-8 is only the value declared in the header; the output encoding is fixed when the
      // writer is made.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("isavailable");

      // Skips the element for a null pair id, as writeToXMLEvent does, so both writers produce the
      // same structure.
      if (model.getPairid() != null) {
         xmlsw.writeStartElement("pairid");
         xmlsw.writeCharacters(APIUtils.toString(model.getPairid()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   public static void writeToXMLEvent(IsAvailableRequest model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("isavailable"));

      if (model.getPairid() != null)
         StaxUtils.writeElementAndContent(xmlew, "pairid", model.getPairid());

      xmlew.add(StaxUtils.createEndElement("isavailable"));
      xmlew.add(StaxUtils.createEndDocument());
   }




   /**
    * Keeps the request given at construction; a null request makes both write methods throw
    * NullPointerException at getPairid.
    */
   public static class IsAvailableRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      IsAvailableRequest req;

      public IsAvailableRequestStaxRequest(IsAvailableRequest req) {
         this.req = req;
      }

      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          IsAvailableRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
          IsAvailableRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
  }
  /**
   * model is null until readXMLEvent runs, so getModel returns null before parsing.
   */
  public static class IsAvailableRequestStaxModel implements StaxRequestModel {
      private IsAvailableRequest model;

      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
          model = IsAvailableRequestStaxUtil.readFromXMLEvent(xmler);
      }

      public IsAvailableRequest getModel() {
          return model;
      }
  }


}
