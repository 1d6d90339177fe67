/*
 * Converts a GetFileHistoryResponse to and from XML whose root element is getfilehistory. It reads
 * from a StAX event reader and writes through either a stream writer or an event writer. The
 * nested filehistory element is handed to FileHistoryStaxUtil in both directions. Two nested
 * adapters connect these static methods to the HTTP layer: one fills a response by reading, the
 * other wraps an existing model for writing.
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

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified in the
 * event-type checks below.
 */
public class GetFileHistoryResponseStaxUtil implements XMLStreamConstants {


  /**
   * Pulls events until the closing getfilehistory tag or until the reader runs out. For each known
   * start tag it takes the next event as the element's text, and it skips unknown elements. A
   * field whose element is missing keeps its default.
   */
  public static GetFileHistoryResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Defaults used when an element is absent or empty: status 0, every other field null.
    int _tempstatus = 0;
    String _tempscrip = null;
    Long _tempfileid = null;
    Long _tempparent = null;
    String _tempbase64display = null;
    FileHistory _tempfilehistory = null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            // This consumes the event after the start tag. For an empty element such as <status/>
            // that event is the end tag, so isCharacters is false and the default stays.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Non-numeric text makes Integer.parseInt throw NumberFormatException, which ends
              // the whole read. "42" becomes 42.
              _tempstatus = Integer.parseInt(next.asCharacters().getData());               
            } 
          }
        } else if ("scrip".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempscrip = next.asCharacters().getData();               
            } 
          }
        } else if ("fileid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Long.parseLong accepts the full long range. Text such as "abc" throws
              // NumberFormatException.
              _tempfileid = Long.parseLong(next.asCharacters().getData());               
            } 
          }
        } else if ("parent".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempparent = Long.parseLong(next.asCharacters().getData());               
            } 
          }
        } else if ("display".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempbase64display = next.asCharacters().getData();               
            } 
          }
        } else if ("filehistory".equals(name)) {
          if (xmler.hasNext()) {
            // The reader is already past the filehistory start tag when FileHistoryStaxUtil takes
            // over and continues from that point.
            _tempfilehistory = FileHistoryStaxUtil.readFromXMLEvent(xmler);
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        // Only the root end tag stops the loop. End tags of child elements fall through and the
        // loop continues.
        if ("getfilehistory".equals(e.asEndElement().getName().getLocalPart())) {
          break;
        }
      }
    }
    return new GetFileHistoryResponse(_tempstatus,_tempscrip,_tempfileid,_tempparent,_tempbase64display,_tempfilehistory);
  }  
  
  /**
   * Writes a complete document, declaration and end included, into xmlsw. Child elements appear in
   * a fixed order inside getfilehistory.
   */
  public static void writeToXMLStream(GetFileHistoryResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getfilehistory");  
    // status is a primitive int, so this element is always written, even when its value is the
    // default 0.
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    // Null fields produce no element at all, and reading such output back leaves those fields
    // null.
    if (model.getScrip() != null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    if (model.getFileid() != null) {
      xmlsw.writeStartElement("fileid");
      xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
      xmlsw.writeEndElement();
    }
    if (model.getParent() != null) {
      xmlsw.writeStartElement("parent");
      xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
      xmlsw.writeEndElement();
    }
    if (model.getBase64display() != null) {
      // The base64display field is written under the element name display, the same name
      // readFromXMLEvent matches when filling it.
      xmlsw.writeStartElement("display");
      xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
      xmlsw.writeEndElement();
    }
    if (model.getFilehistory() != null) {
      FileHistoryStaxUtil.writeToXMLStream(model.getFilehistory(), xmlsw);
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  /**
   * Produces the same element layout as writeToXMLStream, but as events added to an
   * XMLEventWriter.
   */
  public static void writeToXMLEvent(GetFileHistoryResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getfilehistory"));
    StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
    if (model.getScrip() != null) {
      StaxUtils.writeElementAndContent(xmlew,"scrip",model.getScrip());
    }
    if (model.getFileid() != null) {
      StaxUtils.writeElementAndContent(xmlew,"fileid",model.getFileid());
    }
    if (model.getParent() != null) {
      StaxUtils.writeElementAndContent(xmlew,"parent",model.getParent());
    }
    if (model.getBase64display() != null) {
      StaxUtils.writeElementAndContent(xmlew,"display",model.getBase64display());
    }
    if (model.getFilehistory() != null) {
      FileHistoryStaxUtil.writeToXMLEvent(model.getFilehistory(), xmlew);
    }
    xmlew.add(StaxUtils.createEndElement("getfilehistory"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Client-side holder: the HTTP layer calls readFromXMLEvent, and getResponse then returns the
   * parsed model.
   */
  public static class GetFileHistoryResponseStaxResponse extends HttpClienletStaxResponse {
    GetFileHistoryResponse rsp;

    public GetFileHistoryResponseStaxResponse() {
    }
    
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        rsp = GetFileHistoryResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetFileHistoryResponse getResponse() {
      // Stays null until readFromXMLEvent has run.
      return rsp;
    }
  }

  /**
   * Wraps an existing response so either writer style can serialize it. The model is fixed at
   * construction.
   */
  public static class GetFileHistoryResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
  
    private GetFileHistoryResponse model;
    
    public GetFileHistoryResponseStaxModel(GetFileHistoryResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      GetFileHistoryResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetFileHistoryResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  
  }
  
}
