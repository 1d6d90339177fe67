/*
 * Loads a SDSyncFailureReportRequest from XML and saves one as a complete XML document, using StAX
 * event readers and writers. The public entry points only build a reader or writer over an
 * InputStream, a servlet request, an OutputStream or a servlet response, then hand it to
 * loadFromXMLEventReader or saveToXMLEventWriter, which hold all of the element mapping. The
 * overloads that take no encoding use UTF-8.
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

/**
 * SDSyncFailureReportRequest 之 Helper 類別。
 */
public class SDSyncFailureReportRequestHelper {
  
  /**
   * 呼叫方式一: 由 xml 文字格式之 InputStream 來載入訊息。
   */
  static public SDSyncFailureReportRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
    return loadFromXMLEventReader(xmler);
  }
  
  /**
   * 呼叫方式一: 由 xml 文字格式之 InputStream 來載入訊息。(可指定編碼方式)
   */
  static public SDSyncFailureReportRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
    return loadFromXMLEventReader(xmler);
  }
  
  /**
   * 呼叫方式二: 由 xml 文字格式之 HttpServletRequest 來載入訊息。
   */
  static public SDSyncFailureReportRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
  {
    // getReader decodes the body with the request's declared character encoding, so this overload
    // takes no encoding argument.
    XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
    return loadFromXMLEventReader(xmler);
  }
  
  /**
   * 呼叫方式三: 由 xml 文字格式，將資料儲存至 OutputStream。
   */
  static public void saveToOutputStreamInXML(OutputStream out, SDSyncFailureReportRequest model) throws XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
    saveToXMLEventWriter(xmlew, model);
  }
  
  /**
   * 呼叫方式三: 由 xml 文字格式，將資料儲存至 OutputStream。(可指定編碼方式)
   */
  static public void saveToOutputStreamInXML(OutputStream out, String encoding, SDSyncFailureReportRequest model) throws XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
    saveToXMLEventWriter(xmlew, model);
  }

  /**
   * 呼叫方式四: 由 xml 文字格式，將資料儲存至 PrintWriter。
   */
  static public void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, SDSyncFailureReportRequest model) throws XMLStreamException, IOException
  {
    // Writes through the response's writer, whose charset comes from the response settings; no
    // content type is set here.
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
    saveToXMLEventWriter(xmlew, model);
  }
  
  /**
   * 由 xml 文字格式 XMLEventReader 來載入訊息。
   */
  static public SDSyncFailureReportRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
  {
    // These defaults stay in place when an element is missing: null strings, an empty list and
    // zero counters.
    String _tempoccurrencedate = null;
    String _temphost = null;
    ArrayList<String> _tempip = new ArrayList<String>();
    int _temptotalfailure = 0;
    int _tempsyncsuccess = 0;
    int _tempsyncfail = 0;
    String _tempstate = null;
    
    XMLEvent e;
    while (xmler.hasNext()) {
      e = xmler.nextEvent();
      
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        // Each branch reads only the event right after the start tag. If that event is not text,
        // such as the end tag of an empty element, the field keeps its default and the loop goes
        // on.
        if ("occurrencedate".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // A repeated element overwrites the earlier value, so the last occurrence wins.
            _tempoccurrencedate = next.asCharacters().getData();
          }
        } else if ("host".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temphost = next.asCharacters().getData();
          }
        } else if ("ip".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Every ip element appends, so <ip>a</ip><ip>b</ip> yields the list [a, b] in document
            // order.
            _tempip.add(next.asCharacters().getData());
          }
        } else if ("totalfailure".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain decimal
            // int, including text with surrounding whitespace, so a malformed counter aborts the
            // whole load.
            _temptotalfailure = Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("syncsuccess".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempsyncsuccess = Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("syncfail".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempsyncfail = Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("state".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempstate = next.asCharacters().getData();
          }
        }
      } else if (e.isEndElement()) {
        String name = e.asEndElement().getName().getLocalPart();
        // Matching elements are taken at any depth, and reading stops at the closing
        // syncfailurereport tag, or at the end of input if that tag never comes.
        if ("syncfailurereport".equals(name)) {
          break;
        }
      }
    }
    
    return new SDSyncFailureReportRequest(_tempoccurrencedate, _temphost, _tempip, _temptotalfailure, _tempsyncsuccess, _tempsyncfail, _tempstate);
  }
  
  /**
   * 由 xml 文字格式，將資料儲存至 XMLEventWriter。
   */
  static public void saveToXMLEventWriter(XMLEventWriter xmlew, SDSyncFailureReportRequest model) throws XMLStreamException
  {
    // Emits the start-document event before the root element, so the output is a complete document
    // and cannot be embedded inside another element.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("syncfailurereport"));
    
    if (model.getOccurrencedate() != null) {
      StaxUtils.writeElementAndContent(xmlew, "occurrencedate", model.getOccurrencedate());
    }
    if (model.getHost() != null) {
      StaxUtils.writeElementAndContent(xmlew, "host", model.getHost());
    }
    if (model.getIp() != null) {
      for (String value : model.getIp()) {
        StaxUtils.writeElementAndContent(xmlew, "ip", value);
      }
    }
    // The three counters have no null check and are written even when they are 0, so the reader
    // always gets them back.
    StaxUtils.writeElementAndContent(xmlew, "totalfailure", model.getTotalfailure());
    StaxUtils.writeElementAndContent(xmlew, "syncsuccess", model.getSyncsuccess());
    StaxUtils.writeElementAndContent(xmlew, "syncfail", model.getSyncfail());
    if (model.getState() != null) {
      StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
    }
    
    xmlew.add(StaxUtils.createEndElement("syncfailurereport"));
    xmlew.add(StaxUtils.createEndDocument());
    
    // Flushes so the output reaches the underlying stream or response writer before returning; the
    // writer itself is not closed.
    xmlew.flush();
  }
}
