/*
 * Maps healthstatus XML in three forms: a parser over an XMLEventReader, a writer for
 * XMLStreamWriter and a writer for XMLEventWriter. Two nested adapters connect these to the HTTP
 * API types. One parses a reply on the client side and keeps the result; the other wraps a model
 * and writes it when asked. Neither writer here flushes, so the owner of the writer must do that.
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

public class HealthStatusResponseStaxUtil implements XMLStreamConstants {
   /**
    * Uses the same scan as the helper's loader: it stops at the healthstatus end tag or the end of
    * input and matches local names at any depth. It takes only the one event after a status start
    * tag and keeps 0 if none is read, while text that is not an integer makes parseInt throw.
    */
   public static HealthStatusResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus = 0;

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

         }
         else if (e.getEventType() == END_ELEMENT && "healthstatus".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new HealthStatusResponse((int)_tempstatus);
   }

   public static void writeToXMLStream(HealthStatusResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
      // The utf-8 here only fills the XML declaration; the actual output encoding was fixed when
      // the writer was created.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("healthstatus");

      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   public static void writeToXMLEvent(HealthStatusResponse model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("healthstatus"));

      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      xmlew.add(StaxUtils.createEndElement("healthstatus"));
      xmlew.add(StaxUtils.createEndDocument());
   }




   /**
    * rsp stays null until readFromXMLEvent has run, so getResponse returns null if it is called
    * before the reply is parsed.
    */
   public static class HealthStatusResponseStaxResponse extends HttpClienletStaxResponse {
      HealthStatusResponse rsp;

      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         rsp = HealthStatusResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public HealthStatusResponse getResponse() {
         return rsp;
      }
  }
  /**
   * Keeps the model it was given and writes it through whichever writer kind the caller supplies;
   * a null model makes either write method throw NullPointerException at getStatus.
   */
  public static class HealthStatusResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
      private HealthStatusResponse model;
      public HealthStatusResponseStaxModel(HealthStatusResponse model) {
          this.model = model;
      }

      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          HealthStatusResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
          HealthStatusResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
  }


}
