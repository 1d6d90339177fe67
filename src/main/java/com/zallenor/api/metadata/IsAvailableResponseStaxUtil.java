/*
 * Maps the isavailable response XML as a parser over XMLEventReader plus writers for
 * XMLStreamWriter and XMLEventWriter. IsAvailableResponseStaxResponse parses a reply on the client
 * side and keeps the result. IsAvailableResponseStaxModel wraps a response and writes it through
 * whichever writer kind the caller has. Unlike the helper's save, neither writer flushes, so
 * flushing falls to the owner of the writer.
 */
package com.zallenor.api.metadata;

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

public class IsAvailableResponseStaxUtil implements XMLStreamConstants {
   /**
    * Stops at the isavailable end tag or the end of input. Status stays 0 and logmessage stays
    * null unless text directly follows their start tag, and status text that is not an integer
    * makes parseInt throw.
    */
   public static IsAvailableResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus = 0;
            String _templogmessage = null;

      while (xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();

            if ("status".equals(name) && xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters()) {
                     _tempstatus = Integer.parseInt(next.asCharacters().getData());
               }
            }
            else if ("logmessage".equals(name) && xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters()) {
                     _templogmessage = next.asCharacters().getData();
               }
            }

         }
         else if (e.getEventType() == END_ELEMENT && "isavailable".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new IsAvailableResponse((int)_tempstatus,(String)_templogmessage);
   }

   public static void writeToXMLStream(IsAvailableResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
      // The utf-8 argument only fills the XML header; the real byte encoding belongs to the
      // writer.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("isavailable");

      // Status is always written, as the text from APIUtils.toString, so a status of 0 still
      // produces an element.
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      // A null log message produces no element, as in writeToXMLEvent, and reads back as null.
      if (model.getLogmessage() != null) {
         xmlsw.writeStartElement("logmessage");
         xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   public static void writeToXMLEvent(IsAvailableResponse model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("isavailable"));

      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      if (model.getLogmessage() != null)
         StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());

      xmlew.add(StaxUtils.createEndElement("isavailable"));
      xmlew.add(StaxUtils.createEndDocument());
   }




   /**
    * rsp is null until readFromXMLEvent runs, so getResponse returns null before the reply is
    * parsed.
    */
   public static class IsAvailableResponseStaxResponse extends HttpClienletStaxResponse {
      IsAvailableResponse rsp;

      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         rsp = IsAvailableResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public IsAvailableResponse getResponse() {
         return rsp;
      }
  }
  /**
   * A null model makes both write methods throw NullPointerException when they read its status.
   */
  public static class IsAvailableResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
      private IsAvailableResponse model;
      public IsAvailableResponseStaxModel(IsAvailableResponse model) {
          this.model = model;
      }

      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          IsAvailableResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
          IsAvailableResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
  }


}
