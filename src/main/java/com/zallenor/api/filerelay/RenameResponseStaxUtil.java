/*
 * Converts RenameResponse values to and from XML rooted at a rename element, the same root name
 * the request uses. The reader collects status, scrip and message until the closing rename tag.
 * The stream writer and the event writer emit the same children as a complete document. The nested
 * classes connect these methods to the HTTP client response type and to the response model
 * interfaces.
 */
package com.zallenor.api.filerelay;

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

public class RenameResponseStaxUtil implements XMLStreamConstants {
  /**
   * Missing elements leave status 0 and scrip and message null. An empty element such as
   * <message/> also leaves its value unset, because the event after its start tag is its end tag.
   */
  public static RenameResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;

    String _tempscrip = null;

    String _tempmessage = null;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          // Integer.parseInt throws NumberFormatException on non-numeric or out-of-range text, for
          // example "3000000000", and the exception reaches the caller.
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          continue;
        }
        if ("scrip".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempscrip = next.asCharacters().getData();
          continue;
        }
        if ("message".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempmessage = next.asCharacters().getData();
          continue;
        }
        // Unknown elements are passed over, but the loop still scans their children.
        continue;
      }
      if (e.getEventType() == END_ELEMENT) {
        if ("rename".equals(e.asEndElement().getName().getLocalPart()))
          break;
      }
    }
    return new RenameResponse(_tempstatus, _tempscrip, _tempmessage);
  }
  
  /**
   * status is always written because an int has no null state. scrip and message are left out when
   * null, so a reader gets null back for them.
   */
  public static void writeToXMLStream(RenameResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("rename");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    if (model.getScrip() != null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    } 
    if (model.getMessage() != null) {
      xmlsw.writeStartElement("message");
      xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
      xmlsw.writeEndElement();
    } 
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  /**
   * Event-based twin of writeToXMLStream; both must keep the same element names and order.
   */
  public static void writeToXMLEvent(RenameResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("rename"));
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    if (model.getScrip() != null)
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip()); 
    if (model.getMessage() != null)
      StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage()); 
    xmlew.add(StaxUtils.createEndElement("rename"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  /**
   * readFromXMLEvent fills rsp; getResponse returns null before it runs.
   */
  public static class RenameResponseStaxResponse extends HttpClienletStaxResponse {
    RenameResponse rsp;
    
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = RenameResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    public RenameResponse getResponse() {
      return this.rsp;
    }
  }
  
  /**
   * Server-side wrapper that writes the given response through either the stream writer or the
   * event writer interface.
   */
  public static class RenameResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private RenameResponse model;
    
    public RenameResponseStaxModel(RenameResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RenameResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RenameResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }
}
