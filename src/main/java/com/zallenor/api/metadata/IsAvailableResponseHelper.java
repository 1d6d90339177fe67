/*
 * Converts an IsAvailableResponse to and from XML whose isavailable root holds a status integer
 * and an optional logmessage. Load overloads wrap a byte stream, a stream with a named encoding or
 * a servlet request body in an XMLEventReader for loadFromXMLEventReader. Save overloads wrap an
 * output stream or servlet response in an XMLEventWriter for saveToXMLEventWriter, which writes
 * and flushes. The request helper uses the same root name, so only the child elements tell the two
 * documents apart.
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
public class IsAvailableResponseHelper {
   public static IsAvailableResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
      return loadFromXMLEventReader(xmler);
   }
   public static IsAvailableResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
      return loadFromXMLEventReader(xmler);
   }

   /**
    * Reads the body through getReader, so the request's own character encoding is used.
    */
   public static IsAvailableResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
      XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
      return loadFromXMLEventReader(xmler);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              IsAvailableResponse model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToOutputStreamInXML(OutputStream out,
                                              String encoding,
                                              IsAvailableResponse model) throws XMLStreamException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
      saveToXMLEventWriter(xmlew, model);
   }

   public static void saveToHttpServletResponse(HttpServletRequest req,
                                                HttpServletResponse rsp,
                                                IsAvailableResponse model) throws XMLStreamException, IOException {
      XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
      saveToXMLEventWriter(xmlew, model);
   }


   /**
    * Scans to the isavailable end tag or the end of input, matching local names at any depth.
    * Status defaults to 0 and logmessage to null when their elements are absent or empty.
    */
   public static IsAvailableResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus = 0;
            String _templogmessage = null;

      while (xmler.hasNext()) {
         XMLEvent e = xmler.nextEvent();
         if (e.isStartElement()) {
            String name = e.asStartElement().getName().getLocalPart();

            // Each branch uses only the one event after the start tag as its value. For
            // <status>3</status>, parseInt gives 3; text with spaces or letters throws
            // NumberFormatException, and nothing is returned.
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
         else if (e.isEndElement() && "isavailable".equals(e.asEndElement().getName().getLocalPart())) break;
      }
      return new IsAvailableResponse((int)_tempstatus,(String)_templogmessage);
   }

   public static void saveToXMLEventWriter(XMLEventWriter xmlew, IsAvailableResponse model) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("isavailable"));

      // Status is always written, even when it is 0, while a null log message is left out; the
      // loader maps both absences back to the same defaults.
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      if (model.getLogmessage() != null)
         StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());

      xmlew.add(StaxUtils.createEndElement("isavailable"));
      xmlew.add(StaxUtils.createEndDocument());
      // Flushes so the whole document is handed to the output before the method returns.
      xmlew.flush();
   }
}
