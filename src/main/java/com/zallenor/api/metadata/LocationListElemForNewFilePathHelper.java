/*
 * Reads and writes a whole locationlist document from byte streams and servlet requests and
 * responses, turning each source or sink into a StAX event reader or writer and handing it to
 * loadFromXMLEventReader or saveToXMLEventWriter. The list loop finds each location start tag and,
 * once that tag is consumed, passes the same reader to LocationElemForNewFilePathHelper; writing
 * is likewise delegated item by item. Byte streams use UTF-8 unless an encoding is given, while
 * the servlet variants use the character reader or writer the request or response supplies.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class LocationListElemForNewFilePathHelper {

      public static LocationListElemForNewFilePath loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
      }

      public static LocationListElemForNewFilePath loadFromInputStreamWithXML(InputStream in,String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
      }

      public static LocationListElemForNewFilePath loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
      }

      public static void saveToOutputStreamInXML(OutputStream out, LocationListElemForNewFilePath model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
        saveToXMLEventWriter(xmlew, model);
      }

      public static void saveToOutputStreamInXML(OutputStream out, String encoding, LocationListElemForNewFilePath model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
        saveToXMLEventWriter(xmlew, model);
      }

      public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, LocationListElemForNewFilePath model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
      }

      /**
       * The outer locationlist start tag is passed over like any other non-location start, so the
       * reader may be positioned before or after it. Parsing stops at the locationlist close tag
       * or at end of input, and the returned list is empty, never null, when no location is found.
       */
      public static LocationListElemForNewFilePath loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
      	ArrayList<LocationElemForNewFilePath> _templocation	 = new ArrayList<LocationElemForNewFilePath>();
        while (xmler.hasNext()) {
          XMLEvent e = xmler.nextEvent();
          if (e.isStartElement()) {
            String name = e.asStartElement().getName().getLocalPart();
          if ("location".equals(name)) {
        // A location start tag that is the very last event adds nothing, since no content is left
        // to read.
        if (xmler.hasNext()) {
          LocationElemForNewFilePath _locationobj = LocationElemForNewFilePathHelper.loadFromXMLEventReader(xmler);
          _templocation.add(_locationobj);
        }
          }
          } else if (e.isEndElement()) {
            String name = e.asEndElement().getName().getLocalPart();
            if ("locationlist".equals(name)) {
          break;
            }
          }
        }
        return new LocationListElemForNewFilePath(_templocation);
      }

      /**
       * A null list still produces an empty locationlist element. The final flush pushes buffered
       * events out to the stream or response writer before the caller goes on.
       */
      public static void saveToXMLEventWriter(XMLEventWriter xmlew, LocationListElemForNewFilePath model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("locationlist"));
          if (model.getLocation() != null) {
            for (LocationElemForNewFilePath refmodel: model.getLocation()) {
              LocationElemForNewFilePathHelper.saveToXMLEventWriter(xmlew,refmodel);
            }
          }
        xmlew.add(StaxUtils.createEndElement("locationlist"));
        xmlew.flush();
      }

}
