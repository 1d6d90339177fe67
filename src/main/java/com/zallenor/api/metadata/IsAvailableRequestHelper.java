/*
 * Converts an IsAvailableRequest to and from XML whose isavailable root holds an optional pairid
 * element. Load overloads turn a byte stream, a stream with a named encoding or a servlet request
 * body into an XMLEventReader for loadFromXMLEventReader. Save overloads turn an output stream or
 * servlet response into an XMLEventWriter for saveToXMLEventWriter, which writes the whole
 * document and flushes.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

@SuppressWarnings("unused")
public class IsAvailableRequestHelper {
   public static IsAvailableRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
      return loadFromXMLEventReader(xmler);
   }
   public static IsAvailableRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
      return loadFromXMLEventReader(xmler);
   }

   /**
    * Reads the body through getReader, so the request's character encoding applies and no encoding
    * argument is taken.
    */
   public static IsAvailableRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
      return loadFromXMLEventReader(xmler);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              IsAvailableRequest model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              String encoding,
                                              IsAvailableRequest model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToHttpServletResponse(HttpServletRequest req,
                                                HttpServletResponse rsp,
                                                IsAvailableRequest model) throws XMLStreamException, IOException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
      saveToXMLEventWriter(xmlew, model);
   }


   /**
    * Scans until the isavailable end tag or the end of input, matching local names at any depth,
    * and events after that end tag stay unread. The pair id stays null when no pairid element with
    * text is found.
    */
   public static IsAvailableRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
            String _temppairid = null;

      while (xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if (e.isStartElement()) {
            String name = e.asStartElement().getName().getLocalPart();

            // Only the one event right after the start tag is kept, so an empty pairid element
            // gives null rather than an empty string. If pairid appears twice, the later text
            // wins.
            if ("pairid".equals(name) && xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters()) {
                     _temppairid = next.asCharacters().getData();
               }
            }

         }
         else if (e.isEndElement() && "isavailable".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new IsAvailableRequest((String)_temppairid);
   }

   public static void saveToXMLEventWriter(XMLEventWriter xmlew, IsAvailableRequest model) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("isavailable"));

      // A null pair id is left out of the output entirely, and the loader reads that absence back
      // as null, so null survives a round trip.
      if (model.getPairid() != null)
         StaxUtils.writeElementAndContent(xmlew, "pairid", model.getPairid());

      xmlew.add(StaxUtils.createEndElement("isavailable"));
      xmlew.add(StaxUtils.createEndDocument());
      // Flushes so everything written reaches the output before the method returns.
      xmlew.flush();
   }
}
