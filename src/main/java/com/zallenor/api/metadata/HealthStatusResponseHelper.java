/*
 * Converts a HealthStatusResponse to and from XML whose healthstatus root holds one status
 * integer. Each load overload turns its source into an XMLEventReader and hands it to
 * loadFromXMLEventReader; the source can be a byte stream, a stream with a named encoding, or a
 * servlet request body. Each save overload turns its target into an XMLEventWriter and hands it to
 * saveToXMLEventWriter, which writes the whole document and flushes.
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
public class HealthStatusResponseHelper {
   public static HealthStatusResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
      return loadFromXMLEventReader(xmler);
   }
   public static HealthStatusResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
      return loadFromXMLEventReader(xmler);
   }

   /**
    * Reads the body through the request's character reader, so the request's own character
    * encoding applies and no encoding argument is taken.
    */
   public static HealthStatusResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
      return loadFromXMLEventReader(xmler);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              HealthStatusResponse model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              String encoding,
                                              HealthStatusResponse model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToHttpServletResponse(HttpServletRequest req,
                                                HttpServletResponse rsp,
                                                HealthStatusResponse model) throws XMLStreamException, IOException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
      saveToXMLEventWriter(xmlew, model);
   }


   /**
    * Scans events until the healthstatus end tag or the end of input, whichever comes first, so
    * events after that end tag stay unread. Elements are matched by local name only, at any depth,
    * and status stays 0 when no status element with text is found.
    */
   public static HealthStatusResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus = 0;

      while (xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if (e.isStartElement()) {
            String name = e.asStartElement().getName().getLocalPart();

            // Only the one event right after the start tag is used as the value, so an empty
            // status element leaves the earlier value. Integer.parseInt turns the text "200" into
            // 200, but text such as " 200" with a space throws NumberFormatException.
            if ("status".equals(name) && xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if (next.isCharacters()) {
                     _tempstatus = Integer.parseInt(next.asCharacters().getData());
               }
            }

         }
         else if (e.isEndElement() && "healthstatus".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new HealthStatusResponse((int)_tempstatus);
   }

   /**
    * Writes the start document, the healthstatus element, a status element (even when the value is
    * 0), the closing tags and the end document. It then flushes so the output holds the whole
    * document before the method returns.
    */
   public static void saveToXMLEventWriter(XMLEventWriter xmlew, HealthStatusResponse model) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("healthstatus"));

      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      xmlew.add(StaxUtils.createEndElement("healthstatus"));
      xmlew.add(StaxUtils.createEndDocument());
      xmlew.flush();
   }
}
