/*
 * Maps SDSyncFailureReportRequest to and from syncfailurereport XML for the HTTP client layer.
 * readFromXMLEvent parses an event stream, and two writers emit the same document through either
 * an XMLStreamWriter or an XMLEventWriter. Two nested adapters plug these into the client
 * framework: one fills a model from an incoming reader, and the other holds an outgoing request
 * and uses whichever write path the framework calls. The element mapping matches
 * SDSyncFailureReportRequestHelper, except that nothing here flushes the writer.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Marshall and unmarshall for SDSyncFailureReportRequest by Stax method.
 */
public class SDSyncFailureReportRequestStaxUtil implements XMLStreamConstants
{

  /**
   * Builds the request from events up to the closing syncfailurereport tag or the end of input.
   * Absent or empty elements leave null strings, an empty ip list and zero counters, and unknown
   * elements are skipped.
   */
  static public SDSyncFailureReportRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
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
      
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        // The value is taken only from the event directly after the start tag, and a repeated
        // element overwrites the earlier value.
        if ("occurrencedate".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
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
            // Each ip element adds one entry, in document order.
            _tempip.add(next.asCharacters().getData());
          }
        } else if ("totalfailure".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Counter text that is not numeric or is out of int range makes Integer.parseInt throw
            // NumberFormatException, which ends the read.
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
      } else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("syncfailurereport".equals(name)) {
          break;
        }
      }
    }
    
    return new SDSyncFailureReportRequest(_tempoccurrencedate, _temphost, _tempip, _temptotalfailure, _tempsyncsuccess, _tempsyncfail, _tempstate);
  }
  
  /**
   * Writes a whole document declared as version 1.0 with utf-8 encoding; the writer's real output
   * encoding is set wherever the writer was created.
   */
  static public void writeToXMLStream(SDSyncFailureReportRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("syncfailurereport");
    
    if (model.getOccurrencedate() != null) {
      xmlsw.writeStartElement("occurrencedate");
      xmlsw.writeCharacters(APIUtils.toString(model.getOccurrencedate()));
      xmlsw.writeEndElement();
    }
    if (model.getHost() != null) {
      xmlsw.writeStartElement("host");
      xmlsw.writeCharacters(APIUtils.toString(model.getHost()));
      xmlsw.writeEndElement();
    }
    // Writes one ip element per list entry; an empty or null list writes none, and that reads back
    // as an empty list.
    if (model.getIp() != null) {
      for (String value : model.getIp()) {
        xmlsw.writeStartElement("ip");
        xmlsw.writeCharacters(APIUtils.toString(value));
        xmlsw.writeEndElement();
      }
    }
    // Counters are written unconditionally, so a value of 0 still appears as its own element.
    xmlsw.writeStartElement("totalfailure");
    xmlsw.writeCharacters(APIUtils.toString(model.getTotalfailure()));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("syncsuccess");
    xmlsw.writeCharacters(APIUtils.toString(model.getSyncsuccess()));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("syncfail");
    xmlsw.writeCharacters(APIUtils.toString(model.getSyncfail()));
    xmlsw.writeEndElement();
    if (model.getState() != null) {
      xmlsw.writeStartElement("state");
      xmlsw.writeCharacters(APIUtils.toString(model.getState()));
      xmlsw.writeEndElement();
    }
    
    xmlsw.writeEndElement();
    // Neither writer flushes or closes, so the caller flushes when the output is needed.
    xmlsw.writeEndDocument();
  }
  
  static public void writeToXMLEvent(SDSyncFailureReportRequest model, XMLEventWriter xmlew) throws XMLStreamException
  {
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
    StaxUtils.writeElementAndContent(xmlew, "totalfailure", model.getTotalfailure());
    StaxUtils.writeElementAndContent(xmlew, "syncsuccess", model.getSyncsuccess());
    StaxUtils.writeElementAndContent(xmlew, "syncfail", model.getSyncfail());
    if (model.getState() != null) {
      StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
    }
    
    xmlew.add(StaxUtils.createEndElement("syncfailurereport"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  /**
   * Receives a parsed message: the framework passes a reader to readXMLEvent, and getModel returns
   * null until that call has run.
   */
  static public class SDSyncFailureReportRequestStaxModel implements StaxRequestModel
  {
    private SDSyncFailureReportRequest model;
    
    public SDSyncFailureReportRequestStaxModel()
    { 
    }
    
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
      // Replaces any model left by an earlier call.
      model = SDSyncFailureReportRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    public SDSyncFailureReportRequest getModel()
    {
      return model;
    }
  }
  
  /**
   * Outgoing adapter that keeps the request object given at construction and writes it on demand,
   * through sendToXMLStream for stream writers or writeToXMLEvent for event writers.
   */
  static public class SDSyncFailureReportRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
  {
    /**
     * Held by reference, so changes made to the request after construction but before sending are
     * included in the output.
     */
    SDSyncFailureReportRequest req;
    
    public SDSyncFailureReportRequestStaxRequest(SDSyncFailureReportRequest req)
    {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      SDSyncFailureReportRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    {
      SDSyncFailureReportRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
  
}
